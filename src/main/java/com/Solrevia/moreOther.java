/*
 * Presents five cards. Three of them replace main_container with another fragment and add the
 * change to the back stack. One starts the intro activity, and one opens a chooser for a feedback
 * message. A banner ad is requested each time the view is built. Any arguments from newInstance
 * are copied into mParam1 and mParam2 in onCreate.
 */
package com.Solrevia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A {@link Fragment} subclass.
 * Use the {@link moreOther#newInstance} factory method to
 * create an instance of this fragment.
 */
public class moreOther extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM2 = "param2";

    // defining our cards
    CardView ingredientsSettingsCard;
    /**
     * These are looked up in onCreateView and hold only their click handlers.
     */
    CardView goToAcknolegementsCard;
    CardView tipsAndNewCard;
    CardView sendFeedbackCard;
    CardView privacyPolicyCard;

    private AdView mAdView;

    public moreOther() {
        // Required empty public constructor
    }


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment moreOther.
     */
    public static moreOther newInstance(String param1, String param2) {
        // The two strings travel in the arguments bundle so onCreate can read them back.
        moreOther fragment = new moreOther();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the empty constructor rather than
        // newInstance. In that case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View moreOtherFragLayout = inflater.inflate(R.layout.fragment_more_other, container, false);

        // Every card must exist in fragment_more_other, or setting its listener below fails.
        ingredientsSettingsCard = moreOtherFragLayout.findViewById(R.id.ingredientsSettingsID);
        goToAcknolegementsCard = moreOtherFragLayout.findViewById(R.id.acknowledgementMoreGoToCard);
        sendFeedbackCard = moreOtherFragLayout.findViewById(R.id.sendFeedbackID);
        tipsAndNewCard = moreOtherFragLayout.findViewById(R.id.tipsMoreGoToCard);
        privacyPolicyCard = moreOtherFragLayout.findViewById(R.id.privacyPolicyMoreGoToCard);

        //When a card is pressed
        ingredientsSettingsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replacement uses the activity's support fragment manager, so
                // IngredientSettings takes the whole main_container. The back-stack entry lets
                // Back return to this screen.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.main_container,new IngredientSettings());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        //LOAD ACKNOWLEDGE FRAGMENT
        goToAcknolegementsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Same pattern as the ingredients card, with acknowledgements as the new fragment.
                transaction.replace(R.id.main_container,new acknowledgements());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        sendFeedbackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });

        tipsAndNewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts intro as a separate activity on top of the current one instead of
                // swapping fragments.
                Intent intent = new Intent(getActivity(), intro.class);
                startActivity(intent);
            }
        });

        privacyPolicyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Same pattern as the other fragment cards, with privacyPolicy as the new
                // fragment.
                transaction.replace(R.id.main_container,new privacyPolicy());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // using ad request builder
        mAdView = moreOtherFragLayout.findViewById(R.id.moreAdViewId);

        // A default request is built and loaded into moreAdViewId on every view creation.
        final AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);



        return moreOtherFragLayout;
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing unless a listener has been set.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference once the fragment is detached.
        mListener = null;
    }


    private void sendFeedback() {
        // Builds an ACTION_SEND intent of type text/html. The recipient and subject come from
        // string resources, and createChooser makes the user pick the sending app each time.
        Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
        feedbackIntent.setType("text/html");

        // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mail_feedback_email)});
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_feedback_subject));

        startActivity(Intent.createChooser(feedbackIntent, getString(R.string.title_send_feedback)));
    }

    /**
     * Interface for communicating an interaction in this fragment
     * to the containing activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
