package com.Solrevia.introFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Solrevia.R;

/**
 * An intro slide: a title and a line of text on what a part of the app does, given by each slide.
 */
public abstract class introSlide extends Fragment {
    private final String title;
    private final String text;

    introSlide(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_intro_slide, container, false);

        ((TextView) view.findViewById(R.id.introSlideTitle)).setText(title);
        ((TextView) view.findViewById(R.id.introSlideText)).setText(text);

        return view;
    }
}
