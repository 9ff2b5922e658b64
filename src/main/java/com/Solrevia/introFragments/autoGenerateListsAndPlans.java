package com.Solrevia.introFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Solrevia.R;

/**
 * An intro slide: auto-generating lists and plans.
 */
public class autoGenerateListsAndPlans extends Fragment {

    public autoGenerateListsAndPlans() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_intro_slide, container, false);

        TextView title = (TextView) view.findViewById(R.id.introSlideTitle);
        TextView text = (TextView) view.findViewById(R.id.introSlideText);
        title.setText("Automatic plans");
        text.setText("Make meal plans and grocery lists automatically from the recipes you have stored.");

        return view;
    }
}
