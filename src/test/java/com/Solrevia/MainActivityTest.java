/*
 * Runs MainActivity and the intro activity under Robolectric and checks the first start, the end
 * of the intro and the bottom tabs. The other test classes share shown, which idles the main
 * looper before it reads main_container. Fragment transactions queued by a click or a tab switch
 * have therefore run by the time a test checks which screen is showing.
 */
package com.Solrevia;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.Solrevia.data.ingredientsDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the intro and the bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Pending fragment transactions run on the main looper, so without idling first
     * findFragmentById could still return the screen from before the last click.
     */
    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void firstStartOpensIntroSeedsIngredientsAndShowsHome() {
        // With no FIRSTTIMEOPENED preference stored, setup takes the first-start path:
        // MainActivity launches the intro and still puts home into main_container.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(intro.class.getName(), next.getComponent().getClassName());
        assertTrue(shown(activity) instanceof home);
        assertEquals("Solrevia", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // That start seeds the ingredients table with six rows, a count MoreTest also relies on.
        Cursor ingredients = new ingredientsDBHelper(activity).getReadableDatabase()
                .query("ingredients", null, null, null, null, null, null);
        assertEquals(6, ingredients.getCount());

        // A second start neither seeds twice nor fails on the upgraded recipes table.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(6, new ingredientsDBHelper(activity).getReadableDatabase()
                .query("ingredients", null, null, null, null, null, null).getCount());
    }

    @Test
    public void introShowsFiveSlidesAndDoneOrSkipEndIt() {
        // The pager's adapter holds one page per slide, so its count is the number of slides the
        // intro sets up.
        intro done = Robolectric.buildActivity(intro.class).setup().get();
        ViewPager pager = (ViewPager) done.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());

        // Done and Skip take a View, but null is enough here because only their effects are
        // checked: MainActivity is started and FIRSTTIMEOPENED is written as "TEST".
        done.onDonePressed(null);
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertEquals("TEST", RuntimeEnvironment.getApplication()
                .getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getString("FIRSTTIMEOPENED", null));
        // Once the preference is written, a new MainActivity starts no other activity, so the
        // intro shows only once.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());

        // Clearing the preferences undoes Done's write, so the check after Skip proves that Skip
        // writes the value itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit().clear().commit();
        intro skipped = Robolectric.buildActivity(intro.class).setup().get();
        skipped.onSkipPressed(null);
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertEquals("TEST", RuntimeEnvironment.getApplication()
                .getSharedPreferences("myPreferences", Context.MODE_PRIVATE).getString("FIRSTTIMEOPENED", null));
    }

    @Test
    public void eachTabShowsItsScreenAndTitleAndBackReturns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = (BottomNavigationView) activity.findViewById(R.id.bottom_nav_bar);
        TextView title = (TextView) activity.findViewById(R.id.titleText);
        // items, screens and titles are parallel arrays: index i pairs a bottom bar item with the
        // fragment and title it must show, for example R.id.recipes with Recipes and "Recipes".
        int[] items = {R.id.list_plans, R.id.grocer_list, R.id.recipes, R.id.more, R.id.home};
        Class<?>[] screens = {listsAndPlans.class, GroceryList.class, Recipes.class, moreOther.class, home.class};
        String[] titles = {"Plans", "Grocery List", "Recipes", "More", "Solrevia"};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            assertTrue(screens[i].isInstance(shown(activity)));
            assertEquals(titles[i], title.getText().toString());
        }
        // Home was the last tab chosen, and Back brings back More, the tab chosen just before it.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof moreOther);
    }
}
