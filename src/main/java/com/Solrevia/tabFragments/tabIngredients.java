/*
 * Shows a recipe's ingredients as a checklist inside a card. onCreateView inflates the layout and
 * reads the ingredient string stored under ALLINGREDIENTSTRING in the fragment arguments. It turns
 * that string into Ingredient objects with getIngredientsString, then passes the vector to
 * fillIngredientsCard, which adds one horizontal row per ingredient to the card's inner
 * LinearLayout. That inner layout has to be found before filling, because every row is added to
 * it. Any exception while parsing leaves the list empty, so the card then shows no rows.
 */
package com.Solrevia.tabFragments;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Solrevia.R;
import com.Solrevia.other_classes.Ingredient;

import java.util.StringTokenizer;
import java.util.Vector;

public class tabIngredients extends Fragment {

    private static final int SPAN_COUNT = 10;
    private RecyclerView tabIngredientsRecyclerView;
    private CardView ingredientsCard;
    private LinearLayout viewRecipeIngredientLinearLayout;
    private LinearLayout viewRecipeIngredientsCardLinearLayout;

    private RecyclerView.LayoutManager mLayoutManager;

    private SQLiteDatabase recipeDB;

    private OnFragmentInteractionListener mListener;

    private LayoutManagerType mCurrentLayoutManagerType;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public tabIngredients() {
    }

    /**
     * Stores the two values under param1 and param2. onCreateView also reads an
     * ALLINGREDIENTSTRING entry from the same arguments bundle, which this factory does not add,
     * so the caller has to put it there.
     */
    public static tabIngredients newInstance(String param1, String param2) {
        tabIngredients fragment = new tabIngredients();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_tab_ingredients, container, false);

        String ingredientsString= getArguments().getString("ALLINGREDIENTSTRING");
        ingredientsCard = view.findViewById(R.id.viewRecipeIngredientsCard);
        viewRecipeIngredientsCardLinearLayout= view.findViewById(R.id.viewRecipeIngredientsCardLinearLayout);

        Vector<Ingredient> allIngredients= new Vector<Ingredient>();
        // A null or badly formed string throws inside the parser. The exception is dropped and
        // allIngredients keeps the empty vector made above, so the card is drawn with no rows
        // instead of the view failing.
        try{
             allIngredients= getIngredientsString(ingredientsString);
        }catch (Exception e){
        }
        mLayoutManager= new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

            fillIngredientsCard(allIngredients);

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /* this method parse a string into a vector of ingredients
     the format is : nameofingredient=amountid-amount-measurement
     each ingredient is seperated by the delimeter ,
     */
    public Vector<Ingredient> getIngredientsString(String s){
        // The comma count fixes how many tokens are read: one more than the number of commas, so
        // "salt=3-1-tsp,flour=2-200-g" yields two ingredients.
        int numOfComas=0;
        for (int w=0 ; w<s.length() ; w++){
            if(s.charAt(w)==',')
                numOfComas++;
        }

        StringTokenizer st= new StringTokenizer(s,",");

        Vector<Ingredient> all=new Vector<Ingredient>();
        String c="";
        // StringTokenizer skips empty tokens, so a trailing comma or two commas in a row leave
        // fewer tokens than the loop asks for, and nextToken then throws NoSuchElementException.
        for (int i=0; i<=numOfComas ; i++){
            c=st.nextToken();
            // Cutting the name off at '=' and then splitting on '-' and '=' gives, for
            // "salt=3-1-tsp", name "salt", amountID "3", amount "1", measurement "tsp"; the name
            // may hold '-', and the amountID may be empty. A part without '=' throws.
            int nameEnd = c.indexOf('=');
            StringTokenizer op= new StringTokenizer(c.substring(nameEnd),"-");
            String amount="";
            String name=c.substring(0, nameEnd);
            c=op.nextToken();
            String[] amountIDParts= c.split("=", -1);
            String amountID= amountIDParts[1];
            amount=op.nextToken();
            String measurement=op.nextToken();
            Ingredient q= new Ingredient(name,amount,amountID,measurement);
            // Index i always equals the current size here, so add(i, q) appends and keeps the
            // input order.
            all.add(i,q);
        }
        return all;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /* this method fill the ingredients card view with the ingredients
   each row shows the ingredient name , measurement and amount
     */
    void  fillIngredientsCard(Vector<Ingredient> all){

        // Each pass builds one row holding, left to right, a radio-circle icon, the name, the
        // measurement and the amount.
        for (int i = 0; i < all.size(); i++) {
            TextView ingerdient= new TextView(getContext());
            TextView amount = new TextView(getContext());
            TextView measurement = new TextView(getContext());
            ImageView checker= new ImageView(getContext());

            ingerdient.setText("   " +all.get(i).getName());
            ingerdient.setTextSize(20);
            ingerdient.setPadding(20,5,5,5);

            amount.setText(all.get(i).getAmount());
            amount.setTextSize(20);
            amount.setPadding(60,5,5,5);
             measurement.setText(all.get(i).getMeasurement());

            checker.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            int h =checker.getHeight();
            int w= checker.getWidth();

            // The icon is sized to 30 by 30 pixels, with margins, through its layout params rather
            // than through its drawable.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 , 30);
            params.setMargins(20, 20, 10, 10);
            checker.setLayoutParams(params);

            checker.setPadding(5,5,5,5);

             // A new horizontal layout is made for each ingredient; the field is overwritten on
             // every pass and holds only the last row afterwards.
             viewRecipeIngredientLinearLayout= new LinearLayout(getContext());
            viewRecipeIngredientLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            viewRecipeIngredientLinearLayout.addView(checker);
            viewRecipeIngredientLinearLayout.addView(ingerdient);
            viewRecipeIngredientLinearLayout.addView(measurement);
            viewRecipeIngredientLinearLayout.addView(amount);
            // Rows are added in vector order, and the VERTICAL orientation stacks them top to
            // bottom; with an empty vector neither call runs.
            viewRecipeIngredientsCardLinearLayout.addView(viewRecipeIngredientLinearLayout);
            viewRecipeIngredientsCardLinearLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }
}
