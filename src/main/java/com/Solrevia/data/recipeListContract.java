package com.Solrevia.data;

import android.net.Uri;
import android.provider.BaseColumns;

//the contract is the blue print of the database!
public class recipeListContract {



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
     * Column names for the recipes table. RecipeDBHelper uses them both in CREATE TABLE and in the
     * version 2 ALTER TABLE statements.
     */
    public static final class recipeEntry implements BaseColumns {


        //DO NOT MODIFY THE TABLE NAME!!!!!!!!!!
        public final static String TABLE_NAME = "recipes";

        public final static String _ID = "_id";

        public final static String NAME = "name";
        public final static String CATAGORY = "catagory";
        public final static String PICTURE = "picture";
        public final static String STEPS = "steps";
        /**
         * The mixed case in "cookTIme" does not matter to SQLite, which matches column names
         * case-insensitively.
         */
        public final static String COOKTIME = "cookTIme";
        public final static String DIFFICUTLY = "difficulty";
        public final static String TOTALCOST = "totalcost";
        /**
         * Several field names differ from their SQL names: INGREDIENTS is "Food", SERVINGS is
         * "feeds" and INCREDIENTPRICEDATABASEID is "One". Always go through the constants.
         */
        public final static String INGREDIENTS = "Food";
        public final static String SERVINGS = "feeds";
        public final static String PREPTIME = "prepTime";
        public final static String MEAL = "meal";
        public final static String MAKETIME = "makeTime";
        public final static String TAGS = "tags";
        public final static String INCREDIENTPRICEDATABASEID = "One";
        /**
         * ONLINESTORAGEID and SOURCE belong to schema version 2. Renaming either needs a new
         * version and a migration in RecipeDBHelper.
         */
        public final static String ONLINESTORAGEID = "onlineStorage";
        public final static String SOURCE = "Source";


        public static final String COLUMN_VERSION_NAME = "version";

    }


}
