/*
 * Holds a name and an integer id as private fields with no accessors.
 */
package com.Solrevia;

public class recipe {
    private String name;
    private int id;
}
