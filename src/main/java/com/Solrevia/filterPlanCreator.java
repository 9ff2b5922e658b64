/*
 * Builds meal plans and matching grocery lists from the recipes table. The getSorted loaders read
 * recipe rows ordered by totalcost, parse each Food string into ingredient objects, and cache the
 * recipes cheapest first: one vector for all recipes and one per meal (breakfast, lunch, dinner).
 * randomListNoParameters and onlyBudgetParameter then draw a random recipe for each included meal
 * on each day and write one planListsChild row per draw. They also total the recipe prices into
 * the plan's listsandplans row and write the merged ingredients as groceryListChild rows under a
 * newly inserted grocerylist row. The planners read only the cached vectors, so the loaders must
 * run first on the same instance.
 */
package com.Solrevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.groceryListItemsDBHelper;
import com.Solrevia.data.groceryListsDBHelper;
import com.Solrevia.data.planChildDBHelper;
import com.Solrevia.data.planDBHelper;
import com.Solrevia.other_classes.customDate;
import com.Solrevia.other_classes.specificRecipe;
import com.Solrevia.other_classes.specificRecipeIngredientModified;

import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds no recipes until a loader runs. No shown method clears the vectors, so loading twice on
 * one instance adds the rows a second time.
 */
public class filterPlanCreator {

    /**
     * Every recipe regardless of meal, filled by getSortedDatabase. randomListNoParameters never
     * picks from it, but it uses its size as a Random bound, so it must hold at least one recipe.
     */
    private Vector<specificRecipe> masterDatabase = new Vector<>();
    /**
     * The per-meal caches, each filled by its own loader from rows whose MEAL column equals that
     * loader's argument. The planners pick from these by index and check them for emptiness.
     */
    private Vector<specificRecipe> breakfastDatabase = new Vector<>();
    private Vector<specificRecipe> lunchDatabase = new Vector<>();
    private Vector<specificRecipe> dinnerDatabse = new Vector<>();

    /**
     * Used to open every database helper and to show the Toasts, so it must stay valid while the
     * planners run.
     */
    Context m_context;
    /**
     * Each method opens these through a new helper before using them, so no method depends on a
     * handle left in a field by another call.
     */
    private SQLiteDatabase recipeDB;
    private SQLiteDatabase specificListDb;
    private SQLiteDatabase listDB;
    private SQLiteDatabase groceryListItemsDB;
    private SQLiteDatabase groceryListsDB;


    /**
     * Stores only the context; nothing is loaded until a getSorted method is called.
     */
    public filterPlanCreator(Context context)
    {
        m_context = context;

    }

    /**
     * Reads every recipe row, cheapest first, and adds one specificRecipe per row to
     * masterDatabase. Unlike the meal loaders, it keeps the amount part untrimmed.
     */
    public void getSortedDatabase() {
        recipeDB = new RecipeDBHelper(m_context).getWritableDatabase();
        String sortOrder = "totalcost asc";
        // Null columns, selection and grouping return every column of every row; only the order is
        // set.
        Cursor c = recipeDB.query("recipes",null,null,null,null,null,sortOrder);
        for(int i = 0; i<c.getCount(); i++) {
            if (c.moveToPosition(i)) {

                //getting name , id and cost
                String name = c.getString(c.getColumnIndex("name"));
                String id = c.getString(c.getColumnIndex("_id"));

                // totalcost is read as text and parsed. A null value throws NullPointerException
                // and non-numeric text throws NumberFormatException, which stops the load for all
                // later rows too.
                float floatCost = Float.valueOf(c.getString(c.getColumnIndex("totalcost")));
                //getting ingredients along with prices and length of food array
                String foodText = c.getString(c.getColumnIndex("Food"));
                // Counts commas to know how many entries to read: a Food value with one comma
                // holds two entries.
                int foodTextLength = foodText.length();
                int arrayLength =0;
                for(int k=0;k<foodTextLength;k++){
                    if(foodText.charAt(k) == ','){
                        arrayLength++;
                    }
                }

                // StringTokenizer skips empty tokens, so the comma count above matches the token
                // count only when no two commas are adjacent and none is at either end.
                StringTokenizer st = new StringTokenizer(foodText, ",");
                //array to store recipe ingredients
                Vector<specificRecipeIngredientModified> recipeIngredients = new Vector<specificRecipeIngredientModified>();
                //for loop to put ingredients in array list
                for(int n = 0; n <= arrayLength; n++)
                {
                    // The loop asks for commas + 1 tokens. If a doubled, leading or trailing comma
                    // leaves fewer tokens, nextToken throws NoSuchElementException.
                    String token = st.nextToken();
                    //splits token into ingredient and amount
                    String[] tokenSplit = token.split("=");

                    //part of recipe -  ingredient name and ingredient amount
                    String ingredientName = tokenSplit[0];
                    // An entry such as flour=2-cup-0.50 splits on = into flour and 2-cup-0.50,
                    // then on - into amount 2, measurement cup and price 0.50. Missing = or fewer
                    // than two hyphens throws ArrayIndexOutOfBoundsException, and parts after a
                    // third hyphen are ignored. Nothing is trimmed here, so a space after a comma
                    // stays in the name. Later merging compares names with equals.
                    String ingredientAmount = tokenSplit[1];
                    String[] ingredientAmountNoEquals = ingredientAmount.split("\\-");
                    String amountOfIngredient = ingredientAmountNoEquals[0];
                    String measurementType = ingredientAmountNoEquals[1];
                    String ingredientPrice =  ingredientAmountNoEquals[2];

                    // n always equals the vector's current size here, so this add appends in
                    // order.
                    recipeIngredients.add(n, new specificRecipeIngredientModified(ingredientName,amountOfIngredient, ingredientPrice,measurementType));

                }


                // The recipe's price is the row's totalcost, not a sum of the parsed ingredient
                // prices.
                specificRecipe currentRecipe = new specificRecipe(name,id,floatCost,recipeIngredients);
                // Inserting at i keeps the cheapest-first order when the vector starts empty. On a
                // second call, the new rows are inserted at positions 0 to n-1, ahead of the
                // earlier ones.
                masterDatabase.add(i, currentRecipe);
                float capacity = recipeIngredients.capacity();

            }
        }
        c.close();
    }

