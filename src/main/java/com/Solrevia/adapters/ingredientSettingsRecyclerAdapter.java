/*
 * Fills a list of ingredient rows from a database Cursor, showing each row's name and description,
 * and sends taps to the IngredientSettings fragment with the row's cursor position. The adapter
 * owns the Cursor it holds: swapCursor closes the old one before taking the new one.
 */
package com.Solrevia.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Solrevia.IngredientSettings;
import com.Solrevia.R;

public class ingredientSettingsRecyclerAdapter extends RecyclerView.Adapter<ingredientSettingsRecyclerAdapter.IngredientSettingViewHolder> {

    private Context m_Context;
    private Cursor m_Cursor;
    private IngredientSettings m_parentFragment;



    public ingredientSettingsRecyclerAdapter(Context Context, Cursor cursor,IngredientSettings parentFragment) {
        m_Context = Context;
        m_Cursor = cursor;
        m_parentFragment = parentFragment;

    }

    @Override
    public IngredientSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(m_Context);
        View view = inflater.inflate(R.layout.ingredient_item, parent, false);
        return new IngredientSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IngredientSettingViewHolder holder, final int position) {
        // moveToPosition returns false when position is outside the cursor's rows, and the holder
        // is then left as it was.
        if (!m_Cursor.moveToPosition(position)){
            return;
        }
        // After a successful move this equals position; it is captured for the tap handler below.
        final int item = m_Cursor.getPosition();

        // Column names must match the query's columns exactly, with the capitalisation written
        // here.
        String name = m_Cursor.getString(m_Cursor.getColumnIndex("name"));
        String description = m_Cursor.getString(m_Cursor.getColumnIndex("Description"));
        String pricePerMeasurement = m_Cursor.getString(m_Cursor.getColumnIndex("PricerPerMeasurement"));
        String packageSize = m_Cursor.getString(m_Cursor.getColumnIndex("Package_size"));
        String packagePrice = m_Cursor.getString(m_Cursor.getColumnIndex("Package_Price"));
        String category = m_Cursor.getString(m_Cursor.getColumnIndex("category"));

        holder.ingredientName.setText(name);
        holder.descriptionTextView.setText(description);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment receives the cursor position, not a database id.
                m_parentFragment.goToEditSettingDialog(item);
            }
        });




    }

    @Override
    public int getItemCount() {
        return m_Cursor.getCount();
    }

    class IngredientSettingViewHolder extends RecyclerView.ViewHolder{
        TextView ingredientName, descriptionTextView,testID,pricePerMeasurement,packageSize,packagePrice,category;
        public IngredientSettingViewHolder(View itemView) {
            super(itemView);
            ingredientName = itemView.findViewById(R.id.ingredientTitle);
            descriptionTextView = itemView.findViewById(R.id.ingredientDescriptionIngredientSettings);

        }
    }

    public void swapCursor(Cursor newCursor){
        if (m_Cursor != null){
            // The old Cursor is closed before the new one is stored, so callers must not keep
            // using it; with a null cursor nothing is redrawn.
            m_Cursor.close();
        }

        m_Cursor = newCursor;

        if (newCursor != null){
            //notify the observer about the data set
            notifyDataSetChanged();
        }

    }

}
