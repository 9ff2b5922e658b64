package com.Solrevia.introFragments;

/**
 * An intro slide: the welcome slide.
 */
public class welcome extends introSlide {

    public welcome() {
        super("Welcome",
                "Plan your meals, keep your recipes and let the app write your grocery list.");
    }
}