    /**
     * Loads breakfast recipes, cheapest first. The parsing matches getSortedDatabase, except that
     * the amount part is trimmed.
     */
    public void getSortedBreakfastDatabase() {
        // Opens the recipe database anew on each call, like the other loaders.
        recipeDB = new RecipeDBHelper(m_context).getWritableDatabase();
        String sortOrder = "totalcost asc";
        String[] selectionArgs = new String[]{"BREAKAST"};
        // The meal name is bound to the ? placeholder as an argument, not joined into the SQL
        // text.
        String selectClause = "MEAL = ?";

        Cursor c = recipeDB.query("recipes", null, selectClause, selectionArgs, null, null, sortOrder, null);

        if (c.getCount() == -1) {
            return;
        }


        // With no matching rows getCount is 0, so the loop does nothing and breakfastDatabase
        // keeps whatever it held before.
        for (int i = 0; i < c.getCount(); i++) {
            if (c.moveToPosition(i)) {

                //getting name , id and cost
                String name = c.getString(c.getColumnIndex("name"));
                String id = c.getString(c.getColumnIndex("_id"));

                // Same parsing rules as getSortedDatabase: a null or non-numeric totalcost throws
                // and stops the load.
                float floatCost = Float.valueOf(c.getString(c.getColumnIndex("totalcost")));
                //getting ingredients along with prices and length of food array
                String foodText = c.getString(c.getColumnIndex("Food"));
                int foodTextLength = foodText.length();
                int arrayLength = 0;
                for (int k = 0; k < foodTextLength; k++) {
                    if (foodText.charAt(k) == ',') {
                        arrayLength++;
                    }
                }

                StringTokenizer st = new StringTokenizer(foodText, ",");
                //array to store recipe ingredients
                Vector<specificRecipeIngredientModified> recipeIngredients = new Vector<specificRecipeIngredientModified>();

                //for loop to put ingredients in array list
                for (int n = 0; n <= arrayLength; n++)
                {
                    String token = st.nextToken();
                    //splits token into ingredient and amount
                    String[] tokenSplit = token.split("=");

                    //part of recipe -  ingredient name and ingredient amount
                    String ingredientName = tokenSplit[0];
                    // trim removes only outer spaces, so " 2-cup-0.50" becomes "2-cup-0.50", but
                    // "2 - cup" keeps the spaces around the hyphen in its parts.
                    String ingredientAmount = tokenSplit[1].trim();
                    String[] ingredientAmountNoEquals = ingredientAmount.split("\\-");
                    String amountOfIngredient = ingredientAmountNoEquals[0];
                    String measurementType = ingredientAmountNoEquals[1];
                    String ingredientPrice = ingredientAmountNoEquals[2];

                    recipeIngredients.add(n, new specificRecipeIngredientModified(ingredientName, amountOfIngredient, ingredientPrice, measurementType));

                }


                specificRecipe currentRecipe = new specificRecipe(name, id, floatCost, recipeIngredients);
                // Same insert-at-i rule as masterDatabase: order holds on the first load, and
                // later loads insert ahead of old rows.
                breakfastDatabase.add(i, currentRecipe);
                float capacity = recipeIngredients.capacity();

            }
        }
    }

