/*
 * Declares an empty adapter type with no fields or methods.
 */
package com.garmenex.project.adapter;

public class DyRvAdapter {}
