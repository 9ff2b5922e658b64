/*
 * Declares an empty class with no fields or methods.
 */
package com.Solrevia.adapters;

public class listExpandedAdapter   {
}
