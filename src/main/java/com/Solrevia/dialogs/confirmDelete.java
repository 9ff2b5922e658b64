/*
 * A confirmation dialog that deletes one record once the user presses the delete button. The
 * record is named by the "_ID" and "ITEM_TYPE_DELETE" string arguments. "Recipes" removes a row
 * from the recipes table. "ListsOfLists" clears the saved selected list if it matches, then
 * removes the list row, its grocery list row and that list's child items. "SelectedIngredient" and
 * "steps" are not deleted here; they are passed to the host activity through
 * sendDeleteObjectListener. Database handles open in onCreateView and close in onDestroyView, and
 * any registered dismiss listener hears every dismissal.
 */
package com.Solrevia.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Solrevia.R;
import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.groceryListItemsDBHelper;
import com.Solrevia.data.groceryListsDBHelper;
import com.Solrevia.data.planDBHelper;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link confirmDelete#newInstance} factory method to
 * create an instance of this fragment.
 */
public class confirmDelete extends DialogFragment {


    //database
    private SQLiteDatabase recipesListDB;
    /**
     * Deletes for a list use three handles: listsandplans, grocerylist and groceryListChild.
     */
    private SQLiteDatabase listSqLiteDatabase;
    private SQLiteDatabase groceryListsDatabase;
    private SQLiteDatabase groceryListsChildDatabase;
    private SharedPreferences myPreferences;



// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private Button confirmCancel, confirmDelete;
    /**
     * Set by the caller before the dialog is shown; when it is null, dismissals are not forwarded.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
    public confirmDelete(){

    }
   @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog is dismissed first, then the caller is told, so it can refresh its data after
        // either a delete or a cancel.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
    /**
     * The host activity must implement this for the "SelectedIngredient" and "steps" types,
     * because the click handler casts getActivity() to it.
     */
    public interface sendDeleteObjectListener{
        void onFinishConfirmDelete(String whatToDelete, int _ID);
    }
    /**
     * The delete handler reads only the "_ID" and "ITEM_TYPE_DELETE" keys, so callers put those
     * into the arguments bundle as well.
     */
    public static confirmDelete newInstance(String param1, String param2) {
        confirmDelete fragment = new confirmDelete();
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

        // Each view creation opens all four databases, whichever type is being deleted;
        // onDestroyView closes them.
        recipesListDB = new RecipeDBHelper(getActivity()).getWritableDatabase();
        listSqLiteDatabase = new planDBHelper(getActivity()).getWritableDatabase();
        groceryListsDatabase = new groceryListsDBHelper(getActivity()).getWritableDatabase();
        groceryListsChildDatabase = new groceryListItemsDBHelper(getActivity()).getWritableDatabase();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_confirm_delete, container, false);
        confirmCancel = view.findViewById(R.id.confirm_cancel);
        confirmCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                confirmDelete.this.dismiss();

            }

        });
        confirmDelete = view.findViewById(R.id.confirm_delete);
        confirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = confirmDelete.this.getArguments();
                String _ID = args.getString("_ID");
                String whatTypeIsBeingDeleted = args.getString("ITEM_TYPE_DELETE");
                // Each comparison calls equals on the constant, so a missing type matches no
                // branch and the dialog only dismisses.
                if ("Recipes".equals(whatTypeIsBeingDeleted)) {
                    recipesListDB.delete("recipes", "_id = ?",
                            new String[]{_ID});
                }
                if ("ListsOfLists".equals(whatTypeIsBeingDeleted)) {
                    myPreferences = getActivity().getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
                    //if this list is the actively selected list. Remove the saved preference for the
                    //selected list, so a non existing list is not still stored in the shared preferneces
                    if(_ID.equals(myPreferences.getString("SELECTEDLIST", null))){
                        // commit writes synchronously, so the stale selection is gone before the
                        // rows are deleted.
                        myPreferences.edit().remove("SELECTEDLIST").commit();
                    }
                    // The same _ID is the primary key in listsandplans and grocerylist and the
                    // parent key in groceryListChild. For example, deleting list "7" also removes
                    // every child item whose PARENT_RECIPE_LIST_PARENT_ID is "7".
                    listSqLiteDatabase.delete("listsandplans", "_id = ?",
                            new String[]{_ID});
                    groceryListsDatabase.delete("grocerylist", "_id = ?",
                            new String[]{_ID});
                    groceryListsChildDatabase.delete("groceryListChild", "PARENT_RECIPE_LIST_PARENT_ID = ?",
                            new String[]{_ID});
                }   if ("SelectedIngredient".equals(whatTypeIsBeingDeleted)) {
                    confirmDelete.sendDeleteObjectListener activity = (confirmDelete.sendDeleteObjectListener) getActivity();
                    // Integer.parseInt turns "12" into 12 and throws NumberFormatException on a
                    // non-numeric _ID.
                    activity.onFinishConfirmDelete("ingredient", Integer.parseInt(_ID));
                }

                if ("steps".equals(whatTypeIsBeingDeleted)) {
                    confirmDelete.sendDeleteObjectListener activity = (confirmDelete.sendDeleteObjectListener) getActivity();
                    activity.onFinishConfirmDelete("steps", Integer.parseInt(_ID));
                }

                // Dismiss runs after whichever branch matched, including when none did.
                confirmDelete.this.dismiss();

            }

        });
        return view;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private void sendResult(int resultCode){
        Intent intent = new Intent();
        // Sends resultCode with an empty Intent to the target fragment's onActivityResult, so
        // setTargetFragment must have been called first.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each handle opened in onCreateView is closed here, so a recreated view opens fresh ones.
        recipesListDB.close();
        listSqLiteDatabase.close();
        groceryListsDatabase.close();
        groceryListsChildDatabase.close();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
