package com.Solrevia.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens ingredience.db, which holds the single ingredients table.
 */
public class ingredientsDBHelper extends SQLiteOpenHelper{
    // Name of the database file
    private static final String DATABASE_NAME = "ingredience.db";
    /** Database version. If you change the database schema update the version. */
    private static final int DATABASE_VERSION = 1; //used to update the database incrementally for each update
    /**
     * Version 1. Raising DATABASE_VERSION runs onUpgrade, which drops the table.
     */
    public ingredientsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Prices, package sizes and per-gram values are all TEXT columns, so numeric values are read
     * back as strings and must be parsed.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //this is only called on the first run!

        // Create a String that contains the SQL statement to create the ingredients table

        String SQL_CREATE_ingredients_TABLE =  "CREATE TABLE " + ingredientsContract.ingredientsEntry.TABLE_NAME + " ("
                + ingredientsContract.ingredientsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ingredientsContract.ingredientsEntry.NAME + " TEXT, "
                + ingredientsContract.ingredientsEntry.ICON + " TEXT, "
                + ingredientsContract.ingredientsEntry.BASE_PRICE_PER_GRAM_FOR_CONVERSTIONS + " TEXT, "
                + ingredientsContract.ingredientsEntry.MEASUREMENT + " TEXT, " //what name to display
                + ingredientsContract.ingredientsEntry.PRICEPERMEASERMENTS + " TEXT, " //price per measurement
                + ingredientsContract.ingredientsEntry.PACKAGESIZES + " TEXT, " //package size
                + ingredientsContract.ingredientsEntry.DESCRIPTION + " TEXT, " //caractheristics
                + ingredientsContract.ingredientsEntry.PACKAGEPRICES + " TEXT, "
                + ingredientsContract.ingredientsEntry.CATEGORY + " TEXT, "
                + ingredientsContract.ingredientsEntry.COLUMN_VERSION_NAME + " TEXT) ";
        //send sql to the database
        sqLiteDatabase.execSQL(SQL_CREATE_ingredients_TABLE);
    }


    /**
     * An upgrade rebuilds the table from scratch and every stored ingredient is lost.
     * SQLiteOpenHelper runs it in a transaction, so a failing statement leaves the old version in
     * place.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // only called when there is an existing database that is older than current
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'ingredients'");
        sqLiteDatabase.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME =' ingredients'");
        // This comes last so that CREATE TABLE runs only after the old table is gone.
        onCreate(sqLiteDatabase);
    }
}
