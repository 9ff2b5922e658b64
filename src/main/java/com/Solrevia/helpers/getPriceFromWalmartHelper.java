/*
 * Declares an empty helper class with no fields or methods.
 */
package com.Solrevia.helpers;

public class getPriceFromWalmartHelper {
}
