/*
 * Drives plan creation, the Plans tab, the selected-plan card, the day view, Home's meal cards and
 * the grocery list through MainActivity and addListPlans. It also reads the plan, plan-child and
 * grocery tables directly to check what a saved plan writes. Before each test, three recipes are
 * stored, one per meal, costing 11.25 a day together, and the intro is marked as seen. The helpers
 * build on each other: plan calls form, pick, type and check and then saves, rowMenu calls tab and
 * choose, and text joins view texts so that one assertion can check a whole row.
 */
package com.Solrevia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.groceryListItemsDBHelper;
import com.Solrevia.data.planChildDBHelper;
import com.Solrevia.data.planDBHelper;
import com.Solrevia.other_classes.customDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static com.Solrevia.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home cards, creating plans, the Plans list and the grocery list. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /**
     * The application context; the database helpers below open the same files that the activities
     * use.
     */
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Row id of the Oats recipe, compared with the _ID argument that a recipe screen is opened
     * with.
     */
    long oats;

    @Before
    public void recipes() {
        // With FIRSTTIMEOPENED set, MainActivity launches no intro, so getNextStartedActivity in
        // form finds the plan form.
        app.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit().putString("FIRSTTIMEOPENED", "TEST").commit();
        // Rows as addRecipeManually.saveRecipe writes them; totalcost is the sum of price times amount.
        oats = recipe("Oats", "BREAKAST", "oats=2-cups-1.5,milk=1-cups-0.5", "3.5");
        // Each Food entry reads name=amount-unit-price. Soup's cost is 3 × 0.25 + 2 × 0.5 = 1.75,
        // and the three recipe costs add up to 11.25 a day.
        recipe("Soup", "LUNCH", "carrot=3-units-0.25,milk=2-cups-0.5", "1.75");
        // Stew's milk is measured in l, not cups, so the grocery list keeps it apart from the
        // other milk.
        recipe("Stew", "DINNER", "beef=1-lb-6,milk=1-l-0", "6.0");
    }

    /**
     * Builds the row from name/value pairs at even and odd indexes and returns the new row id that
     * insert gives back.
     */
    long recipe(String name, String meal, String food, String cost) {
        ContentValues cv = new ContentValues();
        String[] row = {"name", name, "totalcost", cost, "makeTime", "10 min", "Food", food, "meal", meal, "feeds", "2",
                "steps", "Mix,Cook,", "tags", "warm", "Source", "", "onlineStorage", "OFFLINE", "version", "5"};
        for (int i = 0; i < row.length; i += 2) cv.put(row[i], row[i + 1]);
        return new RecipeDBHelper(app).getWritableDatabase().insert("recipes", null, cv);
    }

    static MainActivity tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_bar)).setSelectedItemId(item);
        shown(main);
        return main;
    }

    /**
     * Calendar.set leaves the time of day as it is now; the month is zero-based, so callers pass
     * the Calendar constants.
     */
    static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        return c;
    }

    /**
     * Clicking the date button opens a DatePickerDialog. Setting its date and pressing the
     * positive button runs the form's date listener, and idling lets that listener finish before
     * the next step.
     */
    static void pick(addListPlans form, int button, Calendar day) {
        form.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void check(Activity form, int box, boolean on) {
        ((CheckBox) form.findViewById(box)).setChecked(on);
    }

    static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /**
     * The floating button in the Plans tab only starts addListPlans; the test builds that activity
     * itself from the started intent.
     */
    static addListPlans form(MainActivity main) {
        tab(main, R.id.list_plans).findViewById(R.id.floatingActionButton).performClick();
        return Robolectric.buildActivity(addListPlans.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Breakfast and lunch are always checked, while dinner is optional; a null budget leaves the
     * budget box unchecked and the field empty. The form is returned so callers can check
     * isFinishing to see whether it closed.
     */
    static addListPlans plan(MainActivity main, String name, Calendar start, Calendar end, String budget, boolean dinner) {
        addListPlans form = form(main);
        pick(form, R.id.startDateButton, start);
        pick(form, R.id.endDateButton, end);
        type(form, R.id.addListName, name);
        check(form, R.id.breakfastCheckBox, true);
        check(form, R.id.lunchCheckBox, true);
        check(form, R.id.dinnerCheckBox, dinner);
        check(form, R.id.budgetCheckBoxID, budget != null);
        type(form, R.id.enterBudget, budget == null ? "" : budget);
        form.findViewById(R.id.saveMakeFlilter).performClick();
        return form;
    }

    /** The first row's menu in the Plans tab: item 1 is Select List, 2 Delete List. */
    static void rowMenu(MainActivity main, int item) {
        rowMenu(main, 0, item);
    }

    /**
     * Rows are counted from the top of the Plans list, so row 0 is the first plan shown.
     */
    static void rowMenu(MainActivity main, int row, int item) {
        RecyclerView rows = (RecyclerView) tab(main, R.id.list_plans).findViewById(R.id.listRecyclerView);
        rows.getChildAt(row).findViewById(R.id.select_more_options_lists).performClick();
        choose(main, item);
    }

    /** Clicks the item of the popup menu just shown. */
    static void choose(MainActivity main, int item) {
        // The listener is called directly with the item found by its id, which runs the same code
        // as tapping that menu item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shown(main);
    }

    /**
     * Returns the resource id that the ImageView's drawable was made from, for example
     * R.mipmap.check_mark or the unchecked radio icon.
     */
    static int mark(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A space goes before each text after the first even when that text is empty, so a name
     * followed by an empty total reads "Refused ".
     */
    static String text(View parent, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) parent.findViewById(id)).getText());
        return b.toString();
    }

    /**
     * Searches the whole window, so ids in the title bar and in fragments can be read the same
     * way.
     */
    static String text(Activity activity, int... ids) {
        return text(activity.getWindow().getDecorView(), ids);
    }

    /**
     * Ordered by _id, so rows come back in the order they were inserted.
     */
    Cursor rows(SQLiteOpenHelper helper, String table) {
        return helper.getReadableDatabase().query(table, null, null, null, null, null, "_id");
    }

    static String col(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }

    /**
     * Returns the text of the latest toast, which is where a refused save shows its reason.
     */
    static String saved(Activity form) {
        form.findViewById(R.id.saveMakeFlilter).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Moves the default time zone so that the clock reads HOUR o'clock. */
    static void clock(int hour) {
        // The offset is (hour − utc + 36) % 24 − 12, which always falls in −12..+11. With UTC at 5
        // and hour 14, (14 − 5 + 36) % 24 − 12 = 9, giving GMT+09:00; with UTC at 20 it gives −6.
        // The +36 keeps the left operand of % from going negative.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (hour - utc + 36) % 24 - 12)));
    }

    @Test
    public void createPlanChecksInOrderThenWritesDaysTotalAndGroceryList() {
        // Each save below is refused with its own toast, and the order of the toasts shows the
        // checks run dates, then date order, name, budget and meals.
        addListPlans form = form(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("Please Enter Dates", saved(form));
        pick(form, R.id.startDateButton, day(2026, Calendar.DECEMBER, 30));
        pick(form, R.id.endDateButton, day(2026, Calendar.DECEMBER, 29));
        assertEquals("Change selected Dates", saved(form));
        pick(form, R.id.endDateButton, day(2027, Calendar.JANUARY, 1));
        assertEquals("Please Enter Name Of List", saved(form));
        type(form, R.id.addListName, "Week");
        check(form, R.id.budgetCheckBoxID, true);
        assertEquals("Please Enter Budget", saved(form));
        check(form, R.id.budgetCheckBoxID, false);
        assertEquals("Please select a Meal", saved(form));
        // None of the refused saves wrote a plan row.
        assertEquals(0, rows(new planDBHelper(app), "listsandplans").getCount());
        check(form, R.id.breakfastCheckBox, true);
        check(form, R.id.lunchCheckBox, true);
        check(form, R.id.dinnerCheckBox, true);
        saved(form);
        assertTrue(form.isFinishing());

        Cursor plan = rows(new planDBHelper(app), "listsandplans");
        plan.moveToFirst();
        // Three days at 11.25 give a TotalPrice of 33.75, and with the budget box unchecked the
        // Budget column holds "No Budget".
        assertEquals("Week No Budget 33.75", col(plan, "name") + " " + col(plan, "Budget") + " " + col(plan, "TotalPrice"));
        // One row per day and meal, dated with the chosen days, the end day included.
        Cursor days = rows(new planChildDBHelper(app), "planListsChild");
        // Row i matches dates[i / 3] and names[i % 3]; for example, i = 4 is 31/12/2026 Soup, and
        // the run crosses the year end.
        String[] dates = {"30/12/2026", "31/12/2026", "01/01/2027"}, names = {"Oats", "Soup", "Stew"};
        assertEquals(9, days.getCount());
        for (int i = 0; days.moveToNext(); i++)
            assertEquals(dates[i / 3] + names[i % 3], col(days, "date") + col(days, "name"));
        // Each day adds 2 cups of oats, 1 + 2 = 3 cups of milk, 3 units of carrot and 1 lb of
        // beef, times three days; Stew's 1 l of milk stays a separate row. Rows appear in the
        // order each item is first used.
        Cursor items = rows(new groceryListItemsDBHelper(app), "groceryListChild");
        StringBuilder list = new StringBuilder();
        while (items.moveToNext())
            list.append(col(items, "name") + " " + col(items, "amount") + " " + col(items, "measurementType") + " " + col(items, "INCART") + ";");
        // Merged by name and measurement.
        assertEquals("oats 6.0 cups FALSE;milk 9.0 cups FALSE;carrot 9.0 units FALSE;beef 3.0 lb FALSE;milk 3.0 l FALSE;", list.toString());
    }

    @Test
    public void plansListSelectsOpensTheDaysAndDeletes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two days at 11.25 give the 22.5 total shown on the row.
        plan(main, "Week", day(2027, Calendar.MARCH, 1), day(2027, Calendar.MARCH, 2), "50", true);
        View row = ((RecyclerView) tab(main, R.id.list_plans).findViewById(R.id.listRecyclerView)).getChildAt(0);
        assertEquals("Week March 1, 2027 March 2, 2027 50 22.5", text(row, R.id.list_name, R.id.beginDatePlanItemID,
                R.id.endDatePlanItemID, R.id.budgetIDListItemPlanCard, R.id.total_price_ID));
        // Lunch was checked, so its indicator shows the check mark.
        ImageView mark = (ImageView) row.findViewById(R.id.lunchSelectedIndicatorItem);
        assertEquals(R.mipmap.check_mark, shadowOf(mark.getDrawable()).getCreatedFromResId());

        rowMenu(main, 1);
        // Select List stores the plan's row id as a string under SELECTEDLIST, and the first plan
        // has id 1.
        assertEquals("1", app.getSharedPreferences("myPreferences", 0).getString("SELECTEDLIST", null));
        assertEquals("Week", text(main, R.id.selectedListName));
        main.findViewById(R.id.selectedListCard).performClick();
        RecyclerView days = (RecyclerView) ((viewList) shown(main)).getView().findViewById(R.id.viewListRecyclerView);
        // Two days times three meals make six rows. A day's first row carries its date header, so
        // index 3 starts March 2.
        assertEquals(6, days.getAdapter().getItemCount());
        View first = days.getChildAt(0);
        assertEquals("March 1, 2027 Breakfast Oats", text(first, R.id.date_header, R.id.header_meal_in_header, R.id.name_text_view_in_header));
        assertEquals("Lunch Soup", text(days.getChildAt(1), R.id.header_meal, R.id.name_text_view));
        assertEquals("March 2, 2027", text(days.getChildAt(3), R.id.date_header));
        // The picture in a header row opens that recipe, and the _ID argument is Oats' row id.
        first.findViewById(R.id.individualRecipeImageInHeader).performClick();
        assertEquals(oats, ((viewRecipe) shown(main)).getArguments().getLong("_ID"));

        // Delete List asks first; deleting the selected plan forgets the selection too.
        rowMenu(main, 2);
        // Confirming runs the delete, and shown lets the list refresh before its count is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete).performClick();
        shown(main);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.listRecyclerView)).getAdapter().getItemCount());
        assertNull(app.getSharedPreferences("myPreferences", 0).getString("SELECTEDLIST", null));
    }

    @Test
    public void dayViewKeepsItsTitleBarWhenTheUserComesBackAndEachRowShowsItsOwnPicture() {
        // Soup gets a real picture file while the other recipes keep none, so Soup's rows and
        // Stew's rows draw different images.
        ContentValues picture = new ContentValues();
        picture.put("picture", new File("src/main/res/drawable/photoplaceholder2.png").getAbsolutePath());
        new RecipeDBHelper(app).getWritableDatabase().update("recipes", picture, "name = ?", new String[]{"Soup"});
        // visible() lays the list out, so scrolling binds and reuses row views.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        // Eight days give 24 rows, more than fit on screen, so scrolling has to reuse row views.
        plan(main, "Week", day(2027, Calendar.MARCH, 1), day(2027, Calendar.MARCH, 8), null, true);
        rowMenu(main, 1);
        main.findViewById(R.id.selectedListCard).performClick();
        RecyclerView days = (RecyclerView) ((viewList) shown(main)).getView().findViewById(R.id.viewListRecyclerView);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.relativeTitleBarLayout);
        // The child count with the back button in place, kept to compare after the app comes back.
        int withBack = bar.getChildCount();

        // Leaving the app and coming back.
        controller.pause().stop().restart().start().resume();
        shown(main);
        assertEquals(withBack, bar.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleBarSubTitleID).getVisibility());
        assertEquals("Week", text(main, R.id.titleBarSubTitleID));

        // Scrolling rebinds Soup's rows (a dimmed picture) to Stew's (the placeholder).
        for (int step = 0; step < 20; step++) {
            days.scrollBy(0, 150);
            shown(main);
            for (int i = 0; i < days.getChildCount(); i++) {
                View row = days.getChildAt(i);
                if (row.findViewById(R.id.name_text_view) != null && text(row, R.id.name_text_view).equals("Stew"))
                    assertNull(((ImageView) row.findViewById(R.id.individualRecipeImage)).getColorFilter());
            }
        }
    }

    /**
     * A 1500dp tall screen keeps both plan rows and the selected card laid out, so getChildAt(1)
     * finds the second row.
     */
    @Test
    @Config(qualifiers = "w360dp-h1500dp")
    public void selectedCardAndRowsShowTheirOwnMealsAndNoPlanOnceItIsDeletedOrRemoved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Calendar start = day(2027, Calendar.MARCH, 1), end = day(2027, Calendar.MARCH, 2);
        plan(main, "Holiday", start, end, null, true);
        plan(main, "Weekend", start, end, null, false);
        // Selecting row 0 and then row 1 leaves Weekend, the second plan, selected, and Weekend
        // has no dinner.
        rowMenu(main, 0, 1);
        rowMenu(main, 1, 1);
        assertEquals("Weekend", text(main, R.id.selectedListName));
        // Weekend has lunch, so its lunch mark is the check mark, while its dinner mark is the
        // unchecked radio icon.
        assertEquals(R.mipmap.check_mark, mark(main.findViewById(R.id.selectedListCard), R.id.lunchSelectedIndicatorSelectedPlan));
        int unchecked = R.drawable.ic_radio_button_unchecked_black_24dp;
        assertEquals(unchecked, mark(main.findViewById(R.id.selectedListCard), R.id.dinnerSelectedIndicatorSelectedPlan));

        // Deleting the selected Holiday: Weekend takes its row, and the card shows no plan.
        rowMenu(main, 0, 1);
        // Row 0 is Holiday, which the step before selected again, and confirming deletes it.
        rowMenu(main, 0, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete).performClick();
        shown(main);
        View row = ((RecyclerView) main.findViewById(R.id.listRecyclerView)).getChildAt(0);
        assertEquals("Weekend", text(row, R.id.list_name));
        assertEquals(unchecked, mark(row, R.id.dinnerSelectedIndicatorItem));
        assertEquals("No plan selected", text(main, R.id.selectedListName));
        // With no plan selected, the card's meal marks show the unchecked icon.
        assertEquals(unchecked, mark(main.findViewById(R.id.selectedListCard), R.id.breakfastSelectedIndicatorSelectedPlan));
        main.findViewById(R.id.selectedListCard).performClick();
        // With no plan selected, tapping the card leaves the Plans tab in place and opens no day
        // view.
        assertTrue(shown(main) instanceof listsAndPlans);

        // The card's own menu: Remove List.
        rowMenu(main, 0, 1);
        // Item 1 of the card's own menu is Remove List, which clears SELECTEDLIST.
        main.findViewById(R.id.selected_list_more_button).performClick();
        choose(main, 1);
        assertNull(app.getSharedPreferences("myPreferences", 0).getString("SELECTEDLIST", null));
        assertEquals("No plan selected", text(main, R.id.selectedListName));
        main.findViewById(R.id.selectedListCard).performClick();
        assertTrue(shown(main) instanceof listsAndPlans);
    }

    @Test
    public void aSelectionWhosePlanIsGoneAndARowWithoutTotalShowNothingStale() {
        // As an earlier version could leave them: a selected id with no plan, a refused plan's row without total.
        app.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit().putString("SELECTEDLIST", "7").commit();
        // SELECTEDLIST names id 7, which no plan row has, so the card must show that no plan is
        // selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No plan selected", text(tab(main, R.id.list_plans), R.id.selectedListName));
        plan(main, "Week", day(2027, Calendar.MARCH, 1), day(2027, Calendar.MARCH, 2), null, true);
        // A plan row with only a name and a Budget: no TotalPrice, dates or day rows.
        ContentValues refused = new ContentValues();
        refused.put("name", "Refused");
        refused.put("Budget", "No Budget");
        new planDBHelper(app).getWritableDatabase().insert("listsandplans", null, refused);

        // Deleting Week: Refused takes its row, without Week's total.
        rowMenu(main, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete).performClick();
        shown(main);
        View row = ((RecyclerView) main.findViewById(R.id.listRecyclerView)).getChildAt(0);
        // text puts a space before the empty total, so "Refused " means the total view was cleared
        // rather than still showing Week's 22.5.
        assertEquals("Refused ", text(row, R.id.list_name, R.id.total_price_ID));
    }

    @Test
    public void aPlanRefusedForLackOfRecipesLeavesNoRow() {
        // With no DINNER recipes left, a plan that includes dinner cannot be filled.
        new RecipeDBHelper(app).getWritableDatabase().delete("recipes", "meal = ?", new String[]{"DINNER"});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Calendar start = day(2027, Calendar.MARCH, 1), end = day(2027, Calendar.MARCH, 2);
        // Without a budget, the form stays open and shows a toast.
        assertFalse(plan(main, "Week", start, end, null, true).isFinishing());
        assertEquals("No Recipes In Dinner Database", ShadowToast.getTextOfLatestToast());
        // With a budget, the form closes, yet neither attempt leaves a plan row.
        assertTrue(plan(main, "Budget", start, end, "50", true).isFinishing());
        assertEquals(0, rows(new planDBHelper(app), "listsandplans").getCount());
    }

    @Test
    public void groceryListMovesItemsIntoTheCartAndBackAndKeepsThem() {
        // visible() makes the rows get laid out, so they have heights to compare.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Over three days, oats at 2 cups a day come to 6.0 cups at 1.5 each, a row total of 9;
        // the whole list totals 33.75.
        plan(main, "Week", day(2027, Calendar.MARCH, 1), day(2027, Calendar.MARCH, 3), null, true);
        rowMenu(main, 1);
        ViewGroup open = (ViewGroup) tab(main, R.id.grocer_list).findViewById(R.id.groceryListUncheckedView);
        assertEquals(6, open.getChildCount()); // a spacer card and five rows
        View oatsRow = open.getChildAt(1);
        assertEquals("oats 6.0   cups 1.5 9", text(oatsRow, R.id.ingredientTitle, R.id.amountID, R.id.measurementID,
                R.id.ingredientPriceID, R.id.totalPriceGroceryListItem));
        assertEquals("33.75", text(main, R.id.total_grocery_list_price_displayed));
        // Laid out at full height although GroceryList shrinks its containers' layout heights.
        assertTrue(oatsRow.getHeight() > 0 && open.getHeight() >= 5 * oatsRow.getHeight());

        ((ViewGroup) oatsRow).getChildAt(0).performClick(); // its check box
        // The check box moved the row from the unchecked list into the cart. The cart's child 0 is
        // its title, so oats is child 1.
        ViewGroup cart = (ViewGroup) main.findViewById(R.id.inCartLinearLayout);
        assertEquals(5, open.getChildCount());
        assertEquals("oats", text(cart.getChildAt(1), R.id.ingredientTitle));
        // The in-cart price is the moved row's total, 9.
        assertEquals("9", text(main, R.id.inCartPriceDisplayed));

        // A new MainActivity rebuilds the grocery list from the table, so the cart state must have
        // been stored there.
        MainActivity again = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.grocer_list);
        cart = (ViewGroup) again.findViewById(R.id.inCartLinearLayout);
        assertEquals(2, cart.getChildCount()); // the In Cart title and oats
        CheckBox box = (CheckBox) ((ViewGroup) cart.getChildAt(1)).getChildAt(0);
        assertTrue(box.isChecked());
        assertEquals("9", text(again, R.id.inCartPriceDisplayed));
        // Unchecking moves the row back, the in-cart price drops to 0, and the table row returns
        // to INCART FALSE.
        box.performClick();
        assertEquals(1, cart.getChildCount());
        assertEquals(6, ((ViewGroup) again.findViewById(R.id.groceryListUncheckedView)).getChildCount());
        assertEquals("0", text(again, R.id.inCartPriceDisplayed));
        Cursor items = rows(new groceryListItemsDBHelper(app), "groceryListChild");
        // Oats is the first grocery row by _id.
        assertTrue(items.moveToFirst() && col(items, "INCART").equals("FALSE"));
    }

    @Test
    public void homeCardsFollowTheirLabelsFromTheSelectedPlanOrAtRandom() {
        // Home reads the real clock: these checks hold at any hour.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // labels, names and cards are parallel arrays: index i is one card's meal label, its
        // recipe name and the card itself.
        int[] labels = {R.id.firstMealText, R.id.secondMealText, R.id.thirdMealText};
        int[] names = {R.id.mealname, R.id.meal2name, R.id.meal3name};
        int[] cards = {R.id.firstCard, R.id.second_card, R.id.third_card};
        // The three labels are three meals in a row starting from any meal, so they must appear as
        // one run within this string.
        assertTrue("Breakfast Lunch Dinner Breakfast Lunch".contains(text(main, labels)));
        Calendar today = Calendar.getInstance();
        // The first card's date ends with today's day and year, whatever the month name is.
        assertTrue(text(main, R.id.firstMealDateTextView).endsWith(" " + today.get(Calendar.DAY_OF_MONTH) + ", " + today.get(Calendar.YEAR)));
        String meals = "Breakfast Oats Lunch Soup Dinner Stew";
        // Shuffle draws from all recipes, but each card's label and name must still pair a meal
        // with its recipe, for example "Lunch Soup".
        main.findViewById(R.id.shuffleRecipesFloatingActionButton).performClick();
        assertEquals("All Recipes Shuffled", text(main, R.id.titleBarSubTitleID));
        for (int i = 0; i < 3; i++) assertTrue(meals.contains(text(main, labels[i], names[i])));

        // A plan of today and tomorrow without dinner, selected in the Plans tab.
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DATE, 1);
        // Because the plan has no dinner, a Dinner card shows "No meal in this plan".
        plan(main, "Week", today, tomorrow, null, false);
        rowMenu(main, 1);
        tab(main, R.id.home);
        assertEquals("Plan: Week", text(main, R.id.titleBarSubTitleID));
        meals = "Breakfast Oats Lunch Soup Dinner No meal in this plan";
        // Which card shows Breakfast depends on the hour, so its index is found before the card is
        // clicked.
        int breakfast = 0;
        for (int i = 0; i < 3; i++) {
            assertTrue(text(main, labels[i], names[i]), meals.contains(text(main, labels[i], names[i])));
            if (text(main, labels[i]).equals("Breakfast")) breakfast = i;
        }
        main.findViewById(cards[breakfast]).performClick();
        assertEquals(oats, ((viewRecipe) shown(main)).getArguments().getLong("_ID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1500dp")
    public void homeCardsShowTheNextMealsOfTheirOwnDaysInAnyLocale() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.JAPAN); // its afternoon mark is 午後, not PM
            // clock(14) makes the current time read 14:xx in the default zone, so today and
            // tomorrow below are computed in that zone.
            clock(14);
            Calendar today = Calendar.getInstance(), tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DATE, 1);
            // Built after the zone and locale change so that Home reads the new settings.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            plan(main, "Today", today, today, null, true);
            rowMenu(main, 1);
            tab(main, R.id.home);
            // From noon: today's lunch and dinner, then tomorrow's breakfast, which a one-day plan lacks.
            assertEquals("Lunch Dinner Breakfast", text(main, R.id.firstMealText, R.id.secondMealText, R.id.thirdMealText));
            // The dates show English month names even with a Japanese default locale, so they are
            // compared against a US formatter.
            SimpleDateFormat date = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
            assertEquals(date.format(today.getTime()) + " " + date.format(today.getTime()) + " " + date.format(tomorrow.getTime()),
                    text(main, R.id.firstMealDateTextView, R.id.secondMealDateTextView, R.id.thirdMealDateTextView));
            assertEquals("Soup Stew No meal in this plan", text(main, R.id.mealname, R.id.meal2name, R.id.meal3name));

            // From 4 PM: today's dinner, then tomorrow's breakfast and lunch.
            clock(20);
            // today is taken again because the zone moved, and the date may have moved with it.
            today = Calendar.getInstance();
            plan(main, "Tonight", today, today, null, true);
            // Tonight is the second plan, so it sits in row 1.
            rowMenu(main, 1, 1);
            tab(main, R.id.home);
            assertEquals("Dinner Breakfast Lunch", text(main, R.id.firstMealText, R.id.secondMealText, R.id.thirdMealText));
            // A one-day plan has no tomorrow, so both of tomorrow's cards show no meal.
            assertEquals("Stew No meal in this plan No meal in this plan", text(main, R.id.mealname, R.id.meal2name, R.id.meal3name));
        } finally {
            // The default zone and locale apply to the whole JVM, so restoring them keeps later
            // tests on their own settings.
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void datesAndDayCountsCrossMonthYearAndDaylightSaving() {
        customDate date = new customDate();
        // 2016 is a leap year, so two days from 28/02 pass 29/02 and land on 01/03, and the result
        // is zero-padded.
        assertEquals("01/03/2016", date.addDays("28/02/2016", 2));
        // Adding zero days still rewrites the date with a two-digit day and month.
        assertEquals("05/03/2026", date.addDays("5/3/2026", 0));
        // The constructor takes year, month (1-based here) and day, and getDateString leaves the
        // numbers unpadded.
        assertEquals("5/3/2016", new customDate(2016, 3, 5).getDateString());
        assertEquals("February 3, 2027", new customDate(2027, 2, 3).convertNumberDateCodeToNormalStandard());
        // Month 13 has no name, so it gives "No Month".
        assertEquals("No Month", new customDate(2027, 13, 1).getM_month_Full_Text());

        addListPlans form = form(Robolectric.buildActivity(MainActivity.class).setup().get());
        TimeZone zone = TimeZone.getDefault();
        try {
            // getAmountOfDay's Date(2026, ...) is in the year 3926, whose clocks go forward on 14 March.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            pick(form, R.id.startDateButton, day(2026, Calendar.MARCH, 13));
            pick(form, R.id.endDateButton, day(2026, Calendar.MARCH, 15));
            // 13 to 15 March counts as two days even though one of those days is an hour short.
            assertEquals(2, form.getAmountOfDay());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void budgetRemovesOnlyThePlanThatPassesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Calendar start = day(2027, Calendar.MARCH, 1), end = day(2027, Calendar.MARCH, 3);
        // A plan without a budget is saved first, so the test can show that the refused plan
        // leaves these rows alone.
        plan(main, "Week", start, end, null, true);
        // Three days at 11.25 come to 33.75: the last day passes a budget of 30.
        assertTrue(plan(main, "Week", start, end, "30", true).isFinishing());
        // The form closes with this toast.
        assertEquals("The amount of days and recipes goes over budget", ShadowToast.getTextOfLatestToast());
        // There is still one plan with its nine day rows, so the over-budget plan wrote none of
        // its own.
        assertEquals(1, rows(new planDBHelper(app), "listsandplans").getCount());
        assertEquals(9, rows(new planChildDBHelper(app), "planListsChild").getCount());

        // 34 is above 33.75, so Cheap is stored with the full total.
        plan(main, "Cheap", start, end, "34", true);
        Cursor plans = rows(new planDBHelper(app), "listsandplans");
        // moveToLast gives the newest row, since rows are ordered by _id.
        plans.moveToLast();
        assertEquals(2, plans.getCount());
        assertEquals("Cheap 33.75", col(plans, "name") + " " + col(plans, "TotalPrice"));
    }
}
