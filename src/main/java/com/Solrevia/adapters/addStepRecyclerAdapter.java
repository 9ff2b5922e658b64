/*
 * Shows a Vector of step strings as text rows and passes row gestures back to the
 * addRecipeManually screen that created it. A tap calls editStep with the row's index. A long
 * press shows a toast, then calls goToConfirmDelete with "steps" and that index as a string. The
 * Vector is held by reference, so the screen can change it and call swapCursor to redraw.
 */
package com.Solrevia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.Solrevia.R;
import com.Solrevia.addRecipeManually;

import java.util.Vector;

public class addStepRecyclerAdapter extends RecyclerView.Adapter<addStepRecyclerAdapter.StepViewHolder> {

    private Context mContext;
    /**
     * Step texts in display order; a row's index in this Vector is the index sent back to the
     * parent screen.
     */
    private Vector<String> mCursor;
    private addRecipeManually addRecipeObject;



    public addStepRecyclerAdapter(Context mContext, Vector<String> mCursor, addRecipeManually parentObj) {
        this.mContext = mContext;
        this.mCursor = mCursor;
        this.addRecipeObject =parentObj;
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_step_item, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StepViewHolder holder, final int position) {

        // position is both the Vector index and the value the listeners below capture, so a row
        // bound at 2 reports 2 until it is bound again.
        holder.nameTextView.setText(mCursor.get(position));


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(mContext,"Test Long press",Toast.LENGTH_LONG).show();
                addRecipeObject.goToConfirmDelete("steps",Integer.toString(position));
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRecipeObject.editStep(position);
            }
        });



    }

    @Override
    public int getItemCount() {
        return mCursor.size();
    }

    class StepViewHolder extends RecyclerView.ViewHolder{
        TextView nameTextView;
        public StepViewHolder(View itemView) {
            super(itemView);

            nameTextView = itemView.findViewById(R.id.ViewStep);
            // All rows use one color, so it is set once when the holder is made rather than on
            // every bind.
            nameTextView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));


        }
    }


    public void swapCursor(Vector<String> newCursor){
        // The Vector is replaced, not copied; a null one is stored but no redraw is asked for.
        mCursor = newCursor;

        if (newCursor != null){
            //notify the observer about the data set
            notifyDataSetChanged();
        }

    }




}
