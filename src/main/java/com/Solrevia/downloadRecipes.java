package com.Solrevia;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.ProgressBar;

import com.Solrevia.adapters.downloadRecipeListAdapter;
import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.other_classes.tempRecipeObj;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * This class Is atchuly not as big and complicated as it looks. This is Mainly a Recyclerview
 * that scrolls through a list of recipes from the shared "Recipes" node in FireBase, that may be downloaded by the user.
 * After seeing the listed recipes, users can download them into the device database.
 * When users do download them, there is a thread that handles downlading content from online to the device
 * in the background.
 */
public class downloadRecipes extends Fragment {
    // This enum lets the class know what type of layout manager the reyclcerview is using.
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }
    // Number of columns used by the grid layout manager.
    private static final int SPAN_COUNT = 10;

    // A progress bar that is displayed while the list of recipes that can be downloaded is loaded.
    private ProgressBar waitingRecipeDownloadsProgressBar;

    // the recyclerview of the downloadable recipes
    private RecyclerView downloadableRecipesRecycler;

    // the recyclerview adpaters and their current layout type (defaults to linear).
    private downloadRecipeListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private LayoutManagerType mCurrentLayoutManagerType;

    // The db reference used to access the FireBase database and download items from it.
    private DatabaseReference mDatabaseReference;
    private FirebaseDatabase mFirebaseDatabase;

    private RecipeDBHelper dbHelper;
    private SQLiteDatabase downloadedRecipeDatabase;
    private SQLiteDatabase recipeDB;

    // Used to listen for changes to the recipe table in FireBase, and to update the UI accordingly.
    private ChildEventListener mChildEventListener;

    // A vector of recipes that are downloaded from FireBase, and then displayed in the UI.
    private Vector<tempRecipeObj> recipeVector;

    /**
     *  handler that is called after all the content for a recipe is downloaded from the cloud, and
     *  then stored on the device. Once stored, this Handler saves the downloaded recipe's content
     *  to the correct SQL database and associated fields for the recipe.
     *
     *  This handler is called from the networkTaskGetPhoto thread.
     */
    int REQUEST_CODE = 1;
    @SuppressLint("HandlerLeak")
    Handler updatePhotoAfterSaved = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // These next few lines store the photo path and online recipe id from the bundle.
            Bundle imageBundle = msg.getData();
            ContentValues cv = new ContentValues();
            // Replaces the stored picture value with the absolute path of the saved JPEG.
            cv.put("picture", imageBundle.getString("PHOTOLOCATION"));
            String[] whereArguments = {imageBundle.getString("ONLINESTORAGEID")};

            // The update() variable that will update the record in the device's database once it
            // has been downloaded.
            recipeDB.update("recipes", cv, "onlineStorage = ?", whereArguments);
            Log.i("ContentValues", "the result-->" + imageBundle.getString("PHOTOLOCATION"));
        }
    };

    /**
     * This thread is made within downloadRecipe() to save the photo related
     * to the recipe that getting downloaded. The thread saves the image to the device as a JPEG.
     * After that, it calls the updatePhotoAfterSaved() handler to store the recipe's
     * locally downloaed photo path into the recipe's SQL database.
     * Each download gets its own thread with its own recipe's photo url and online id.
     */
    Runnable networkTaskGetPhoto(final String photoStringDownloaded, final String downloadDatabaseIDString) {
        return new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    // getBitmapFromURL returns null when the download fails or the data is not a
                    // decodable image. compress() then throws, and the catch below ends the run
                    // without updating any row.
                    Bitmap photoBitmap = getBitmapFromURL(photoStringDownloaded);


                    // The file was just created empty, so opening it in append mode still writes the
                    // JPEG from its first byte.
                    File photoFile = createImageFile();
                    out = new FileOutputStream(photoFile, true);
                    // Quality 100 is the highest JPEG setting, the least lossy, with the largest
                    // files.
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);


                    Message update_image = new Message();
                    Bundle imageBundle = new Bundle();
                    // These keys must match the ones updatePhotoAfterSaved reads from the bundle.
                    imageBundle.putString("PHOTOLOCATION", photoFile.getAbsolutePath());
                    imageBundle.putString("ONLINESTORAGEID", downloadDatabaseIDString);
                    update_image.setData(imageBundle);
                    updatePhotoAfterSaved.handleMessage(update_image);

                } catch (Exception e) {
                    // Any failure, including one in createImageFile(), ends the thread here, and the
                    // recipe's picture column stays as inserted.
                    e.printStackTrace();

                } finally {
                    try{
                        // out is still null when createImageFile() or the download threw before the
                        // stream was opened.
                        if (out != null) {
                            out.close();
                        }
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    //region Shared Stuff
    // Template code for fragment arguments.
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private downloadRecipes.OnFragmentInteractionListener mListener;

    public downloadRecipes() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment downloadRecipes.
     */
    public static downloadRecipes newInstance(String param1, String param2) {
        downloadRecipes fragment = new downloadRecipes();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance(), and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    //endregion

    /**
     * Sets up the downloadRecipes() list of recipes from the cloud and offers them to
     * users as possible downlaods.
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_download_recipes, container, false);
        // Used to display a progress bar.
        waitingRecipeDownloadsProgressBar = v.findViewById(R.id.loadingDownloadingRecipesLoadingBar);
        downloadableRecipesRecycler = v.findViewById(R.id.downloadRecipeRecyclerView);

        // Firebase stuff
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mDatabaseReference = mFirebaseDatabase.getReference().child("Recipes");

        dbHelper = new RecipeDBHelper(getContext());
        downloadedRecipeDatabase = dbHelper.getWritableDatabase();


        // A vector that is used to store the recipe objects from the cloud - after they are downloaded.
        recipeVector = new Vector<>();

        // Creates an event listener.
        mChildEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Stores recipe objects as they are downloaded. In this case the entire
                // recipe is actually just a single item as opposed to having many different
                // child items.
                tempRecipeObj newRecipe = dataSnapshot.getValue(tempRecipeObj.class);
                // Saves the downloaded Firebase recipe objects online id
                newRecipe.setOnlineStorageID(dataSnapshot.getKey());

                // The adapter is given the same vector that new recipes are appended to below. It
                // is rebuilt and reattached for every recipe that arrives.
                mAdapter = new downloadRecipeListAdapter(getActivity(), recipeVector, downloadRecipes.this);
                downloadableRecipesRecycler.setAdapter(mAdapter);
                // Hides the progress bar once a recipe has arrived.
                waitingRecipeDownloadsProgressBar.setVisibility(View.INVISIBLE);

                // Checks whether the recipe has already been downloaded to the device.
                RecipeDBHelper mDbHelper = new RecipeDBHelper(getContext());
                recipeDB = mDbHelper.getWritableDatabase();
                String checkIDMatch = dataSnapshot.getKey();
                String queryCheckDownloadedFireBaseinSQL = "SELECT * FROM recipes WHERE onlineStorage = ?";
                Cursor resultOfThisQuery = recipeDB.rawQuery(queryCheckDownloadedFireBaseinSQL, new String[]{checkIDMatch});
                // The query filters on onlineStorage, so a non-zero count means a local row
                // already has this recipe's key.
                resultOfThisQuery.moveToFirst();
                if (resultOfThisQuery.getCount() != 0){
                    String storedOnlineKey = resultOfThisQuery.getString(resultOfThisQuery.getColumnIndex("onlineStorage"));
                    if (storedOnlineKey.equals(dataSnapshot.getKey())){
                        newRecipe.setRecipeDownloadedToDevice(true);
                    }
                } else {
                    // A recipe with no local row is marked as not downloaded. Only the
                    // downloaded/not-downloaded state is kept, never a row count.
                    newRecipe.setRecipeDownloadedToDevice(false);
                }
                resultOfThisQuery.close();
                recipeVector.add(newRecipe);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // Firebase calls onChildAdded once for every recipe already under "Recipes", then once for
        // each one added later.
        mDatabaseReference.addChildEventListener(mChildEventListener);

        //region Recycler View Stuff
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType =
                downloadRecipes.LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        //endregion
        return v;
    }

    /**
     *  Block from template
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // The listener fills this fragment's views and opens the database through its context, so it
    // stops with the view; otherwise a later share calls it on a fragment that is gone.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDatabaseReference.removeEventListener(mChildEventListener);
    }

    //Old Block from template
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Switches the recyclerview between a linear and a grid layout manager, keeping the scroll position.
     * @param layoutManagerType
     */
    public void setRecyclerViewLayoutManager(downloadRecipes.LayoutManagerType layoutManagerType) {
        // On the first call no layout manager is set yet, so the list starts at the top.
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (downloadableRecipesRecycler.getLayoutManager() != null) {
            // The cast holds for both layout types because GridLayoutManager extends
            // LinearLayoutManager.
            scrollPosition = ((LinearLayoutManager) downloadableRecipesRecycler.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                // With the grid manager, SPAN_COUNT puts 10 items side by side in each row.
                mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = downloadRecipes.LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = downloadRecipes.LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = downloadRecipes.LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        downloadableRecipesRecycler.setLayoutManager(mLayoutManager);
        // Restores the first fully visible item from the previous layout, so switching layouts
        // keeps the user's place.
        downloadableRecipesRecycler.scrollToPosition(scrollPosition);
    }

    /**
     * Routine that takes the users to a temp viewRecipe screen. Here, they can see the recipe components before
     * downloading them to their device.
     * @param recipeToViewPosition
     */
    public void goToRecipe(int recipeToViewPosition){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        viewRecipe myViewRecipe_fragment = new viewRecipe();
        Bundle bundle1 = new Bundle();
        // The bundle keys are the names viewRecipe reads. "FROMDOWNLOADS" marks that the recipe
        // comes from the online list, not the device database.
        bundle1.putString("FROMDOWNLOADS", "DOWNLOADS");
        // Vector.get throws ArrayIndexOutOfBoundsException if the position is outside the vector.
        // The position must index recipeVector as the adapter shows it.
        bundle1.putString("NAME", recipeVector.get(recipeToViewPosition).getName());
        bundle1.putString("PICTURELOCATION", recipeVector.get(recipeToViewPosition).getPictureLocation());
        bundle1.putString("INCREDIENTCOMPLETESTRING", recipeVector.get(recipeToViewPosition).getIngredientsString());
        bundle1.putString("MAKETIME", recipeVector.get(recipeToViewPosition).getMakeTime());
        bundle1.putString("MEAL", recipeVector.get(recipeToViewPosition).getMeal());
        bundle1.putString("SOURCE", recipeVector.get(recipeToViewPosition).getSource());
        bundle1.putString("SERVINGS", recipeVector.get(recipeToViewPosition).getServingSize());
        bundle1.putString("STEPS", recipeVector.get(recipeToViewPosition).getStepString());
        bundle1.putString("TAGS", recipeVector.get(recipeToViewPosition).getTags());
        myViewRecipe_fragment.setArguments(bundle1);
        // The view's download button stores the recipe through downloadRecipe(position).
        myViewRecipe_fragment.setTargetFragment(this, recipeToViewPosition);
        transaction.replace(R.id.main_container, myViewRecipe_fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /****
     * Method that downloads and saves all the recipe components in to the local database.
     * This method calls a thread to download the photo to the device.
     * @param recipeToDownloadPosition
     */
    public void downloadRecipe(int recipeToDownloadPosition) {
        ContentValues cv = new ContentValues();

        // Each value is copied from the Firebase recipe object into the column of the same meaning
        // in the local "recipes" table.
        cv.put("name", recipeVector.get(recipeToDownloadPosition).getName());
        cv.put("picture", recipeVector.get(recipeToDownloadPosition).getPictureLocation());
        cv.put("totalcost", recipeVector.get(recipeToDownloadPosition).getTotalCost());
        cv.put("makeTime", recipeVector.get(recipeToDownloadPosition).getMakeTime());
        cv.put("Food", recipeVector.get(recipeToDownloadPosition).getIngredientsString());
        cv.put("meal", recipeVector.get(recipeToDownloadPosition).getMeal());
        cv.put ("feeds", recipeVector.get(recipeToDownloadPosition).getServingSize());
        cv.put("steps", recipeVector.get(recipeToDownloadPosition).getStepString());
        cv.put("tags", recipeVector.get(recipeToDownloadPosition).getTags());
        cv.put("Source", recipeVector.get(recipeToDownloadPosition).getSource());

        // Stores the Firebase key that onChildAdded later matches to mark the recipe as already
        // downloaded.
        cv.put("onlineStorage", recipeVector.get(recipeToDownloadPosition).getOnlineStoreagedID());
        // insert() returns the new row id, or -1 if the row could not be written.
        long id = downloadedRecipeDatabase.insert("recipes", null, cv);
        // Started once the row exists: the thread writes the saved picture's path into it, and
        // links it to the recipe through its online id.
        new Thread(networkTaskGetPhoto(recipeVector.get(recipeToDownloadPosition).getPictureLocation(),
                recipeVector.get(recipeToDownloadPosition).getOnlineStoreagedID())).start();
        // The list marks it from now on, also when its row is bound again.
        recipeVector.get(recipeToDownloadPosition).setRecipeDownloadedToDevice(true);
    }

    /**
     * Creates an image file. This is called from within the getPhoto thread.
     * @return
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile adds random characters between prefix and suffix, so two photos saved in
        // the same second still get different names. The result looks like
        // "yyyyMMdd_HHmmss_<random>.jpg" in the app's external Pictures folder.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Downloads the image at the given URL and decodes it into a bitmap.
     * @param photoStringPath
     * @return the bitmap, or null if the download failed
     */
    public Bitmap getBitmapFromURL(String photoStringPath) {
        try {
            URL url = new URL(photoStringPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
