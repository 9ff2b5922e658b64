/*
 * Shows every row of the listsandplans table in a RecyclerView, plus a card for the one list whose
 * id is saved under SELECTEDLIST in the myPreferences SharedPreferences file. onCreateView opens
 * the writable database, gives the adapter a cursor over all rows and, if a selection exists,
 * fills the card from that row. onResume queries again so the adapter sees current rows.
 * onSelectThisList stores a new selection and refills the card in place. Clearing the selection
 * from the popup menu rebuilds the view through showNoSelectedList, and so does a dismissed
 * confirmDelete dialog that leaves no selection. Tapping the card, or calling goToList, replaces
 * main_container with viewList for that id.
 */
package com.Solrevia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Solrevia.adapters.listPlansListAdapter;
import com.Solrevia.data.planDBHelper;
import com.Solrevia.dialogs.confirmDelete;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

/**
 * A {@link Fragment} subclass.
 * Use the {@link listsAndPlans#newInstance} factory method to
 * create an instance of this fragment.
 */
public class listsAndPlans extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Item id given to the single Remove List entry of the popup menu.
     */
    private static final int ITEM_ONE=1;
    private static final int ITEM_TWO=2;

    PopupMenu popupMenu;

    /**
     * Number of columns used when setRecyclerViewLayoutManager is asked for a grid.
     */
    private static final int SPAN_COUNT = 10;
    /**
     * Chooses which manager setRecyclerViewLayoutManager installs; mCurrentLayoutManagerType
     * remembers the last choice.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;


    /**
     * Passed to setTargetFragment in openConfirmDialog along with this fragment.
     */
    int REQUEST_CODE = 1; // request code for the confirm dialog
    Context context = getContext();



    protected RecyclerView listRecyclerView;
    private LayoutManagerType mCurrentLayoutManagerType;
    private RecyclerView.LayoutManager mLayoutManager;
    private listPlansListAdapter listAdapter;
    /**
     * Opened in onCreateView and shared by getAllLists, the selected-list queries and deleteList.
     */
    private SQLiteDatabase listSqLiteDatabase;
    /**
     * Holds SELECTEDLIST, the _id of the chosen list as a string, or no entry when none is chosen.
     */
    private SharedPreferences myPreferences;

    /**
     * Anchor and trigger of popupMenu.
     */
    private ImageView selectedListMoreButton;


    // defining layout elements
    private TextView selectedListName;
    private TextView selectedListBeginDate;
    private TextView selectedListEndDate;
    private TextView selectedListPrice;
    private TextView selectedListBudget;
    private CardView selectedListCard;

    private ImageView breakfastSelectedImageView;
    private ImageView lunchSelectedImagedView;
    private ImageView dinnerSelectedImageView;

    private AdView mAdView;



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment listsAndPlans.
     */
    public static listsAndPlans newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
        listsAndPlans fragment = new listsAndPlans();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public listsAndPlans() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        getChildFragmentManager();

        // Inflate the layout for this fragment
        final View listsAndPlansFragLayout = inflater.inflate(R.layout.fragment_lists_and_plans, container, false);

        // The same preferences file is written by onSelectThisList and by the popup menu, and read
        // again by the dismiss listener in openConfirmDialog.
        myPreferences = getActivity().getSharedPreferences("myPreferences", Context.MODE_PRIVATE);

        // Null when nothing has been selected or the selection was removed; then the card keeps
        // the layout's default content.
        final String selectedList = myPreferences.getString("SELECTEDLIST", null);

        // using ad request builder
        mAdView = listsAndPlansFragLayout.findViewById(R.id.listIdViewAd);

        // A default ad request loads the banner each time the view is created.
        final AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // The floating button starts the addListPlans activity. The new rows appear through
        // onResume when the user comes back.
        listsAndPlansFragLayout.findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the screen for adding a new list
                addListPlanOpenActivity();

            }
        });
        listRecyclerView = listsAndPlansFragLayout.findViewById(R.id.listRecyclerView);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        // No layout manager is set yet on the first call, so the scroll position stays 0 and a
        // fresh LinearLayoutManager replaces the one built just above.
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        planDBHelper helper = new planDBHelper(getActivity());
        // The database must be open before getAllLists runs, because that method reads this field.
        listSqLiteDatabase = helper.getWritableDatabase();
        Cursor allLists = getAllLists();

        // Besides the cursor, the adapter receives this fragment, whose public methods goToList,
        // openConfirmDialog and onSelectThisList it can reach.
        listAdapter = new listPlansListAdapter(getActivity(), allLists, this);

        listRecyclerView.setAdapter(listAdapter);


        // set clicking for selected list

        selectedListMoreButton = listsAndPlansFragLayout.findViewById(R.id.selected_list_more_button);
        // The popup is built once per view, with its one item added before any click can show it.
        popupMenu = new PopupMenu(getContext(), selectedListMoreButton);
        popupMenu.getMenu().add(Menu.NONE, ITEM_ONE, 0, "Remove List");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                item.getItemId();
                // Remove List: no list is selected any more.
                myPreferences.edit().remove("SELECTEDLIST").commit();
                // The commit() above writes synchronously. The view rebuilt here therefore already
                // reads SELECTEDLIST as null and leaves the card empty.
                showNoSelectedList();
                return false;
            }
        });

        selectedListMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();

            }
        });

        selectedListName = listsAndPlansFragLayout.findViewById(R.id.selectedListName);
        selectedListBeginDate= listsAndPlansFragLayout.findViewById(R.id.beginDateID);
        selectedListEndDate= listsAndPlansFragLayout.findViewById(R.id.endDateID);
        selectedListBudget = listsAndPlansFragLayout.findViewById(R.id.budgetIDPlanCard);
        selectedListPrice = listsAndPlansFragLayout.findViewById(R.id.total_price_ID);
        selectedListCard = listsAndPlansFragLayout.findViewById(R.id.selectedListCard);

        breakfastSelectedImageView = listsAndPlansFragLayout.findViewById(R.id.breakfastSelectedIndicatorSelectedPlan);
        lunchSelectedImagedView = listsAndPlansFragLayout.findViewById(R.id.lunchSelectedIndicatorSelectedPlan);
        dinnerSelectedImageView = listsAndPlansFragLayout.findViewById(R.id.dinnerSelectedIndicatorSelectedPlan);

        // Skips all loading when there is no stored selection.
        if(selectedList!=null) {

            // if there is a selected list load up the information

            try {
                // The query selects the row whose _id equals the stored string. If no row matches,
                // moveToFirst returns false and the first getString throws
                // CursorIndexOutOfBoundsException, which the catch below absorbs.
                Cursor selectedListClickCursor=listSqLiteDatabase.query(
                        "listsandplans",
                        null,
                        "_id = ?",
                        new String[]{selectedList},
                        null,
                        null,
                        null
                );
                selectedListClickCursor.moveToFirst();

                String name=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("name"));
                String startDate=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("startDate"));
                String endDate=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("endDate"));
                String TotalPrice=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("TotalPrice"));
                String budget=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("Budget"));
                // The three meal columns hold strings, and only the exact uppercase value TRUE
                // counts as checked.
                String breakfastChecked=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("falseNotBreakfast"));
                String lunchChecked=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("falseNotLunch"));
                String dinnerChecked=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("falseNotDinner"));
                // The values are copied into strings before the cursor is closed, so the view
                // updates below do not need it.
                selectedListClickCursor.close();


                selectedListName.setText(name);
                selectedListBeginDate.setText(startDate);
                selectedListEndDate.setText(endDate);
                if(TotalPrice != null) { //only when a total price is stored
                    // The ##.## pattern drops trailing zeros and rounds to at most two places. For
                    // example, a stored 10.0 shows as 10 and 3.456 shows as 3.46.
                    DecimalFormat beforeTwoDecimal = new DecimalFormat("##.##"); //decimal format
                    selectedListPrice.setText(beforeTwoDecimal.format(Float.parseFloat(TotalPrice))); // parses the string and shows at most two decimals
                }
                selectedListBudget.setText(budget);

                // If the selected list selected date is true
                if(breakfastChecked != null && breakfastChecked.equals("TRUE")) {
                    // A null, FALSE or lowercase true value leaves the indicator the layout starts
                    // with.
                    breakfastSelectedImageView.setImageResource(R.mipmap.check_mark); //show breakfast check mark
                }
                if(lunchChecked != null && lunchChecked.equals("TRUE")) {
                    lunchSelectedImagedView.setImageResource(R.mipmap.check_mark); //show lunch check mark
                }
                if(dinnerChecked != null && dinnerChecked.equals("TRUE")) {
                    dinnerSelectedImageView.setImageResource(R.mipmap.check_mark); //show dinner check mark
                }

                // when you press the card go to the selected list
                selectedListCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The transaction is added to the back stack, so Back returns to this
                        // screen. The id travels under the key _ID, the same key goToList uses.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        viewList fragment = new viewList();

                        Bundle args = new Bundle();

                        args.putString("_ID", selectedList);

                        fragment.setArguments(args);
                        transaction.replace(R.id.main_container,fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
            } catch (SQLiteException | CursorIndexOutOfBoundsException e) {
                // fields are still empty, also when the selected list is no longer stored
            }
        }














        return listsAndPlansFragLayout;
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing unless a listener has been set.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh query picks up rows added or removed while this fragment was not in front, and
        // swapCursor hands the result to the existing adapter.
        Cursor newCursor=getAllLists();

        listAdapter.swapCursor(newCursor);

    }

    void addListPlanOpenActivity() {
        Intent it = new Intent(getActivity(), addListPlans.class);
        startActivity(it);

    }


    /**
     * Switches the RecyclerView between a SPAN_COUNT-column grid and a vertical list, keeping the
     * first fully visible item in view. The cast works for both kinds, because GridLayoutManager
     * extends LinearLayoutManager. Unknown values fall back to the linear manager.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (listRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) listRecyclerView.getLayoutManager())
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
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        listRecyclerView.setLayoutManager(mLayoutManager);
        listRecyclerView.scrollToPosition(scrollPosition);
    }

    private Cursor getAllLists() {
        // Returns a cursor over every column of every row, ordered by the version column
        // ascending. There is no filter, so an empty table gives an empty cursor.
        Log.d("ContentValues", "getAllRecipes:");
        Cursor allList = listSqLiteDatabase.query(
                "listsandplans",
                null,
                null,
                null,
                null,
                null,
                "version");
        return allList;
    }

    public void goToList(String _ID) { //Function that can be called from another place
        // Opens viewList for the given id in main_container with a back-stack entry, as the
        // selected-list card does.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        viewList fragment = new viewList();


        Bundle args = new Bundle(); //have to define to fill in values

        //List Attributes
        args.putString("_ID", _ID);

        fragment.setArguments(args);
        transaction.replace(R.id.main_container,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void openConfirmDialog(String _ID) { //call confirm dialog

        // The dialog is shown through the activity's support fragment manager rather than this
        // fragment's child manager.
        FragmentTransaction ft = getActivity().getSupportFragmentManager() .beginTransaction();

        confirmDelete cd = new confirmDelete();

        // After any dismissal, whether or not something was deleted, the list is queried again and
        // swapped into the adapter. The card is cleared only when SELECTEDLIST is gone.
        cd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Cursor result = getAllLists();
                listAdapter.swapCursor(result);
                // confirmDelete forgets the selection when it deletes the selected list.
                if (myPreferences.getString("SELECTEDLIST", null) == null) {
                    showNoSelectedList();
                }

            }
        });

        // Lets the dialog reach this fragment through getTargetFragment.
        cd.setTargetFragment(this, REQUEST_CODE);

        Bundle args = new Bundle();

        // The row id and an item type string reach the dialog in its arguments bundle.
        args.putString("_ID" ,_ID);

        args.putString("ITEM_TYPE_DELETE" ,"ListsOfLists");

        cd.setArguments(args);

        cd.show(ft, "dialog");



    }

    public void deleteList( long id) {

        // The long id is converted to a string for the selection argument. An id with no matching
        // row deletes nothing and throws nothing. The list on screen changes only when a later
        // getAllLists result is swapped in, as in onResume or the dismiss listener of
        // openConfirmDialog.
        String myID = String.valueOf(id);
        listSqLiteDatabase.delete("listsandplans", "_id = ?",
                new String[]{myID});


    }

    /**
     * Builds this screen again, so the selected-list card shows no list and opens nothing, as when
     * the tab opens with none selected.
     */
    private void showNoSelectedList() {
        // Detaching and attaching in one transaction destroys and recreates the view, so
        // onCreateView runs again and finds no SELECTEDLIST.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    public void onSelectThisList(final String selectedListID) {

        // The selection is committed synchronously before the query, so it is stored even if the
        // query below fails. For example, selecting id 7 means the next onCreateView loads row 7.
        SharedPreferences.Editor editor = myPreferences.edit();
        editor.putString("SELECTEDLIST",selectedListID);
        editor.commit();

        // When select the plan load up the info
        try {
            Cursor selectedListClickCursor=listSqLiteDatabase.query(
                    "listsandplans",
                    null,
                    "_id = ?",
                    new String[]{selectedListID},
                    null,
                    null,
                    null
            );
            selectedListClickCursor.moveToFirst();

            String name=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("name"));
            String startDate=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("startDate"));
            String endDate=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("endDate"));
            String TotalPrice=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("TotalPrice"));
            String budget=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("Budget"));
            String breakfastChecked=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("falseNotBreakfast"));
            String lunchChecked=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("falseNotLunch"));
            String dinnerChecked=selectedListClickCursor.getString(selectedListClickCursor.getColumnIndex("falseNotDinner"));
            selectedListClickCursor.close();

            selectedListName.setText(name);
            // Unlike onCreateView, this method prefixes the dates with Begin and End. It also
            // shows the price string as stored, without the ##.## formatting, so 10.0 stays 10.0.
            selectedListBeginDate.setText("Begin " + startDate);
            selectedListEndDate.setText("End " + endDate);
            selectedListPrice.setText(TotalPrice);
            selectedListBudget.setText(budget);

            // If the selected list selected date is true; otherwise the unchecked indicator
            // replaces the mark of the list selected before
            if(breakfastChecked != null && breakfastChecked.equals("TRUE")) {
                breakfastSelectedImageView.setImageResource(R.mipmap.check_mark); //show breakfast check mark
            } else {
                breakfastSelectedImageView.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            }
            if(lunchChecked != null && lunchChecked.equals("TRUE")) {
                lunchSelectedImagedView.setImageResource(R.mipmap.check_mark); //show lunch check mark
            } else {
                lunchSelectedImagedView.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            }
            if(dinnerChecked != null && dinnerChecked.equals("TRUE")) {
                dinnerSelectedImageView.setImageResource(R.mipmap.check_mark); //show dinner check mark
            } else {
                dinnerSelectedImageView.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            }

            // when you press the card go to the selected list
            selectedListCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    viewList fragment = new viewList();

                    Bundle args = new Bundle();

                    args.putString("_ID", selectedListID);

                    fragment.setArguments(args);
                    transaction.replace(R.id.main_container,fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
        } catch (SQLiteException e) {
            // the card keeps its previous content
        }

    }


    /**
     * Interface for communicating an interaction in this fragment
     * to the containing activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
