/*
 * Shows one recipe: picture, name, category, make time and tags, with a banner ad and two tabs for
 * the ingredients and steps text. onCreateView picks the source. If "FROMDOWNLOADS" is
 * "DOWNLOADS", every field comes from string arguments; if it is absent, the long "_ID" selects a
 * row of the "recipes" table; any other value loads neither. Either loader fills the views, keeps
 * the fields not shown on screen, and passes the ingredients and steps strings to tabIngredients
 * and tabSteps through bundles and ViewPagerAdapter. The floating button opens addRecipeManually
 * to edit the recipe, or in download mode saves it through the target fragment. A back arrow is
 * added to the activity's title bar, removed in onPause and re-added in onResume.
 */
package com.Solrevia;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.tabFragments.tabIngredients;
import com.Solrevia.tabFragments.tabSteps;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class viewRecipe extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecipeDBHelper dbHelper;
    private SQLiteDatabase recipeDB;
    private TextView recipeMakeTime;
    private ImageView recipePic;
    private TextView nameOfRecipe;
    private TextView recipeCategory;


    private TabLayout tabLayout;
    private ViewPager viewPager;

    private RelativeLayout titleBarRelativeLayout;
    private ImageView backButton;
    private FloatingActionButton editButton;

    /**
     * Kept by whichever loader ran, so editRecipeOpenActivity can pass values no view shows, such
     * as meal, servings and source. The download loader does not set sourceString.
     */
    private String servingString;
    private String recipeMealString;
    private String photoLocation;
    private String stringAllIngredients;
    private String stringAllSteps;
    private String sourceString;
    private TextView recipeTags;
    private AdView viewRecipeAd;


    private OnFragmentInteractionListener mListener;
    /**
     * These become the tab fragments' arguments, under the keys "ALLINGREDIENTSTRING" and
     * "ALLSTEPSSTRING".
     */
    Bundle sendIngredientsToIngredientsFragTab = new Bundle();
    Bundle sendStepsToStepsFragTab = new Bundle();

    private TextView title;
    /**
     * Registered in onCreateView and removed in onDestroyView, so the registration lasts only as
     * long as the view.
     */
    private FragmentManager.OnBackStackChangedListener listener;

    public viewRecipe() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment viewRecipe.
     */
    public static viewRecipe newInstance(String param1, String param2) {
        viewRecipe fragment = new viewRecipe();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_view_recipe, container, false);
        // Created before the loaders run, because loadFromDeviceDatabase opens its database
        // through this helper.
        dbHelper = new RecipeDBHelper(getContext());

        viewRecipeAd = view.findViewById(R.id.viewRecipeAdViewId);
        AdRequest viewRecipeAdRequest = new AdRequest.Builder().build();
        // A default ad request is loaded into the banner from the layout each time the view is
        // created.
        viewRecipeAd.loadAd(viewRecipeAdRequest);

        recipePic = view.findViewById(R.id.recipePicture);
        nameOfRecipe = view.findViewById(R.id.recipeTitle);
        recipeCategory = view.findViewById(R.id.categoryViewRecipe);
        recipeMakeTime = view.findViewById(R.id.makeTimeViewRecipe);
        recipeTags = view.findViewById(R.id.tagsViewRecipe);

        // Same title-bar arrow as in viewList: 50x50 at 40,30 in the activity's bar, so it must be
        // removed whenever this fragment pauses.
        backButton = new ImageView(getContext());
        backButton.setImageResource((R.drawable.ic_arrow_back_orange_24dp));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
        backButton.setLayoutParams(params);
        backButton.setX(40f);
        backButton.setY(30f);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        titleBarRelativeLayout = getActivity().findViewById(R.id.relativeTitleBarLayout);
        titleBarRelativeLayout.addView(backButton);

        titleBarRelativeLayout.getLayoutParams();


        // This listener opens the editor. loadFromDownloadView replaces both the icon and the
        // listener, so the button must be set up before the loaders below.
        editButton = view.findViewById(R.id.floatingActionEditButton);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editRecipeOpenActivity();
            }
        });

        // Load the recipe either from the download arguments or from the device database
       if ((getArguments().getString("FROMDOWNLOADS") != null)) {
           if ((getArguments().getString("FROMDOWNLOADS").equals("DOWNLOADS"))) {
               loadFromDownloadView(view);
           }
       }
       else {
           loadFromDeviceDatabase(view);
           }

        // Detect Backstack changes
        listener = new FragmentManager.OnBackStackChangedListener() {
             Fragment currentBackStackFragment = getFragmentManager()
                    .findFragmentById(R.id.view_recipe_fragment);

            @Override
            public void onBackStackChanged() {

               }
            };

        getFragmentManager().addOnBackStackChangedListener(listener);

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so each view creation leaves at most one
        // registered.
        getFragmentManager().removeOnBackStackChangedListener(listener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    @Override
    public void onPause() {
        super.onPause();
        // The bar belongs to the activity, so without this the arrow would stay visible on the
        // next screen.
        titleBarRelativeLayout.removeView(backButton);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already added the arrow by the time onResume first runs. Removing it
        // first prevents adding a view that still has a parent, which addView rejects.
        titleBarRelativeLayout.removeView(backButton);
        titleBarRelativeLayout.addView(backButton);

    }

    /**
     * Bundle.getLong returns 0 when "_ID" is absent. For id 5 the query is "SELECT * FROM recipes
     * WHERE _id = 5". Columns are read by their stored names, including "catagory", "Food" and
     * "Source".
     */
    private void loadFromDeviceDatabase(View view) {
        recipeDB = dbHelper.getWritableDatabase();
        Long id = getArguments().getLong("_ID");
        Cursor cursor = recipeDB.rawQuery("SELECT * FROM recipes WHERE _id = " + id, null);
        cursor.moveToFirst();
// getting all the column values
        if (cursor != null && cursor.moveToFirst()) {
            String temporaryRecipeName = cursor.getString(cursor.getColumnIndex("name"));
            photoLocation = cursor.getString(cursor.getColumnIndex("picture"));
            recipeMealString = cursor.getString(cursor.getColumnIndex("meal"));
            String tempMakeTime = cursor.getString(cursor.getColumnIndex("makeTime"));
            String tempCategory = cursor.getString(cursor.getColumnIndex("catagory"));
            servingString = cursor.getString(cursor.getColumnIndex("feeds"));
            stringAllIngredients = cursor.getString(cursor.getColumnIndex("Food"));
            stringAllSteps = cursor.getString(cursor.getColumnIndex("steps"));
            String tempTags = cursor.getString(cursor.getColumnIndex("tags"));
            sourceString = cursor.getString(cursor.getColumnIndex("Source"));


            // The picture is loaded from a file path only when one is stored. Otherwise the image
            // view keeps what the layout gives it.
            if ((photoLocation != null) && (!photoLocation.equals(""))) {
                File file = new File(photoLocation);
                Glide.with(getContext()).load(file).into(recipePic);
            }


            nameOfRecipe.setText(temporaryRecipeName);
            recipeMakeTime.setText(tempMakeTime);
            recipeCategory.setText(tempCategory);
            recipeTags.setText(tempTags);




        }

        // When no row matches, getCount is 0 and both tabs receive a single space rather than
        // null.
        String ingridients = " ";
        String steps = " ";

        if (cursor.getCount() != 0) {
            ingridients = cursor.getString(cursor.getColumnIndex("Food"));
            steps = cursor.getString(cursor.getColumnIndex("steps"));
        }
        cursor.close();
        // The database is closed here, and the next call reopens it through the helper.
        recipeDB.close();
        sendIngredientsToIngredientsFragTab.putString("ALLINGREDIENTSTRING", ingridients);
        sendStepsToStepsFragTab.putString("ALLSTEPSSTRING", steps);


        viewPager = view.findViewById(R.id.viewPager);
        setUpPageView(viewPager, sendIngredientsToIngredientsFragTab, sendStepsToStepsFragTab);


        // setup tab Layout
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);


    }
    /**
     * Download mode: every value comes from string arguments, and the button icon becomes a
     * download arrow. Each click calls downloadRecipe and then shows the check mark; a repeated
     * click calls downloadRecipe again.
     */
    private void loadFromDownloadView(View view) {
        Drawable download = getResources().getDrawable(R.drawable.ic_file_download_black_24dp);
        Drawable downloaded = getResources().getDrawable(R.mipmap.check_mark);

        editButton.setImageDrawable(download);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadRecipe();
                editButton.setImageDrawable(downloaded);


            }
        });

        String temporaryRecipeName = getArguments().getString("NAME");
            photoLocation = getArguments().getString("PICTURELOCATION");
            recipeMealString = getArguments().getString("MEAL");
            String tempMakeTime = getArguments().getString("MAKETIME");
            String tempCategory = getArguments().getString("CATEGORY");
            servingString = getArguments().getString("SERVINGS");
            stringAllIngredients = getArguments().getString("INCREDIENTCOMPLETESTRING");
            stringAllSteps = getArguments().getString("STEPS");
        String tempTags = getArguments().getString("TAGS");


        if ((photoLocation != null) && (!photoLocation.equals(""))) {
            // Here the picture location string is handed straight to Glide rather than wrapped in
            // a File. When it is empty, a placeholder drawable is shown.
            Glide.with(getContext()).load(photoLocation).into(recipePic);
        } else Glide.with(getContext()).load(R.drawable.photoplaceholder1).into(recipePic);

        nameOfRecipe.setText(temporaryRecipeName);
        recipeMakeTime.setText(tempMakeTime);
        recipeCategory.setText(tempCategory);
        recipeTags.setText(tempTags);



        // Read again from the arguments under the same keys used for the fields above.
        String ingridients = getArguments().getString("INCREDIENTCOMPLETESTRING");
        String steps = getArguments().getString("STEPS");


        sendIngredientsToIngredientsFragTab.putString("ALLINGREDIENTSTRING", ingridients);
        sendStepsToStepsFragTab.putString("ALLSTEPSSTRING", steps);

        viewPager = view.findViewById(R.id.viewPager);
        setUpPageView(viewPager, sendIngredientsToIngredientsFragTab, sendStepsToStepsFragTab);

        // setup tab Layout
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Pages are added in order, so Ingredients is position 0 and Steps is position 1. The child
     * fragment manager is used because the tab fragments are nested in this fragment.
     */
    private void setUpPageView(ViewPager viewPage, Bundle dataForIngredientsTab, Bundle dataForSteps) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        tabIngredients fragmentTabIngredients = new tabIngredients();
        tabSteps fragmentTabSteps = new tabSteps();

        fragmentTabIngredients.setArguments(dataForIngredientsTab);
        fragmentTabSteps.setArguments(dataForSteps);

        adapter.addFragment(fragmentTabIngredients, "Ingredients");
        adapter.addFragment(fragmentTabSteps, "Steps");


        viewPage.setAdapter(adapter);

    }
    /**
     * Position i in mFragmentList matches title i in mFragmentTitleList. addFragment appends to
     * both lists so they stay aligned for getItem and getPageTitle.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<String> mFragmentIconList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * "UPDATERECIPE" set to "TRUE" marks the launch as an edit, and the id is sent as a string.
     * Values shown on screen are read back from the views; the others come from the kept fields.
     * The category text goes under both "RECIPECATEGORY" and "CATEGORY".
     */
    void editRecipeOpenActivity(){
        Bundle editRecipeBundle = new Bundle();
        editRecipeBundle.putString("UPDATERECIPE", "TRUE");
        editRecipeBundle.putString("ID", Long.toString(getArguments().getLong("_ID")));

        editRecipeBundle.putString("RECIPENAME", nameOfRecipe.getText().toString());
        editRecipeBundle.putString("PICTURELOCATION", photoLocation);
        editRecipeBundle.putString("RECIPECATEGORY", recipeCategory.getText().toString());
        editRecipeBundle.putString("MEAL", recipeMealString);
        editRecipeBundle.putString("MAKETIME", recipeMakeTime.getText().toString());
        editRecipeBundle.putString("SERVINGSIZE", servingString);
        editRecipeBundle.putString("CATEGORY", recipeCategory.getText().toString());
        editRecipeBundle.putString("TAGS", recipeTags.getText().toString());
        editRecipeBundle.putString("INCREDIENTSALLSTRING", stringAllIngredients);
        editRecipeBundle.putString("STEPSSTRING", stringAllSteps);
        editRecipeBundle.putString("SOURCE", sourceString);


        Intent addRecipeIntent = new Intent(getActivity(), addRecipeManually.class );
        addRecipeIntent.putExtras(editRecipeBundle);
        startActivity(addRecipeIntent);
    }
    /**
     * Stores the recipe through the download list that opened this view (its target fragment, with
     * the recipe's position as the request code), which also saves its picture on the device.
     */
    private void downloadRecipe() {
        ((downloadRecipes) getTargetFragment()).downloadRecipe(getTargetRequestCode());
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
