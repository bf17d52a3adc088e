/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.garmenex.project.presenter;

public class POkOrder {
}
