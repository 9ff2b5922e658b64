package com.Solrevia.introFragments;

/**
 * An intro slide: auto-generating lists and plans.
 */
public class autoGenerateListsAndPlans extends introSlide {

    public autoGenerateListsAndPlans() {
        super("Automatic plans",
                "Make meal plans and grocery lists automatically from the recipes you have stored.");
    }
}
