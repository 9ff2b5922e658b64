/*
 * Lists downloadable recipes from a Vector of tempRecipeObj, with a banner ad in some rows, and
 * sends picture taps and download taps to the downloadRecipes fragment. getItemViewType picks a
 * row type from the position alone, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either holder from the recipe at that position. Ads are not inserted
 * between recipes: every index maps to a recipe, so getItemCount equals the Vector size and an ad
 * row also shows its own recipe. swapCursor replaces the Vector and redraws.
 */
package com.Solrevia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Solrevia.R;
import com.Solrevia.downloadRecipes;
import com.Solrevia.other_classes.tempRecipeObj;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Vector;

public class downloadRecipeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context m_Context;
    private Vector<tempRecipeObj> m_Cursor;
    private downloadRecipes fragmentObject ;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int RECIPEVIEW =1;
    private static final int ADVIEW =2;
    private static final String TAG = "open fragment funciton";
    Bundle whatRecipe;




    public downloadRecipeListAdapter(Context Context, Vector<tempRecipeObj> cursor, downloadRecipes parentFragment){
        m_Context = Context;
        m_Cursor = cursor;
        fragmentObject =parentFragment;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(m_Context);
        View recipeView = inflater.inflate(R.layout.download_recipe_list_item, parent, false);
        // Any type other than RECIPEVIEW gets the ad layout, and getItemViewType returns only
        // these two codes.
        if (viewType == RECIPEVIEW){
            return new recipeViewHolder(recipeView);
        }else{
            View adView = inflater.inflate(R.layout.download_recipe_ad_view_item,parent,false);
            return new adHolder(adView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int item ) {
        int viewType = getItemViewType(item);
        // The ad branch reads the name and picture at this adapter position, but the downloaded
        // flag and the callbacks at item.
        final int pos = holder.getAdapterPosition();

        if (viewType == RECIPEVIEW){
            final recipeViewHolder recipeViewHolderObject = (recipeViewHolder) holder;
            String name = m_Cursor.get(item).getName();

                String path=m_Cursor.get(item).getPictureLocation();
                // An empty picture location shows the placeholder, untinted.
                if (!path.equals("")){
                    Glide.with(m_Context).load(path).into(recipeViewHolderObject.recipePic);
                    // Multiplying by gray 123 scales each color channel to 123/255, about 48%, so
                    // a white pixel becomes (123,123,123) and the photo darkens.
                    recipeViewHolderObject.recipePic.setColorFilter(Color.rgb(123,123,123), PorterDuff.Mode.MULTIPLY);
                } else {
                    // A reused row may still show the picture of the recipe it held before.
                    Glide.with(m_Context).load(R.drawable.photoplaceholder1).into(recipeViewHolderObject.recipePic);
                    recipeViewHolderObject.recipePic.clearColorFilter();
                }


            recipeViewHolderObject.nameTextView.setText(name);
            // Returning true consumes the long press with no action, so it does not also fire the
            // click listener below.
            recipeViewHolderObject.recipePic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });


            recipeViewHolderObject.recipePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is captured when the row is bound, so the fragment gets the index the
                    // row had at that bind.
                    fragmentObject.goToRecipe(item);
                }
            });




            // The icon shows the model's flag at bind time; the click handler reads the flag again
            // when pressed.
            if (m_Cursor.get(item).getRecipeDownloadedToDevice()){
                Drawable picture = m_Context.getResources().getDrawable(R.mipmap.check_mark);
                recipeViewHolderObject.downloadRecipeButton.setImageDrawable(picture);
            } else {
                // A reused row may still show the check mark of the recipe it held before.
                recipeViewHolderObject.downloadRecipeButton.setImageResource(R.drawable.ic_file_download_black_24dp);
            }

            recipeViewHolderObject.downloadRecipeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check mark is set right after downloadRecipe is called, without waiting
                    // on it; the "Already Downloaded" toast appears only once the recipe's own
                    // flag reads true on a later tap.
                    if (!m_Cursor.get(item).getRecipeDownloadedToDevice()){
                        fragmentObject.downloadRecipe(item);
                        Drawable picture = m_Context.getResources().getDrawable(R.mipmap.check_mark);
                        recipeViewHolderObject.downloadRecipeButton.setImageDrawable(picture);

                    }else{
                        Toast.makeText(m_Context,"Already Downloaded",Toast.LENGTH_LONG).show();
                    }
                }
            });


        }




        // Ad rows sit at positions 5, 10, 15 and so on, and each bind builds and loads a new
        // AdRequest, also when a holder is reused for another ad position.
        if (viewType == ADVIEW){
            final adHolder adHolderObj = (adHolder) holder;

            AdRequest adRequest = new AdRequest.Builder().build();
            adHolderObj.adview.loadAd(adRequest);


            String name = m_Cursor.get(pos).getName();

                String path=m_Cursor.get(pos).getPictureLocation();
                // Shared recipes hold the picture's download URL, loaded as in the recipe rows.
                if (path!=null && !path.equals("")){
                    Glide.with(m_Context).load(path).into(adHolderObj.recipePicAdView);
                    adHolderObj.recipePicAdView.setColorFilter(Color.rgb(123,123,123), PorterDuff.Mode.MULTIPLY);
                } else {
                    Glide.with(m_Context).load(R.drawable.photoplaceholder1).into(adHolderObj.recipePicAdView);
                    adHolderObj.recipePicAdView.clearColorFilter();
                }


            adHolderObj.nameTextViewAdView.setText(name);
            // As in recipe rows, the long press is consumed so the tap handler does not also run.
            adHolderObj.recipePicAdView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });


            adHolderObj.recipePicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentObject.goToRecipe(item);
                }
            });




            if (m_Cursor.get(item).getRecipeDownloadedToDevice()){
                Drawable picture = m_Context.getResources().getDrawable(R.mipmap.check_mark);
                adHolderObj.downloadRecipeButton.setImageDrawable(picture);
            } else {
                adHolderObj.downloadRecipeButton.setImageResource(R.drawable.ic_file_download_black_24dp);
            }

            adHolderObj.downloadRecipeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!m_Cursor.get(item).getRecipeDownloadedToDevice()){
                        fragmentObject.downloadRecipe(item);
                        Drawable picture = m_Context.getResources().getDrawable(R.mipmap.check_mark);
                        adHolderObj.downloadRecipeButton.setImageDrawable(picture);

                    }else{
                        Toast.makeText(m_Context,"Already Downloaded",Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

    }



    @Override
    public int getItemCount() {
        return m_Cursor.size();
    }

    @Override
    public int getItemViewType(int position) {

            //every fifth item, except the first, is shown with an ad

        if ((position % 5) == 0 && position !=0){
            return ADVIEW;
        }
        return RECIPEVIEW;
    }

    class recipeViewHolder extends RecyclerView.ViewHolder{
        TextView nameTextView;
        ImageView recipePic;
        ImageView downloadRecipeButton;
        public recipeViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.name_text_view);
            recipePic = itemView.findViewById(R.id.downloadIndividualRecipeImage);
            downloadRecipeButton = itemView.findViewById(R.id.downloadRecipeButton);

        }
    }

    class adHolder extends RecyclerView.ViewHolder{
        TextView nameTextViewAdView;
        ImageView recipePicAdView;
        AdView adview;
        ImageView downloadRecipeButton;


        public adHolder(View itemView) {
            super(itemView);
            adview = itemView.findViewById(R.id.adViewDownloadRecyclerItem);
            nameTextViewAdView = itemView.findViewById(R.id.name_text_view_in_ad);
            recipePicAdView = itemView.findViewById(R.id.individualRecipeImageInAdView);

            downloadRecipeButton = itemView.findViewById(R.id.downloadRecipeButtonAdview);



        }
    }



    /**
     * The Vector is swapped by reference; with null no redraw is asked for.
     */
    public void swapCursor(Vector<tempRecipeObj> newCursor){
        m_Cursor = newCursor;

        if (newCursor != null){
            //notify the observer about the data set
            notifyDataSetChanged();
        }

    }






}
