/*
 * Shows the rows of the local ingredients table in a scrolling list and lets the user open an edit
 * dialog for one row, then rebuilds the list when that dialog reports back. onCreateView opens the
 * writable database and builds the adapter from a cursor sorted by the version column. It then
 * installs a linear layout manager through setRecyclerViewLayoutManager. The fragment also puts a
 * back button into the hosting activity's title bar, so the pause and resume handlers take it out
 * and put it back as the fragment leaves and returns. Building the view also runs a few sample
 * unit-converter calls.
 */
package com.Solrevia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Solrevia.adapters.ingredientSettingsRecyclerAdapter;
import com.Solrevia.data.ingredientsDBHelper;
import com.Solrevia.dialogs.EditIngredientDetails;
import com.Solrevia.other_classes.Ingredient;
import com.Solrevia.other_classes.unitConverter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IngredientSettings#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IngredientSettings extends Fragment implements EditIngredientDetails.sendUpdatedSelectedIngredientListener {

    /**
     * Chooses which layout manager setRecyclerViewLayoutManager builds; the grid variant uses
     * SPAN_COUNT columns.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }


    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The activity's title bar, found through the activity rather than this fragment's view,
     * because the back button is placed there.
     */
    private RelativeLayout titleBarRelativeLayout;

    private ImageView backButton;

    private OnFragmentInteractionListener mListener;

    private DatabaseReference mFirebaseDatabaseReference;
    private FirebaseDatabase mFirebaseDatabase;

    /**
     * Writable handle opened in onCreateView; getIngredientSettings queries it, so it must be set
     * before any adapter is built.
     */
    private SQLiteDatabase ingredientSettingDatabase;
    private ingredientSettingsRecyclerAdapter adapter;

    private RecyclerView IngredientSettingRecycler;
    private RecyclerView.LayoutManager mLayoutManager;
    private LayoutManagerType mCurrentLayoutManagerType;

    /**
     * Column count, used only when the grid layout is chosen.
     */
    private static final int SPAN_COUNT = 10;

    public IngredientSettings() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IngredientSettings.
     */
    public static IngredientSettings newInstance(String param1, String param2) {
        // Arguments go into a Bundle instead of fields so they survive the system recreating the
        // fragment through the empty constructor.
        IngredientSettings fragment = new IngredientSettings();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the plain constructor has no arguments, and then both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ingredient_settings, container, false);

        // Reference to a fixed child path below the Firebase root.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mFirebaseDatabaseReference = mFirebaseDatabase.getReference().child("Ingredients/walmart");


        uploadIngredientsDriverCode();

        // The button is built in code at 50 by 50 pixels and offset to 40, 30 inside its parent,
        // since it sits in the activity's title bar rather than in this fragment's layout.
        backButton = new ImageView(getContext());
        backButton.setImageResource(R.drawable.ic_arrow_back_orange_24dp);
        LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(50,50);
        backButton.setLayoutParams(lp);
        backButton.setX(40);backButton.setY(30);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to whatever was shown before this fragment's transaction went onto the
                // back stack.
                getFragmentManager().popBackStack();
            }
        });

        titleBarRelativeLayout = getActivity().findViewById(R.id.relativeTitleBarLayout);
        // First added while the view is built; onPause and onResume then keep it in step with the
        // fragment being on screen.
        titleBarRelativeLayout.addView(backButton);
        titleBarRelativeLayout.getLayoutParams();


        IngredientSettingRecycler = view.findViewById(R.id.IngredientSettingsID);
        // Opened before the adapter is built because getIngredientSettings reads through this
        // handle.
        ingredientSettingDatabase = (new ingredientsDBHelper(getContext())).getWritableDatabase();

        // Built from a fresh cursor over every ingredient row; this fragment is passed along as
        // the third argument.
        adapter = new ingredientSettingsRecyclerAdapter(getContext(), getIngredientSettings(), this);

        // Set here but replaced right away by setRecyclerViewLayoutManager, which builds its own
        // manager for the chosen type.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        IngredientSettingRecycler.setAdapter(adapter);


        return view;
    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it so no call reaches a host
     * that is gone.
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

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the addView from onCreateView; onResume adds it back.
        titleBarRelativeLayout.removeView(backButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the button already has the title bar as parent from onCreateView;
        // removing it first avoids adding a view that still has a parent, which Android rejects
        // with an exception.
        titleBarRelativeLayout.removeView(backButton);
        titleBarRelativeLayout.addView(backButton);
    }

    /**
     * Allows an interaction in this fragment to be communicated
     * to a listener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Selects every column of every row in the ingredients table, ordered by version; the returned
     * cursor goes straight to the adapter.
     */
    private Cursor getIngredientSettings(){
        return ingredientSettingDatabase.query("ingredients",null,null,null,null,null,"version");
    }

    /**
     * Swaps the list's layout manager while keeping about the same scroll spot: it reads the first
     * fully visible item from the old manager, builds the new one and scrolls to that item. On the
     * first call the list has no manager yet, so position 0 is used.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (IngredientSettingRecycler.getLayoutManager() != null) {
            // The cast holds for both types built here because GridLayoutManager extends
            // LinearLayoutManager.
            scrollPosition = ((LinearLayoutManager) IngredientSettingRecycler.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            // Neither enum value reaches this branch; it repeats the linear case.
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        IngredientSettingRecycler.setLayoutManager(mLayoutManager);
        IngredientSettingRecycler.scrollToPosition(scrollPosition);
    }

    /**
     * Opens the edit dialog for the ingredient row with the given id, which travels in the
     * dialog's arguments under SELECTED_INGREDIENT_ID.
     */
    public void goToEditSettingDialog(int _id){

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        EditIngredientDetails newFragment = new EditIngredientDetails();
        // An empty Bundle is attached first so that getArguments returns it for the put on the
        // next line.
        newFragment.setArguments(new Bundle());
        newFragment.getArguments().putInt("SELECTED_INGREDIENT_ID", _id);
        // The dialog reports its Save to this fragment.
        newFragment.setTargetFragment(this, 0);
        newFragment.show(ft, "dialog");
    }

        /**
         * Calls the unit converter with sample values: 4*8 gives 32 oz to convert to cup, and a 32
         * oz package priced 1.48 is priced per 1 c. Neither return value is kept, and the two
         * IngredientGeneral objects are not stored.
         */
        public void uploadIngredientsDriverCode(){
            unitConverter converter = new unitConverter();
            converter.convertToMeasurment(4*8,"oz","cup",0);
            converter.getIngredientPriceFromPackagePriceAndPackageAmount(8*4,1,"oz","c",1.48,0);


            new IngredientGeneral("Flour","1","c","Something","2","FALSE",1,"0","0");
            new IngredientGeneral("Sugar","1","c","Something","2","FALSE",1,"1","0");

        }

    /**
     * Neither argument is read; the list is rebuilt instead of patched, with a new adapter over a
     * re-queried cursor, so it shows whatever the dialog saved.
     */
    public void onFinishEditingIngredient(Ingredient newIngredient, int _ID) {
        adapter = new ingredientSettingsRecyclerAdapter(getContext(), getIngredientSettings(), this);
        IngredientSettingRecycler.setAdapter(adapter);
    }
}
