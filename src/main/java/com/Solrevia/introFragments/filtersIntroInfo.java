package com.Solrevia.introFragments;

/**
 * An intro slide: filters when making a plan.
 */
public class filtersIntroInfo extends introSlide {

    public filtersIntroInfo() {
        super("Filters",
                "When you make a plan, choose its meals, its dates and a budget to stay within.");
    }
}