    /**
     * Same steps as the breakfast loader, but it selects rows whose MEAL equals LUNCH and fills
     * lunchDatabase.
     */
    public void getSortedLunchDatabase() {
        recipeDB = new RecipeDBHelper(m_context).getWritableDatabase();
        String sortOrder = "totalcost asc";
        String[] selectionArgs = new String[]{"LUNCH"};
        String selectClause = "MEAL = ?";

        Cursor c = recipeDB.query("recipes", null, selectClause, selectionArgs, null, null, sortOrder, null);

        for (int i = 0; i < c.getCount(); i++) {
            if (c.moveToPosition(i)) {

                //getting name , id and cost
                String name = c.getString(c.getColumnIndex("name"));
                String id = c.getString(c.getColumnIndex("_id"));

                float floatCost = Float.valueOf(c.getString(c.getColumnIndex("totalcost")));
                //getting ingredients along with prices and length of food array
                String foodText = c.getString(c.getColumnIndex("Food"));
                int foodTextLength = foodText.length();
                int arrayLength = 0;
                for (int k = 0; k < foodTextLength; k++) {
                    if (foodText.charAt(k) == ',') {
                        arrayLength++;
                    }
                }

                StringTokenizer st = new StringTokenizer(foodText, ",");
                //array to store recipe ingredients
                Vector<specificRecipeIngredientModified> recipeIngredients = new Vector<specificRecipeIngredientModified>();

                //for loop to put ingredients in array list
                for (int n = 0; n <= arrayLength; n++)
                {
                    String token = st.nextToken();
                    //splits token into ingredient and amount
                    String[] tokenSplit = token.split("=");

                    //part of recipe -  ingredient name and ingredient amount
                    String ingredientName = tokenSplit[0];
                    String ingredientAmount = tokenSplit[1].trim();
                    String[] ingredientAmountNoEquals = ingredientAmount.split("\\-");
                    String amountOfIngredient = ingredientAmountNoEquals[0];
                    String measurementType = ingredientAmountNoEquals[1];
                    String ingredientPrice = ingredientAmountNoEquals[2];

                    recipeIngredients.add(n, new specificRecipeIngredientModified(ingredientName, amountOfIngredient, ingredientPrice, measurementType));

                }


                specificRecipe currentRecipe = new specificRecipe(name, id, floatCost, recipeIngredients);
                lunchDatabase.add(i, currentRecipe);
                float capacity = recipeIngredients.capacity();

            }
        }
    }

    /**
     * Same steps as the breakfast loader, but it selects rows whose MEAL equals DINNER and fills
     * dinnerDatabse.
     */
    public void getSortedDinnerDatabase() {
        recipeDB = new RecipeDBHelper(m_context).getWritableDatabase();
        String sortOrder = "totalcost asc";
        String[] selectionArgs = new String[]{"DINNER"};
        String selectClause = "MEAL = ?";

        Cursor c = recipeDB.query("recipes", null, selectClause, selectionArgs, null, null, sortOrder, null);

        for (int i = 0; i < c.getCount(); i++) {
            if (c.moveToPosition(i)) {

                //getting name , id and cost
                String name = c.getString(c.getColumnIndex("name"));
                String id = c.getString(c.getColumnIndex("_id"));

                float floatCost = Float.valueOf(c.getString(c.getColumnIndex("totalcost")));
                //getting ingredients along with prices and length of food array
                String foodText = c.getString(c.getColumnIndex("Food"));
                int foodTextLength = foodText.length();
                int arrayLength = 0;
                for (int k = 0; k < foodTextLength; k++) {
                    if (foodText.charAt(k) == ',') {
                        arrayLength++;
                    }
                }

                StringTokenizer st = new StringTokenizer(foodText, ",");
                //array to store recipe ingredients
                Vector<specificRecipeIngredientModified> recipeIngredients = new Vector<specificRecipeIngredientModified>();

                //for loop to put ingredients in array list
                for (int n = 0; n <= arrayLength; n++)
                {
                    String token = st.nextToken();
                    //splits token into ingredient and amount
                    String[] tokenSplit = token.split("=");

                    //part of recipe -  ingredient name and ingredient amount
                    String ingredientName = tokenSplit[0];
                    String ingredientAmount = tokenSplit[1].trim();
                    String[] ingredientAmountNoEquals = ingredientAmount.split("\\-");
                    String amountOfIngredient = ingredientAmountNoEquals[0];
                    String measurementType = ingredientAmountNoEquals[1];
                    String ingredientPrice = ingredientAmountNoEquals[2];

                    recipeIngredients.add(n, new specificRecipeIngredientModified(ingredientName, amountOfIngredient, ingredientPrice, measurementType));

                }


                specificRecipe currentRecipe = new specificRecipe(name, id, floatCost, recipeIngredients);
                dinnerDatabse.add(i, currentRecipe);
                float capacity = recipeIngredients.capacity();

            }
        }
    }

