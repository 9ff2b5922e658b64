package com.Solrevia.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Shared constants for the ingredients table. Implementing BaseColumns also makes _ID and _COUNT
 * reachable from here.
 */
public class ingredientsContract implements BaseColumns {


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
     * Column names for the ingredients table created in ingredientsDBHelper; each value is the
     * literal SQL column name.
     */
    public static final class ingredientsEntry implements BaseColumns {


        //DO NOT MODIFY THE TABLE NAME!!!!!!!!!!
        public final static String TABLE_NAME = "ingredients";

        public final static String _ID = "_id";

        public final static String NAME = "name";
        public final static String ICON = "icon";
        /**
         * The stored name is "PricePerGram", not the field name, so columns must always be
         * referenced through these constants.
         */
        public static final String BASE_PRICE_PER_GRAM_FOR_CONVERSTIONS = "PricePerGram";
        public static final String MEASUREMENT = "measurement";
        /**
         * The stored column is "PricerPerMeasurement", spelled differently from the field; queries
         * must use the constant.
         */
        public final static String PRICEPERMEASERMENTS = "PricerPerMeasurement";
        public final static String PACKAGESIZES = "Package_size";
        public static final String DESCRIPTION = "Description";
        public static final String PACKAGEPRICES = "Package_Price";
        public static final String CATEGORY = "category";

        public static final String COLUMN_VERSION_NAME = "version";

    }


}
