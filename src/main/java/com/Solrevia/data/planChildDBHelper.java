package com.Solrevia.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens planListsChild.db. Its rows point at a recipe and a parent by integer id.
 */
public class planChildDBHelper extends SQLiteOpenHelper {
    public static final String LOG_TAG = planChildDBHelper.class.getSimpleName();
    // Name of the database file
    private static final String DATABASE_NAME = "planListsChild.db";
    /** Database version. If you change the database schema update the version. */
    private static final int DATABASE_VERSION = 1; //used to update the database incrementally for each update
    /**
     * Version 1. Any increase triggers the destructive onUpgrade below.
     */
    public planChildDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SPECIFIC_RECIPE_ID and PARENTLIST are plain INTEGER columns with no foreign key. The rows
     * they refer to live in other database files, so SQLite does not check these links.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //this is only called on the first run!

        // Create a String that contains the SQL statement to create the plan child table

        String SQL_CREATE_plan_child_TABLE =  "CREATE TABLE " + planListChildContract.planListChildEntry.TABLE_NAME + " ("
                + planListChildContract.planListChildEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

                + planListChildContract.planListChildEntry.SPECIFIC_RECIPE_ID + " INTEGER, "

                + planListChildContract.planListChildEntry.PARENTLIST + " INTEGER, " //parent !!

                + planListChildContract.planListChildEntry.NAME + " TEXT, "
                + planListChildContract.planListChildEntry.DATE + " TEXT, "
                + planListChildContract.planListChildEntry.INCLUDES_BREAKFAST + " TEXT, "
                + planListChildContract.planListChildEntry.INCLUDES_LUNCH + " TEXT, "
                + planListChildContract.planListChildEntry.INCLUDES_DINNER + " TEXT, "
                + planListChildContract.planListChildEntry.COLUMN_VERSION_NAME + " TEXT) ";
        //send sql to the database
        sqLiteDatabase.execSQL(SQL_CREATE_plan_child_TABLE);
    }


    /**
     * An upgrade drops the child table and rebuilds it empty. The warning is logged first so the
     * data loss shows in logcat.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //only called when there is an existing database that is older than current
        Log.w(LOG_TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ". OLD DATA WILL BE DESTROYED");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + planListChildContract.planListChildEntry.TABLE_NAME + "'");
        sqLiteDatabase.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME =' planListsChild'");
        // Rebuilds the table with the current schema after the drop.
        onCreate(sqLiteDatabase);
    }
}
