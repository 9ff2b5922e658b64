/*
 * A RecyclerView adapter that shows one recipe per row of a database cursor, with the recipe's
 * name and picture. Every fifth position after the first (5, 10, 15…) uses an ad layout instead,
 * which loads a banner ad and still shows the recipe at that cursor row, so no recipe is skipped.
 * Taps and long presses on a picture are passed to the Recipes fragment to open the recipe or to
 * confirm its deletion. swapCursor closes the current cursor before storing the new one, so the
 * caller must not reuse a cursor once it has been swapped out.
 */
package com.Solrevia.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Solrevia.R;
import com.Solrevia.Recipes;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * List positions map one-to-one to cursor rows, so the cursor's row count is also the item count.
 */
public class recipeListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    //create context attribute (where this adapter will be created from)
    private Context m_Context;
    /**
     * Callback target for row clicks: goToRecipe on tap and openConfirmDialog on long press.
     */
    private Recipes fragmentObject;
    private static final String TAG = "open fragment funciton";

    //create cursor to pull and display data (piece of the total data -- just enough to fill display)
    private Cursor m_Cursor;
    Bundle whatRecipe;
    /**
     * The two values getItemViewType returns, which onCreateViewHolder and onBindViewHolder branch
     * on.
     */
    private static final int RECIPEVIEW = 1;
    private static final int ADVIEW = 2;
    //Create constructor
    public recipeListAdapter(Context context, Cursor data, Recipes recipes){
        // The cursor stored here is the one swapCursor closes when it is replaced.
        m_Context = context;
        m_Cursor = data;
        fragmentObject = recipes;
    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(m_Context);
        View view = inflater.inflate(R.layout.recipe_list_item, viewGroup, false);


        // Only RECIPEVIEW keeps recipe_list_item; any other type, which is ADVIEW in practice,
        // gets its own ad_view_item layout.
        if (viewType == RECIPEVIEW) {
            return new recipeViewHolder(view);
        }
        else {
            View adview = inflater.inflate(R.layout.ad_view_item, viewGroup, false);
            return new adHolder(adview);
        }



    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cursor row comes from the holder's adapter position rather than the position
        // argument.
        int viewType = getItemViewType(position);
        final int pos = holder.getAdapterPosition();


        //Move Cursor to right position
        if (viewType == RECIPEVIEW) {
            recipeViewHolder rvholder = (recipeViewHolder) holder;
            m_Cursor.getPosition();
            // If the position is not a valid row (for example -1 when the holder has no position),
            // the holder is left with whatever it showed before.
            if(! m_Cursor.moveToPosition(pos))
                return;
            //gets the relevant info
            String name = m_Cursor.getString(m_Cursor.getColumnIndex("name"));
            final String id = m_Cursor.getString(m_Cursor.getColumnIndex("_id"));
            String image_path = m_Cursor.getString(m_Cursor.getColumnIndex("picture"));
            // A real path loads the file and dims it with a grey multiply filter: each channel is
            // scaled by 123/255, so a white pixel (255) becomes 123.
            if (image_path != null && !image_path.equals("")) {
                File f = new File(image_path);
                Glide.with(m_Context)
                        .load(f)
                        .into(rvholder.recipePic);
                rvholder.recipePic.setColorFilter(Color.rgb(123,123,123), PorterDuff.Mode.MULTIPLY);
            }
            // An empty path is treated like null, and both show the bundled placeholder image,
            // untinted also in a row that showed a picture before.
            if (image_path == null || image_path.equals("")) {
                Glide.with(m_Context)
                        .load(R.drawable.photoplaceholder1)
                        .into(rvholder.recipePic);
                rvholder.recipePic.clearColorFilter();
            }
            //puts info into adapter
            rvholder.nameTextView.setText(name);

            // The _id text is captured at bind time, so each recycled holder gets a fresh listener
            // for its current recipe.
            rvholder.recipePic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //drops confirmation dialog to confirm deletion of recipe
                    fragmentObject.openConfirmDialog(id);
                    return true;
                }
            });

            rvholder.recipePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Long.parseLong throws NumberFormatException if the stored _id text is not a
                    // whole number.
                    long id_long = Long.parseLong(id);
                    fragmentObject.goToRecipe(id_long);

                }
            });


        }
        // Ad rows repeat the recipe binding on the ad layout's own views, after starting the ad
        // load.
        if (viewType == ADVIEW) {
            adHolder adViewholder = (adHolder) holder;
            //load advertisement
            AdRequest adRequest = new AdRequest.Builder().build();
            // A new ad request is built and loaded every time this row is bound or rebound.
            adViewholder.adview.loadAd(adRequest);

            if(! m_Cursor.moveToPosition(pos))
                return;
            //gets the relevant info
            String name = m_Cursor.getString(m_Cursor.getColumnIndex("name"));
            final String id = m_Cursor.getString(m_Cursor.getColumnIndex("_id"));
            String image_path = m_Cursor.getString(m_Cursor.getColumnIndex("picture"));
            // Same path rule as recipe rows: a non-empty path is dimmed, and a null or empty path
            // shows the undimmed placeholder.
            if (image_path != null && !image_path.equals("")) {
                File f = new File(image_path);
                Glide.with(m_Context)
                        .load(f)
                        .into(adViewholder.recipePicAdView);
                adViewholder.recipePicAdView.setColorFilter(Color.rgb(123,123,123), PorterDuff.Mode.MULTIPLY);
            }
            if (image_path == null || image_path.equals("")) {
                Glide.with(m_Context)
                        .load(R.drawable.photoplaceholder1)
                        .into(adViewholder.recipePicAdView);
                adViewholder.recipePicAdView.clearColorFilter();
            }
            //puts info into adapter
            adViewholder.nameTextViewAdView.setText(name);

            adViewholder.recipePicAdView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //drops confirmation dialog to confirm deletion of recipe
                    fragmentObject.openConfirmDialog(id);
                    return true;
                }
            });

            adViewholder.recipePicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long id_long = Long.parseLong(id);
                    fragmentObject.goToRecipe(id_long);

                }
            });
        }


    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    //Method to determine the view holder type for advertisment or recipe
    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded even though 0 % 5 == 0, so for positions 0 to 11 only 5 and 10
        // are ads.
        if (position%5 == 0 && position != 0) {
            return ADVIEW;
        }
        return RECIPEVIEW;
    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public int getItemCount() {
        // Ad rows consume a cursor row themselves, so no extra positions are added for ads.
        return m_Cursor.getCount();
    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    //Method to change the cursor
    public void swapCursor(Cursor newCursor) {
        // The old cursor is closed even if it is the same object as newCursor.
        if (m_Cursor != null) {
            // Always close the previous mCursor first
            m_Cursor.close();
        }
        m_Cursor = newCursor;
        // With a null cursor no refresh is requested.
        if (newCursor != null) {
            // Force the RecyclerView to refresh
            this.notifyDataSetChanged();
        }
    }
//------------------------------------------------------------------------------//
//------------------------------------------------------------------------------//
class adHolder extends RecyclerView.ViewHolder {
    AdView adview;
    TextView nameTextViewAdView;
    ImageView recipePicAdView;

    /**
     * Looks up the ad banner, name and picture views that exist only in ad_view_item.
     */
    public adHolder(View itemView){
        super(itemView);
        adview = itemView.findViewById(R.id.adViewRecyclerItem);
        nameTextViewAdView = itemView.findViewById(R.id.name_text_view_in_ad);
        recipePicAdView = itemView.findViewById(R.id.individualRecipeImageInAdView);
    }

}

    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    class recipeViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView testID;
        ImageView recipePic;

        /**
         * Binds to recipe_list_item's name and picture views; testID is not looked up here.
         */
        public recipeViewHolder(View itemView) {
            super(itemView);
            //create text views

            nameTextView = itemView.findViewById(R.id.name_text_view);
            recipePic = itemView.findViewById(R.id.individualRecipeImage);

        }

    }




}
