/*
 * Shows a recipe's preparation steps as a checklist inside a card. onCreateView inflates the
 * layout, finds the card's inner LinearLayout and reads the step string stored under
 * ALLSTEPSSTRING in the fragment arguments. It splits that string with getStepsString and passes
 * the result to fillStepsCard, which adds one row per step. No exception is caught here, so a null
 * string or one with empty steps throws out of onCreateView.
 */
package com.Solrevia.tabFragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Solrevia.R;

import java.util.StringTokenizer;
import java.util.Vector;

public class tabSteps extends Fragment {

    private OnFragmentInteractionListener mListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private LinearLayout viewRecipeStepsCardLinearLayout;
    private LinearLayout viewRecipeStepsLinearLayout;

    public tabSteps() {
        // Required empty public constructor
    }

    /**
     * Stores the two values under param1 and param2. onCreateView also needs an ALLSTEPSSTRING
     * entry in the same bundle, which the caller has to add.
     */
    public static tabSteps newInstance(String param1, String param2) {
        tabSteps fragment = new tabSteps();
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
        View view= inflater.inflate(R.layout.fragment_tab_steps, container, false);
        String stepsString= getArguments().getString("ALLSTEPSSTRING");
        viewRecipeStepsCardLinearLayout= view.findViewById(R.id.viewRecipeStepsCardLinearLayout);
        Vector<String> allSteps = getStepsString(stepsString);

        fillStepsCard(allSteps);

        return view;
    }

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

    /* this method parse a string into a vector of strings
     each step is seperated by the delimeter ,
     */
    public Vector<String> getStepsString(String s){
        // Only as many tokens are read as there are commas, so each step must end with a comma.
        // "Mix%2C then stir,Bake," gives the two steps "Mix, then stir" and "Bake", and any text
        // after the last comma is dropped.
        int numOfComas=0;
        for (int w=0 ; w<s.length() ; w++){
            if(s.charAt(w)==',')
                numOfComas++;
        }

        StringTokenizer st= new StringTokenizer(s,",");

        Vector<String> all=new Vector<String>();
        String c;;
        // Empty tokens are skipped by StringTokenizer, so a leading comma or ",," leaves fewer
        // tokens than commas, and nextToken then throws NoSuchElementException.
        for (int i=0; i<numOfComas ; i++){
            c=st.nextToken();
            // A comma inside a step is stored as %2C and a % as %25.
            all.add(i,c.replace("%2C", ",").replace("%25", "%"));
        }
        return all;
    }

    void  fillStepsCard(Vector<String> all){
        for (int i = 0; i < all.size(); i++) {
            TextView step= new TextView(getContext());
              ImageView checker= new ImageView(getContext());

            step.setText(all.get(i));
            step.setTextSize(20);
            step.setPadding(20,5,5,5);
            // The radio-circle icon is sized to 30 by 30 pixels through its layout params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 , 30);
            params.setMargins(20, 20, 10, 10);
            checker.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            int h =checker.getHeight();
            int w= checker.getWidth();
            params.setMargins(20, 20, 10, 10);
            checker.setLayoutParams(params);

            checker.setPadding(5,5,5,5);

            // Each step gets its own horizontal row of icon then text, and the field is
            // overwritten on every pass.
            viewRecipeStepsLinearLayout= new LinearLayout(getContext());
            viewRecipeStepsLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            viewRecipeStepsLinearLayout.addView(checker);
            viewRecipeStepsLinearLayout.addView(step);
            // Rows are stacked vertically in vector order; with an empty vector nothing is added.
            viewRecipeStepsCardLinearLayout.addView(viewRecipeStepsLinearLayout);
            viewRecipeStepsCardLinearLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
