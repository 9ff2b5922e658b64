package com.Solrevia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Solrevia.adapters.recipeListAdapter;
import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.dialogs.confirmDelete;

/**
 * A {@link Fragment} that lists all saved recipes.
 * Use the {@link Recipes#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Recipes extends Fragment implements DialogInterface.OnDismissListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The layout's title view belongs to the host activity, not to this fragment, so any activity
     * hosting Recipes must contain R.id.titleText.
     */
    Context context = getContext();

    private String mParam1;
    private String mParam2;
    private recipeListAdapter mAdapter;
    protected RecyclerView recipeRecyclerView;
    private SQLiteDatabase recipesListDB;
    private FrameLayout recipeFrameLayout;
    private ImageView noRecipePlaceHodler;
    private TextView titleText;
    int REQUEST_CODE = 1;
    private OnFragmentInteractionListener mListener;

    public Recipes() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Recipes.
     */
    public static Recipes newInstance(String param1, String param2) {
        Recipes fragment = new Recipes();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Context context = getContext();
        // The title view is looked up on the activity, so this fragment can only be attached to an
        // activity whose layout has R.id.titleText.
        titleText = getActivity().findViewById(R.id.titleText);
        View recipeView = inflater.inflate(R.layout.fragment_recipes, container, false);
        recipeFrameLayout = recipeView.findViewById(R.id.recipesViewFrameLayout);
        recipeView.findViewById(R.id.floatingActionButtonAddRecipe).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addRecipeOpenActivity();
        }
        });
        recipeView.findViewById(R.id.downloadRecipesFloatingActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadRecipesOpenFragment();
            }
        });
        noRecipePlaceHodler = recipeView.findViewById(R.id.no_recipes_placeholder);

        // Set up the RecyclerView
        recipeRecyclerView = recipeView.findViewById(R.id.allRecipesHolder);
        // setRecyclerViewLayoutManager below replaces this manager. The RecyclerView has no layout
        // manager yet at this point, so the list starts scrolled to position 0.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        // Access the RecipeDBHelper in order to create the writable SQLiteDatabase
        RecipeDBHelper newDBHelper = new RecipeDBHelper(getActivity());
        // The adapter reads from this database, and the refresh paths below query it again, so it
        // stays open until onDestroyView; the next view opens it again.
        recipesListDB = newDBHelper.getWritableDatabase();
        // Get all the data inside all the recipes in the database
        Cursor cursor = getAllRecipes();
        // The placeholder shows while the table is empty; onResume and the delete refresh set it
        // again from their own queries.
        if (cursor.getCount() == 0) {
            noRecipePlaceHodler.setVisibility(View.VISIBLE);
        }
        // Create an adapter for that cursor to display the data
        mAdapter = new recipeListAdapter(getActivity(), cursor, this);
        // Link the adapter to the RecyclerView
        recipeRecyclerView.setAdapter(mAdapter);

        return recipeView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This re-queries when the fragment comes back to the foreground, for example after
        // addRecipeManually finishes, so newly added recipes appear in the list.
        Cursor cursor = getAllRecipes();
        mAdapter.swapCursor(cursor);
        noRecipePlaceHodler.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recipesListDB.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    // Get a cursor with all the data for all the recipes.
    private Cursor getAllRecipes() {
        Log.d("ContentValues", "getAllRecipes:");
        // This selects all columns from the "recipes" table with no filter, sorted by the
        // "version" column.
        return recipesListDB.query("recipes", null, null, null, null, null,
                "version");
    }
    // Variable that will hold the currentLayoutManagerType
    private LayoutManagerType mCurrentLayoutManagerType;
    // Variable that will hold the LayoutManager
    private RecyclerView.LayoutManager mLayoutManager;
    // Enum to choose between grid or linear view
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    // Span count for a list
    private static final int SPAN_COUNT =10;
    // Opens another activity that is used to add a new recipe
    void addRecipeOpenActivity() {
        Intent addRecipe = new Intent(getActivity(), addRecipeManually.class);
        startActivity(addRecipe);
    }
    // Replaces this fragment with the one for downloading recipes.
    void downloadRecipesOpenFragment() {
        // The activity's title is changed before the swap, because the new fragment does not reset
        // it.
        titleText.setText("Download Recipes");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container,new downloadRecipes());
        // Putting this on the back stack lets Back return to the recipe list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void goToRecipe(long recipeClickedID) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        viewRecipe viewRecipeFragment =  new viewRecipe();
        Bundle bundle = new Bundle();
        // The viewRecipe fragment receives the id as a long under "_ID". openConfirmDialog puts
        // "_ID" as a String, so each receiver must read the matching type.
        bundle.putLong("_ID",recipeClickedID);
        viewRecipeFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.main_container,viewRecipeFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Set RecyclerView's LayoutManager to the one given.
     *
     * @param layoutManagerType Type of layout manager to switch to.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;
        // If a layout manager has already been set, get current scroll position.
        if (recipeRecyclerView.getLayoutManager() != null) {
            // The cast holds for both enum choices, because GridLayoutManager extends
            // LinearLayoutManager.
            scrollPosition =
                    ((LinearLayoutManager) recipeRecyclerView.getLayoutManager())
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
            // Any unknown type falls back to the linear list.
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        recipeRecyclerView.setLayoutManager(mLayoutManager);
        recipeRecyclerView.scrollToPosition(scrollPosition);

    }
    // Method that opens a dialog to confirm if the user wants to delete the selected item
    public void openConfirmDialog(String IDOfItemToDelete){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        final confirmDelete confirmDialog = new confirmDelete();
        // Reloading on dismiss drops a deleted recipe from the list whether or not the dialog
        // calls back.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Cursor cursor = getAllRecipes();
                mAdapter.swapCursor(cursor);
                noRecipePlaceHodler.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The target fragment lets the dialog reach this fragment through getTargetFragment().
        confirmDialog.setTargetFragment(this,REQUEST_CODE);
        Bundle bundle = new Bundle();
        bundle.putString("_ID",IDOfItemToDelete);
        // The dialog receives the id and the item type under these keys, so the names and the
        // "Recipes" value must match what it reads.
        bundle.putString("ITEM_TYPE_DELETE","Recipes");
        confirmDialog.setArguments(bundle);
        confirmDialog.show(ft,"dialog");

    }

    /**
     * The id is not used. The whole list is re-queried instead.
     */
    public void onCompleteDelete(int recipeId){
        Cursor cursor = getAllRecipes();
        mAdapter.swapCursor(cursor);
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Cursor cursor = getAllRecipes();
        mAdapter.swapCursor(cursor);

    }
}