    //Creates a plan of random recipes for the chosen meals of each day,
    //along with a grocery list of their ingredients
    public boolean randomListNoParameters(int planDays, String name, int ID, boolean includeBreakfast,
                                          boolean includeLunch, boolean includeDinner, String date, String note) {
        // Serves only as the bound of the discarded nextInt call in the day loop. Random.nextInt
        // throws IllegalArgumentException on a bound of 0, so getSortedDatabase must have loaded
        // at least one recipe.
        int numberOfRecipesInMasterDatabase = masterDatabase.size();

        // An empty list fails the call only if its meal is included, so a lunch-only plan needs no
        // breakfast or dinner recipes. The early returns come before any database write.
        if (breakfastDatabase.size() <= 0) {
            if (includeBreakfast == true) {
                // Toast needs a thread with a Looper, so this method must run on such a thread,
                // usually the main one.
                Toast.makeText(m_context, "No Recipes In Breakfast Database", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        if (lunchDatabase.size() <= 0) {
            if (includeLunch == true) {
                Toast.makeText(m_context, "No Recipes In Lunch Database", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        if (dinnerDatabse.size() <= 0) {
            if (includeDinner == true) {
                Toast.makeText(m_context, "No Recipes In Dinner Database", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        //Opens Plan DB Database to write
        listDB = new planDBHelper(m_context).getWritableDatabase();
        // The planListsChild rows written below reference the plan by ID, so the caller must have
        // created the listsandplans row with that _id.
        specificListDb = new planChildDBHelper(m_context).getWritableDatabase();

        /*here we attach the child lists to the same parent as the main plan list.*/
        groceryListsDB = new groceryListsDBHelper(m_context).getWritableDatabase();
        // Each call inserts a new grocerylist row named after the plan; its items are written at
        // the end.
        ContentValues newGroceryListToDatabase =new ContentValues();
        newGroceryListToDatabase.put("name", name);// put name of list
        groceryListsDB.insert("grocerylist",null,newGroceryListToDatabase);// insert newlist into grocerylist table
        // The parent id is read from the last row when ordered by version, so the new list is
        // found only if it sorts last by that column.
        Cursor groceryListCursor = groceryListsDB.query("grocerylist",null,null,null, null,null,
                "version");// query table
        groceryListCursor.moveToLast();
        int index = groceryListCursor.getColumnIndex("_id");
        String parentGroceryListID = groceryListCursor.getString(index);

        // One ContentValues is reused for every row. Each insert sets all seven keys again, so no
        // value carries over from the previous row.
        ContentValues planChildContentValues = new ContentValues();
        Vector<specificRecipeIngredientModified> listOfRecipesIngredients = new Vector<>();

        float totalPrice = 0;
        //i loops through days
        for(int i = 0; i <= planDays; i++) {
            // A new Random each day. Draws are independent, so a recipe can repeat across days and
            // meals.
            Random randomRecipeSelector = new Random();
            randomRecipeSelector.nextInt(numberOfRecipesInMasterDatabase);
            // Excluded meals keep index 0, but every later use of these indices is behind the same
            // include flag.
            int nextBreakfastRecipe = 0;
            int nextLunchRecipe = 0;
            int nextDinnerRecipe = 0;

            //Check for parameters and add to plan database

            if (includeBreakfast == true) {
                // nextInt(size) gives 0 to size-1; the emptiness checks above make the size at
                // least 1.
                nextBreakfastRecipe = randomRecipeSelector.nextInt(breakfastDatabase.size());
                planChildContentValues.put("specificRecipeID", breakfastDatabase.get(nextBreakfastRecipe).getId());
                planChildContentValues.put("parent", ID);
                planChildContentValues.put("name", breakfastDatabase.get(nextBreakfastRecipe).getName());
                //we add the date to each entry to a childDB
                customDate mCustomDate = new customDate();
                String futureDate = mCustomDate.addDays(date,i);
                planChildContentValues.put("date",futureDate);
                // Exactly one of the three flags is TRUE, marking which meal this row holds.
                planChildContentValues.put("includeBreakfast",new String("TRUE"));
                planChildContentValues.put("includeLunch","FALSE");
                planChildContentValues.put("includeDinner","FALSE");
                // Rows for day i carry the date from customDate.addDays(date, i). With planDays =
                // 1 and all meals included, six rows are written.
                specificListDb.insert("planListsChild", null, planChildContentValues);
                float breakFastRecipePrice = breakfastDatabase.get(nextBreakfastRecipe).getPrice();
                // Sums the recipe prices. For example, breakfasts costing 3 and 4 on two days give
                // 7.
                totalPrice =  totalPrice + breakFastRecipePrice;
            }

            if (includeLunch == true) {
                nextLunchRecipe = randomRecipeSelector.nextInt(lunchDatabase.size());
                planChildContentValues.put("specificRecipeID", lunchDatabase.get(nextLunchRecipe).getId());
                planChildContentValues.put("parent", ID);
                planChildContentValues.put("name", lunchDatabase.get(nextLunchRecipe).getName());
                //we add the date to each entry to a childDB
                customDate mCustomDate = new customDate();
                String futureDate = mCustomDate.addDays(date,i);
                planChildContentValues.put("date",futureDate);
                planChildContentValues.put("includeBreakfast","FALSE");
                planChildContentValues.put("includeLunch","TRUE");
                planChildContentValues.put("includeDinner","FALSE");
                specificListDb.insert("planListsChild", null, planChildContentValues);
                float lunchRecipePrice = lunchDatabase.get(nextLunchRecipe).getPrice();
                totalPrice += lunchRecipePrice;

            }

            if (includeDinner == true) {//if the user wants to have dinner for this meal
                nextDinnerRecipe = randomRecipeSelector.nextInt(dinnerDatabse.size());//get a random recipe from the dinner database
                planChildContentValues.put("specificRecipeID", dinnerDatabse.get(nextDinnerRecipe).getId());
                planChildContentValues.put("parent", ID);
                planChildContentValues.put("name", dinnerDatabse.get(nextDinnerRecipe).getName());
                //we add the date to each entry to a childDB
                customDate mCustomDate = new customDate();
                String futureDate = mCustomDate.addDays(date,i);
                planChildContentValues.put("date",futureDate);
                planChildContentValues.put("includeDinner", "TRUE");
                planChildContentValues.put("includeBreakfast", "FALSE");
                planChildContentValues.put("includeLunch", "FALSE");
                specificListDb.insert("planListsChild", null, planChildContentValues);
                float dinnerRecipePrice = dinnerDatabse.get(nextDinnerRecipe).getPrice();
                totalPrice += dinnerRecipePrice;

            }
            // Ingredients are merged after the day's rows are written, in breakfast, lunch, dinner
            // order. That order decides which entry is appended first.
            if (includeBreakfast == true){
                listOfRecipesIngredients = getRecipesIngredients(breakfastDatabase, nextBreakfastRecipe, listOfRecipesIngredients);
            }
            if (includeLunch == true){
                listOfRecipesIngredients = getRecipesIngredients(lunchDatabase, nextLunchRecipe, listOfRecipesIngredients);
            }
            if (includeDinner == true){
                listOfRecipesIngredients = getRecipesIngredients(dinnerDatabse, nextDinnerRecipe, listOfRecipesIngredients);
            }
        }


        // Update total plan price
        ContentValues updatePlanTotalPrice = new ContentValues();
        updatePlanTotalPrice.put("_id", ID);
        // Stored as text from Float.toString, so a total of 7 is written as 7.0.
        updatePlanTotalPrice.put("TotalPrice", Float.toString(totalPrice));
        // This only updates: if no listsandplans row has this _id, no row changes and the total is
        // lost.
        listDB.update("listsandplans", updatePlanTotalPrice, "_id="+Integer.toString(ID), null);

        //insert each ingredient of every recipe in vector into database_grocery_list
        groceryListItemsDB = new groceryListItemsDBHelper(m_context).getWritableDatabase();

        ContentValues addIngredients = new ContentValues();
        // Writes one row per merged entry, so an ingredient used on several days appears once with
        // its summed amount.
        for (int i = 0; i < listOfRecipesIngredients.size(); i++){
            ContentValues addingredient = new ContentValues();
            addingredient.put("ingredient_price", listOfRecipesIngredients.get(i).getPrice());
            addingredient.put("amount",listOfRecipesIngredients.get(i).getAmount());
            addingredient.put("measurementType",listOfRecipesIngredients.get(i).getMeasurementType());
            addingredient.put("name", listOfRecipesIngredients.get(i).getIngredientName());
            // Each item links to the new grocery list by parent_ID and to the plan by
            // PARENT_RECIPE_LIST_PARENT_ID, and starts out of the cart.
            addingredient.put("parent_ID", parentGroceryListID);
            addingredient.put("PARENT_RECIPE_LIST_PARENT_ID",ID);
            addingredient.put("INCART","FALSE");

            groceryListItemsDB.insert("groceryListChild", null, addingredient);
        }

        // Reached only after every row is written; false is returned only for an empty included
        // meal.
        return true;

    }

    //take user budget input and plan duration
    public void onlyBudgetParameter(float budget, int planDays, int planID, String planName,
                                    boolean includeBreakfast, boolean includeLunch, boolean includeDinner,
                                    String date, String note){

        // Same emptiness checks as randomListNoParameters, but the method returns void, so the
        // caller cannot tell from the result that nothing was created.
        if(breakfastDatabase.size()<=0){
            if(includeBreakfast == true) {
                Toast.makeText(m_context, "No Recipes In Breakfast Database", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(lunchDatabase.size()<=0){
            if(includeLunch == true) {
                Toast.makeText(m_context, "No Recipes In Lunch Database", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(dinnerDatabse.size()<=0){
            if(includeDinner == true) {
                Toast.makeText(m_context, "No Recipes In Dinner Database", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The helper is created here, but its database is opened only after the estimate loop.
        planDBHelper planHelper = new planDBHelper(m_context);
        Vector<specificRecipeIngredientModified> listOfRecipesIngredients = new Vector<>();
        int numberOfRecipesInMasterDatabase = masterDatabase.size();
        // Sizes are captured once and serve as the nextInt bounds in the day loop.
        int numberOfBreakfastRecipes = breakfastDatabase.size();
        int numberOfLunchRecipes = lunchDatabase.size();
        int numberOfDinnerRecipes = dinnerDatabse.size();

        int nextBreakfastRecipe = 0;
        int nextLunchRecipe = 0;
        int nextDinnerRecipe = 0;
        int i = 0;
        int daysCounter = 0;
        float totalPrice = 0;
        float totalPriceBreakfast = 0;
        float totalPriceLunch = 0;
        float totalPriceDinner = 0;

        //estimates the running cost of the cheapest recipes, cycling through each meal's recipes
        while(totalPrice<=budget){//while total price is less then the budget the user wants to spend

            // The index wraps to 0 on reaching the size, so this guard is false only when the list
            // is empty.
            if(numberOfBreakfastRecipes>nextBreakfastRecipe){//if the next breakfast recipe we want to get is less then the total breakfast recipes
                float priceOfBreakFastRecipe = breakfastDatabase.get(nextBreakfastRecipe).getPrice();//get the price of the next breakfast recipe
                totalPriceBreakfast = totalPriceBreakfast + priceOfBreakFastRecipe;//this is the running total of brealfast recipe prices
                // Adds the meal's running total, not just the new price. With breakfasts costing 2
                // and 3, the first pass adds 2 (total 2) and the second adds 5 (total 7).
                totalPrice = totalPrice + totalPriceBreakfast;
                nextBreakfastRecipe++;//increment to next breakfast recipe
                // Cycles back to the cheapest recipe once every breakfast has been counted.
                if(nextBreakfastRecipe>=numberOfBreakfastRecipes){
                    nextBreakfastRecipe = 0;
                }
            }

            if(numberOfLunchRecipes>nextLunchRecipe){//if the next lunch recipe we want to get is less then the total lunch recipes
                float priceOfLunchRecipe = lunchDatabase.get(nextLunchRecipe).getPrice();//get the price of the next lunch recipe
                totalPriceLunch = totalPriceLunch + priceOfLunchRecipe;
                totalPrice = totalPrice + totalPriceLunch;
                nextLunchRecipe++;//increment to next lunch recipe
                if(nextLunchRecipe>=numberOfLunchRecipes){
                    nextLunchRecipe = 0;
                }
            }

            if(numberOfDinnerRecipes>nextDinnerRecipe){//if the next dinner recipe we want to get is less then the total dinner recipes
                float priceOfDinnerRecipe = dinnerDatabse.get(nextDinnerRecipe).getPrice();//get the price of the next dinner recipe
                totalPriceDinner = totalPriceDinner+priceOfDinnerRecipe;
                totalPrice = totalPrice + totalPriceDinner;
                nextDinnerRecipe++;//increment to next dinner recipe
                if(nextLunchRecipe>=numberOfDinnerRecipes){
                    nextDinnerRecipe = 0;
                }
            }

            // Checked before the counter grows, so the loop runs at most planDays + 1 passes. It
            // can stop sooner when totalPrice exceeds budget at the while test.
            if(daysCounter>=planDays){
                break;
            }
            daysCounter++;
        }

        //Opens Plan DB Database to write
        listDB = planHelper.getWritableDatabase();
        // The child rows, grocery list and items are written only after the estimate, through
        // fresh handles.
        specificListDb = new planChildDBHelper(m_context).getWritableDatabase();

        /*here we attach the child lists to the same parent as the main plan list.*/
        groceryListsDB = new groceryListsDBHelper(m_context).getWritableDatabase();
        ContentValues newGroceryListToDatabase =new ContentValues();
        newGroceryListToDatabase.put("name", planName);// put name of list
        // Inserted before any day is planned, so it must be deleted again if the budget check
        // fails.
        groceryListsDB.insert("grocerylist",null,newGroceryListToDatabase);// insert newlist into grocerylist table
        Cursor groceryListCursor = groceryListsDB.query("grocerylist",null,null,null, null,null,
                "version");// query table
        groceryListCursor.moveToLast();
        int index = groceryListCursor.getColumnIndex("_id");
        String parentGroceryListID = groceryListCursor.getString(index);

        // Sums only the random picks below. This is the value compared with budget and stored as
        // the plan's total.
        float planTotalPrice = 0;
        // The bound is inclusive, so planDays = 2 plans 3 days. The budget is checked at the end
        // of each day. With a budget of 10 and days costing 6 and 6, day 1 ends at 12 and the plan
        // is removed.
        for(i = 0; i <= planDays; i++){
            Random randomRecipeSelector = new Random();
            if(includeBreakfast == true){
                // Picks for all included meals are made before any insert, using the sizes
                // captured earlier.
                nextBreakfastRecipe = randomRecipeSelector.nextInt(numberOfBreakfastRecipes);
            }
            if(includeLunch == true){
                nextLunchRecipe = randomRecipeSelector.nextInt(numberOfLunchRecipes);
            }
            if(includeDinner == true){
                nextDinnerRecipe = randomRecipeSelector.nextInt(numberOfDinnerRecipes);
            }

            // A new ContentValues per day, shared by that day's meals. Each insert sets all seven
            // keys, so nothing carries over.
            ContentValues planChildContentValues = new ContentValues();

            if(includeBreakfast == true){
                //childDB entry
                planChildContentValues.put("specificRecipeID", breakfastDatabase.get(nextBreakfastRecipe).getId());
                planChildContentValues.put("parent", planID);
                planChildContentValues.put("name", breakfastDatabase.get(nextBreakfastRecipe).getName());
                customDate mCustomDate = new customDate();
                String futureDate = mCustomDate.addDays(date,i);
                planChildContentValues.put("date",futureDate);
                planChildContentValues.put("includeBreakfast",new String("TRUE"));
                planChildContentValues.put("includeLunch","FALSE");
                planChildContentValues.put("includeDinner","FALSE");
                // Inserted before the budget check, so a day that goes over budget still has rows
                // here until the deletes below remove them.
                specificListDb.insert("planListsChild", null, planChildContentValues);
                float breakFastRecipePrice = breakfastDatabase.get(nextBreakfastRecipe).getPrice();
                planTotalPrice = planTotalPrice + breakFastRecipePrice;

            }
            if(includeLunch == true){
                //childDB entry
                planChildContentValues.put("specificRecipeID", lunchDatabase.get(nextLunchRecipe).getId());
                planChildContentValues.put("parent", planID);
                planChildContentValues.put("name", lunchDatabase.get(nextLunchRecipe).getName());
                customDate mCustomDate = new customDate();
                String futureDate = mCustomDate.addDays(date,i);
                planChildContentValues.put("date",futureDate);
                planChildContentValues.put("includeBreakfast","FALSE");
                planChildContentValues.put("includeLunch","TRUE");
                planChildContentValues.put("includeDinner","FALSE");
                specificListDb.insert("planListsChild", null, planChildContentValues);
                float lunchRecipePrice = lunchDatabase.get(nextLunchRecipe).getPrice();
                planTotalPrice = planTotalPrice + lunchRecipePrice;
            }
            if(includeDinner == true){
                //childDB entry
                planChildContentValues.put("specificRecipeID", dinnerDatabse.get(nextDinnerRecipe).getId());
                planChildContentValues.put("parent", planID);
                planChildContentValues.put("name", dinnerDatabse.get(nextDinnerRecipe).getName());
                //we add the date to each entry to a childDB
                customDate mCustomDate = new customDate();
                String futureDate = mCustomDate.addDays(date,i);
                planChildContentValues.put("date",futureDate);
                planChildContentValues.put("includeBreakfast","FALSE");
                planChildContentValues.put("includeLunch","FALSE");
                planChildContentValues.put("includeDinner","TRUE");
                specificListDb.insert("planListsChild", null, planChildContentValues);
                float dinnerRecipePrice = dinnerDatabse.get(nextDinnerRecipe).getPrice();
                planTotalPrice = planTotalPrice + dinnerRecipePrice;
            }
            // A budget below the first day's cost fails on the first pass.
            if(planTotalPrice > budget){
                //inform user budget or planDays is too high
                Toast.makeText(m_context, "The amount of days and recipes goes over budget", Toast.LENGTH_LONG).show();
                //delete temp files
                listDB.delete("listsandplans","_id=?",new String[]{Integer.toString(planID)});
                // Removes every planListsChild row with this parent, including any that existed
                // before this call.
                specificListDb.delete("planListsChild", "parent =?", new String[]{Integer.toString(planID)});
                // No groceryListChild rows exist yet, because items are inserted only after the
                // loop, so only the list row itself is removed.
                groceryListsDB.delete("grocerylist","_id=?",new String[]{parentGroceryListID} );
                // The caller is told only through the Toast.
                return;
            }
            // Reached only by days within budget, so ingredients of the failing day never enter
            // the list.
            if (includeBreakfast == true){
                listOfRecipesIngredients = getRecipesIngredients(breakfastDatabase, nextBreakfastRecipe, listOfRecipesIngredients);
            }
            if (includeLunch == true){
                listOfRecipesIngredients = getRecipesIngredients(lunchDatabase, nextLunchRecipe, listOfRecipesIngredients);
            }
            if (includeDinner == true){
                listOfRecipesIngredients = getRecipesIngredients(dinnerDatabse, nextDinnerRecipe, listOfRecipesIngredients);
            }
        }

        ContentValues updatePlanTotalPrice = new ContentValues();
        updatePlanTotalPrice.put("_id", planID);
        // Stored as a float here, whereas randomListNoParameters stores the text form.
        updatePlanTotalPrice.put("TotalPrice", planTotalPrice);
        // Like the other planner, this updates only an existing row with this _id.
        listDB.update("listsandplans", updatePlanTotalPrice, "_id="+Integer.toString(planID), null);

        //insert each ingredient of every recipe in vector into database_grocery_list
        groceryListItemsDB = new groceryListItemsDBHelper(m_context).getWritableDatabase();

        ContentValues addIngredients = new ContentValues();
        // Each merged ingredient becomes one row, linked to the new grocery list and to the plan.
        for (i = 0; i < listOfRecipesIngredients.size(); i++){
            ContentValues addingredient = new ContentValues();
            addingredient.put("amount",listOfRecipesIngredients.get(i).getAmount());
            addingredient.put("measurementType",listOfRecipesIngredients.get(i).getMeasurementType());
            addingredient.put("name", listOfRecipesIngredients.get(i).getIngredientName());
            addingredient.put("ingredient_price",listOfRecipesIngredients.get(i).getPrice());
            addingredient.put("parent_ID", parentGroceryListID);
            addingredient.put("PARENT_RECIPE_LIST_PARENT_ID",planID);
            addingredient.put("INCART","FALSE");

            groceryListItemsDB.insert("groceryListChild", null, addingredient);
        }

    }


    public void onlyMakeTimeParameter(){

    }

    public void budgetAndMakeTimeParameter(){

    }

    //adds the ingredients of the chosen recipe to the list, merging entries with the same name and measurement
    public Vector<specificRecipeIngredientModified> getRecipesIngredients(Vector<specificRecipe> db, int nextRecipe, Vector<specificRecipeIngredientModified> listOfRecipesIngredients){
        // nextRecipe must be a valid index into db. The passed vector is changed in place and also
        // returned, so callers that reassign it keep the same object.
        int sizeOfListOfIngredients = db.get(nextRecipe).getRecipeIngredients().size();
        for (int ingredientIndex = 0; ingredientIndex < sizeOfListOfIngredients; ingredientIndex++){
            String name = db.get(nextRecipe).getRecipeIngredients().get(ingredientIndex).getIngredientName();
            float amount = db.get(nextRecipe).getRecipeIngredients().get(ingredientIndex).getAmount();
            float itemPrice = db.get(nextRecipe).getRecipeIngredients().get(ingredientIndex).getPrice();
            String measurement = db.get(nextRecipe).getRecipeIngredients().get(ingredientIndex).getMeasurementType();
            Boolean merged = false;
            // Into an empty list, the first ingredient goes straight to the append below.
            if (listOfRecipesIngredients.size() != 0){// if list of ings has at least one item
                for (int listIndex = 0; listIndex < listOfRecipesIngredients.size(); listIndex++) {
                }
                boolean matchFound = false;
                int j = 0;
                // The loop does not break, so j ends on the last match. Entries are appended only
                // when no match exists, so a list built by this method holds each name and
                // measurement pair at most once.
                for (int listIndex = 0; listIndex < listOfRecipesIngredients.size(); listIndex++) {
                    // Both comparisons are exact and case-sensitive, so cup and cups, or Flour and
                    // flour, stay separate entries.
                    if (name.equals(listOfRecipesIngredients.get(listIndex).getIngredientName()) && measurement.equals(listOfRecipesIngredients.get(listIndex).getMeasurementType())){
                        j = listIndex;
                        matchFound = true;
                    }
                }
                if (matchFound == true){
                    // Adds the amounts, for example 2.0 + 1.5 = 3.5.
                    float total_amount = listOfRecipesIngredients.get(j).getAmount() + amount;
                    String firstItemPrice = Float.toString(listOfRecipesIngredients.get(0).getPrice());
                    String totalAmountText = Float.toString(total_amount);

                    // Replaces the entry at its old position, with its price set to this
                    // ingredient's price rather than a sum. Flour 2 cup at 0.50 merged with flour
                    // 1.5 cup at 0.75 becomes flour 3.5 cup at 0.75.
                    listOfRecipesIngredients.setElementAt(new specificRecipeIngredientModified(name,totalAmountText,Float.toString(itemPrice), measurement),j);
                    merged = true;

                }
            }

            if(merged == false){
                // Amount and price go back in as Float.toString text, for example 2.0.
                listOfRecipesIngredients.add(new specificRecipeIngredientModified(name, Float.toString(amount), Float.toString(itemPrice),measurement));
            }
        }


        for (int index = 0; index < listOfRecipesIngredients.size(); index++){
            float price = listOfRecipesIngredients.get(index).getPrice();
        }
        // The same vector that was passed in, now holding this recipe's ingredients as well.
        return listOfRecipesIngredients;
    }

}
