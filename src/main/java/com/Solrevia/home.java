/*
 * Builds the home screen's three recipe cards and keeps them in step with the time of day and the
 * chosen meal plan. onCreateView opens the recipe, plan and plan-entry databases and reads the
 * chosen plan id from shared preferences. It then calls loadMostCurrentMeal to label and date the
 * cards, and fills them with random recipes through shuffleAllRecipes or from the plan's rows
 * through updateCardsToSelectedList. Both fill paths store each shown recipe's _id in the three
 * idOf fields, which the card click listeners read to open viewRecipe. The random fill picks each
 * card's meal from its label text, so it must run after the labels are set; the plan fill
 * recomputes the same time bands itself.
 */
package com.Solrevia;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.planChildDBHelper;
import com.Solrevia.data.planDBHelper;
import com.Solrevia.other_classes.customDate;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 *
 * The Home fragment view.
 *
 * It shows three cards for the next three meals (breakfast, lunch and dinner, ordered by
 * the current time of day). The cards are filled from the selected meal plan, or with
 * randomly picked recipes when no plan is selected or today is not in the plan.
 *
 */
public class home extends Fragment {

    LinearLayout homeViewScrollViewLayout;
    private TextView title,subTitle,mealNameOne,mealNameTwo,mealNameThree,makeTimeTextMealOne;
    private TextView makeTimeTextMealTwo,makeTimeTextMealThree,tagsTextMealOne,tagsTextMealTwo,tagsTextMealThree;
    private TextView categoryTextMealOne, categoryTextMealTwo, categoryTextMealThree;
    private TextView mealOne,meal2,meal3,firstMealDate,secondMealDate,thirdMealDate;
    /**
     * Bold sketch font loaded from assets in onCreateView and applied to the meal labels, the date
     * lines and the activity's title bar subtitle.
     */
    Typeface cabinSketch;
    /**
     * Reshuffles all three cards from the whole recipe table when tapped, whatever plan is
     * selected.
     */
    private FloatingActionButton shuffleRecipesButton;
    private CardView cardOne,cardTwo,cardThree;
    private ImageView imageMeal1,imageMeal2,imageMeal3;
    /**
     * Recipe _id shown on each card. A value of 0 means the card has not been filled, and its
     * click listener then ignores taps. Written by defaultNoListUpdateCards and by the found
     * branches of updateCardsToSelectedList.
     */
    private long idOfFirstCardRecipe, idOfSecondCardRecipe, idOfThirdCardRecipe;
    /**
     * mDb reads the recipes table, listOfListDatabase the listsandplans table of plans, and
     * specificListDatabase the planListsChild rows that tie a plan, a date and a meal to one
     * recipe id.
     */
    private SQLiteDatabase mDb, listOfListDatabase, specificListDatabase;
    /**
     * Argument bundle keys written by newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Receives onButtonPressed events; set back to null in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    public home()
    {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with its two strings stored in the arguments bundle, so they travel
     * with the fragment when the framework recreates it through the empty constructor.
     */
    public static home newInstance(String param1, String param2)
    {
        home fragment = new home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    @Override//The view of this screen
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Context context = getActivity();
        // The font is loaded again each time the view is created, from the asset path under fonts.
        cabinSketch = Typeface.createFromAsset(getActivity().getAssets(),"fonts/CabinSketch-Bold.ttf");
        planDBHelper loadingDB = new planDBHelper(getActivity());
        // The plans database must be open before getSelectedListName runs below, because that
        // method queries it for the subtitle.
        listOfListDatabase = loadingDB.getWritableDatabase();


        //----------------
        //Shared Preferences for selected Lists
        //----------------
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // SELECTEDLIST holds the chosen plan's _id as text, or is absent when no plan was chosen.
        // Null here picks shuffle mode, both for the subtitle and for the card fill further down.
        String selectedListCheckString = sharedPreferences.getString("SELECTEDLIST", null);
        // The subtitle belongs to the activity's layout rather than to this fragment's view, so it
        // is looked up through getActivity and shared with other screens.
        subTitle = getActivity().findViewById(R.id.titleBarSubTitleID);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setTypeface(cabinSketch);

        if (selectedListCheckString == null) {
            subTitle.setText("Plan: Shuffle");
        }
        else
        {try {
            // If the stored text is not a number, or no listsandplans row has that id, the parse
            // or the cursor read throws, and the catch leaves the subtitle with the text it had
            // before.
            subTitle.setText("Plan: " + getSelectedListName(Integer.valueOf(selectedListCheckString)));
        }catch (Exception e){}}


        RecipeDBHelper loadRecipeDatabase = new RecipeDBHelper(context);
        mDb = loadRecipeDatabase.getWritableDatabase();//Store all the recipes
        planChildDBHelper planChildDBData = new planChildDBHelper(context);
        specificListDatabase = planChildDBData.getWritableDatabase();
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        homeViewScrollViewLayout = view.findViewById(R.id.homeViewScrollViewLayoutID);
        title = getActivity().findViewById(R.id.titleText);
        cardOne = view.findViewById(R.id.firstCard);
        // Each card opens viewRecipe for the recipe id stored for that card, passing it under the
        // _ID key. The three listeners differ only in which id field they read.
        cardOne.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The id is still 0 when the card's meal query returned no rows or the plan had no
                // meal for it, so the tap does nothing.
                if (idOfFirstCardRecipe == 0)
                {

                }
                else
                {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    com.Solrevia.viewRecipe viewRecipeFragment = new com.Solrevia.viewRecipe();
                    Bundle bundle = new Bundle();
                    bundle.putLong("_ID",idOfFirstCardRecipe);
                    viewRecipeFragment.setArguments(bundle);
                    transaction.replace(R.id.main_container,viewRecipeFragment);
                    // Adding to the back stack lets Back return from the recipe view to this
                    // screen, which then builds its view again.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        cardTwo = view.findViewById(R.id.second_card);
        cardTwo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (idOfSecondCardRecipe == 0)
                {

                }
                else
                {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    com.Solrevia.viewRecipe viewRecipeFragment = new com.Solrevia.viewRecipe();
                    Bundle bundle = new Bundle();
                    bundle.putLong("_ID",idOfSecondCardRecipe);
                    viewRecipeFragment.setArguments(bundle);
                    transaction.replace(R.id.main_container,viewRecipeFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        cardThree = view.findViewById(R.id.third_card);
        cardThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (idOfThirdCardRecipe == 0)
                {

                }
                else
                {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    com.Solrevia.viewRecipe viewRecipeFragment = new com.Solrevia.viewRecipe();
                    Bundle bundle = new Bundle();
                    bundle.putLong("_ID",idOfThirdCardRecipe);
                    viewRecipeFragment.setArguments(bundle);
                    transaction.replace(R.id.main_container,viewRecipeFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        // mealOne, meal2 and meal3 show the meal label (Breakfast, Lunch or Dinner) that drives
        // the random fill, while the mealName views show the chosen recipe's title.
        mealOne = view.findViewById(R.id.firstMealText);
        mealNameOne = view.findViewById(R.id.mealname);
        makeTimeTextMealOne = view.findViewById(R.id.makeTimeMeal1);
        tagsTextMealOne = view.findViewById(R.id.tagsID);
        firstMealDate = view.findViewById(R.id.firstMealDateTextView);
        meal2 = view.findViewById(R.id.secondMealText);
        mealNameTwo = view.findViewById(R.id.meal2name);
        makeTimeTextMealTwo = view.findViewById(R.id.makeTimeMeal2);
        tagsTextMealTwo = view.findViewById(R.id.tags2ID);
        secondMealDate= view.findViewById(R.id.secondMealDateTextView);
        meal3 = view.findViewById(R.id.thirdMealText);
        mealNameThree = view.findViewById(R.id.meal3name);
        makeTimeTextMealThree = view.findViewById(R.id.makeTimeMeal3);
        tagsTextMealThree = view.findViewById(R.id.tags3ID);
        thirdMealDate =view.findViewById(R.id.thirdMealDateTextView);
        mealOne.setTypeface(cabinSketch);
        meal2.setTypeface(cabinSketch);
        meal3.setTypeface(cabinSketch);
        firstMealDate.setTypeface(cabinSketch);
        secondMealDate.setTypeface(cabinSketch);
        thirdMealDate.setTypeface(cabinSketch);
        imageMeal1 = view.findViewById(R.id.firstCardPic);
        imageMeal2 = view.findViewById(R.id.secondCardPic);
        imageMeal3 = view.findViewById(R.id.thirdCardPic);
        // Placeholders stay on a card until a fill loads a recipe picture; a recipe with a null or
        // empty picture path leaves the placeholder showing.
        Glide.with(this).load(R.drawable.photoplaceholder1).into(imageMeal1);
        Glide.with(this).load(R.drawable.photoplaceholder2).into(imageMeal2);
        Glide.with(this).load(R.drawable.photoplaceholder3).into(imageMeal3);


        // loadMostCurrentMeal sets the Breakfast/Lunch/Dinner labels first, because the fill picks
        // each card's meal from its label.
        loadMostCurrentMeal();
        // Integer.valueOf throws NumberFormatException here when the stored plan id is not a
        // number, since this call is outside the subtitle's try block.
        if (selectedListCheckString == null)
        {
            shuffleAllRecipes();
        }
        else
        {
            updateCardsToSelectedList(Integer.valueOf(selectedListCheckString));
        }

        shuffleRecipesButton = view.findViewById(R.id.shuffleRecipesFloatingActionButton);
        // Fills all three cards at random using the labels set in onCreateView, and writes a
        // shuffle note over the plan name. SELECTEDLIST is not changed, so the plan fill runs
        // again the next time the view is created.
        shuffleRecipesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shuffleAllRecipes();
                subTitle.setText("All Recipes Shuffled");
            }
        });
        return view;
    }

    //Interacting with the fragments
    public void onButtonPressed(Uri uri)
    {
        // Events are passed on only while a listener is set; after onDetach they are dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subtitle is hidden while this fragment is paused, so the shared title bar does not
        // keep showing the plan name on other screens. onResume shows it again.
        getActivity().findViewById(R.id.titleBarSubTitleID).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.titleBarSubTitleID).setVisibility(View.VISIBLE);
    }

    //Public interface to communicate between activities
    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }

