package com.Solrevia.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens listsandplans.db, which holds the plan table. Child rows live separately in
 * planListsChild.db, managed by planChildDBHelper.
 */
public class planDBHelper extends SQLiteOpenHelper {
    public static final String LOG_TAG = planDBHelper.class.getSimpleName();
    // Name of the database file
    private static final String DATABASE_NAME = "listsandplans.db";
    /** Database version. If you change the database schema update the version. */
    private static final int DATABASE_VERSION = 1; //used to update the database incrementally for each update
    /**
     * Version 1. Increasing it runs onUpgrade, which wipes every plan.
     */
    public planDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The INCLUDES_* columns are TEXT, so the meal flags are stored as strings rather than
     * booleans.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //this is only called on the first run!

        // Create a String that contains the SQL statement to create the plans table

        String SQL_CREATE_plan_TABLE =  "CREATE TABLE " + planListContract.planListEntry.TABLE_NAME + " ("
                + planListContract.planListEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + planListContract.planListEntry.NAME + " TEXT, "
                + planListContract.planListEntry.BUDGETFILTER + " TEXT, "
                + planListContract.planListEntry.STARTDATE + " TEXT, "
                + planListContract.planListEntry.ENDDATE + " TEXT, "
                + planListContract.planListEntry.MAKETIMEFILTER + " TEXT, "
                + planListContract.planListEntry.TOTALPRICE + " TEXT, "
                + planListContract.planListEntry.INCLUDES_BREAKFAST + " TEXT, "
                + planListContract.planListEntry.INCLUDES_LUNCH + " TEXT, "
                + planListContract.planListEntry.INCLUDES_DINNER + " TEXT, "
                + planListContract.planListEntry.COLUMN_VERSION_NAME + " TEXT) ";
        //send sql to the database
        sqLiteDatabase.execSQL(SQL_CREATE_plan_TABLE);
    }


    /**
     * Logs before destroying the data. SQLiteOpenHelper wraps the upgrade in a transaction, so a
     * failure here rolls the drop back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //only called when there is an existing database that is older than current
        Log.w(LOG_TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ". OLD DATA WILL BE DESTROYED");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS'" + planListContract.planListEntry.TABLE_NAME + "'");
        sqLiteDatabase.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME =' listsandplans'");
        // Rebuilds the plan table empty. Child rows in planListsChild.db are not touched and may
        // still refer to plan ids that no longer exist.
        onCreate(sqLiteDatabase);
    }
}
