/*
 * An adapter that shows the entries of a list: each cursor row holds a specificRecipeID, a date
 * and three meal flags. For each row it queries the recipes table in a database opened in the
 * constructor to get the name and picture. A row uses a header layout, which also shows the
 * formatted date, at position 0 and wherever its date differs from the previous row's date; other
 * rows use the plain layout. getItemViewType and onBindViewHolder both move the shared entries
 * cursor, so every read first moves the cursor to the intended row. A tap on a picture calls the
 * viewList fragment's goToRecipe with the recipe's _id.
 */
package com.Solrevia.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Solrevia.R;
import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.other_classes.customDate;
import com.Solrevia.viewList;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Headers are not extra rows: a header row is an ordinary entry drawn with a layout that adds the
 * date.
 */
public class viewListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    //create context attribute (where this adapter will be created from)
    private Context m_Context;
    /**
     * Receives goToRecipe when a recipe picture is tapped.
     */
    private viewList fragmentObject;
    private static final String TAG = "open fragment funciton";

    //create cursor to pull and display data (piece of the total data -- just enough to fill display)
    private Cursor m_Cursor;
    /**
     * Shared position: getItemViewType leaves it on the queried position, so readers must move it
     * themselves before reading.
     */
    private Cursor itemsPointingToRecipeWithSameListID;
    private SQLiteDatabase allList;
    /**
     * Used for the per-row lookups of recipe name, picture and _id.
     */
    private SQLiteDatabase recipesDB;
    Fragment recipeFragment;
    Bundle whatRecipe;

    /**
     * View types returned by getItemViewType; it can also return 0, which is handled by the
     * fallback below.
     */
    private static final int RECIPEVIEW = 1;
    private static final int HEADERVIEW = 2;
    //Create constructor
    public viewListAdapter(Context context, Cursor data, viewList fragment){
        m_Context = context;
        // Rows and the item count come from this entries cursor; swapCursor replaces it.
        itemsPointingToRecipeWithSameListID = data;

        fragmentObject = fragment;
        // The database is opened once per adapter instance, not once per row.
        recipesDB = new RecipeDBHelper(m_Context).getWritableDatabase();
    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The plain layout is inflated first and used for RECIPEVIEW and for any unknown type.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listplans_list_item_viewlist, viewGroup, false);


        if (viewType == RECIPEVIEW) {
            return new recipeViewHolder(view);
        }
        if (viewType == HEADERVIEW) {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listplans_list_item_viewlist_header, viewGroup, false);
            return new recipeHeaderViewHolder(headerView);

        }
        else {
            return new recipeViewHolder(view);
        }



    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An out-of-range position leaves the holder unchanged.
        if(! itemsPointingToRecipeWithSameListID.moveToPosition(position))
            return;

        // The font is loaded from assets on every bind.
        Typeface tf = Typeface.createFromAsset(m_Context.getAssets(), "fonts/CabinSketch-Bold.ttf");

        // For positions above 0 this moves the cursor to position-1 and back to position, so
        // specificRecipeID is still read from the current row.
        int viewType = getItemViewType(position);
        final Long specificRecipeID;
        specificRecipeID = itemsPointingToRecipeWithSameListID.getLong(itemsPointingToRecipeWithSameListID.getColumnIndex("specificRecipeID"));

        if (viewType == RECIPEVIEW) {
            recipeViewHolder rvholder = (recipeViewHolder) holder;

                // all the information about the item is here
                final Cursor cursor = recipesDB.rawQuery("SELECT * FROM " + "recipes" + " WHERE " + "_id" + " = "+ specificRecipeID, null);
                // The lookup returns at most the one recipe whose _id matches the entry's
                // specificRecipeID.
                cursor.moveToFirst();
                String name;
                final Long id;
                String image_path;             //for the secific reference to recipe

                //getting the meal and date
                itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("date"));
            // The three flags are checked in order, and a later match overwrites an earlier one:
            // with Breakfast and Dinner both "TRUE" the row shows "Dinner". With none set, the
            // text is left as it was.
            if (itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("includeBreakfast")).equals("TRUE")) {
                rvholder.mealTextView.setText("Breakfast");
                rvholder.mealTextView.setTypeface(tf);

            }
            if (itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("includeLunch")).equals("TRUE")) {
                rvholder.mealTextView.setText("Lunch");
                rvholder.mealTextView.setTypeface(tf);

            }
            if (itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("includeDinner")).equals("TRUE")) {
                rvholder.mealTextView.setText("Dinner");
                rvholder.mealTextView.setTypeface(tf);

            }
                // If no recipe has that _id, the name, picture and click listener keep their
                // earlier values.
                if (cursor != null && cursor.moveToFirst()){
                    //gets the relevant info
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    image_path= cursor.getString(cursor.getColumnIndex("picture"));

                    id = cursor.getLong(cursor.getColumnIndex("_id"));
                    // A null path shows the layout's placeholder, undimmed. An empty string still
                    // reaches Glide as a File.
                    if (image_path != null) {
                        File f = new File(image_path);
                        Glide.with(m_Context)
                                .load(f)
                                .into(rvholder.recipePic);
                        rvholder.recipePic.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                    } else {
                        Glide.with(m_Context).load(R.drawable.photoplaceholder1).into(rvholder.recipePic);
                        rvholder.recipePic.clearColorFilter();
                    }
                    //puts info into viewHolder

                    rvholder.nameTextView.setText(name);

                    // The recipe _id is captured at bind time, so the listener opens the recipe
                    // this row showed when it was last bound.
                    rvholder.recipePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fragmentObject.goToRecipe(id);
                        }
                    });
            }
                // Each bind runs and closes its own query cursor.
                cursor.close();




        }
        // Header rows repeat the recipe binding on the header layout and then add the date line.
        if (viewType == HEADERVIEW) {
            recipeHeaderViewHolder rvholder = (recipeHeaderViewHolder) holder;

            // all the information about the item is here
            final Cursor cursor = recipesDB.rawQuery("SELECT * FROM " + "recipes" + " WHERE " + "_id" + " = "+ specificRecipeID, null);
            cursor.moveToFirst();

            //getting the meal and date
            itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("date"));
            if (itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("includeBreakfast")).equals("TRUE")) {
                rvholder.mealTextView.setText("Breakfast");
                rvholder.mealTextView.setTypeface(tf);

            }
            if (itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("includeLunch")).equals("TRUE")) {
                rvholder.mealTextView.setText("Lunch");
                rvholder.mealTextView.setTypeface(tf);

            }
            if (itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("includeDinner")).equals("TRUE")) {
                rvholder.mealTextView.setText("Dinner");
                rvholder.mealTextView.setTypeface(tf);

            }



            // As in recipe rows, a null picture path gets the undimmed placeholder and any other
            // path is loaded from file and dimmed.
            if (cursor != null && cursor.moveToFirst()){
                //gets the relevant info
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String image_path= cursor.getString(cursor.getColumnIndex("picture"));

                final Long id = cursor.getLong(cursor.getColumnIndex("_id"));
                if (image_path != null) {
                    File f = new File(image_path);
                    Glide.with(m_Context)
                            .load(f)
                            .into(rvholder.recipePic);
                    rvholder.recipePic.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                } else {
                    Glide.with(m_Context).load(R.drawable.photoplaceholder1).into(rvholder.recipePic);
                    rvholder.recipePic.clearColorFilter();
                }
                //puts info into viewHolder
                try{
                    rvholder.nameTextView.setText(name);

                    rvholder.recipePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fragmentObject.goToRecipe(id);
                        }
                    });
                } catch (Exception e)
                {

                }
            }
            // The per-row lookup cursor is closed before the entries cursor is moved again.
            cursor.close();
            // "Begining" marks that no previous row exists.
            String previousDate = "Begining";
            try {
                // At position 0 this asks for row -1, which fails, so previousDate stays
                // "Begining".
                if (itemsPointingToRecipeWithSameListID.moveToPosition(position-1)) {
                    itemsPointingToRecipeWithSameListID.moveToPosition(position - 1);
                    previousDate = itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("date"));
                }
            }
            catch (Exception e){}
            // Moves back because reading the previous date left the cursor one row up.
            itemsPointingToRecipeWithSameListID.moveToPosition(position);
            String header = itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("date"));
            // The date is written only for a first row or a date change; for dates X, X, Y,
            // position 2 gets Y. In any other case dateTextView keeps its earlier text.
            if (!previousDate.equals(header) || previousDate.equals("Begining")) {
                // The stored date code is turned into readable text by
                // convertNumberDateCodeToNormalStandard.
                rvholder.dateTextView.setText(convertNumberDateCodeToNormalStandard(header));
                rvholder.dateTextView.setTypeface(tf);

            }



        }


    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public int getItemCount() {
        // One list position for each entry row; headers add no rows.
        return itemsPointingToRecipeWithSameListID.getCount();
    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    //Method to determine the viewheader
@Override
public int getItemViewType(int position) {
    // Position 0 is always a header, so the first date is always shown.
    if (position == 0) {
        return HEADERVIEW;
    }
    else {
        // get date to previous
        int previousPosition = position -1;

        // Reads the previous date, then the current one, leaving the cursor on position; for dates
        // X, X, Y the types are HEADER, RECIPE, HEADER.
        itemsPointingToRecipeWithSameListID.moveToPosition(previousPosition);
        String previousDate = itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("date"));
        // get date to current date
        itemsPointingToRecipeWithSameListID.moveToPosition(position);
        String currentDate = itemsPointingToRecipeWithSameListID.getString(itemsPointingToRecipeWithSameListID.getColumnIndex("date"));

        //compare dates
        if (previousDate.equals(currentDate)) {
            // Rows with the same date as the row above use the plain layout.
            return RECIPEVIEW;
        }

        // A current date of exactly "BEGINGING" gives type 0, which uses the plain layout but is
        // not filled in.
        if ("BEGINGING".equals(currentDate) ) {
            return 0;
        }
        else {
            // A date change starts a new header group.
            return HEADERVIEW;
        }
    }
}
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    public void swapCursor(Cursor newCursor) {
        // This replaces and closes the entries cursor that drives rows and count. A refresh is
        // only requested for a non-null cursor.
        if (itemsPointingToRecipeWithSameListID != null) {
            // Always close the previous cursor first
            itemsPointingToRecipeWithSameListID.close();
        }
        // The new cursor now drives item count, view types and binding.
        itemsPointingToRecipeWithSameListID = newCursor;
        if (newCursor != null) {
            // Force the RecyclerView to refresh
            this.notifyDataSetChanged();
        }
    }


    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    class recipeHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView dateTextView;
        ImageView recipePic;
        TextView mealTextView;

        /**
         * Looks up the date, name, picture and meal views in the header layout.
         */
        public recipeHeaderViewHolder(View itemView) {
            super(itemView);
            //create text views
            dateTextView = itemView.findViewById(R.id.date_header);
            nameTextView = itemView.findViewById(R.id.name_text_view_in_header);
            recipePic = itemView.findViewById(R.id.individualRecipeImageInHeader);
            mealTextView = itemView.findViewById(R.id.header_meal_in_header);
        }
    }


class recipeViewHolder extends RecyclerView.ViewHolder {
    TextView nameTextView;
    TextView mealTextView;
    ImageView recipePic;

        /**
         * Looks up the name, picture and meal views in the plain layout, which has no date view.
         */
        public recipeViewHolder(View itemView) {
            super(itemView);
            //create text views
            nameTextView = itemView.findViewById(R.id.name_text_view);
            recipePic = itemView.findViewById(R.id.individualRecipeImage);
            mealTextView = itemView.findViewById(R.id.header_meal);
        }
}
//------------------------------------------------------------------------------//
//------------------------------------------------------------------------------//
class  recipeInfo {
    String name;
    float price;
    float cookTime;
    int planID;
    int specificRecipeID;
}

    /**
     * Parses the code with customDate and formats it as the full month text, a space, the day, a
     * comma and space, then the year; for example day 5 gives "<month> 5, <year>".
     */
    public String convertNumberDateCodeToNormalStandard(String numberDateCode) {
        customDate codedDate = new customDate(numberDateCode);
        String normalDate = codedDate.getM_month_Full_Text() + " " + Integer.toString(codedDate.getM_day()) + ", " + Integer.toString(codedDate.getM_year());
        return normalDate;
    }
}
