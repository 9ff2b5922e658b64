/*
 * Robolectric tests that drive the recipes tab of MainActivity and the addRecipeManually form
 * through real clicks, then check the rows they leave in the recipes database. The static helpers
 * build activities, run the main looper's queued work with idle(), fetch dialog fragments by tag
 * and write recipe rows directly in the form's own storage format: Food holds
 * name=amount-measurement-price entries joined by commas, and steps end each step with a comma.
 * Every test starts from noIntro's stored preference. Lookups of dialogs and view holders come
 * after an idle, because showing a dialog and laying out a list only happen once the looper runs.
 */
package com.Solrevia;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.groceryListItemsDBHelper;
import com.Solrevia.data.ingredientsDBHelper;
import com.Solrevia.other_classes.Ingredient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recipe list, adding, viewing, editing and deleting recipes; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecipesTest {

    /**
     * Opaque ARGB green. green() writes picture files in this colour and shows() looks for it, so
     * a stored picture can be recognised on screen.
     */
    private static final int GREEN = 0xff22aa22;
    /**
     * FIELDS and VALUES pair up by index: the form gets VALUES[i] typed into FIELDS[i], and the
     * edit test expects each field to show it back. insert() reuses VALUES[1..4] so that its rows
     * hold the same make time, servings, tags and source.
     */
    private static final int[] FIELDS = {R.id.nameInput, R.id.makeTimeInput, R.id.enterServings, R.id.enterTagsID, R.id.enterSourceID};
    private static final String[] VALUES = {"Omelette", "15 min", "2", "quick", "grandma"};

    /**
     * Runs before each test and so before any activity is built. It stores a non-empty
     * FIRSTTIMEOPENED value under "myPreferences"; commit() writes it synchronously, unlike
     * apply().
     */
    @Before
    public void noIntro() {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
                .edit().putString("FIRSTTIMEOPENED", "TEST").commit();
    }

    /**
     * Runs every task queued on the main looper that is due now. This is how posted work happens,
     * such as fragment transactions, list layout and Glide callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide loads on its own threads: idle until the view shows about this colour (3 s at most). */
    static boolean shows(ImageView view, int colour) throws InterruptedException {
        // The check fails until the view holds a BitmapDrawable, then samples only the centre
        // pixel.
        BooleanSupplier done = () -> {
            if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            // Compares the four 8-bit channels of the int, from blue at shift 0 up to alpha at
            // shift 24, each allowing a difference of at most 3. For GREEN, shift 8 isolates 0xaa
            // = 170: a pixel green of 168 passes and 174 fails.
            for (int shift = 0; shift < 32; shift += 8) {
                if (Math.abs((pixel >>> shift & 0xff) - (colour >>> shift & 0xff)) > 3) return false;
            }
            return true;
        };
        // At most 150 rounds of idle plus a 20 ms sleep, which comes to about 3 s. The loop stops
        // as soon as the check holds, and the final call reports whether the last round matched.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /**
     * Fills a 40×30 bitmap with GREEN and writes it as PNG. PNG is lossless, so the quality
     * argument has no effect. The absolute path it returns is what the picture column stores.
     */
    static String green(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * setup() takes the activity through create, start and resume, and visible() attaches its
     * window. Selecting the recipes item only swaps the fragment once the following idle runs.
     */
    static ActivityController<MainActivity> recipesTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_nav_bar)).setSelectedItemId(R.id.recipes);
        idle();
        return controller;
    }

    /**
     * A RecyclerView binds only the rows it has laid out. Scrolling to the position and idling
     * first makes findViewHolderForAdapterPosition return a holder instead of null, which would
     * otherwise throw here.
     */
    static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.allRecipesHolder);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items rather than child views, so rows scrolled off screen still count.
     */
    static int count(Activity activity, int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    /** A row as addRecipeManually.saveRecipe stores it. */
    static long insert(String name, String meal, String food, String steps, String picture) {
        // keys[i] pairs with values[i]. totalcost is always "1.5", whatever the Food string sums
        // to, and insert() returns the new _id, which is -1 when the insert fails.
        ContentValues cv = new ContentValues();
        String[] keys = {"name", "totalcost", "makeTime", "Food", "meal", "feeds", "steps", "tags", "Source", "picture"};
        String[] values = {name, "1.5", VALUES[1], food, meal, VALUES[2], steps, VALUES[3], VALUES[4], picture};
        for (int i = 0; i < keys.length; i++) cv.put(keys[i], values[i]);
        return new RecipeDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("recipes", null, cv);
    }

    /**
     * Ordering by _id makes the first row the one inserted earliest, which the delete and edit
     * tests rely on.
     */
    static Cursor recipeRows() {
        return new RecipeDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("recipes", null, null, null, null, null, "_id");
    }

    static String column(Cursor row, String name) {
        // getColumnIndex gives -1 for an unknown column, and getString then throws, so a misspelt
        // column name fails loudly.
        return row.getString(row.getColumnIndex(name));
    }

    static addRecipeManually form() {
        // Built without an intent, so the form starts empty, as a new recipe.
        return Robolectric.buildActivity(addRecipeManually.class).setup().visible().get();
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // show() commits its fragment transaction asynchronously, so idling first is needed before
        // the tag lookup can find it. The result is null when no fragment has that tag, which the
        // refusal tests assert.
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types an ingredient and adds it; the detail dialog that opens gets a measurement and a price. */
    static View addIngredient(addRecipeManually form, String name, String amount, int measurement, String price) {
        // The form's amount is typed before the click because the detail dialog opens on it,
        // already converted: "1/2" shows as "0.5".
        type(form, R.id.addIngredientStep, name);
        type(form, R.id.enterIngredientAmount, amount);
        form.findViewById(R.id.addIngredientButton).performClick();
        View details = dialog(form, "dialog").getView();
        ((Spinner) details.findViewById(R.id.spinnerType)).setSelection(measurement);
        ((EditText) details.findViewById(R.id.editPrice)).setText(price);
        details.findViewById(R.id.finishEditingIngredient).performClick();
        idle();
        // The dialog view is returned so callers can read the amount it converted.
        return details;
    }

    /** Fills what Save needs besides ingredients. */
    static void nameTimeMeal(addRecipeManually form, int meal) {
        // Name, make time and a meal are the checks that Save makes besides ingredients, per
        // saveChecksNameMakeTimeMealAndIngredientsInThatOrder.
        type(form, R.id.nameInput, "Omelette");
        type(form, R.id.makeTimeInput, "15 min");
        form.findViewById(meal).performClick();
    }

    static void addStep(addRecipeManually form, String step) {
        type(form, R.id.editTextAddStep, step);
        form.findViewById(R.id.addStepButton).performClick();
    }

    /** Opens the listed recipe at this position, then its edit form. */
    static addRecipeManually editForm(MainActivity main, int position) {
        // Tapping the picture swaps viewRecipe into MainActivity, and its edit button starts
        // addRecipeManually. Passing that started intent to buildActivity is what opens the form
        // in edit mode on the chosen recipe.
        row(main, position).findViewById(R.id.individualRecipeImage).performClick();
        idle();
        main.findViewById(R.id.floatingActionEditButton).performClick();
        return Robolectric.buildActivity(addRecipeManually.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
    }

    static void saveAndSayNo(addRecipeManually form) {
        // A successful Save opens a second dialog under the tag "dialog". Answering no should
        // still finish the form, and the assertion checks that it does.
        form.findViewById(R.id.saveRecipeButton).performClick();
        dialog(form, "dialog").getView().findViewById(R.id.noButtonUploadDialog).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void recipeListShowsRecipesWithAdRowsOrThePlaceholder() throws Exception {
        ActivityController<MainActivity> controller = recipesTab();
        MainActivity main = controller.get();
        // On an empty database the placeholder is visible and the adapter has no items.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_recipes_placeholder).getVisibility());
        assertEquals(0, count(main, R.id.allRecipesHolder));

        insert("R0", "LUNCH", "a=1-Cup-1", "s,", green(new File(main.getFilesDir(), "r0.png")));
        // Only R0 gets a picture file; the other five store a null picture.
        for (int i = 1; i < 6; i++) insert("R" + i, "LUNCH", "a=1-Cup-1", "s,", null);
        // Pausing and resuming makes the list reload from the database, because the rows were
        // inserted behind the running activity.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.no_recipes_placeholder).getVisibility());
        assertEquals(6, count(main, R.id.allRecipesHolder));
        assertTrue(shows((ImageView) row(main, 0).findViewById(R.id.individualRecipeImage), GREEN));
        Bitmap placeholder = BitmapFactory.decodeResource(main.getResources(), R.drawable.photoplaceholder1);
        // Rows with a null picture should show the placeholder drawable, compared through its
        // top-left pixel.
        assertTrue(shows((ImageView) row(main, 1).findViewById(R.id.individualRecipeImage), placeholder.getPixel(0, 0)));
        View fifth = row(main, 5);
        // The sixth item, at position 5, is laid out with the ad view but still names the sixth
        // recipe. The count of 6 shows no extra item is added for the ad.
        assertTrue(fifth.findViewById(R.id.adViewRecyclerItem) != null);
        assertEquals("R5", text(fifth, R.id.name_text_view_in_ad));

        row(main, 4).findViewById(R.id.individualRecipeImage).performClick();
        assertTrue(MainActivityTest.shown(main) instanceof viewRecipe);
    }

    @Test
    public void addRecipeFormStoresTheRecipeThenAsksToShare() throws Exception {
        ActivityController<MainActivity> controller = recipesTab();
        MainActivity main = controller.get();
        main.findViewById(R.id.floatingActionButtonAddRecipe).performClick();
        // Pausing MainActivity here pairs with the resume at the end, which must reload the list
        // to show the saved recipe.
        controller.pause();
        addRecipeManually form = Robolectric.buildActivity(addRecipeManually.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        for (int i = 0; i < FIELDS.length; i++) type(form, FIELDS[i], VALUES[i]);
        form.findViewById(R.id.select_lunch).performClick();

        // "1/2" becomes 0.5, and the ingredient is also written to the separate ingredients
        // database under its name.
        assertEquals("0.5", text(addIngredient(form, "Eggs", "1/2", 12, "3"), R.id.ingredientAmountEdit));
        assertEquals(1, new ingredientsDBHelper(form).getReadableDatabase()
                .query("ingredients", null, "name = ?", new String[]{"Eggs"}, null, null, null).getCount());

        for (String step : new String[]{"Beat eggs", "Fry", "Oops"}) addStep(form, step);
        idle();
        RecyclerView steps = (RecyclerView) form.findViewById(R.id.stepsRecycler);
        // Tapping a step opens the "editSteps" dialog on its text. A long press on the third step,
        // "Oops", followed by confirm removes it, so the stored steps are "Beat eggs,Fry gently,".
        steps.findViewHolderForAdapterPosition(1).itemView.performClick();
        View edit = dialog(form, "editSteps").getView();
        assertEquals("Fry", text(edit, R.id.stepEdit));
        ((EditText) edit.findViewById(R.id.stepEdit)).setText("Fry gently");
        edit.findViewById(R.id.finishEditingStep).performClick();
        idle();
        steps.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        dialog(form, "dialog").getView().findViewById(R.id.confirm_delete).performClick();

        // The gallery answers with the Uri of the picture picked.
        form.findViewById(R.id.addFromLibraryButton).performClick();
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        saveAndSayNo(form);

        Cursor row = recipeRows();
        assertEquals(1, row.getCount());
        row.moveToFirst();
        String[] columns = {"name", "meal", "makeTime", "feeds", "tags", "Source", "Food", "steps", "totalcost"};
        // totalcost "1.5" is amount × price, 0.5 × 3. Food keeps the converted amount, 0.5 rather
        // than 1/2.
        String[] stored = {"Omelette", "LUNCH", VALUES[1], VALUES[2], VALUES[3], VALUES[4], "Eggs=0.5-dozen-3", "Beat eggs,Fry gently,", "1.5"};
        for (int i = 0; i < columns.length; i++) assertEquals(stored[i], column(row, columns[i]));
        File picture = new File(column(row, "picture"));
        // The picked content Uri is not stored as is. A file in the app's external Pictures
        // directory is expected instead.
        assertEquals(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getParentFile());
        try (FileInputStream in = new FileInputStream(picture)) {
            // Reads the first two bytes as a big-endian value; 0xFFD8 is the JPEG start-of-image
            // marker, so the copy is saved as JPEG.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }

        controller.resume();
        assertEquals(1, count(main, R.id.allRecipesHolder));
        assertEquals(View.GONE, main.findViewById(R.id.no_recipes_placeholder).getVisibility());
    }

    @Test
    public void tappedRecipeShowsItsDetailsAndTabs() throws Exception {
        // Two ingredients and two steps, so both detail cards should get two children.
        insert("Omelette", "LUNCH", "Eggs=0.5-dozen-3,Milk=2-Cup-1.25", "Beat eggs,Fry gently,",
                green(new File(RuntimeEnvironment.getApplication().getFilesDir(), "omelette.png")));
        MainActivity main = recipesTab().get();
        row(main, 0).findViewById(R.id.individualRecipeImage).performClick();
        assertTrue(MainActivityTest.shown(main) instanceof viewRecipe);

        View screen = main.getWindow().getDecorView();
        // Title, make time and tags are joined into one string so that a single assert checks all
        // three.
        assertEquals("Omelette 15 min quick", text(screen, R.id.recipeTitle) + " " + text(screen, R.id.makeTimeViewRecipe)
                + " " + text(screen, R.id.tagsViewRecipe));
        assertTrue(shows((ImageView) main.findViewById(R.id.recipePicture), GREEN));
        ViewGroup ingredients = (ViewGroup) main.findViewById(R.id.viewRecipeIngredientsCardLinearLayout);
        assertEquals(2, ingredients.getChildCount());
        ViewGroup eggs = (ViewGroup) ingredients.getChildAt(0);
        StringBuilder shown = new StringBuilder();
        // Children 1 to 3 of an ingredient row hold its name, amount and measurement. Child 0 is
        // skipped.
        for (int i = 1; i < 4; i++) shown.append(((TextView) eggs.getChildAt(i)).getText()).append(' ');
        assertEquals("Eggs 0.5 dozen", shown.toString().trim());
        ViewGroup steps = (ViewGroup) main.findViewById(R.id.viewRecipeStepsCardLinearLayout);
        assertEquals(2, steps.getChildCount());
        assertEquals("Fry gently", ((TextView) ((ViewGroup) steps.getChildAt(1)).getChildAt(1)).getText().toString());

        ViewGroup titleBar = (ViewGroup) main.findViewById(R.id.relativeTitleBarLayout);
        // The title bar's last child is expected to return to the Recipes fragment.
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        assertTrue(MainActivityTest.shown(main) instanceof Recipes);
    }

    @Test
    public void editOpensTheFilledFormAndSaveUpdatesTheSameRow() {
        // "BREAKAST" is the meal value as stored here, and it should still check the breakfast
        // button. The picture path points at no file and must survive Save unchanged.
        long id = insert("Omelette", "BREAKAST", "Eggs=0.5-dozen-3", "Beat eggs,", "/pictures/omelette.jpg");
        addRecipeManually form = editForm(recipesTab().get(), 0);

        assertEquals("Edit Recipe", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.select_breakfast)).isChecked());
        for (int i = 0; i < FIELDS.length; i++) assertEquals(VALUES[i], text(form.getWindow().getDecorView(), FIELDS[i]));
        assertEquals(1, count(form, R.id.selected_ingredients_recy));
        assertEquals(1, count(form, R.id.stepsRecycler));

        type(form, R.id.nameInput, "Big Omelette");
        // The tapped ingredient's dialog opens on its stored measurement, and Save keeps it.
        ((RecyclerView) form.findViewById(R.id.selected_ingredients_recy)).findViewHolderForAdapterPosition(0).itemView.performClick();
        View details = dialog(form, "dialog").getView();
        assertEquals("dozen", ((Spinner) details.findViewById(R.id.spinnerType)).getSelectedItem());
        ((EditText) details.findViewById(R.id.editPrice)).setText("4");
        details.findViewById(R.id.finishEditingIngredient).performClick();
        idle();
        saveAndSayNo(form);
        Cursor row = recipeRows();
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // Same _id and a single row, so Save in edit mode updates the row it opened rather than
        // inserting a new one.
        assertEquals(id, row.getLong(row.getColumnIndex("_id")));
        String[] columns = {"name", "meal", "Source", "picture", "Food", "steps"};
        String[] stored = {"Big Omelette", "BREAKAST", "grandma", "/pictures/omelette.jpg", "Eggs=0.5-dozen-4", "Beat eggs,"};
        for (int i = 0; i < columns.length; i++) assertEquals(stored[i], column(row, columns[i]));
    }

    @Test
    public void viewAndEditShowEveryIngredientAlsoOneWithoutAmountOrWithAHyphen() {
        // A shared recipe may come with an ingredient whose amount was left empty.
        insert("Pancakes", "BREAKAST", "Eggs=-dozen-3,All-purpose flour=2-Cup-1", "Mix,", null);
        // Neither the empty amount in "Eggs=-dozen-3" nor the hyphen in "All-purpose flour" may
        // cost an ingredient. Both views should show two.
        MainActivity main = recipesTab().get();
        addRecipeManually form = editForm(main, 0);
        // editForm leaves viewRecipe showing in MainActivity, so its ingredient card can still be
        // checked after the form opens.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.viewRecipeIngredientsCardLinearLayout)).getChildCount());
        assertEquals(2, count(form, R.id.selected_ingredients_recy));
        RecyclerView ingredients = (RecyclerView) form.findViewById(R.id.selected_ingredients_recy);
        assertEquals("All-purpose flour", text(ingredients.findViewHolderForAdapterPosition(1).itemView, R.id.ingredientTitle));
        // Parsing directly shows that an empty amount comes back as an empty string.
        assertEquals("", form.getIngredientsString("Eggs=-dozen-3").get(0).getAmount());
    }

    @Test
    public void aStepWithACommaStaysOneStepInTheViewAndTheEditForm() {
        addRecipeManually form = form();
        addIngredient(form, "Eggs", "2", 12, "3");
        nameTimeMeal(form, R.id.select_lunch);
        // The first step contains a comma, the character that also ends each stored step, yet it
        // must come back as one step.
        for (String step : new String[]{"Beat eggs, then fry", "Serve"}) addStep(form, step);
        // A step emptied in its edit dialog stays as it was.
        idle();
        ((RecyclerView) form.findViewById(R.id.stepsRecycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        View edit = dialog(form, "editSteps").getView();
        ((EditText) edit.findViewById(R.id.stepEdit)).setText("");
        edit.findViewById(R.id.finishEditingStep).performClick();
        saveAndSayNo(form);

        MainActivity main = recipesTab().get();
        row(main, 0).findViewById(R.id.individualRecipeImage).performClick();
        idle();
        ViewGroup steps = (ViewGroup) main.findViewById(R.id.viewRecipeStepsCardLinearLayout);
        // Two steps: the comma did not split the first one, and emptying "Serve" in its dialog did
        // not remove it.
        assertEquals(2, steps.getChildCount());
        assertEquals("Beat eggs, then fry", ((TextView) ((ViewGroup) steps.getChildAt(0)).getChildAt(1)).getText().toString());
        main.findViewById(R.id.floatingActionEditButton).performClick();
        form = Robolectric.buildActivity(addRecipeManually.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        idle();
        RecyclerView formSteps = (RecyclerView) form.findViewById(R.id.stepsRecycler);
        assertEquals(2, formSteps.getAdapter().getItemCount());
        assertEquals("Beat eggs, then fry", text(formSteps.findViewHolderForAdapterPosition(0).itemView, R.id.ViewStep));
    }

    @Test
    public void ingredientAmountsTakeMixedNumbersAndIncompleteFractionsAreRefusedAtSave() {
        addRecipeManually form = form();
        nameTimeMeal(form, R.id.select_dinner);
        // The dialog opens on the form's amount, and plus counts on from it.
        type(form, R.id.addIngredientStep, "Flour");
        type(form, R.id.enterIngredientAmount, "1 1/2");
        form.findViewById(R.id.addIngredientButton).performClick();
        View details = dialog(form, "dialog").getView();
        // "1 1/2" is read as a mixed number, 1 + 0.5 = 1.5, and plus adds one, giving 2.5.
        assertEquals("1.5", text(details, R.id.ingredientAmountEdit));
        details.findViewById(R.id.addAmountButton).performClick();
        assertEquals("2.5", text(details, R.id.ingredientAmountEdit));
        details.findViewById(R.id.finishEditingIngredient).performClick();
        idle();

        type(form, R.id.addIngredientStep, "Milk");
        // No form amount is typed for Milk, and its dialog amount is then set to "3/", a fraction
        // with no denominator.
        form.findViewById(R.id.addIngredientButton).performClick();
        details = dialog(form, "dialog").getView();
        ((EditText) details.findViewById(R.id.ingredientAmountEdit)).setText("3/");
        details.findViewById(R.id.finishEditingIngredient).performClick();
        idle();
        form.findViewById(R.id.saveRecipeButton).performClick();
        // Save is refused with a toast, no share dialog opens and nothing is stored.
        assertEquals("Please enter each ingredient's amount and price as a number", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(form, "dialog"));
        assertEquals(0, recipeRows().getCount());

        ((RecyclerView) form.findViewById(R.id.selected_ingredients_recy)).findViewHolderForAdapterPosition(1).itemView.performClick();
        details = dialog(form, "dialog").getView();
        ((EditText) details.findViewById(R.id.ingredientAmountEdit)).setText("3/4");
        details.findViewById(R.id.finishEditingIngredient).performClick();
        idle();
        saveAndSayNo(form);
        Cursor row = recipeRows();
        row.moveToFirst();
        // No price was typed for either ingredient, so both store 0, and the untouched spinner
        // gives Cup.
        assertEquals("Flour=2.5-Cup-0,Milk=0.75-Cup-0", column(row, "Food"));
    }

    @Test
    public void longPressDeletesAfterConfirmAndCancelKeepsIt() {
        insert("Soup", "DINNER", "a=1-Cup-1", "s,", null);
        insert("Salad", "LUNCH", "a=1-Cup-1", "s,", null);
        MainActivity main = recipesTab().get();
        // left[i] is the first name expected after round i. Round 0 cancels, so both rows stay
        // with Soup first. Round 1 deletes Soup, leaving Salad. Round 2 deletes Salad, leaving no
        // rows.
        String[] left = {"Soup", "Salad", null};
        for (int i = 0; i < left.length; i++) {
            row(main, 0).findViewById(R.id.individualRecipeImage).performLongClick();
            dialog(main, "dialog").getView().findViewById(i == 0 ? R.id.confirm_cancel : R.id.confirm_delete).performClick();
            idle();
            Cursor rows = recipeRows();
            // The expected count is 2 after the cancel and 2 − i after each delete: 2, 1, 0. The
            // list must match the database each time.
            assertEquals(i == 0 ? 2 : 2 - i, rows.getCount());
            assertEquals(rows.getCount(), count(main, R.id.allRecipesHolder));
            // When nothing is left, moveToFirst is false and no name is checked.
            if (rows.moveToFirst()) assertEquals(left[i], text(row(main, 0), R.id.name_text_view));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_recipes_placeholder).getVisibility());
    }

    @Test
    public void ingredientStringIsReadBackByTheFormAndThePlanCreator() {
        addRecipeManually form = form();
        addIngredient(form, "Eggs", "2", 12, "3");
        type(form, R.id.addIngredientStep, "Milk");
        form.findViewById(R.id.addIngredientButton).performClick();
        View details = dialog(form, "dialog").getView();
        ((EditText) details.findViewById(R.id.ingredientAmountEdit)).setText("3/4");
        details.findViewById(R.id.finishEditingIngredient).performClick();
        String food = form.convertIngredientsToString();
        assertEquals("Eggs=2-dozen-3,Milk=0.75-Cup-0", food);
        // Total cost sums amount × price over the ingredients: 2 × 3 + 0.75 × 0 = 6.0.
        assertEquals("6.0", form.calculateTotalCostOfRecipeFromIngredients());
        Ingredient eggs = form.getIngredientsString(food).get(0);
        assertEquals("Eggs 2 dozen 3", eggs.getName() + " " + eggs.getAmount() + " " + eggs.getMeasurement() + " " + eggs.getPrice());
        assertEquals(2, form.getIngredientsString(food).size());
        // A null Food string gives an empty list rather than an exception.
        assertEquals(0, form.getIngredientsString(null).size());
        nameTimeMeal(form, R.id.select_lunch);
        saveAndSayNo(form);

        // A plan of one day's lunch puts both stored ingredients on its grocery list.
        filterPlanCreator plans = new filterPlanCreator(form);
        // The plan creator reads the stored recipes, including the lunch one just saved, before it
        // builds the plan.
        plans.getSortedDatabase();
        plans.getSortedLunchDatabase();
        assertTrue(plans.randomListNoParameters(0, "Week", 7, false, true, false, "01/03/2030", ""));
        // Grocery items are read under the parent id that the query names, in insertion order, so
        // moveToLast is Milk.
        Cursor items = new groceryListItemsDBHelper(form).getReadableDatabase().query("groceryListChild", null,
                "PARENT_RECIPE_LIST_PARENT_ID = ?", new String[]{"7"}, null, null, "_id");
        assertEquals(2, items.getCount());
        items.moveToLast();
        // amount and ingredient_price are read as floats, which is why the price prints as 0.0.
        assertEquals("Milk 0.75 Cup 0.0", column(items, "name") + " " + items.getFloat(items.getColumnIndex("amount")) + " "
                + column(items, "measurementType") + " " + items.getFloat(items.getColumnIndex("ingredient_price")));
    }

    @Test
    public void stepsStringEndsEveryStepWithAComma() {
        addRecipeManually form = form();
        assertEquals("", form.convertStepsToString());
        // Adding an empty step is ignored, so only Mix and Bake are kept.
        for (String step : new String[]{"", "Mix", "Bake"}) addStep(form, step);
        assertEquals("Mix,Bake,", form.convertStepsToString());
        assertEquals("[Mix, Bake]", form.getStepsString("Mix,Bake,").toString());
        // A null steps string gives an empty list.
        assertEquals(0, form.getStepsString(null).size());
    }

    @Test
    public void saveChecksNameMakeTimeMealAndIngredientsInThatOrder() {
        addRecipeManually noIngredients = form();
        // With name, time and meal filled, the missing ingredients are reported first.
        nameTimeMeal(noIngredients, R.id.select_dinner);
        noIngredients.findViewById(R.id.saveRecipeButton).performClick();
        assertEquals("Please add Ingredients", ShadowToast.getTextOfLatestToast());

        addRecipeManually form = form();
        addIngredient(form, "Eggs", "2", 1, "0.3");
        String[] toasts = {"Please Enter Name", "Please Enter Make Time", "Please select meal option"};
        int[] fills = {R.id.nameInput, R.id.makeTimeInput};
        // Each Save click fills only the field just reported. Round 0 reports the name and fills
        // it, round 1 reports the make time and fills it, and round 2 reports the meal, which i <
        // fills.length leaves unfilled.
        for (int i = 0; i < toasts.length; i++) {
            form.findViewById(R.id.saveRecipeButton).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fills.length) type(form, fills[i], "x");
        }
        // None of the refused saves opened the share dialog or stored a row.
        assertNull(dialog(form, "dialog"));
        assertEquals(0, recipeRows().getCount());
        form.findViewById(R.id.select_breakfast).performClick();
        saveAndSayNo(form);
        assertEquals(1, recipeRows().getCount());
    }

    @Test
    public void cameraWritesIntoANewFileProviderFileInPictures() throws Exception {
        addRecipeManually form = form();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // The capture intent has to resolve to an activity, so a handler is registered with the
        // shadow package manager.
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        form.findViewById(R.id.takePhotoButton).performClick();
        IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        // The form hands the camera a FileProvider Uri to write to. Its last path segment names a
        // file that already exists in external Pictures before the camera returns.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.foodycision.example.Foodycision", output.getAuthority());
        File photo = new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(photo.exists());
        // Playing the camera's part, the PNG is written into that file before OK is returned with
        // no data.
        green(photo);
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Opening the camera again and cancelling keeps that photo.
        form.findViewById(R.id.takePhotoButton).performClick();
        IntentForResult cancelled = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);

        addIngredient(form, "Eggs", "2", 1, "0.3");
        nameTimeMeal(form, R.id.select_dinner);
        saveAndSayNo(form);
        Cursor row = recipeRows();
        row.moveToFirst();
        // The stored picture is the camera's own file path, with no copy made, and the cancelled
        // second capture did not replace it.
        assertEquals(photo.getAbsolutePath(), column(row, "picture"));
    }
}
