/*
 * Shows the entries of one saved list. The list's id arrives as the string argument "_ID".
 * onCreateView uses it to look up the list's name in "listsandplans" for the activity's title-bar
 * subtitle, and to query the "planListsChild" rows whose parent equals that id, which
 * viewListAdapter shows in a RecyclerView. The adapter also receives this fragment, and goToRecipe
 * opens viewRecipe for a recipe id. A back arrow is added to the activity's title bar, taken out
 * in onPause and put back in onResume. The databases opened in onCreateView are closed in
 * onDestroyView.
 */
package com.Solrevia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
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
import android.widget.TextView;

import com.Solrevia.adapters.viewListAdapter;
import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.planChildDBHelper;
import com.Solrevia.data.planDBHelper;

public class viewList extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Column count for the grid layout. onCreateView asks for the linear type, so this applies
     * only when a caller passes GRID_LAYOUT_MANAGER to setRecyclerViewLayoutManager.
     */
    private static final int SPAN_COUNT = 10;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Records which type setRecyclerViewLayoutManager last installed on the RecyclerView.
     */
    private LayoutManagerType mCurrentLayoutManagerType;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    protected RecyclerView listRecipeRecyclerView;
    private viewListAdapter mAdapter;

    /**
     * Each handle is opened in onCreateView and closed in onDestroyView, so each is usable only
     * while the view exists.
     */
    private SQLiteDatabase recipeDB;
    private SQLiteDatabase recipesDB;
    private SQLiteDatabase listOfLists;
    private SQLiteDatabase itemsPointedtoInTheLists;
    private SQLiteDatabase listOfListDatabase;

    Typeface cabinSketch;
    private TextView subTitle;
    RelativeLayout titleBarRelativeLayout;
    private ImageView backButton;


    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public viewList() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment viewList.
     */
    public static viewList newInstance(String param1, String param2) {
        viewList fragment = new viewList();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_list, container, false);

        // The arrow is built in code and placed at 40,30 inside the activity's title bar rather
        // than in this fragment's layout. Because it outlives the fragment's view, it has to be
        // removed in onPause.
        backButton = new ImageView(getContext());
        backButton.setImageResource((R.drawable.ic_arrow_back_orange_24dp));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
        backButton.setLayoutParams(params);
        backButton.setX(40f);
        backButton.setY(30f);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the transaction that showed this fragment, returning to the previous
                // screen.
                getFragmentManager().popBackStack();
            }
        });

        titleBarRelativeLayout = getActivity().findViewById(R.id.relativeTitleBarLayout);
        titleBarRelativeLayout.addView(backButton);

        titleBarRelativeLayout.getLayoutParams();


        // A bold font is loaded from the app assets on each view creation and applied only to the
        // subtitle.
        cabinSketch = Typeface.createFromAsset(getActivity().getAssets(), "fonts/CabinSketch-Bold.ttf");
        planDBHelper planListDBHelper = new planDBHelper(getActivity());
        // Must be open before getSelectedListName runs below, since that query uses this handle.
        listOfListDatabase = planListDBHelper.getWritableDatabase();

        // The id is stored as a string argument. Long.valueOf throws NumberFormatException if it
        // is missing or not numeric, for example "abc".
        Long id = Long.valueOf(getArguments().getString("_ID"));

        subTitle = getActivity().findViewById(R.id.titleBarSubTitleID);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setTypeface(cabinSketch);
        String nameOfList = getSelectedListName(id);
        subTitle.setText(nameOfList);

        listRecipeRecyclerView = view.findViewById(R.id.viewListRecyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

        // The RecyclerView has no layout manager yet, so the kept scroll position is 0. The
        // manager assigned just above is replaced by a fresh one.
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);


        RecipeDBHelper recipeDBObject = new RecipeDBHelper(getActivity());
        planDBHelper listOfListDB = new planDBHelper(getActivity());
        planChildDBHelper listOfListChildDB = new planChildDBHelper(getActivity());
        recipeDB = recipeDBObject.getWritableDatabase();
        listOfLists = listOfListDB.getWritableDatabase();
        itemsPointedtoInTheLists = listOfListChildDB.getWritableDatabase();
        // itemsPointedtoInTheLists must be opened first, because this query runs on it. The
        // returned cursor is handed to the adapter and is not closed here.
        Cursor cursor = itemsPointingToItemsList();
        mAdapter = new viewListAdapter(getActivity(), cursor, this);
        listRecipeRecyclerView.setAdapter(mAdapter);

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

    /**
     * Re-reads "_ID" and builds the query from the parsed Long, so only a number reaches the SQL.
     * For example, "7" gives "SELECT * FROM planListsChild WHERE parent = 7", with all columns.
     */
    private Cursor itemsPointingToItemsList() {
        Long id = Long.valueOf(getArguments().getString("_ID"));
        Cursor cursor = itemsPointedtoInTheLists.rawQuery("SELECT * FROM planListsChild WHERE parent = " + id, null);
        return cursor;
    }

    /**
     * Replaces the main container with viewRecipe and passes the id as a long under "_ID", which
     * viewRecipe reads with getLong. Without "FROMDOWNLOADS", viewRecipe loads from the device
     * database. Adding the transaction to the back stack lets the back arrow return here.
     */
    public void goToRecipe( long Id) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        viewRecipe recipeFragment = new viewRecipe();
        Bundle args = new Bundle();

        args.putLong("_ID", Id);

        recipeFragment.setArguments(args);
        ft.replace(R.id.main_container, recipeFragment);

        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Swaps the layout manager while keeping the first fully visible item in view. The cast to
     * LinearLayoutManager also holds when a grid is installed, because GridLayoutManager extends
     * LinearLayoutManager.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (listRecipeRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) listRecipeRecyclerView.getLayoutManager())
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
            // Not reached for either enum value. It falls back to the linear layout.
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        listRecipeRecyclerView.setLayoutManager(mLayoutManager);

        listRecipeRecyclerView.scrollToPosition(scrollPosition);
    }
    /**
     * Reads the "name" column of the "listsandplans" row whose _id matches. A row with that id is
     * expected, since the cursor is read right after moveToFirst. The cursor is closed before the
     * name is returned.
     */
    public String getSelectedListName(long id) {
        Cursor listCursor = listOfListDatabase.query("listsandplans", null, "_id = " + id,
                null, null, null, null, null);
        listCursor.moveToFirst();
        String objectName = listCursor.getString(listCursor.getColumnIndex("name"));
        listCursor.close();
        return objectName;

    }

    /**
     * Undoes the title bar changes made in onCreateView, since the bar belongs to the activity and
     * outlives this fragment. onResume puts them back when the list is shown again.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().findViewById(R.id.titleBarSubTitleID).setVisibility(View.INVISIBLE);
        titleBarRelativeLayout.removeView(backButton);

    }

    /**
     * onCreateView has already added the button by the time onResume runs, so it is removed first.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.titleBarSubTitleID).setVisibility(View.VISIBLE);
        titleBarRelativeLayout.removeView(backButton);
        titleBarRelativeLayout.addView(backButton);
    }

    // The databases are opened again by the next onCreateView.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recipeDB.close();
        listOfLists.close();
        itemsPointedtoInTheLists.close();
        listOfListDatabase.close();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
