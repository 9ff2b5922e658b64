/*
 * Shows saved lists and plans from a database Cursor as cards with name, dates, budget, total
 * price and breakfast, lunch and dinner indicators. Each card hands its "_id" text to the
 * listsAndPlans fragment: a tap calls goToList, and the overflow icon opens a popup whose two
 * entries call onSelectThisList or openConfirmDialog. The adapter owns its Cursor and closes the
 * old one in swapCursor.
 */
package com.Solrevia.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Solrevia.R;
import com.Solrevia.listsAndPlans;

import java.text.DecimalFormat;

public class listPlansListAdapter extends RecyclerView.Adapter<listPlansListAdapter.listPlanViewHolder> {
    private Context m_Context;
    private Cursor m_Cursor;
    private listsAndPlans fragmentObject ;
    /**
     * Menu item ids added to each card's popup and matched in its click listener.
     */
    private static final int ITEM_SELECT_LIST = 1;
    private static final int ITEM_DELETE_LIST = 2;




    public listPlansListAdapter(Context Context, Cursor cursor,listsAndPlans parentFragment ) {
        m_Context = Context;
        m_Cursor = cursor;
        fragmentObject = parentFragment;
    }

    @Override
    public listPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(m_Context);
        View view = inflater.inflate(R.layout.listplans_list_items, parent, false);
        return new listPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(listPlanViewHolder holder, int position) {
        m_Cursor.getPosition();
        // Rows outside the cursor are skipped, and the holder keeps whatever it showed.
        if (!m_Cursor.moveToPosition(position)){
            return;
        }
        // Values used in the listeners below are final so the anonymous classes can capture them.
        final String name,listId,totalPriceString,startDate,endDate;
        name = m_Cursor.getString(m_Cursor.getColumnIndex("name"));
        listId = m_Cursor.getString(m_Cursor.getColumnIndex("_id"));

        startDate = m_Cursor.getString(m_Cursor.getColumnIndex("startDate"));
        endDate = m_Cursor.getString(m_Cursor.getColumnIndex("endDate"));
        totalPriceString =  m_Cursor.getString(m_Cursor.getColumnIndex("TotalPrice"));
        final String budget =  m_Cursor.getString(m_Cursor.getColumnIndex("Budget"));
        // Meal flags come back as text from the falseNot columns and are compared with "TRUE"
        // further down.
        final String breakfastSelected =  m_Cursor.getString(m_Cursor.getColumnIndex("falseNotBreakfast"));
        final String lunchSelected =  m_Cursor.getString(m_Cursor.getColumnIndex("falseNotLunch"));
        final String dinnerSelected =  m_Cursor.getString(m_Cursor.getColumnIndex("falseNotDinner"));

        holder.listName.setText(name);

        holder.beginDate.setText(startDate);
        holder.endDate.setText(endDate);



        // "No Budget" is shown as is; any other value must parse as a float. "##.##" keeps at most
        // two decimals without padding, so "12.5" shows 12.5, "7.256" shows 7.26 and "10.00" shows
        // 10.
        if (budget.equals("No Budget")){
            holder.budget.setText(budget);
        }else{
            holder.budget.setText(new DecimalFormat("##.##").format(Float.parseFloat(budget)) );
        }



        // A null total shows no price, also on a row that showed another plan before.
        if (totalPriceString!= null) {
            // Same format as the budget, so "23.499" shows 23.5.
            holder.totalListPrice.setText(new DecimalFormat("##.##").format(Float.parseFloat(totalPriceString)));
        } else {
            holder.totalListPrice.setText("");
        }


        // Meal flags are strings, and only an exact "TRUE" sets the check mark. Null or other
        // values show the unchecked indicator, also on a row that showed another plan before.
        if (breakfastSelected !=null && breakfastSelected.equals("TRUE")){
            holder.breakfastSelectedImageView.setImageResource (R.mipmap.check_mark);
        } else {
            holder.breakfastSelectedImageView.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }

        if (lunchSelected !=null && lunchSelected.equals("TRUE")){
            holder.lunchSelectedImagedView.setImageResource(R.mipmap.check_mark);
        } else {
            holder.lunchSelectedImagedView.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }
        if (dinnerSelected !=null && dinnerSelected.equals("TRUE")){
            holder.dinnerSelectedImageView.setImageResource(R.mipmap.check_mark);
        } else {
            holder.dinnerSelectedImageView.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        }







        ///set the popup menu
        final PopupMenu popupMenu = new PopupMenu(m_Context,holder.select_more_options);
        // A new popup with both entries is built on every bind, so a reused card never keeps the
        // menu of the plan it showed before.
        popupMenu.getMenu().add(Menu.NONE, ITEM_SELECT_LIST, Menu.NONE, "Select List");
        popupMenu.getMenu().add(Menu.NONE,ITEM_DELETE_LIST,Menu.NONE,"Delete List");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case ITEM_SELECT_LIST:
                    // Both menu actions pass the card's "_id" text, captured at bind time.
                    fragmentObject.onSelectThisList(listId);
                        break;

                    case ITEM_DELETE_LIST:
                        //confirm if they really want to delete this list.
                        fragmentObject.openConfirmDialog(listId);
                        break;

                    default:
                        break;

                }
                return false;
            }
        });


        holder.select_more_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //popup menu to select or delete the list
                popupMenu.show();
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the card body opens the list by the same "_id" text the menu uses.
                fragmentObject.goToList(listId);
            }
        });


    }

    @Override
    public int getItemCount() {
        return m_Cursor.getCount();
    }

    class listPlanViewHolder extends RecyclerView.ViewHolder{
        TextView listName, beginDate,endDate,list_Id,totalListPrice,budget;
        ImageView select_more_options,breakfastSelectedImageView,lunchSelectedImagedView,dinnerSelectedImageView;


        public listPlanViewHolder(View itemView) {
            super(itemView);
            listName = itemView.findViewById(R.id.list_name); //list name

            beginDate = itemView.findViewById(R.id.beginDatePlanItemID);
            endDate = itemView.findViewById(R.id.endDatePlanItemID);
            select_more_options = itemView.findViewById(R.id.select_more_options_lists);
            totalListPrice = itemView.findViewById(R.id.total_price_ID);
            budget = itemView.findViewById(R.id.budgetIDListItemPlanCard);


            breakfastSelectedImageView = itemView.findViewById(R.id.breakfastSelectedIndicatorItem);
            lunchSelectedImagedView = itemView.findViewById(R.id.lunchSelectedIndicatorItem);
            dinnerSelectedImageView = itemView.findViewById(R.id.dinnerSelectedIndicatorItem);
        }
    }


    public void swapCursor(Cursor newCursor){
        // The old Cursor is closed before the new one is stored; a null cursor is stored without a
        // redraw.
        if (m_Cursor != null){
            m_Cursor.close();
        }

        m_Cursor = newCursor;

        if (newCursor != null){
            //notify the observer about the data set
            notifyDataSetChanged();
        }

    }
}
