/*
 * Runs the first-launch introduction as an AppIntro screen with five slides, orange bars and a
 * skip button. Skipping and finishing both write the same FIRSTTIMEOPENED value to the private
 * myPreferences file, start MainActivity and finish this activity.
 */
package com.Solrevia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.Solrevia.introFragments.autoGenerateGroceryList;
import com.Solrevia.introFragments.autoGenerateListsAndPlans;
import com.Solrevia.introFragments.filtersIntroInfo;
import com.Solrevia.introFragments.storeRecipes;
import com.Solrevia.introFragments.welcome;
import com.github.paolorotolo.appintro.AppIntro;

public class intro extends AppIntro {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //first slide
        welcome welcomeSlide = new welcome();

        //3rd slide
        autoGenerateListsAndPlans listsAndPlansSlide = new autoGenerateListsAndPlans();

        //2nd slide
        storeRecipes storeRecipesSlide = new storeRecipes();

        //4th slide
        filtersIntroInfo filtersSlide = new filtersIntroInfo();

        //5th slide
        autoGenerateGroceryList groceryListSlide = new autoGenerateGroceryList();

        // Slides are shown in the order added: welcome, storeRecipes, autoGenerateListsAndPlans,
        // filtersIntroInfo, autoGenerateGroceryList.
        addSlide(welcomeSlide);
        addSlide(storeRecipesSlide);
        addSlide(listsAndPlansSlide);
        addSlide(filtersSlide);
        addSlide(groceryListSlide);

        setBarColor(Color.parseColor("#DF7D00"));

        setSeparatorColor(Color.parseColor("#DF7D00"));

        // Shows Skip alongside the progress button, so the user can leave at any slide or step
        // through to Done.
        showSkipButton(true);
        setProgressButtonEnabled(true);

    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        SharedPreferences mySPrefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
        String value = mySPrefs.getString("FIRSTTIMEOPENED", null);


        SharedPreferences.Editor editor = mySPrefs.edit();
        // commit writes synchronously, so the value is saved before MainActivity is started.
        editor.putString("FIRSTTIMEOPENED", "TEST");
        editor.commit();

        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        // Finishing removes the intro from the back stack, so Back in MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Repeats onSkipPressed step for step, so skipping and finishing leave the same stored
        // state.
        super.onDonePressed(currentFragment);

        SharedPreferences mySPrefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
        String value = mySPrefs.getString("FIRSTTIMEOPENED", null);


        SharedPreferences.Editor editor = mySPrefs.edit();
        editor.putString("FIRSTTIMEOPENED", "TEST");
        editor.commit();

        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();

    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Only delegates to AppIntro; slide changes need no extra handling.
        super.onSlideChanged(oldFragment, newFragment);
    }
}
