package com.Solrevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A plain text screen naming what the app uses. moreOther puts it into main_container; Back returns to the More menu.
 */
public class acknowledgements extends Fragment {

    public acknowledgements() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_acknowledgements, container, false);
    }
}
