/*
 * Drives the More tab of MainActivity: the ingredient settings list, the edit dialog that saves a
 * new ingredient, and the cards that open acknowledgements, the privacy policy and the feedback
 * mail chooser. openMore, openIngredients and saveFromRow run in that order. Each one asserts the
 * screen it expects before the next step begins. saveFromRow idles the looper around the dialog,
 * so the dialog's fragment is shown and its save has run before the list is checked.
 */
package com.Solrevia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.Solrevia.MainActivityTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab's ingredient settings and its other cards. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * visible() attaches the window so that views get laid out; RecyclerView rows exist only after
     * layout, and the later getChildAt and performClick calls on them rely on that.
     */
    private static MainActivity openMore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_bar)).setSelectedItemId(R.id.more);
        assertTrue(shown(activity) instanceof moreOther);
        return activity;
    }

    /**
     * The screen switch is asserted before the list is returned, so a failed click shows up here
     * rather than as a null list later.
     */
    private static RecyclerView openIngredients(MainActivity activity) {
        activity.findViewById(R.id.ingredientsSettingsID).performClick();
        assertTrue(shown(activity) instanceof IngredientSettings);
        return (RecyclerView) activity.findViewById(R.id.IngredientSettingsID);
    }

    /**
     * Tapping a row opens the ingredient dialog. The first idle lets its fragment show, and the
     * second lets the save click's work reach the list. The dialog is returned so that callers can
     * check it closed.
     */
    private static Dialog saveFromRow(MainActivity activity, RecyclerView list, String name, String description) {
        list.getChildAt(0).performClick();
        shown(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ingredientNameEdit)).setText(name);
        ((EditText) dialog.findViewById(R.id.editDescription)).setText(description);
        dialog.findViewById(R.id.finishEditingIngredient).performClick();
        shown(activity);
        return dialog;
    }

    @Test
    public void ingredientSettingsListsTableAndSaveAddsIngredient() {
        MainActivity activity = openMore();
        RecyclerView list = openIngredients(activity);
        // The six rows are the ingredients seeded on the first start; the first one, "Flower",
        // shows the stored name as it is.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Flower", ((TextView) list.getChildAt(0).findViewById(R.id.ingredientTitle)).getText().toString());

        // A name that is not in the table adds a seventh row.
        Dialog dialog = saveFromRow(activity, list, "Basil", "fresh leaves");
        assertFalse(dialog.isShowing());
        assertEquals(7, list.getAdapter().getItemCount());
        // Position 6 is the seventh row, below the visible ones; scrolling and then idling lets
        // the RecyclerView bind a view for it before findViewByPosition reads it.
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View last = list.getLayoutManager().findViewByPosition(6);
        assertEquals("Basil", ((TextView) last.findViewById(R.id.ingredientTitle)).getText().toString());
        assertEquals("fresh leaves", ((TextView) last.findViewById(R.id.ingredientDescriptionIngredientSettings)).getText().toString());

        // The title bar's back button returns to More and is taken away again.
        RelativeLayout titleBar = (RelativeLayout) activity.findViewById(R.id.relativeTitleBarLayout);
        // The back button is the title bar's last child, and clicking it must remove exactly that
        // one view.
        int withBack = titleBar.getChildCount();
        titleBar.getChildAt(withBack - 1).performClick();
        assertTrue(shown(activity) instanceof moreOther);
        assertEquals(withBack - 1, titleBar.getChildCount());
        // The stored row is there on the next visit.
        assertEquals(7, openIngredients(activity).getAdapter().getItemCount());
    }

    @Test
    public void savingAKnownNameOrCancellingStoresNothing() {
        MainActivity activity = openMore();
        RecyclerView list = openIngredients(activity);
        // Sugar is already one of the six seeded names, so saving it closes the dialog but adds no
        // row.
        Dialog dialog = saveFromRow(activity, list, "Sugar", "again");
        assertFalse(dialog.isShowing());
        assertEquals(6, list.getAdapter().getItemCount());

        // This taps the third row, position 2, and the dialog fragment tagged "dialog" receives
        // that position as its argument.
        list.getChildAt(2).performClick();
        shown(activity);
        // The dialog is told which row was tapped.
        assertEquals(2, activity.getSupportFragmentManager().findFragmentByTag("dialog").getArguments().getInt("SELECTED_INGREDIENT_ID"));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ingredientNameEdit)).setText("Basil");
        // Cancel closes the dialog without storing the name typed into it.
        dialog.findViewById(R.id.cancelSelectIngredientButton).performClick();
        shown(activity);
        assertFalse(dialog.isShowing());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void acknowledgementsPrivacyPolicyAndFeedbackOpenFromMore() {
        MainActivity activity = openMore();
        activity.findViewById(R.id.acknowledgementMoreGoToCard).performClick();
        assertTrue(shown(activity) instanceof acknowledgements);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof moreOther);

        activity.findViewById(R.id.privacyPolicyMoreGoToCard).performClick();
        assertTrue(shown(activity) instanceof privacyPolicy);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof moreOther);

        // Every start queued so far is drained, so the next started activity read below is the one
        // the feedback card starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { } // the first-launch intro
        activity.findViewById(R.id.sendFeedbackID).performClick();
        // The feedback card wraps an ACTION_SEND mail intent in a chooser. The address, subject
        // and title all come from string resources, and the address is a one-element array, as
        // EXTRA_EMAIL expects.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.title_send_feedback), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.mail_feedback_email)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.mail_feedback_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
