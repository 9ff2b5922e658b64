package com.Solrevia.introFragments;

/**
 * An intro slide: the auto-generated grocery list.
 */
public class autoGenerateGroceryList extends introSlide {

    public autoGenerateGroceryList() {
        super("Grocery list",
                "Every plan comes with its grocery list, made automatically from the plan's recipes.");
    }
}
