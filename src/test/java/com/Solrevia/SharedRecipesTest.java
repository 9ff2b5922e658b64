/*
 * Drives the app under Robolectric through sharing recipes from the add form and downloading them
 * from the shared list, and checks both the folder-backed shared store and the device's recipe
 * database. Before each test the store folder is wiped and MainActivity opens on its recipes tab;
 * after each test that activity is paused, stopped and destroyed. The helper share fills, saves
 * and answers one add form, and openList opens the download list. The helpers shared, row and
 * waitForPicture read back the store files and the newest database rows; picture checks always go
 * through waitForPicture rather than one read of the row.
 */
package com.Solrevia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Solrevia.data.RecipeDBHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a saved recipe, and listing and downloading shared recipes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1500dp")
public class SharedRecipesTest {
    /**
     * Root of the shared store, from the sharedstore.dir property: database/Recipes holds one JSON
     * file per shared recipe and storage holds uploaded pictures. Without the property, new
     * File(null) throws when the test class is instantiated.
     */
    private final File store = new File(System.getProperty("sharedstore.dir"));
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startWithEmptyStore() throws Exception {
        // Wiped before the activity starts so no test sees recipes shared by an earlier one;
        // deleteAll removes the root folder too.
        deleteAll(store);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_bar)).setSelectedItemId(R.id.recipes);
        MainActivityTest.shown(main);
    }

    @After
    public void stop() {
        // The store folder is not cleared here; the next setup wipes it.
        controller.pause().stop().destroy();
    }

    @Test
    public void yesWithPictureStoresThePictureAndTheRecipeWithItsUrl() throws Exception {
        // True picks the 8x6 red PNG that share writes, and the yes answer uploads.
        addRecipeManually form = share("Shared soup", true, R.id.yesButtonUploadDialog);

        assertTrue(form.isFinishing());
        List<JSONObject> shared = shared();
        assertEquals(1, shared.size());
        JSONObject soup = shared.get(0);
        assertEquals("Shared soup", soup.getString("name"));
        assertEquals("25", soup.getString("makeTime"));
        assertEquals("LUNCH", soup.getString("meal"));
        assertEquals("Grandma", soup.getString("source"));
        assertEquals("4", soup.getString("servingSize"));
        assertEquals("hot", soup.getString("tags"));
        // Ingredient name, the amount 2, a unit share never sets, and the price 1.5 typed into the
        // ingredient dialog.
        assertEquals("Carrot=2-Cup-1.5", soup.getString("ingredientsString"));
        assertEquals("Peel,", soup.getString("stepString"));
        // 2 at a price of 1.5 gives 3.0.
        assertEquals("3.0", soup.getString("totalCost"));
        String url = soup.getString("pictureLocation");
        // The URL must point at the local store server on the sharedstore.port port; the URL
        // itself is the failure message.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + System.getProperty("sharedstore.port") + "/"));
        // The bytes served at that URL must equal the file named in the local row's picture
        // column.
        assertArrayEquals(Files.readAllBytes(new File(row("Shared soup", "picture")).toPath()), fetch(url));
    }

    @Test
    public void yesWithoutPictureStoresAnEmptyPictureAndNoStoresNothing() throws Exception {
        addRecipeManually form = share("Plain toast", false, R.id.yesButtonUploadDialog);
        assertTrue(form.isFinishing());
        assertEquals(1, shared().size());
        // A share without a picture still writes pictureLocation, as an empty string.
        assertEquals("", shared().get(0).getString("pictureLocation"));
        assertEquals("Grandma", shared().get(0).getString("source"));

        // Answering no leaves the store at one record and marks the local row OFFLINE.
        form = share("Kept here", true, R.id.noButtonUploadDialog);
        assertTrue(form.isFinishing());
        assertEquals(1, shared().size());
        assertEquals("OFFLINE", row("Kept here", "onlineStorage"));
        // Neither share uploaded a picture: the first had none and the second answered no.
        assertFalse(new File(store, "storage").exists());
    }

    @Test
    public void downloadListsSharedRecipesAndStoresOneWithItsPicture() throws Exception {
        // Opening the list and leaving it must not leave it listening to later shares.
        openList();
        // The loading bar is showing while the store is still empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.loadingDownloadingRecipesLoadingBar).getVisibility());
        main.onBackPressed();
        MainActivityTest.shown(main);
        share("Shared soup", true, R.id.yesButtonUploadDialog);
        share("Plain toast", false, R.id.yesButtonUploadDialog);

        RecyclerView list = openList();
        // Rows follow the store's key order, which is share order because push keys grow with each
        // new child.
        assertEquals(2, list.getAdapter().getItemCount());
        View soup = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Shared soup", ((TextView) soup.findViewById(R.id.name_text_view)).getText().toString());
        ImageView button = (ImageView) soup.findViewById(R.id.downloadRecipeButton);
        assertTrue(shows(button, R.drawable.ic_file_download_black_24dp));
        assertTrue(shows((ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downloadRecipeButton), R.drawable.ic_file_download_black_24dp));
        // Downloading stores the recipe locally and swaps the icon for the check mark.
        button.performClick();
        assertTrue(shows(button, R.mipmap.check_mark));
        // The local copy's onlineStorage holds the store key, linking it to the shared record.
        assertEquals(shared().get(0).getString("key"), row("Shared soup", "onlineStorage"));
        assertEquals("25", row("Shared soup", "makeTime"));
        // The picture is saved into the app's external Pictures folder; 0xFF 0xD8 are the JPEG
        // start-of-image bytes.
        File picture = new File(waitForPicture("Shared soup"));
        assertEquals(main.getExternalFilesDir("Pictures").getAbsolutePath(), picture.getParent());
        byte[] jpeg = Files.readAllBytes(picture.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // A second click on a downloaded recipe only shows a toast.
        button.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // The next one has no picture: its row must not take the last one's.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downloadRecipeButton).performClick();
        assertEquals("", row("Plain toast", "picture"));
        // Only one row carries the soup's key, so the repeated click added no second copy.
        assertEquals(1, new RecipeDBHelper(main).getReadableDatabase().query("recipes", null, "onlineStorage = ?",
                new String[]{shared().get(0).getString("key")}, null, null, null).getCount());

        // Back and again: both are on the device now and marked.
        main.onBackPressed();
        // Reopening rebuilds the list from the store and the database, and both rows show the
        // mark.
        list = openList();
        assertTrue(shows((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downloadRecipeButton), R.mipmap.check_mark));
        assertTrue(shows((ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downloadRecipeButton), R.mipmap.check_mark));
    }

    @Test
    public void aTapShowsTheRecipeWhoseButtonStoresItWithItsPicture() throws Exception {
        share("Plain toast", false, R.id.yesButtonUploadDialog);
        share("Shared soup", true, R.id.yesButtonUploadDialog);
        RecyclerView list = openList();
        // Row 1 is the soup, shared second; tapping its image opens the recipe view.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downloadIndividualRecipeImage).performClick();
        assertTrue(MainActivityTest.shown(main) instanceof viewRecipe);
        assertEquals("Shared soup", ((TextView) main.findViewById(R.id.recipeTitle)).getText().toString());

        // In this view the edit button stores the shared recipe on the device.
        main.findViewById(R.id.floatingActionEditButton).performClick();
        // Index 1 is the soup because keys sort by creation.
        assertEquals(shared().get(1).getString("key"), row("Shared soup", "onlineStorage"));
        // SQLite matches column names without regard to case, so totalcost and Source read the
        // same columns as elsewhere.
        assertEquals("3.0", row("Shared soup", "totalcost"));
        assertEquals("Grandma", row("Shared soup", "Source"));
        File picture = new File(waitForPicture("Shared soup"));
        assertEquals(main.getExternalFilesDir("Pictures").getAbsolutePath(), picture.getParent());
        // Only checks that a picture was written; its content is checked in the next test.
        assertTrue(picture.length() > 0);
        main.onBackPressed();
        // Going back returns to the download list, which shows the new mark.
        assertTrue(MainActivityTest.shown(main) instanceof downloadRecipes);
        list = (RecyclerView) main.findViewById(R.id.downloadRecipeRecyclerView);
        assertTrue(shows((ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downloadRecipeButton), R.mipmap.check_mark));
        assertTrue(shows((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downloadRecipeButton), R.drawable.ic_file_download_black_24dp));

        // A row reused for a recipe that is not on the device keeps neither the mark nor the tint.
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(1);
        // Binds row 1's holder to position 0, the toast, which is not on the device.
        list.getAdapter().bindViewHolder(reused, 0);
        assertTrue(shows((ImageView) reused.itemView.findViewById(R.id.downloadRecipeButton), R.drawable.ic_file_download_black_24dp));
        // A null colour filter means the image carries no tint.
        assertNull(((ImageView) reused.itemView.findViewById(R.id.downloadIndividualRecipeImage)).getColorFilter());
    }

    @Test
    public void downloadsStartedBackToBackEachSaveTheirOwnPicture() throws Exception {
        share("Red soup", true, R.id.yesButtonUploadDialog);
        share("Blue soup", true, R.id.yesButtonUploadDialog);
        // Replaces each uploaded 8x6 picture with an 800x600 one of its own colour, so a download
        // that saved the other recipe's picture shows the wrong colour.
        paint(shared().get(0), Color.RED);
        paint(shared().get(1), Color.BLUE);
        RecyclerView list = openList();
        // The second starts while the first one's picture is still being fetched and saved.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downloadRecipeButton).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downloadRecipeButton).performClick();
        // Both waits start only after both clicks, so the two downloads overlap.
        File red = new File(waitForPicture("Red soup")), blue = new File(waitForPicture("Blue soup"));
        // colour rounds each channel, so JPEG compression noise does not fail the comparison.
        assertEquals(Color.RED, colour(red));
        assertEquals(Color.BLUE, colour(blue));
    }

    /** Recipes tab > add: fills the form (the test plays the gallery), saves and answers the upload dialog. */
    private addRecipeManually share(String name, boolean picture, int answer) throws Exception {
        // The add button starts addRecipeManually by intent; Robolectric records it instead of
        // launching it.
        main.findViewById(R.id.floatingActionButtonAddRecipe).performClick();
        // Builds the form from that recorded intent so it gets the same extras.
        addRecipeManually form = Robolectric.buildActivity(addRecipeManually.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.nameInput)).setText(name);
        ((EditText) form.findViewById(R.id.makeTimeInput)).setText("25");
        ((EditText) form.findViewById(R.id.enterServings)).setText("4");
        ((EditText) form.findViewById(R.id.enterTagsID)).setText("hot");
        ((EditText) form.findViewById(R.id.enterSourceID)).setText("Grandma");
        ((RadioButton) form.findViewById(R.id.select_lunch)).setChecked(true);
        ((EditText) form.findViewById(R.id.addIngredientStep)).setText("Carrot");
        ((EditText) form.findViewById(R.id.enterIngredientAmount)).setText("2");
        form.findViewById(R.id.addIngredientButton).performClick();
        // Runs queued main-thread work so the ingredient dialog exists before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editPrice)).setText("1.5");
        ShadowDialog.getLatestDialog().findViewById(R.id.finishEditingIngredient).performClick();
        ((EditText) form.findViewById(R.id.editTextAddStep)).setText("Peel");
        form.findViewById(R.id.addStepButton).performClick();
        if (picture) {
            // Requests the gallery; the recorded request is answered below instead of a real
            // picker.
            form.findViewById(R.id.addFromLibraryButton).performClick();
            File png = new File(form.getCacheDir(), "picked.png");
            Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Returns RESULT_OK with the file URI of the PNG written above, as if the user picked
            // it.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        }
        form.findViewById(R.id.saveRecipeButton).performClick();
        // Lets the upload dialog appear before its answer button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
        // Lets the answer's work finish before the caller checks the store and the database.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private RecyclerView openList() {
        main.findViewById(R.id.downloadRecipesFloatingActionButton).performClick();
        assertTrue(MainActivityTest.shown(main) instanceof downloadRecipes);
        return (RecyclerView) main.findViewById(R.id.downloadRecipeRecyclerView);
    }

    /** The stored recipes in key order, each with its key under "key". */
    private List<JSONObject> shared() throws Exception {
        List<JSONObject> recipes = new ArrayList<>();
        // The folder exists only after a recipe has been shared; with none, list returns null and
        // the sort throws.
        String[] names = new File(store, "database/Recipes").list();
        Arrays.sort(names);
        for (String name : names) {
            JSONObject recipe = new JSONObject(new String(Files.readAllBytes(new File(store, "database/Recipes/" + name).toPath()), "UTF-8"));
            // The key is the file name without .json, as made by push: "-" and 16 digits.
            recipes.add(recipe.put("key", name.replace(".json", "")));
        }
        return recipes;
    }

    private String row(String name, String column) {
        Cursor cursor = new RecipeDBHelper(main).getReadableDatabase()
                .query("recipes", new String[]{column}, "name = ?", new String[]{name}, null, null, "_id DESC");
        try {
            // Fails with the recipe name when no row has it.
            assertTrue(name, cursor.moveToFirst());
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    /** The download thread replaces the picture's URL in the row with the saved picture's path. */
    private String waitForPicture(String name) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, about 5 seconds; after that it returns whatever
        // the row holds, so a timeout shows up as a later failed assertion.
        for (int i = 0; i < 100 && row(name, "picture").startsWith("http"); i++) {
            Thread.sleep(50);
        }
        return row(name, "picture");
    }

    /** Puts a large picture of one colour in the store under the shared recipe's picture URL. */
    private void paint(JSONObject recipe, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // Appends the URL's path to the store's storage folder, so a path /p.jpg names the file
        // storage/p.jpg.
        try (FileOutputStream out = new FileOutputStream(new File(store, "storage" + new URL(recipe.getString("pictureLocation")).getPath()))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** The saved JPEG's middle pixel, each channel rounded to 0 or 255. */
    private static int colour(File jpeg) throws Exception {
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Example: a pixel of (250, 3, 0) rounds to (255, 0, 0), which equals Color.RED.
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0, Color.blue(pixel) > 128 ? 255 : 0);
    }

    private boolean shows(ImageView view, int resource) {
        // Drawable instances differ on each lookup, but ones from the same resource share a
        // constant state.
        return main.getResources().getDrawable(resource).getConstantState().equals(view.getDrawable().getConstantState());
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response from the local store server into memory.
            return in.readAllBytes();
        }
    }

    private static void deleteAll(File file) {
        // listFiles gives null for a plain or missing file, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        // Deleting a missing file just returns false, so a first run with no store folder does not
        // fail.
        file.delete();
    }
}
