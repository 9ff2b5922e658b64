package com.Solrevia.dialogs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.Solrevia.R;
import com.Solrevia.data.ingredientsDBHelper;
import com.Solrevia.other_classes.Ingredient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EditIngredientDetails#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditIngredientDetails extends DialogFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    //database
    private SQLiteDatabase ingredientsDB;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private Spinner brandSpinner;
    private Button cancel, saveIngredient, subtractAmount, addAmount;;
    private Spinner catagorySpinner, pricePerMeasurementSpinner;
    private Spinner packageMeasurementSpinner, ingredientMeasurmentSpinner;
    private Spinner typeSpinner;
    private EditText enterPackageAmount,  enterIngredientPricePerMeasurement, enterPackagePrice, editPrice, ingredientAmountEdit, name;
    private EditText descriptionEditIngredient;
    // Public and filled by loadSpinnerWithMeasurements even without a view, so that
    // addRecipeManually can read the positions, which are the measurement IDs.
    public List<String> measurmentTypeListOptions = new ArrayList<String>();
    List<String> categoryTypeListOptions, storeTypeListOptions;
    ArrayAdapter<String> categoryTypeAdapter, storeTypeAdapter;
    private LayoutManagerType mCurrentLayoutManagerType;
    private RecyclerView.LayoutManager mLayoutManager;
    private static final int SPAN_COUNT = 10;
    private BigDecimal amount;
    private Cursor ingredientsCursor;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }
    public interface sendUpdatedSelectedIngredientListener{
        void onFinishEditingIngredient(Ingredient ingredient, int selectedIngredientID);
    }
    public EditIngredientDetails() {
        // Required empty public constructor
    }

    public static EditIngredientDetails newInstance() {

        EditIngredientDetails fragment = new EditIngredientDetails();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment


        final View view = inflater.inflate(R.layout.fragment_edit_ingredient_details_dialog, container, false);
        // The plus and minus buttons count on from the prefilled SELECTEDINGREDIENTAMOUNT.
        amount = BigDecimal.ZERO;
        try {
            amount = new BigDecimal(getArguments().getString("SELECTEDINGREDIENTAMOUNT"));
        } catch (NumberFormatException | NullPointerException e) {
            // No amount, or one that is not a number: the count starts from 0.
        }



        name = view.findViewById(R.id.ingredientNameEdit);
        // Arguments must be non-null from here on; every prefilled field is read as a String under
        // its own key.
        name.setText(getArguments().getString("SELECTEDINGREDIENT"));

        descriptionEditIngredient=view.findViewById(R.id.editDescription);
        // The cursor is queried once, when the view is built; the save handler checks names
        // against this snapshot and inserts through the handle it opened; onDestroyView closes both.
        ingredientsCursor = getAllIngredients();

        ingredientAmountEdit = view.findViewById(R.id.ingredientAmountEdit);
        ingredientAmountEdit.setText(getArguments().getString("SELECTEDINGREDIENTAMOUNT"));
        subtractAmount = view.findViewById(R.id.subtractAmountButton);
        subtractAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If subtract is hit reduce the count that is associated with this item
                // The count stops at 0, as an amount is never negative.
                amount = amount.subtract(BigDecimal.ONE).max(BigDecimal.ZERO);
                ingredientAmountEdit.setText(amount.toPlainString());

            }
        });

        addAmount = view.findViewById(R.id.addAmountButton);
        addAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If add is hit increase the count that is associated with the item
                amount = amount.add(BigDecimal.ONE);
                ingredientAmountEdit.setText(amount.toPlainString());
            }
        });

        editPrice=view.findViewById(R.id.editPrice);
        editPrice.setText(getArguments().getString("SELECTEDPRICE"));




