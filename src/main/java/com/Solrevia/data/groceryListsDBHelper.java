package com.Solrevia.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens grocerylist.db, which holds only the grocerylist table.
 */
public class groceryListsDBHelper extends SQLiteOpenHelper {
    // Name of the database file
    private static final String DATABASE_NAME = "grocerylist.db";
    /** Database version. If you change the database schema update the version. */
    private static final int DATABASE_VERSION = 1; //used to update the database incrementally for each update
    /**
     * Version 1. Bumping DATABASE_VERSION is the only thing that triggers onUpgrade.
     */
    public groceryListsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * All columns except _id are TEXT, so the totals are read back as strings.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //this is only called on the first run!

        // Create a String that contains the SQL statement to create the grocery list table

        String SQL_CREATE_grocerylist_TABLE =  "CREATE TABLE " + groceryListsContract.groceryListEntry.TABLE_NAME + " ("
                + groceryListsContract.groceryListEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + groceryListsContract.groceryListEntry.NAME + " TEXT, "
                + groceryListsContract.groceryListEntry.TOTAL_INCREDIENTS + " TEXT, "
                + groceryListsContract.groceryListEntry.TOTAL_PRICE + " TEXT, "
                + groceryListsContract.groceryListEntry.COLUMN_VERSION_NAME + " TEXT) ";
        //send sql to the database
        sqLiteDatabase.execSQL(SQL_CREATE_grocerylist_TABLE);
    }


    /**
     * Runs only when the file's stored version is below DATABASE_VERSION. SQLiteOpenHelper wraps
     * it in a transaction, so a statement that throws leaves the old version in place.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // only called when there is an existing database that is older than current
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'grocerylist'");
        sqLiteDatabase.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME ='grocerylist'");
        onCreate(sqLiteDatabase);
    }
}
