package com.Solrevia.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names for the grocerylist table built by groceryListsDBHelper.
 */
public class groceryListsContract {


    //"The content group author"
    public static final String CONTENT_AUTHORITY = "com.foodycision.exampledev.foodycision";
    /**
     * Use CONTENT_AUTHORITY to create the base of all URI's which apps will use to contact
     * the content provider for this database.
     */
    // the string is simply "content://CONTENT_AUTHORITY", and the uri is to have data between
    //  different apps without granting permission to each other!
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final class groceryListEntry implements BaseColumns {


        //DO NOT MODIFY THE TABLE NAME!!!!!!!!!!
        public final static String TABLE_NAME = "grocerylist";

        /**
         * Same value as BaseColumns._ID, so cursor adapters find an _id column.
         */
        public final static String _ID = "_id";

        public final static String NAME = "name";
        public final static String TOTAL_INCREDIENTS = "total_ingredients";
        /**
         * The SQL column is named "one". Query it through this constant, not by a name guessed
         * from the field.
         */
        public final static String TOTAL_PRICE = "one";

        public static final String COLUMN_VERSION_NAME = "version";

    }




}
