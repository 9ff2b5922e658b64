package com.Solrevia.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps grocery list items in their own file, groceryListChild.db, apart from the other tables.
 */
public class groceryListItemsDBHelper extends SQLiteOpenHelper{
    // Name of the database file
    private static final String DATABASE_NAME = "groceryListChild.db";
    /** Database version. If you change the database schema update the version. */
    private static final int DATABASE_VERSION = 1; //used to update the database incrementally for each update
    /**
     * Version 1. Raising DATABASE_VERSION is what makes devices that already have the file run
     * onUpgrade.
     */
    public groceryListItemsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Every column except _id is TEXT, so amounts, prices and the INCART flag are stored as
     * strings and have to be parsed after reading.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //this is only called on the first run!

        // Create a String that contains the SQL statement to create the grocery list items table

        String SQL_CREATE_grocerylist_TABLE =  "CREATE TABLE " + groceryListItemsContract.groceryListItemsEntry.TABLE_NAME + " ("
                + groceryListItemsContract.groceryListItemsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + groceryListItemsContract.groceryListItemsEntry.NAME + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.ICON + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.DESCRIPTION + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.PARENT_ID + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.PARENT_RECIPE_LIST_PARENT_ID + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.MEAL + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.INCART + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.INGREDIENT_PRICE + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.AMOUNT + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.MEASUREMENT_TYPE + " TEXT, "
                + groceryListItemsContract.groceryListItemsEntry.COLUMN_VERSION_NAME + " TEXT) ";
        //send sql to the database
        sqLiteDatabase.execSQL(SQL_CREATE_grocerylist_TABLE);
    }


    /**
     * An upgrade keeps no items: the table is dropped and rebuilt empty, and no rows are carried
     * over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // only called when there is an existing database that is older than current
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + groceryListItemsContract.groceryListItemsEntry.TABLE_NAME + "'");
        // This must come after the drop so that CREATE TABLE does not collide with the old table.
        onCreate(sqLiteDatabase);
    }
}
