/*
 * An adapter that lists the ingredients chosen while adding a recipe by hand, read from an
 * in-memory Vector of Ingredient objects by index. Each row shows the name, price, amount,
 * description, and the amount joined with its measurement unit, along with fixed ingredient and
 * price-tag icons. A tap calls the addRecipeManually screen to open that ingredient's details, and
 * a long press shows a toast and asks it to confirm deleting the entry at that index. swapCursor
 * stores the caller's Vector reference itself, so later changes the caller makes to it appear
 * after the next refresh.
 */
package com.Solrevia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Solrevia.R;
import com.Solrevia.addRecipeManually;
import com.Solrevia.other_classes.Ingredient;

import java.util.Vector;

/**
 * Rows are indexes into the vector, and every row uses the same layout.
 */
public class selectedIngredientsAdapter extends RecyclerView.Adapter<selectedIngredientsAdapter.IngredientViewHolder>{

    //create context attribute (where this adapter will be created from)
    private Context m_Context;
    /**
     * Receives the row actions: goToDetailOfIngredients on tap and goToConfirmDelete on long
     * press.
     */
    private addRecipeManually addRecipeObject;

    //create cursor to pull and display data (piece of the total data -- just enough to fill display)
    private Vector<Ingredient> m_Cursor;

    //Create constructor
    public selectedIngredientsAdapter(Context context, Vector<Ingredient> data, addRecipeManually addRecipeManually){
        m_Context = context;
        m_Cursor = data;
        addRecipeObject = addRecipeManually;
    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public IngredientViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because there is only one layout.
        View view = LayoutInflater.from(m_Context).inflate(R.layout.ingredient_item,viewGroup,false);
        return new IngredientViewHolder(view);
    }
    //------------------------------------------------------------------------------//
    //------------------------------------------------------------------------------//
    @Override
    public void onBindViewHolder(IngredientViewHolder holder, final int position) {
        // position is the index at bind time, and the listeners below capture it, so rows must be
        // rebound after the vector changes for the captured indexes to match.
        holder.nameTextView.setText(m_Cursor.get(position).getName());
        holder.itemView.getWidth();

        //button set up to delete and view ingredient
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(m_Context,"Test Long press",Toast.LENGTH_LONG).show();
                // The index is sent as decimal text with the tag "SelectedIngredient"; for
                // example, the third row sends "2".
                addRecipeObject.goToConfirmDelete("SelectedIngredient", Integer.toString(position));

                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap passes the same index as an int.
                addRecipeObject.goToDetailOfIngredients(position);
            }
        });

        //visual appearance
        holder.ingredientPicture.setImageResource(R.drawable.ingredients);
        holder.priceTag.setImageResource(R.drawable.price_tag_usd);

        holder.priceTextView.setText(m_Cursor.get(position).getPrice());
        holder.amountTextView.setText(m_Cursor.get(position).getAmount());
        holder.descriptionTextView.setText(m_Cursor.get(position).getM_description());


        // Joins amount and unit with one space; for example, amount "2" and measurement "cups"
        // show "2 cups".
        holder.measurementTextView.setText(m_Cursor.get(position).getAmount() + " " +m_Cursor.get(position).getMeasurement());

    }

    @Override
    public int getItemCount() {
        // The item count always follows the current vector's size.
        return m_Cursor.size();
    }

    //change out cursor if necessary
    public void swapCursor(Vector<Ingredient> c){
        // Nothing is closed here, unlike the cursor adapters; a null vector is stored without a
        // refresh.
        m_Cursor = c;
        if (m_Cursor != null) {
            // Force the RecyclerView to refresh
            this.notifyDataSetChanged();
        }
    }

    class IngredientViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView amountTextView;
        TextView priceTextView;
        TextView descriptionTextView;
        TextView measurementTextView;
        TextView category;
        ImageView ingredientPicture;
        ImageView priceTag;

        /**
         * Looks up the text and image views in ingredient_item; category is not assigned here.
         */
        public IngredientViewHolder(View itemView){
            super(itemView);
            //create text views
            itemView.getWidth();
            nameTextView = itemView.findViewById(R.id.ingredientTitle) ;
            measurementTextView = itemView.findViewById(R.id.measurementIngredientItem);
            priceTextView= itemView.findViewById(R.id.priceIngredientItem);
            descriptionTextView = itemView.findViewById(R.id.ingredientDescriptionIngredientSettings);
            amountTextView = itemView.findViewById(R.id.amountIngredientItem);
            ingredientPicture = itemView.findViewById(R.id.ingredientPictureIngredientItemID);
            priceTag = itemView.findViewById(R.id.priceTagIngredientItemImageID);

        }

    }




}
