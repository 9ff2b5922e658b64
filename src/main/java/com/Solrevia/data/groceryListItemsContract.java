package com.Solrevia.data;

import android.net.Uri;
import android.provider.BaseColumns;

//the contract is the blue print of the database!
public class groceryListItemsContract implements BaseColumns {


    //"The content group author"
    public static final String CONTENT_AUTHORITY = "com.foodycision.exampledev.foodycision";

    /**
     * Use CONTENT_AUTHORITY to create the base of all URI's which apps will use to contact
     * the content provider for this database.
     */
    // the string is simply "content://CONTENT_AUTHORITY", and the uri is to have data between
    //  different apps without granting permission to each other!
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Column names for the groceryListChild table built by groceryListItemsDBHelper. Each value is
     * the literal SQL column name, so changing one changes the schema.
     */
    public static final class groceryListItemsEntry implements BaseColumns {


        //DO NOT MODIFY THE TABLE NAME!!!!!!!!!!
        public final static String TABLE_NAME = "groceryListChild";

        /**
         * Same value as BaseColumns._ID; Android's CursorAdapter requires a column named _id.
         */
        public final static String _ID = "_id";

        public final static String NAME = "name";
        /**
         * SQLite matches column names case-insensitively, so no two entries here may differ only
         * by case.
         */
        public final static String ICON = "Icon";
        public final static String DESCRIPTION = "Description";
        public final static String PARENT_ID = "parent_ID";
        public final static String PARENT_RECIPE_LIST_PARENT_ID = "PARENT_RECIPE_LIST_PARENT_ID";

        public final static String MEAL = "MEAL";
        public final static String INCART = "INCART";
        public final static String INGREDIENT_PRICE = "ingredient_price";
        public static final String AMOUNT = "amount";
        public static final String MEASUREMENT_TYPE = "measurementType";
        public static final String COLUMN_VERSION_NAME = "version";
    }
}
