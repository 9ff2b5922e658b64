/*
 * Shows the grocery list chosen in shared preferences, split into items not yet in the cart and
 * items already in the cart. onCreateView reads the selected list id, fills the title-bar subtitle
 * and total price from the listsandplans table, then reads that list's groceryListChild rows
 * twice, once for INCART "FALSE" and once for "TRUE", into two Ingredient lists.
 * insertIntoUncheckedView and insertIntoCart rebuild their sections from those lists. Checkbox
 * clicks move one ingredient between the lists, write the new INCART value to its row and redraw.
 * The lists and the database handles are shared by the lifecycle callbacks and the click
 * listeners, opened in onCreateView and closed in onDestroyView.
 */
package com.Solrevia;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Solrevia.data.groceryListItemsDBHelper;
import com.Solrevia.data.groceryListsDBHelper;
import com.Solrevia.data.planDBHelper;
import com.Solrevia.other_classes.Ingredient;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GroceryList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GroceryList extends Fragment{


    /**
     * Kind of layout manager in use; onCreateView sets LINEAR_LAYOUT_MANAGER alongside a
     * LinearLayoutManager.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }


    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected RecyclerView groceryRecyclerView;

    Context context = this.getContext();

    private static final int SPAN_COUNT = 10;

    /**
     * Every query and update on groceryListChild and grocerylist goes through
     * groceryListsItemsDatabase; listOfListDatabase, from planDBHelper, serves
     * getSelectedListName.
     */
    private SQLiteDatabase groceryListsDatabase;
    private SQLiteDatabase groceryListsItemsDatabase;

    private SQLiteDatabase listOfListDatabase;

    private TextView subTitle;

    Typeface cabinSketchReg;

    private ScrollView scrollView;
    private LinearLayout scrollViewLayout;

    /**
     * grocerListUncheckedView holds the rows for items not in the cart; inCartLayout holds the "In
     * Cart" title followed by the in-cart rows.
     */
    private LinearLayout grocerListUncheckedView;
    private LinearLayout inCartLayout;

    TextView totalListPriceText;

    TextView inCartPriceText;
    /**
     * False when the view is created, set true each time insertIntoCart adds the title.
     */
    boolean inCartTitleDisplayed;

    /**
     * Reset to zero and summed again on each insertIntoCart call, so it always matches the rows
     * just drawn.
     */
    float totalInCartPrice;

    float  totalListPriceFloat;

    private ImageView otherLists;

    private LinearLayout fragmentGroceryListLayout;

    private SharedPreferences myPreferences;
    /**
     * List id stored as a string under "SELECTEDLIST"; null when no list has been chosen, which
     * skips the subtitle and price lookup.
     */
    String selectedList;

    private RelativeLayout priceLayout;



    private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;

    private RecyclerView.LayoutManager mLayoutManager;

    private LayoutManagerType mCurrentLayoutManagerType;

    /**
     * Both lists are filled from the database in onCreateView; click listeners move ingredients
     * between them, and each ingredient's grocery-list id equals its position in its list as of
     * the last redraw.
     */
    public ArrayList<Ingredient> selectedGroceryListNotChecked;
    public ArrayList<Ingredient> checkedIngredients;


    public GroceryList() {
        // Required empty public constructor
    }


    /**
     * Arguments go into the fragment's bundle so the framework can hand them back in onCreate when
     * it re-creates the fragment.
     */
    public static GroceryList newInstance(String param1, String param2) {
        GroceryList fragment = new GroceryList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Declared height of one grocery_list_item row, taken in insertIntoUncheckedView; it stays 0
     * until that method has inflated at least one row.
     */
    int ingredientHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_grocery_list, container, false);


        //inflate views for later
        totalListPriceText = v.findViewById(R.id.total_grocery_list_price_displayed);
        inCartPriceText = v.findViewById(R.id.inCartPriceDisplayed);

        //the "In Cart" title is not shown yet; get preferences to check for the selected list
        //as well as open databases

        inCartTitleDisplayed = false;

        // Preferences file "myPreferences" in private mode; a missing key yields null rather than
        // an exception.
        myPreferences = getActivity().getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
        selectedList = myPreferences.getString("SELECTEDLIST", null);

        listOfListDatabase = new planDBHelper(getActivity()).getWritableDatabase();
        Typeface satisfyRegular = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Satisfy-Regular.ttf");


        // used to display the title of what grocery list is selected
        cabinSketchReg = Typeface.createFromAsset(getActivity().getAssets(),"fonts/CabinSketch-Regular.ttf");

        //getting sub title view in the title bar, shows the list name
        subTitle = getActivity().findViewById(R.id.titleBarSubTitleID);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setTypeface(cabinSketchReg);

        // Expects a listsandplans row with this _id to exist; its "name" column becomes the
        // subtitle and its "TotalPrice" column the displayed total.
        if(selectedList!=null){
            Cursor c = getSelectedListName(Integer.valueOf(selectedList));
            c.moveToFirst();
            subTitle.setText(c.getString(c.getColumnIndex("name")));

            // "##.##" keeps at most two decimals and drops trailing zeros: 12.50 shows "12.5",
            // 3.456 shows "3.46", 4.0 shows "4".
            DecimalFormat df = new DecimalFormat("##.##");
            // TotalPrice is stored as text and parsed here, so a non-numeric value throws
            // NumberFormatException.
            float priceFloat = Float.parseFloat(c.getString(c.getColumnIndex("TotalPrice")));

            String priceString = df.format(priceFloat);


            totalListPriceText.setText(df.format(Float.parseFloat(c.getString(c.getColumnIndex("TotalPrice")))));
            c.close();
        }


        /*
        *
        * recyclerView stuff
        *
        * */

        mLayoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;


        //getting scrollview variables
        scrollView = v.findViewById(R.id.grocerListScrollView);
        scrollViewLayout = v.findViewById(R.id.groceryListScrollViewLayout);

        grocerListUncheckedView = v.findViewById(R.id.groceryListUncheckedView);

        inCartLayout = v.findViewById(R.id.inCartLinearLayout);

        priceLayout = v.findViewById(R.id.groceryListPriceViewGroup);

        //getting databases set up
        groceryListsDBHelper groceryListsDBHelper = new groceryListsDBHelper(this.getActivity());
        groceryListItemsDBHelper groceryListItemDBHelper = new groceryListItemsDBHelper(this.getActivity());
        groceryListsDatabase = groceryListsDBHelper.getWritableDatabase();
        groceryListsItemsDatabase = groceryListItemDBHelper.getWritableDatabase();

        checkedIngredients = new ArrayList<>();



        /**
         * Getting Checked and not checked items separated in the database and putting them
         * into different array lists, to be displayed separately depending on if checked or not
         */

        Long selectedListCursorLookup = new Long(0);

        if(selectedList!=null){
            selectedListCursorLookup = Long.valueOf(selectedList);
        }

        // The two cursors split the same list's rows by the INCART text value.
        Cursor selectedNotInCartGroceryListCursor = getSelectedNotInCartGroceryListCursor(selectedListCursorLookup);
        Cursor selectedInCartGroceryListCursor = getSelectedInCartGroceryListCursor(selectedListCursorLookup);


        // The lists hold values copied out of each row, so both cursors can be closed straight
        // after.
        selectedGroceryListNotChecked = putCursorIntoList(selectedList, selectedNotInCartGroceryListCursor);
        checkedIngredients = putCursorIntoList(selectedList, selectedInCartGroceryListCursor);
        selectedNotInCartGroceryListCursor.close();
        selectedInCartGroceryListCursor.close();

        // Unchecked items are drawn first so ingredientHeight is taken from a real row before
        // insertIntoCart subtracts it.
        insertIntoUncheckedView();
        insertIntoCart();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subtitle lives in the activity's title bar, so it is shown while this fragment is
        // resumed and hidden when it pauses.
        subTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause(){
        super.onPause();
        subTitle.setVisibility(View.INVISIBLE);
    }

    // The databases are opened again by the next onCreateView.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        groceryListsDatabase.close();
        groceryListsItemsDatabase.close();
        listOfListDatabase.close();
    }



    /**
     * Forwards the uri to mListener only when one is set; otherwise nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Clears the unchecked section and rebuilds it, adding an empty CardView first and then one
     * inflated row per not-in-cart ingredient. Each row's checkbox gets its index as view id, and
     * the same index is stored on the ingredient so the click listener can find it again.
     */
    public void insertIntoUncheckedView(){

        grocerListUncheckedView.removeAllViewsInLayout();

        LayoutInflater inflater = LayoutInflater.from(this.getContext());

        View view;

        CardView cardView = new CardView(getContext());
        grocerListUncheckedView.addView(cardView);

        for(int i = 0; i<selectedGroceryListNotChecked.size();i++){
            view = inflater.inflate(R.layout.grocery_list_item, grocerListUncheckedView, false);

            // Taken from the row's declared layout params, so each redraw sets it from the last
            // row inflated.
            ingredientHeight = view.getLayoutParams().height;

            TextView title = view.findViewById(R.id.ingredientTitle);
            TextView amount = view.findViewById(R.id.amountID);
            TextView measurement = view.findViewById(R.id.measurementID);
            TextView ingredientDescription = view.findViewById(R.id.ingredientDescriptionGroceryListItem);
            TextView price = view.findViewById(R.id.ingredientPriceID);
            TextView totalPrice = view.findViewById(R.id.totalPriceGroceryListItem);

            //get next variable to find out the price in a float to add everything
            float priceFloat = selectedGroceryListNotChecked.get(i).getPriceFloat();

            float amountFloat = selectedGroceryListNotChecked.get(i).getAmountFloat();

            CheckBox check = view.findViewById(R.id.ingredientCheckBox);

            // The checkbox view id becomes the row position, so the third row's checkbox has id 2;
            // insertIntoCart hands out the same ids, but each listener searches only its own list.
            check.setId(i);

            selectedGroceryListNotChecked.get(i).setm_id(check.getId());

            title.setText(selectedGroceryListNotChecked.get(i).getName());


            String ingredientName = selectedGroceryListNotChecked.get(i).getName();

            ingredientDescription.setText(" ");

            // Row total is unit price times amount: price 2.5 and amount "3" show "7.5".
            totalPrice.setText(new DecimalFormat("##.##").format(
                    (selectedGroceryListNotChecked.get(i).getPriceFloat() * selectedGroceryListNotChecked.get(i).getAmountFloat())));


            // amount is displayed as the user entered it instead of the calculated value
            amount.setText(selectedGroceryListNotChecked.get(i).getAmount());

            measurement.setText("  " + selectedGroceryListNotChecked.get(i).getMeasurement());
            price.setText(new DecimalFormat("##.##").format(selectedGroceryListNotChecked.get(i).getPriceFloat()));

            // Finds the ingredient whose stored id equals this checkbox's id, adds it to
            // checkedIngredients, writes INCART "TRUE" with its name and price to its row, removes
            // it from the unchecked list and redraws both sections.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    View parentView = (View) view.getParent();

                    int parentId = parentView.getId();
                    int id = view.getId();

                    for(int j =0; j<selectedGroceryListNotChecked.size();j++){

                        // Ids equal positions after each redraw, so at most one ingredient matches
                        // and the loop stops there.
                        if(id == selectedGroceryListNotChecked.get(j).getM_idGroceryList()){

                            Ingredient ingredient = selectedGroceryListNotChecked.get(j);

                            checkedIngredients.add(ingredient);

                            ContentValues ingredientInformation = new ContentValues();

                            ingredientInformation.put("name", selectedGroceryListNotChecked.get(j).getName());
                            // Price is written back as the original string from getPrice, not the
                            // parsed float.
                            ingredientInformation.put("ingredient_price", selectedGroceryListNotChecked.get(j).getPrice());
                            ingredientInformation.put("INCART", "TRUE");

                            // The row is found by its groceryListChild _id, not by the list
                            // position used for the checkbox.
                            int tempId = selectedGroceryListNotChecked.get(j).getM_databaseID();
                            //update the database to have the item checked off
                            groceryListsItemsDatabase.update("groceryListChild",
                                    ingredientInformation, "_id=" + tempId,
                                    null);

                            //adjust the linear layout height by the ingredient height
                            grocerListUncheckedView.getLayoutParams().height = (grocerListUncheckedView.getLayoutParams().height - ingredientHeight);

                            // Removing the item before redrawing keeps it out of the unchecked
                            // section; the removal shifts later items down, and the redraw gives
                            // them new ids that match their new positions.
                            selectedGroceryListNotChecked.remove(j);
                            insertIntoUncheckedView();

                            insertIntoCart();

                            break;
                        }

                    }

                    // These steps run after the loop whether or not a match was found.
                    grocerListUncheckedView.getLayoutParams().height = (grocerListUncheckedView.getLayoutParams().height - ingredientHeight);
                    grocerListUncheckedView.removeAllViewsInLayout();
                    insertIntoUncheckedView();

                }
            });

            // Each row added lowers both the unchecked container's and the scroll layout's
            // layout-param height by ingredientHeight; the values carry over from one redraw to
            // the next.
            grocerListUncheckedView.getLayoutParams().height = (grocerListUncheckedView.getLayoutParams().height - ingredientHeight);

            grocerListUncheckedView.addView(view);
            scrollViewLayout.getLayoutParams().height = (scrollViewLayout.getLayoutParams().height - ingredientHeight);

        }
    }

    /**
     * Rebuilds the cart section: clears it, adds an "In Cart" title, then adds one checked row per
     * in-cart ingredient while summing price times amount into totalInCartPrice. For example,
     * items at 2.00 × 3 and 1.50 × 2 give 6 + 3 = 9, shown as "9".
     */
    public void insertIntoCart(){

        totalInCartPrice = 0.0f;

        //first remove all views so things don't get duplicated
        inCartLayout.removeAllViewsInLayout();

        //recreate the title of "In Cart"
        TextView title = new TextView(getContext());

        title.setText("In Cart");
        title.setTextSize(30);
        title.setTextColor(getResources().getColor(R.color.white));
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        title.setTypeface(cabinSketchReg);

        //add "In Cart" title back to the layout
        inCartLayout.addView(title);

        inCartTitleDisplayed = true;

        //add the height back to the layout
        int currentLayoutHeight = inCartLayout.getLayoutParams().height;
        // The title only receives layout params when addView attaches it, so it has to be added
        // before its height is read here.
        inCartLayout.getLayoutParams().height =  currentLayoutHeight + title.getLayoutParams().height ;


        LayoutInflater inflater = LayoutInflater.from(this.getContext());

        View view;

        for(int i = 0; i<checkedIngredients.size();i++) {
            view = inflater.inflate(R.layout.grocery_list_item, scrollViewLayout, false);

            TextView itemTitle = view.findViewById(R.id.ingredientTitle);
            TextView description = view.findViewById(R.id.ingredientDescriptionGroceryListItem);
            TextView amount = view.findViewById(R.id.amountID);
            TextView measurement = view.findViewById(R.id.measurementID);
            TextView price = view.findViewById(R.id.ingredientPriceID);
            TextView totalPrice = view.findViewById(R.id.totalPriceGroceryListItem);

            itemTitle.setText(checkedIngredients.get(i).getName());
            description.setText(checkedIngredients.get(i).getM_description());
            amount.setText(checkedIngredients.get(i).getAmount());
            measurement.setText("  " + checkedIngredients.get(i).getMeasurement());

            price.setText(new DecimalFormat("##.##").format(checkedIngredients.get(i).getPriceFloat()));

            totalPrice.setText(new DecimalFormat("##.##").format(
                    checkedIngredients.get(i).getPriceFloat() * checkedIngredients.get(i).getAmountFloat()));

            CheckBox check = view.findViewById(R.id.ingredientCheckBox);
            // Ids restart at 0 for this section, matching positions in checkedIngredients.
            check.setId(i);

            checkedIngredients.get(i).setm_id(check.getId());

            totalInCartPrice += checkedIngredients.get(i).getPriceFloat() * checkedIngredients.get(i).getAmountFloat();

            // Rows here come from the in-cart list, so the box starts ticked and a click means
            // taking the item out.
            check.setChecked(true);

            // Finds the ingredient by checkbox id in checkedIngredients, writes INCART "FALSE" to
            // its row, appends it to the end of the unchecked list, removes it from the cart list
            // and redraws.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int id = view.getId();

                    for(int j =0; j<checkedIngredients.size();j++){

                        if(id == checkedIngredients.get(j).getM_idGroceryList()){

                            Ingredient ingredient = checkedIngredients.get(j);

                            ContentValues ingredientInformation = new ContentValues();

                            ingredientInformation.put("name", checkedIngredients.get(j).getName());
                            ingredientInformation.put("ingredient_price", checkedIngredients.get(j).getPrice());
                            ingredientInformation.put("INCART", "FALSE");

                            int tempId = checkedIngredients.get(j).getM_databaseID();
                            //update the database to have the item taken out of the cart
                            long rowsUpdated = groceryListsItemsDatabase.update("groceryListChild",
                                    ingredientInformation, "_id = " + tempId,
                                    null);

                            // Appending puts a returned item at the bottom of the unchecked
                            // section, not at its earlier position.
                            selectedGroceryListNotChecked.add(ingredient);

                            checkedIngredients.remove(j);

                            insertIntoCart();

                            grocerListUncheckedView.getLayoutParams().height = (grocerListUncheckedView.getLayoutParams().height - ingredientHeight);

                            insertIntoUncheckedView();
                            insertIntoCart();

                            break;
                        }

                    }

                }
            });

            // Row heights are subtracted from inCartLayout and scrollViewLayout in the same way as
            // in insertIntoUncheckedView.
            inCartLayout.getLayoutParams().height = (inCartLayout.getLayoutParams().height - ingredientHeight);

            inCartLayout.addView(view);
            scrollViewLayout.getLayoutParams().height = (scrollViewLayout.getLayoutParams().height - ingredientHeight);
        }
        // Shown with the same two-decimal format as the list total.
        inCartPriceText.setText(new DecimalFormat("##.##").format(totalInCartPrice));
    }

    /**
     * Walks every cursor row by position, reads each column as a string and builds an Ingredient.
     * If any read or parse fails, for example a missing column or a non-numeric _id, it shows a
     * toast and returns the ingredients built up to that row.
     */
    ArrayList<Ingredient> putCursorIntoList(String selectedList, Cursor tempCursor){
        ArrayList<Ingredient> tempIngredientList = new ArrayList<Ingredient>();
        try{
            for(int i =0; i<tempCursor.getCount();i++){
                tempCursor.moveToPosition(i);

                String name = tempCursor.getString(tempCursor.getColumnIndex("name"));
                String amount =tempCursor.getString(tempCursor.getColumnIndex("amount"));
                String measurement = tempCursor.getString(tempCursor.getColumnIndex("measurementType"));
                String price = tempCursor.getString(tempCursor.getColumnIndex("ingredient_price"));


                String checked = tempCursor.getString(tempCursor.getColumnIndex("INCART"));

                String databaseId = tempCursor.getString(tempCursor.getColumnIndex("_id"));

                String parentID = tempCursor.getString(tempCursor.getColumnIndex("parent_ID"));

                String parentListID = tempCursor.getString(tempCursor.getColumnIndex("PARENT_RECIPE_LIST_PARENT_ID"));


                // The grocery-list id starts at 0 and is replaced by the row position when the
                // list is displayed.
                int id = 0;
                //database id because referencing the database's row, by _id
                int databaseID = Integer.valueOf(databaseId);


                Ingredient ingredient = new Ingredient(name, amount, measurement, price, checked, id, parentID, databaseID, parentListID);

                tempIngredientList.add(ingredient);

            }

        }catch (Exception e){
            Toast.makeText(this.getContext(), "Well that didn't  Work", Toast.LENGTH_LONG).show();
        }


        return tempIngredientList;

    }


    /**
     * Returns all columns of the grocerylist rows whose _id equals listId; the caller must close
     * the cursor.
     */
    private Cursor getGroceryListsOfLists(long listId) {
        String[] selectionArgs = new String[1];
        selectionArgs[0] = Long.toString(listId);

        return groceryListsItemsDatabase.query("grocerylist",
                null,
                "_id = " + listId,
                null,
                null,
                null,
                null,
                null);
    }


    /**
     * Selects groceryListChild rows whose parent_ID equals the integer resource
     * R.integer.selectedList, not the preference value.
     */
    private Cursor ingredientsOfSelectedList(){
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);

        long selectedListId = getResources().getInteger(R.integer.selectedList);

        Cursor c = groceryListsItemsDatabase.rawQuery("SELECT * FROM groceryListChild"
                    + " WHERE parent_ID = "  + selectedListId,
                null);
        return c;
    }


    /**
     * Rows belonging to the list through PARENT_RECIPE_LIST_PARENT_ID with INCART bound to the
     * text "FALSE"; a row whose INCART holds any other text matches neither this query nor the
     * in-cart one. Unboxing the argument means it must not be null.
     */
    private Cursor getSelectedNotInCartGroceryListCursor(Long selectedList){
        long listId = selectedList;
        String[] checkIfNotChecked = new String[1];
        checkIfNotChecked[0] = "FALSE";

        return groceryListsItemsDatabase.query("groceryListChild",
                null,
                "PARENT_RECIPE_LIST_PARENT_ID = " + listId +
                        " AND INCART = ?",
                checkIfNotChecked,
                null,
                null,
                null,
                null);
    }

    /**
     * Same as the not-in-cart query with INCART bound to "TRUE"; together they return the in-cart
     * and not-in-cart rows of the list.
     */
    private Cursor getSelectedInCartGroceryListCursor(Long selectedList){
        long listId = selectedList;
        String[] checkIfChecked = new String[1];
        checkIfChecked[0] = "TRUE";

        return groceryListsItemsDatabase.query("groceryListChild",
                null,
                "PARENT_RECIPE_LIST_PARENT_ID = " + listId +
                        " AND INCART = ?",
                checkIfChecked,
                null,
                null,
                null,
                null);
    }

    /**
     * Queries listsandplans in the plan database for the row with this _id; the caller reads name
     * and TotalPrice and closes the cursor.
     */
    public Cursor getSelectedListName(int idLookUp){

        long listID = idLookUp;

        Cursor c = listOfListDatabase.query("listsandplans",
                null,
                "_id = " + listID,
                null,
                null,
                null,
                null,
                null);

        return c;
    }


}
