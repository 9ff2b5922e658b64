package com.Solrevia.introFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Solrevia.R;

/**
 * An intro slide: filters when making a plan.
 */
public class filtersIntroInfo extends Fragment {

    public filtersIntroInfo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_intro_slide, container, false);

        TextView title = (TextView) view.findViewById(R.id.introSlideTitle);
        TextView text = (TextView) view.findViewById(R.id.introSlideText);
        title.setText("Filters");
        text.setText("When you make a plan, choose its meals, its dates and a budget to stay within.");

        return view;
    }
}
