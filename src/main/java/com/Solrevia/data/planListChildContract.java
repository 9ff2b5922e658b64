package com.Solrevia.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names for the planListsChild table, built by planChildDBHelper.
 */
public class planListChildContract {


    //"The content group author"
    public static final String CONTENT_AUTHORITY = "com.foodycision.exampledev.foodycision";
    /**
     * Use CONTENT_AUTHORITY to create the base of all URI's which apps will use to contact
     * the content provider for this database.
     */
    // the string is simply "content://CONTENT_AUTHORITY", and the uri is to have data between
    //  different apps without granting permission to each other!
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final class planListChildEntry implements BaseColumns {


        //DO NOT MODIFY THE TABLE NAME!!!!!!!!!!
        public final static String TABLE_NAME = "planListsChild";

        public final static String _ID = "_id";

        /**
         * Holds a recipe id, declared INTEGER in the child table.
         */
        public final static String SPECIFIC_RECIPE_ID = "specificRecipeID";


        /**
         * The SQL column is just "parent"; planChildDBHelper declares it INTEGER.
         */
        public final static String PARENTLIST = "parent";
        public final static String NAME = "name";
        public final static String DATE = "date";

        /**
         * These map to includeBreakfast and the like, unlike the falseNot* names in
         * planListContract, so the two tables cannot share column strings.
         */
        public final static String INCLUDES_BREAKFAST = "includeBreakfast";
        public final static String INCLUDES_LUNCH = "includeLunch";
        public final static String INCLUDES_DINNER = "includeDinner";


        public static final String COLUMN_VERSION_NAME = "version";

    }




}
