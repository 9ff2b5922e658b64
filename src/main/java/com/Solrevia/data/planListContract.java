package com.Solrevia.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names for the listsandplans table, built by planDBHelper.
 */
public class planListContract {


    //"The content group author"
    public static final String CONTENT_AUTHORITY = "com.foodycision.exampledev.foodycision";
    /**
     * Use CONTENT_AUTHORITY to create the base of all URI's which apps will use to contact
     * the content provider for this database.
     */
    // the string is simply "content://CONTENT_AUTHORITY", and the uri is to have data between
    //  different apps without granting permission to each other!
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final class planListEntry implements BaseColumns {


        //DO NOT MODIFY THE TABLE NAME!!!!!!!!!!
        public final static String TABLE_NAME = "listsandplans";

        public final static String _ID = "_id";

        public final static String NAME = "name";
        /**
         * BUDGETFILTER and MAKETIMEFILTER are stored in TEXT columns named "Budget" and
         * "MakeTime".
         */
        public static final String BUDGETFILTER = "Budget";
        public static final String STARTDATE = "startDate";
        public static final String ENDDATE = "endDate";
        public static final String MAKETIMEFILTER = "MakeTime";
        public static final String TOTALPRICE = "TotalPrice";
        /**
         * The INCLUDES_* fields map to falseNot* column names; only these constant values appear
         * in the SQL.
         */
        public static final String INCLUDES_BREAKFAST = "falseNotBreakfast";
        public static final String INCLUDES_LUNCH = "falseNotLunch";
        public static final String INCLUDES_DINNER = "falseNotDinner";

        public static final String COLUMN_VERSION_NAME = "version";

    }




}