    //Fills a card with a randomly picked recipe from the cursor
    public void defaultNoListUpdateCards(Cursor cursor,TextView title,TextView timetoMake,TextView catagory,TextView tags,ImageView image,String request){
        // An empty cursor returns at once, leaving the card's title, placeholder image and id
        // field as they were.
        int cursorCount = cursor.getCount();
        if (cursorCount <= 0){
            return;
        }else {
            Random rand = new Random();
            // nextInt(count) gives a position from 0 to count-1, for example 0, 1 or 2 for three
            // rows, so moveToPosition below lands on a row and the if always passes.
            int randomInt = rand.nextInt(cursorCount);
            if (cursor.moveToPosition(randomInt)) {
                String ItemTitle = cursor.getString(cursor.getColumnIndex("name"));
                String ItemPicture = cursor.getString(cursor.getColumnIndex("picture"));
                String ItemTimetoMake = cursor.getString(cursor.getColumnIndex("makeTime"));
                String ItemCatagory = cursor.getString(cursor.getColumnIndex("catagory"));
                String ItemTags = cursor.getString(cursor.getColumnIndex("tags"));
                // The card is found by comparing the ImageView reference with the three image
                // fields. A caller must pass one of imageMeal1, imageMeal2 or imageMeal3 for the
                // recipe id to be recorded.
                if (image == imageMeal1) {
                    // The _id column is read as text and parsed, so the click listener can pass it
                    // on as a long.
                    idOfFirstCardRecipe = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                }
                if (image == imageMeal2) {
                    idOfSecondCardRecipe = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                }
                if (image == imageMeal3) {
                    idOfThirdCardRecipe = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                }

                title.setText(ItemTitle);
                timetoMake.setText(ItemTimetoMake);
                tags.setText(ItemTags);
                // The picture column holds a local file path, which Glide loads from disk into the
                // card.
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(image);
                }
            }
        }
    }

    public String getSelectedListName(int selectedListIndex)
    {
        // The plan id is concatenated into the selection, and the name column of the first
        // matching row is returned. With no match, moveToFirst returns false and getString throws;
        // onCreateView catches that.
        Cursor returnCursor = listOfListDatabase.query("listsandplans",
                null,
                "_id = " + selectedListIndex,
                null,
                null,null,null,null);

        returnCursor.moveToFirst();
        return  returnCursor.getString(returnCursor.getColumnIndex("name"));
    }

    /**
     * Labels and dates the cards from the current 12-hour clock reading, using three time bands:
     * any AM time, PM before 4, and PM from 4. Each band lists the meals in the order they come
     * next. Example: at 2:30 PM the hour is 2 and the marker is PM, so card 1 is Lunch, card 2 is
     * Dinner and card 3 is Breakfast.
     */
    public void loadMostCurrentMeal(){
        //LOAD THIS DAYS MEAL
        SimpleDateFormat fullSpecified = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = fullSpecified.format(Calendar.getInstance().getTime());
        // The hh pattern with Locale.US yields an hour from 01 to 12 and the English AM or PM
        // marker that the equals checks below compare against.
        CharSequence currentTimeCharArray = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US).format(new Date());  //set format
        String currentTimeString = currentTimeCharArray.toString();
        String[] currentDateAndTime = currentTimeString.split(" ");//Now we have three strings: the date, xx:xx:xx and AM/PM
        String xxxFullTime = currentDateAndTime[1]; //only contains time
        String MorAM = currentDateAndTime[2];
        String[] tempTimeHour = xxxFullTime.split(":");
        // Examples: 12:40 PM gives 12 % 12 = 0 and falls in the lunch-first band, and 4:05 PM
        // gives 4 and falls in the dinner-first band.
        int hour = Integer.valueOf(tempTimeHour[0]) % 12; //12 o'clock counts as hour 0 of AM/PM

        // After the modulo the hour is 0 to 11, so the hour test always passes and every AM time
        // lands here. All three cards use a day offset of 0.
        if (hour < 12 & MorAM.equals("AM")){
            mealOne.setText("Breakfast");
            meal2.setText("Lunch");
            meal3.setText("Dinner");
            customDate firstMealDateString = new customDate();
            firstMealDateString.addDays(currentDate,0);
            firstMealDate.setText(firstMealDateString.convertNumberDateCodeToNormalStandard());

            customDate secondMealDateString = new customDate();
            secondMealDateString.addDays(currentDate,0);
            secondMealDate.setText(secondMealDateString.convertNumberDateCodeToNormalStandard());

            customDate thirdMealDateString = new customDate();
            thirdMealDateString.addDays(currentDate,0);
            thirdMealDate.setText(thirdMealDateString.convertNumberDateCodeToNormalStandard());
        }
        if (hour < 4 & MorAM.equals("PM")){
            mealOne.setText("Lunch");
            meal2.setText("Dinner");
            meal3.setText("Breakfast");
            customDate firstMealDateString = new customDate();
            firstMealDateString.addDays(currentDate,0);
            firstMealDate.setText(firstMealDateString.convertNumberDateCodeToNormalStandard());

            customDate secondMealDateString = new customDate();
            secondMealDateString.addDays(currentDate,0);
            secondMealDate.setText(secondMealDateString.convertNumberDateCodeToNormalStandard());

            // addDays returns the later date and keeps today in the object, so tomorrow's
            // breakfast is read from the returned text.
            customDate thirdMealDateString = new customDate();
            thirdMealDateString = new customDate(thirdMealDateString.addDays(currentDate,1));
            thirdMealDate.setText(thirdMealDateString.convertNumberDateCodeToNormalStandard());
        }
        // Dinner comes first, then the next day's meals: addStringFullDateOut gets day offsets 0,
        // 1 and 1 for the dinner, breakfast and lunch cards.
        if (hour >= 4 & MorAM.equals("PM")){
            mealOne.setText("Dinner");
            meal2.setText("Breakfast");
            meal3.setText("Lunch");

            customDate firstMealDateString = new customDate();
            firstMealDate.setText(firstMealDateString.addStringFullDateOut(currentDate,0));

            customDate secondMealDateString = new customDate();
            secondMealDate.setText(secondMealDateString.addStringFullDateOut(currentDate,1));

            customDate thirdMealDateString = new customDate();
            thirdMealDate.setText(thirdMealDateString.addStringFullDateOut(currentDate,1));
        }
    }


    /**
     * Fills the cards from the plan whose listsandplans _id is listIndex. It queries that plan's
     * planListsChild rows once per meal and puts each cursor on the row dated today, or on the
     * next row when that meal's card belongs to tomorrow. Each found recipe is written into the
     * card its time band assigns, and a meal without a row gets the no-meal text. If no meal is
     * found at all, it fills all three cards at random instead.
     */
    public void updateCardsToSelectedList(int listIndex){
        //Get the selection planChild Data
        SimpleDateFormat planFormat = new SimpleDateFormat("dd/MM/yyyy"); //set format
        Calendar today = Calendar.getInstance();
        // dd/MM/yyyy is the form compared with each row's date column below; a row whose date is
        // stored in any other form never matches.
        String currentDate = planFormat.format(today.getTime());

        CharSequence currentTimeCharArray = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US).format(new Date());  //set format
        String currentTimeString = currentTimeCharArray.toString();
        String[] currentDateAndTime = currentTimeString.split(" ");//Now we have three strings: the date, xx:xx:xx and AM/PM

        String ddMMyyyy = currentDateAndTime[0];
        String MorAM = currentDateAndTime[2];

        customDate correctFormatDate = new customDate(ddMMyyyy,"-");
        String correctFormatDateString = correctFormatDate.getDateString();

        String xxxFullTime = currentDateAndTime[1]; //only contains time
        String[] tempTimeHour = xxxFullTime.split(":");
        // These are the same time bands as in loadMostCurrentMeal. The card choices below must
        // stay in step with the labels that method sets, or a recipe would appear under the wrong
        // meal name.
        int hour = Integer.valueOf(tempTimeHour[0]) % 12; //12 o'clock counts as hour 0 of AM/PM


        // Each flag is set by its own meal's query. All three look only for rows dated today.
        boolean breakfastFound = false;
        boolean dinnerFound = false;
        boolean lunchFound = false;

        String[] selectionArgsSearch = {correctFormatDateString};
        String[] selectionArgsBreakfast = {"TRUE"};
        String[] selectionArgsLunch = {"TRUE"};
        String[] selectionArgsDinner = {"TRUE"};

        String listIndexString = Integer.toString(listIndex);
        // Each query keeps the plan's rows whose include column for that meal holds the text TRUE.
        // The plan id is concatenated into the selection, and rows are scanned in the order the
        // query returns them.
        Cursor breakfastCursor = specificListDatabase.query("planListsChild",
                null,
                "parent = " + listIndex + " AND includeBreakfast = ?",
                selectionArgsBreakfast,
                null,null,null,null);

        Cursor dinnerCursor = specificListDatabase.query("planListsChild",
                null,
                "parent = " + listIndex + " AND includeDinner = ?",
                selectionArgsDinner,
                null,null,null,null);

        Cursor lunchCursor = specificListDatabase.query("planListsChild",
                null,
                "parent = " + listIndex + " AND includeLunch = ?",
                selectionArgsLunch,
                null,null,null,null);

        int lunchCount = lunchCursor.getCount();
        dinnerCursor.moveToFirst();
        int dinnerCount = dinnerCursor.getCount();
        breakfastCursor.moveToFirst();
        if (breakfastCursor.getCount()>0) {
            // A linear scan that stops at the first row whose date equals today. It leaves the
            // cursor on that row, which the found branch later reads for specificRecipeID.
            for (int x = 0; x < breakfastCursor.getCount(); x++) {
                breakfastCursor.moveToPosition(x);
                String dateFromCursor = breakfastCursor.getString(breakfastCursor.getColumnIndex("date"));
                if (currentDate.equals(dateFromCursor)) {
                    breakfastCursor.moveToPosition(x);
                    breakfastFound = true;
                    // use to determine which card to use instead of breakfastCursor.getPosition
                    if (((hour >= 0 & hour < 4) & (MorAM.equals("PM")) | (hour >= 4) & (MorAM.equals("PM")))){
                        // From noon the breakfast card is tomorrow's, so the breakfast cursor is moved
                        // to the row after today's match before the search stops; on the plan's last
                        // day there is none.
                        breakfastFound = breakfastCursor.moveToPosition(x+1);
                    }
                    break;
                }
            }
        }

        if (dinnerCount > 0) {

            // Dinner never moves on to the next row: in every band its card shows today's dinner,
            // so the cursor stays on today's match.
            for (int x = 0; x < dinnerCursor.getCount(); x++) {
                dinnerCursor.moveToPosition(x);
                String dateFromCursor = dinnerCursor.getString(dinnerCursor.getColumnIndex("date"));
                if (currentDate.equals(dateFromCursor)) {
                    dinnerCursor.moveToPosition(x);
                    dinnerFound = true;
                    break;
                }
            }
        }
        if (lunchCount > 0) {

            for (int x = 0; x < lunchCursor.getCount(); x++) {
                lunchCursor.moveToPosition(x);
                String dateFromCursor = lunchCursor.getString(lunchCursor.getColumnIndex("date"));
                if (currentDate.equals(dateFromCursor)) {
                    lunchCursor.moveToPosition(x);
                    lunchFound = true;
                    // From 4 PM the lunch card is tomorrow's, so the lunch cursor moves on too.
                    if (hour >= 4 & MorAM.equals("PM")) {
                        lunchFound = lunchCursor.moveToPosition(x+1);
                    }
                    break;
                }
            }
        }
        // The random fill runs only when all three flags are false. If even one meal is found, the
        // others get the no-meal text rather than random recipes.
        if (breakfastFound == false & dinnerFound == false & lunchFound == false){
            Toast.makeText(getContext(),"Today Not found in selected List",Toast.LENGTH_LONG).show();
            String[] selectionArgsSearchBreakfast = {"BREAKAST"};
            String[] selectionArgsSearchLunch = {"LUNCH"};
            String[] selectionArgsSearchDinner = {"DINNER"};

            // These are the same per-meal queries, ordered by totalcost, that shuffleAllRecipes
            // uses. Each card's label chooses which cursor feeds it.
            Cursor cursor1Data = mDb.query("recipes",null,"MEAL = ?",selectionArgsSearchBreakfast,null,null,"totalcost asc",null);
            Cursor cursor2Data = mDb.query("recipes",null,"MEAL = ?",selectionArgsSearchLunch,null,null,"totalcost asc",null);
            Cursor cursor3Data = mDb.query("recipes",null,"MEAL = ?",selectionArgsSearchDinner,null,null,"totalcost asc",null);

            if (mealOne.getText().equals("Breakfast"))
            {
                defaultNoListUpdateCards(cursor1Data, mealNameOne, makeTimeTextMealOne, categoryTextMealOne, tagsTextMealOne,imageMeal1,"BREAKFAST");
            }
            if (mealOne.getText().equals("Lunch"))
            {
                defaultNoListUpdateCards(cursor2Data,mealNameOne, makeTimeTextMealOne, categoryTextMealOne, tagsTextMealOne,imageMeal1,"LUNCH");
            }
            if (mealOne.getText().equals("Dinner"))
            {
                defaultNoListUpdateCards(cursor3Data,mealNameOne, makeTimeTextMealOne, categoryTextMealOne, tagsTextMealOne,imageMeal1,"DINNER");
            }

            if (meal2.getText().equals("Breakfast"))

            {
                defaultNoListUpdateCards(cursor1Data, mealNameTwo,makeTimeTextMealTwo,categoryTextMealTwo,tagsTextMealTwo,imageMeal2,"BREAKFAST");
            }

            if (meal2.getText().equals("Lunch"))
            {
                defaultNoListUpdateCards(cursor2Data, mealNameTwo, makeTimeTextMealTwo, categoryTextMealTwo, tagsTextMealTwo,imageMeal2,"LUNCH");
            }if (meal2.getText().equals("Dinner"))
            {
                defaultNoListUpdateCards(cursor3Data,mealNameTwo, makeTimeTextMealTwo, categoryTextMealTwo, tagsTextMealTwo,imageMeal2,"DINNER");
            }


            if (meal3.getText().equals("Breakfast"))
            {
                defaultNoListUpdateCards(cursor1Data, mealNameThree, makeTimeTextMealThree, categoryTextMealThree, tagsTextMealThree,imageMeal3,"BREAKFAST");
            }
            if (meal3.getText().equals("Lunch"))
            {
                defaultNoListUpdateCards(cursor2Data, mealNameThree, makeTimeTextMealThree, categoryTextMealThree, tagsTextMealThree,imageMeal3,"LUNCH");
            }
            if (meal3.getText().equals("Dinner"))
            {
                defaultNoListUpdateCards(cursor3Data, mealNameThree, makeTimeTextMealThree, categoryTextMealThree, tagsTextMealThree,imageMeal3,"DINNER");
            }
            // Returning here keeps the found and not-found blocks below from writing no-meal text
            // over the random recipes just placed.
            return;
        }



        // Each meal has a found branch and a not-found branch that exclude each other. The dinner
        // row goes to card 3 before noon, card 2 before 4 PM and card 1 from 4 PM.
        if (dinnerFound == true){
            Long loadedrecipeID = new Long(0);
            // specificRecipeID in the plan row matches recipes._id. If no recipe has that id, the
            // raw query is empty, moveToFirst fails and the getString calls below throw.
            loadedrecipeID = Long.valueOf(dinnerCursor.getString(dinnerCursor.getColumnIndex("specificRecipeID")));
            String recipeQuery = "SELECT * FROM recipes WHERE _id = " + loadedrecipeID;
            Cursor suggestDeepData = mDb.rawQuery(recipeQuery,null);
            suggestDeepData.moveToFirst();
            String ItemTitle = suggestDeepData.getString(suggestDeepData.getColumnIndex("name"));
            String ItemPicture = suggestDeepData.getString(suggestDeepData.getColumnIndex("picture"));
            String ItemTimetoMake = suggestDeepData.getString(suggestDeepData.getColumnIndex("makeTime"));
            String ItemCatagory = suggestDeepData.getString(suggestDeepData.getColumnIndex("catagory"));
            String ItemTags = suggestDeepData.getString(suggestDeepData.getColumnIndex("tags"));
            // beforeNoon is true for any AM time, since the hour is already 0 to 11.
            Boolean beforeNoon = (hour < 12 & MorAM.equals("AM"));
            if (beforeNoon) {
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal3);
                }
                idOfThirdCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                mealNameThree.setText(ItemTitle);
                makeTimeTextMealThree.setText(ItemTimetoMake);
                tagsTextMealThree.setText(ItemTags);
            }
            if (hour < 4 & MorAM.equals("PM")) {
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal2);
                }
                idOfSecondCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                mealNameTwo.setText(ItemTitle);
                makeTimeTextMealTwo.setText(ItemTimetoMake);
                tagsTextMealTwo.setText(ItemTags);
            }
            if (hour >= 4 & MorAM.equals("PM")) {
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal1);
                }
                idOfFirstCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                mealNameOne.setText(ItemTitle);
                makeTimeTextMealOne.setText(ItemTimetoMake);
                tagsTextMealOne.setText(ItemTags);
            }
        }
        // The card that dinner would occupy in the current band gets the no-meal title. Its id
        // field is not written, so unless an earlier fill set it, tapping that card does nothing.
        if (dinnerFound == false){
            if (hour < 12 & MorAM.equals("AM")) {
                noMeal(3);
            }
            if (hour < 4 & MorAM.equals("PM")) {
                noMeal(2);
            }
            if (hour >= 4 & MorAM.equals("PM")) {
                noMeal(1);
            }
        }
        // The lunch row goes to card 2 before noon, card 1 before 4 PM and card 3 from 4 PM.
        if (lunchFound == true){
            Long loadedrecipeID = Long.valueOf(lunchCursor.getString(lunchCursor.getColumnIndex("specificRecipeID")));
            String recipeQuery = "SELECT * FROM recipes WHERE _id = " + loadedrecipeID;
            Cursor suggestDeepData = mDb.rawQuery(recipeQuery,null);
            suggestDeepData.moveToFirst();
            String ItemTitle = suggestDeepData.getString(suggestDeepData.getColumnIndex("name"));
            String ItemPicture = suggestDeepData.getString(suggestDeepData.getColumnIndex("picture"));
            String ItemTimetoMake = suggestDeepData.getString(suggestDeepData.getColumnIndex("makeTime"));
            String ItemCatagory = suggestDeepData.getString(suggestDeepData.getColumnIndex("catagory"));
            String ItemTags = suggestDeepData.getString(suggestDeepData.getColumnIndex("tags"));
            Boolean beforeNoon = (hour < 12 & MorAM.equals("AM"));
            if (beforeNoon) {
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal2);
                }
                idOfSecondCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                mealNameTwo.setText(ItemTitle);
                makeTimeTextMealTwo.setText(ItemTimetoMake);
                tagsTextMealTwo.setText(ItemTags);
            }
            if (hour < 4 & MorAM.equals("PM")) {
                mealNameOne.setText(ItemTitle);
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal1);
                }
                idOfFirstCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                makeTimeTextMealOne.setText(ItemTimetoMake);
                tagsTextMealOne.setText(ItemTags);
            }
            if (hour >= 4 & MorAM.equals("PM")) {
                mealNameThree.setText(ItemTitle);

                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal3);
                }
                idOfThirdCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                makeTimeTextMealThree.setText(ItemTimetoMake);
                tagsTextMealThree.setText(ItemTags);
            }
        }
        if (lunchFound == false){
            if (hour < 12 & MorAM.equals("AM")) {
                noMeal(2);
            }
            if (hour < 4 & MorAM.equals("PM")) {
                noMeal(1);
            }
            if (hour >= 4 & MorAM.equals("PM")) {
                noMeal(3);
            }
        }
        // Breakfast goes to card 1 before noon, card 3 before 4 PM and card 2 from 4 PM, matching
        // the labels from loadMostCurrentMeal. From noon on, the cursor already points at the row
        // after today's.
        if (breakfastFound == true) {
            Long loadedrecipeID = Long.valueOf(breakfastCursor.getString(breakfastCursor.getColumnIndex("specificRecipeID")));
            String recipeQuery = "SELECT * FROM recipes WHERE _id = " + loadedrecipeID;
            Cursor suggestDeepData = mDb.rawQuery(recipeQuery,null);
            suggestDeepData.moveToFirst();
            String ItemTitle = suggestDeepData.getString(suggestDeepData.getColumnIndex("name"));
            String ItemPicture = suggestDeepData.getString(suggestDeepData.getColumnIndex("picture"));
            String ItemTimetoMake = suggestDeepData.getString(suggestDeepData.getColumnIndex("makeTime"));
            String ItemCatagory = suggestDeepData.getString(suggestDeepData.getColumnIndex("catagory"));
            String ItemTags = suggestDeepData.getString(suggestDeepData.getColumnIndex("tags"));
            Boolean beforeNoon = (hour < 12 & MorAM.equals("AM"));
            if (beforeNoon) {
                mealNameOne.setText(ItemTitle);
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal1);
                }
                idOfFirstCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                makeTimeTextMealOne.setText(ItemTimetoMake);
                tagsTextMealOne.setText(ItemTags);
            }
            if (hour < 4 & MorAM.equals("PM")) {
                mealNameThree.setText(ItemTitle);
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal3);
                }
                idOfThirdCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                makeTimeTextMealThree.setText(ItemTimetoMake);
                tagsTextMealThree.setText(ItemTags);
            }
            if (hour >= 4 & MorAM.equals("PM")) {
                mealNameTwo.setText(ItemTitle);
                if (ItemPicture != null && !ItemPicture.equals("")) {
                    File photoAdded = new File(ItemPicture);
                    Glide.with(this).load(photoAdded).into(imageMeal2);
                }
                idOfSecondCardRecipe = Long.parseLong(suggestDeepData.getString(suggestDeepData.getColumnIndex("_id")));
                makeTimeTextMealTwo.setText(ItemTimetoMake);
                tagsTextMealTwo.setText(ItemTags);
            }
        }
        // This mirrors the found branch above, so exactly one of the two writes to the breakfast
        // card for the current band.
        if (breakfastFound == false){
            if (hour < 12 & MorAM.equals("AM")) {
                noMeal(1);
            }
            if (hour < 4 & MorAM.equals("PM")) {
                noMeal(3);
            }
            if (hour >= 4 & MorAM.equals("PM")) {
                noMeal(2);
            }
        }

    }

    /**
     * Sets only the recipe title of card 1, 2 or 3 to the no-meal text; any other number does
     * nothing. The card's time, tags, image and id are left untouched.
     */
    public void noMeal(int cardNo){
        switch (cardNo){
            case 1 :
                mealNameOne.setText("No meal in this plan");
                break;
            case 2 :
                mealNameTwo.setText("No meal in this plan");
                break;
            case 3 :
                mealNameThree.setText("No meal in this plan");
                break;
        }

    }

    /**
     * Returns every column of every recipe row, ordered by the version column.
     */
    private Cursor getRecipeData()
    {
        return mDb.query("recipes",
                null,
                null,
                null,
                null,
                null,
                "version");
    }

    /**
     * Returns every planListsChild row of one plan, with the plan id concatenated into the SQL
     * text.
     */
    private Cursor getSpecificListDatabase(int listToLoad)
    {
        String selectionQuery = "SELECT * FROM planListsChild WHERE parent = " + listToLoad;
        return specificListDatabase.rawQuery(selectionQuery, null);
    }

    /**
     * Fills all three cards at random, with one query per meal type from the recipes table, each
     * ordered by totalcost. Each card is matched to the cursor for the meal its label shows.
     * Because loadMostCurrentMeal gives the three cards different labels, each cursor feeds one
     * card. A card whose label matches none of the three texts, or whose cursor is empty, keeps
     * what it already shows.
     */
    private void shuffleAllRecipes()
    {
        Cursor data = getRecipeData();

        String[] selectionArgsSearchBreakfast = {"BREAKAST"};
        String[] selectionArgsSearchLunch = {"LUNCH"};
        String[] selectionArgsSearchDinner = {"DINNER"};


        Cursor cursor1 = mDb.query("recipes",null,"MEAL = ?",selectionArgsSearchBreakfast,null,null,"totalcost asc",null);
        Cursor cursor2 = mDb.query("recipes",null,"MEAL = ?",selectionArgsSearchLunch,null,null,"totalcost asc",null);
        Cursor cursor3 = mDb.query("recipes",null,"MEAL = ?",selectionArgsSearchDinner,null,null,"totalcost asc",null);

        if (mealOne.getText().equals("Breakfast"))
        {
            defaultNoListUpdateCards(cursor1, mealNameOne, makeTimeTextMealOne, categoryTextMealOne, tagsTextMealOne,imageMeal1,"BREAKFAST");
        }
        if (mealOne.getText().equals("Lunch"))
        {
            defaultNoListUpdateCards(cursor2,mealNameOne, makeTimeTextMealOne, categoryTextMealOne, tagsTextMealOne,imageMeal1,"LUNCH");
        }
        if (mealOne.getText().equals("Dinner"))
        {
            defaultNoListUpdateCards(cursor3,mealNameOne, makeTimeTextMealOne, categoryTextMealOne, tagsTextMealOne,imageMeal1,"DINNER");
        }

        if (meal2.getText().equals("Breakfast"))

        {
            defaultNoListUpdateCards(cursor1, mealNameTwo,makeTimeTextMealTwo,categoryTextMealTwo,tagsTextMealTwo,imageMeal2,"BREAKFAST");
        }

        if (meal2.getText().equals("Lunch"))
        {
            defaultNoListUpdateCards(cursor2, mealNameTwo, makeTimeTextMealTwo, categoryTextMealTwo, tagsTextMealTwo,imageMeal2,"LUNCH");
        }if (meal2.getText().equals("Dinner"))
        {
            defaultNoListUpdateCards(cursor3,mealNameTwo, makeTimeTextMealTwo, categoryTextMealTwo, tagsTextMealTwo,imageMeal2,"DINNER");
        }


        if (meal3.getText().equals("Breakfast"))
        {
            defaultNoListUpdateCards(cursor1, mealNameThree, makeTimeTextMealThree, categoryTextMealThree, tagsTextMealThree,imageMeal3,"BREAKFAST");
        }
        if (meal3.getText().equals("Lunch"))
        {
            defaultNoListUpdateCards(cursor2, mealNameThree, makeTimeTextMealThree, categoryTextMealThree, tagsTextMealThree,imageMeal3,"LUNCH");
        }
        if (meal3.getText().equals("Dinner"))
        {
            defaultNoListUpdateCards(cursor3, mealNameThree, makeTimeTextMealThree, categoryTextMealThree, tagsTextMealThree,imageMeal3,"DINNER");
        }
    }

    public void TestshuffleRecipes(Cursor shuffleCursor, TextView title)
    {

    }

    public void shuffleRecipes(int cardIndex)
    {

    }
}
