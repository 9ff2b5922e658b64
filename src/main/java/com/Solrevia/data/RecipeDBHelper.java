package com.Solrevia.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens recipes.db, which holds only the recipes table; every column name comes from
 * recipeListContract.recipeEntry.
 */
public class RecipeDBHelper extends SQLiteOpenHelper {
    public static final String LOG_TAG = RecipeDBHelper.class.getSimpleName();

    // Name of the database file
    private static final String DATABASE_NAME = "recipes.db";
    /** Database version. If you change the database schema update the version. */
    private static final int DATABASE_VERSION = 2;

    // Statements adding the columns introduced in version 2
    private static final String ADDONLINESTORAGEID =
            "ALTER TABLE " + recipeListContract.recipeEntry.TABLE_NAME +" ADD COLUMN " + recipeListContract.recipeEntry.ONLINESTORAGEID + " TEXT;";

    /**
     * ALTER TABLE appends each new column at the end of the table, so running these after
     * ADDONLINESTORAGEID fixes their position in an upgraded table.
     */
    private static final String ADDSOURCE =
            "ALTER TABLE " + recipeListContract.recipeEntry.TABLE_NAME +" ADD COLUMN " + recipeListContract.recipeEntry.SOURCE + " TEXT;";

    /**
     * With version 2, SQLiteOpenHelper calls onCreate when there is no file and onUpgrade when the
     * stored version is 1.
     */
    public RecipeDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // This is called when the database is created for the first time.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create a String that contains the SQL statement to create the recipes table
        String SQL_CREATE_recipes_TABLE =  "CREATE TABLE " + recipeListContract.recipeEntry.TABLE_NAME + " ("
                + recipeListContract.recipeEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + recipeListContract.recipeEntry.NAME + " TEXT, "
                + recipeListContract.recipeEntry.TOTALCOST + " TEXT, "
                + recipeListContract.recipeEntry.INCREDIENTPRICEDATABASEID + " TEXT, "
                + recipeListContract.recipeEntry.INGREDIENTS + " TEXT, "
                + recipeListContract.recipeEntry.CATAGORY + " TEXT, "
                + recipeListContract.recipeEntry.SERVINGS + " TEXT, "
                + recipeListContract.recipeEntry.MEAL + " TEXT, "
                + recipeListContract.recipeEntry.MAKETIME + " TEXT, "
                + recipeListContract.recipeEntry.PREPTIME + " TEXT, "
                + recipeListContract.recipeEntry.COOKTIME + " TEXT, "
                + recipeListContract.recipeEntry.TAGS + " TEXT, "
                + recipeListContract.recipeEntry.STEPS + " TEXT, "
                + recipeListContract.recipeEntry.PICTURE + " TEXT, "
                + recipeListContract.recipeEntry.DIFFICUTLY + " TEXT, "
                + recipeListContract.recipeEntry.ONLINESTORAGEID + " TEXT, "
                + recipeListContract.recipeEntry.SOURCE + " TEXT, "
                + recipeListContract.recipeEntry.COLUMN_VERSION_NAME + " TEXT) ";
        //send sql to the database
        db.execSQL(SQL_CREATE_recipes_TABLE);
    }

    /**
     * Adds the two version 2 columns in place, so existing recipe rows are kept. A fresh install
     * never reaches this, because onCreate already declares both columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The database is still at version 1, so we need to update the database.
        if (oldVersion < 2) {
            // Only version 1 files lack these columns. ADD COLUMN fails on a duplicate name, so
            // the version guard keeps them from being added twice.
            db.execSQL(ADDONLINESTORAGEID);
            db.execSQL(ADDSOURCE);
        }
        Log.w(LOG_TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ". " +
                "YAY");
    }
}