//load the measurement spinner
        typeSpinner= view.findViewById(R.id.spinnerType);
        // A fresh list each time the view is built keeps loadSpinnerWithMeasurements, which only
        // appends, from doubling the entries.
        measurmentTypeListOptions = new ArrayList<String>();
        loadSpinnerWithMeasurements();
        //set the adapter to the spinner

        final ArrayAdapter<String> measureTypeAdapter = new ArrayAdapter<String>(this.getContext(),
                android.R.layout.simple_spinner_dropdown_item, measurmentTypeListOptions);

        measureTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(measureTypeAdapter);
        // SELECTEDMEASURMENT holds a spinner position as a decimal string, e.g. "2" selects
        // "Piece"; a non-numeric value makes parseInt throw NumberFormatException.
        if ((getArguments().getString("SELECTEDMEASURMENT"))!=null) {
            typeSpinner.setSelection(Integer.parseInt(getArguments().getString("SELECTEDMEASURMENT")));
        }

        cancel = view.findViewById(R.id.cancelSelectIngredientButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveIngredient = view.findViewById(R.id.finishEditingIngredient);
        saveIngredient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //if there is no input in editPrice, set the default value to be 0
                if (editPrice.getText().toString().equals("")){
                    editPrice.setText("0");
                }
                String selectedMeasurment = typeSpinner.getSelectedItem().toString();
                // The amount goes through fraction conversion, so "3/4" is passed on as "0.75".
                Ingredient selectedIngredient = new Ingredient(name.getText().toString(), checkIfFractionConvertToDecimal(ingredientAmountEdit.getText().toString()),typeSpinner.getSelectedItem().toString(), descriptionEditIngredient.getText().toString(),editPrice.getText().toString(),"Add Later" );
                // ArrayAdapter item ids equal positions, so this ID is the same list index that
                // SELECTEDMEASURMENT is read back as.
                selectedIngredient.setM_measurement_ID(Long.toString(typeSpinner.getSelectedItemId()));

                //set the target fragment, or else the activity, to the sendingIngredient interface type object

                //check if the item is already in the list
                EditIngredientDetails.sendUpdatedSelectedIngredientListener updateListener = (EditIngredientDetails.sendUpdatedSelectedIngredientListener) (getTargetFragment() != null ? getTargetFragment() : getActivity());
                boolean ingredientIsInTheList = false;
                ingredientIsInTheList = searchForIngredient(ingredientsCursor,name.getText().toString());
                // Only a name not already in the table is inserted, and only its name and
                // Description; matching is exact and case-sensitive.
                if(ingredientIsInTheList == false){
                    ContentValues cv=new ContentValues();
                    cv.put("name", name.getText().toString());
                    cv.put("Description", descriptionEditIngredient.getText().toString());

                    ingredientsDB.insert("ingredients", null, cv);
                }

              // The listener receives the edit even when the name already existed; getInt gives 0
              // if SELECTED_INGREDIENT_ID is absent.
              updateListener.onFinishEditingIngredient(selectedIngredient , getArguments().getInt("SELECTED_INGREDIENT_ID"));


                dismiss();

            }
        });

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ingredientsCursor.close();
        ingredientsDB.close();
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
     * Walks from the last row back through getCount rows and returns on the first exact,
     * case-sensitive name match; an empty cursor returns false. The cursor needs a "name" column,
     * or getColumnIndexOrThrow throws.
     */
    boolean searchForIngredient(Cursor searchCursor, String searchForName){

        searchCursor.moveToLast(); // Start at last row
        int rowCount = searchCursor.getCount(); //Keep a number of rows
        while (rowCount > 0) {

            if (searchForName.equals(searchCursor.getString(searchCursor.getColumnIndexOrThrow("name")))) {

               return true;

            }

            searchCursor.moveToPrevious();
            rowCount--;

        }

        return false;
    }

    /**
     * Keeps the writable handle in ingredientsDB, which the save handler later uses for its
     * insert; returns every column, ordered by "version".
     */
    private Cursor getAllIngredients(){
        ingredientsDBHelper handler = new ingredientsDBHelper(getContext());
        ingredientsDB = handler.getWritableDatabase();
        return ingredientsDB.query(
                "ingredients",
                null ,
                null,
                null,
                null,
                null,
                "version");
    }
    /**
     * Converts a simple or mixed fraction to a float string, e.g. "1/4" becomes "0.25"; input
     * without '/' comes back unchanged. The recipe form converts its amounts here too.
     */
    public static String checkIfFractionConvertToDecimal(String ingredientAmountString){
        int length = ingredientAmountString.length();
        int fraction = 0;
        for (int i = 0; i < length; i++) {
            if ((ingredientAmountString.charAt(i)) == '/') {
                fraction = 1;
            }
        }
        if(fraction==1){
            // Only the first two parts are used, so "1/2/3" gives "0.5", and a whole number before
            // them is added, so "1 1/2" gives "1.5". A denominator of 0 gives "Infinity". "/4" and
            // "3/" (split drops the trailing empty part) are not numbers and come back unchanged.
            String[] splited = ingredientAmountString.split("/");
            String[] wholeNumerator = splited[0].trim().split(" ");
            try {
                String numerator = wholeNumerator[wholeNumerator.length - 1];
                String divisor = splited[1];
                String decimal =  Float.toString(Float.parseFloat(numerator)/Float.parseFloat(divisor) + (wholeNumerator.length > 1 ? Float.parseFloat(wholeNumerator[0]) : 0));
                return decimal;
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return ingredientAmountString;
            }

        }
        else {
            return ingredientAmountString;
         } // if it's not a fraction then ignore

    }

    /**
     * The order here defines spinner positions, which are saved as measurement IDs; reordering or
     * inserting entries changes what stored IDs mean.
     */
    public void loadSpinnerWithMeasurements(){


        measurmentTypeListOptions.add( "Cup");
        measurmentTypeListOptions.add( "Each");
        measurmentTypeListOptions.add("Piece");
        measurmentTypeListOptions.add( "Bag");
        measurmentTypeListOptions.add("Bottle");
        measurmentTypeListOptions.add("Box");
        measurmentTypeListOptions.add("Case");
        measurmentTypeListOptions.add( "pack");
        measurmentTypeListOptions.add( "jar");
        measurmentTypeListOptions.add("can");
        measurmentTypeListOptions.add("bunch");
        measurmentTypeListOptions.add("roll");
        measurmentTypeListOptions.add( "dozen");
        measurmentTypeListOptions.add("lbs");
        measurmentTypeListOptions.add("qt");
        measurmentTypeListOptions.add("oz");
        measurmentTypeListOptions.add("gallon");
        measurmentTypeListOptions.add("tbsp");
        measurmentTypeListOptions.add("tsp");
        measurmentTypeListOptions.add("g");

    }

    /**
     * catagorySpinner must already be assigned before this is called.
     */
    public void loadSpinnerWithCategorys(){
        categoryTypeListOptions = new ArrayList<String>();



        categoryTypeListOptions.add( "Produce");
        categoryTypeListOptions.add( "Baking");

        categoryTypeAdapter = new ArrayAdapter<String>(this.getContext(),
                android.R.layout.simple_spinner_dropdown_item, categoryTypeListOptions);
        categoryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        catagorySpinner.setAdapter(categoryTypeAdapter);

    }
    public void loadSpinnerWithStores(){
        storeTypeListOptions = new ArrayList<String>();



        storeTypeListOptions.add( "Walmart");
        storeTypeListOptions.add( "Smiths");

        storeTypeAdapter = new ArrayAdapter<String>(this.getContext(),
                android.R.layout.simple_spinner_dropdown_item, storeTypeListOptions);
        storeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }
    public void loadSpinnerWithBrands(){

    }
    public void updateIngredientSettings(){


    }



    public void convertToGramsRatio(){
    }



    public void calculateFromPackagePricePerMeasurmentPriceForRecipe(){

        //Find the selected item from the package measurment the user selected
        String measurmentFromPackage = typeSpinner.getSelectedItem().toString();
        // parseDouble throws NumberFormatException on empty or non-numeric text.
        Double packagePrice = Double.parseDouble(enterPackagePrice.getText().toString());
        //get the number entered as the package amount
        Double packageAmount = Double.parseDouble(enterPackageAmount.getText().toString());
        //determine the measurment from the define package from the user in the package Measurment Spinner
        String packageMeasurmentSelected = packageMeasurementSpinner.getSelectedItem().toString();
        switch ("measurment of the package"){
            case "POUNDS":
                //check to make sure the package measurements and the measurements of the ingredient are the same
                if (packageMeasurementSpinner.getSelectedItem().toString().equals(ingredientMeasurmentSpinner.getSelectedItem().toString() )){
                    Double ingredientAmount = Double.parseDouble(enterPackageAmount.getText().toString());
                    Double recipeAmount = Double.parseDouble(ingredientAmountEdit.getText().toString());

                }


                break;
            case "TEASPOON":
                break;

        }

    }

}
