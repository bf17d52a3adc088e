/*
 * Declares an empty class with no fields or methods.
 */
package com.garmenex.project.adapter;

public class ZkRvAdapter {
}
