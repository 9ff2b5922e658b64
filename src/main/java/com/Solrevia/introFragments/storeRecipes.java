/*
 * An intro slide about keeping recipes; introSlide's layout shows its fixed title and text.
 */
package com.Solrevia.introFragments;

/**
 * An intro slide: storing recipes.
 */
public class storeRecipes extends introSlide {

    public storeRecipes() {
        super("Store your recipes",
                "Keep all your recipes in one place, with their ingredients, steps and a picture.");
    }
}
