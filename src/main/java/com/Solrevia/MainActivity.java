/*
 * Hosts the app's main screen, a container that swaps among five top-level fragments picked from a
 * bottom navigation bar, with a title text that changes to match. onCreate works in a set order:
 * it opens and upgrades the recipe database, initializes ads, and launches the intro screen when a
 * preference key is missing. It then shows the home fragment and seeds the ingredient table if it
 * is empty. The two database handles are fields that getAllRecipes, getAllIngredients and
 * checkAndUpdateDatabase set as a side effect, and the seeding methods insert through those
 * fields. getIngredientsString turns a comma-separated ingredient string into Ingredient objects.
 */
package com.Solrevia;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.ingredientsDBHelper;
import com.Solrevia.other_classes.Ingredient;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.StringTokenizer;
import java.util.Vector;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to the activity itself in the constructor.
     */
    private Context context;

    private FragmentManager fragmentManager;
    private Fragment fragment;

    /**
     * Both handles are reassigned from a newly created helper each time one of the query methods
     * runs.
     */
    private SQLiteDatabase recipesListDB;
    private SQLiteDatabase ingredientsDB;

    private BottomNavigationView bottomNavBar;

    private FirebaseAnalytics mFirebaseAnalytics;

    public MainActivity(){
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        fragmentManager = getSupportFragmentManager();

        // Opens the recipe database first, which also sets recipesListDB.
        checkAndUpdateDatabase();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        SharedPreferences prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
        // The intro starts on every launch while the FIRSTTIMEOPENED key is absent; nothing in
        // this class writes that key. The intro opens on top while this activity goes on with its
        // own setup.
        if(prefs.getString("FIRSTTIMEOPENED",null)==null){
            Intent toIntro= new Intent(this,intro.class);
            startActivity(toIntro);
        }

        final TextView titleText = findViewById(R.id.titleText);
        // The font is loaded from assets each time the activity is created.
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Satisfy-Regular.ttf");
        titleText.setTypeface(tf);

        fragment = new home();
        // This first fragment is not added to the back stack, so pressing Back on it leaves the
        // activity.
        fragmentManager.beginTransaction().replace(R.id.main_container,fragment).commit();
        // Runs after the home fragment is shown and seeds rows only when the ingredients table is
        // empty.
        fillIngredientDatabase();


        bottomNavBar = findViewById(R.id.bottom_nav_bar);
        bottomNavBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Each choice builds a new fragment instance rather than reusing an earlier one.
                switch (item.getItemId()){
                    case R.id.home:
                        fragment = new home();
                        titleText.setText("Solrevia");
                        break;
                    case R.id.list_plans:
                        fragment = new listsAndPlans();
                        titleText.setText("Plans");
                        break;
                    case R.id.grocer_list:
                        fragment = new GroceryList();
                        titleText.setText("Grocery List");
                        break;
                    case R.id.recipes:
                        fragment = new Recipes();
                        titleText.setText("Recipes");
                        break;
                    case R.id.more:
                        fragment = new moreOther();
                        titleText.setText("More");
                        break;
                }
                // Every switch goes onto the back stack, so Back steps through earlier tabs;
                // returning true tells the bar to show the item as selected.
                fragmentManager.beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
                return true;
            }
        });
    }
    /**
     * Seeds the ingredients table only when it has no rows. getAllIngredients must run first
     * because it also opens ingredientsDB, which the inserts below use. Only the first two rows
     * get price columns, and the rest set just a name.
     */
    void fillIngredientDatabase(){
        if(getAllIngredients().moveToFirst())
            return;
        ContentValues newItem =  new ContentValues();
        newItem.put("name","Flower");
        // The same ContentValues is reused, so it is cleared before each later row.
        newItem.put("PricePerGram","0.00153441734");
        newItem.put("PricerPerMeasurement","5$/Lb");
        ingredientsDB.insert("ingredients",null,newItem);
        newItem.clear();
        newItem.put("name","Sugar");
        newItem.put("PricerPerMeasurement","1$/oz");
        ingredientsDB.insert("ingredients",null,newItem);
        newItem.clear();
        newItem.put("name","Water");
        ingredientsDB.insert("ingredients",null,newItem);
        newItem.clear();
        newItem.put("name","Vegitable Oil");
        ingredientsDB.insert("ingredients",null,newItem);
        newItem.clear();
        newItem.put("name","Chicken");
        ingredientsDB.insert("ingredients",null,newItem);
        newItem.clear();
        newItem.put("name","IceCream");
        ingredientsDB.insert("ingredients",null,newItem);
    }
    /**
     * Seeds the recipes table with sample rows when it is empty, inserting through the
     * recipesListDB handle that getAllRecipes opens during that check.
     */
    void fillRecipeDatabase(){
        if(getAllRecipes().moveToFirst()){
            return;
        }
        // This ContentValues is not cleared between rows; each row sets the same eight keys, so
        // every value is overwritten before the next insert.
        ContentValues newItem =  new ContentValues();
        newItem.put("name","Pizza");
        newItem.put("makeTime","10min");
        newItem.put("totalcost","20");
        // The Food column holds all of a recipe's ingredient entries as one comma-separated
        // string, stored as written.
        String Ingredents = "Dough=cup.1.4,Spagettie Sauce=2.cup.5,cheese=2.cup.1";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "DINNER");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name","Chili");
        newItem.put("makeTime","10min");
        newItem.put("totalcost","15");
        Ingredents = "Beans=1.cup.4,Spagettie Sauce=2.cup.2,cheese=2.cup.1";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "DINNER");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name","Sloppy Joes");
        newItem.put("makeTime","10min");
        newItem.put("totalcost","20");
        Ingredents = "Hamburger=1.cup.2,Spagettie Sauce=2.cup.2,cheese=cup.2.2,Bread=2.slice.2";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "DINNER");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name","Chicken Wrap");
        newItem.put("makeTime","5 min");
        newItem.put("totalcost","10");
        Ingredents = "Dough=1.cup.2,Spagettie Sauce=2.cup.2,cheese=2.cup.2";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "DINNER");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name","Corn Bread");
        newItem.put("makeTime","20 min");
        newItem.put("totalcost","13");
        Ingredents = "Corn Bread Mix=1.package.2,Buttor=2.cup.3,Milk=2.cup.1";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "DINNER");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name","Ham Sandwitch");
        newItem.put("makeTime","5 min");
        newItem.put("totalcost","5");
        Ingredents = "Ham=1.cup.1,Bread=1.Slices.4,cheese=1.cup.5";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "LUNCH");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name"," Scrambled Eggs");
        newItem.put("makeTime","5 min");
        newItem.put("totalcost","5");
        Ingredents = "Eggs=1.each.1,cheese=2.cup.5";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "BREAKAST");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name","Pancakes");
        newItem.put("makeTime","5 min");
        newItem.put("totalcost","5");
        Ingredents = "Mix=1.pakage.1,Syrup=2.cup.5";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "Waffles");
        recipesListDB.insert("recipes",null,newItem);
        newItem.put("name"," Biscuits and Gravy");
        newItem.put("makeTime","5 min");
        newItem.put("totalcost","5");
        Ingredents = "Mix=1.each.1,Syrup=2.cup.5";
        newItem.put("Food",Ingredents);
        newItem.put("feeds","1");
        newItem.put("steps","Stuff");
        newItem.put("catagory","American stuff");
        newItem.put("meal", "BREAKAST");
        recipesListDB.insert("recipes",null,newItem);
    }

    /**
     * Opens a new helper and reassigns ingredientsDB as a side effect, then queries all rows
     * ordered by version.
     */
    private Cursor getAllIngredients(){
        SQLiteOpenHelper newIngredientDatabase = new ingredientsDBHelper(this);
        ingredientsDB = newIngredientDatabase.getWritableDatabase();
        return ingredientsDB.query("ingredients",null,null,null,null,null,"version");
    }

    /**
     * Same pattern as getAllIngredients: reassigns recipesListDB, then returns every recipe row
     * ordered by version.
     */
    private Cursor getAllRecipes(){
        SQLiteOpenHelper newRecipeListDatabase = new RecipeDBHelper(this);
        recipesListDB = newRecipeListDatabase.getWritableDatabase();

        return recipesListDB.query("recipes",null,null,null,null,null,"version");
    }

    /**
     * Calls the helper's onUpgrade directly on every launch, with the stored version as the old
     * version and 2 as the new one; what that changes is up to RecipeDBHelper.
     */
    private void checkAndUpdateDatabase(){
        SQLiteOpenHelper recipeListDBhelper = new RecipeDBHelper(this);
        recipesListDB = recipeListDBhelper.getWritableDatabase();
        recipeListDBhelper.onUpgrade(recipesListDB,recipesListDB.getVersion(),2);
    }
    private void updateIngredients(){
        Cursor allRecipes = getAllRecipes();
        allRecipes.moveToFirst();
        Vector<Ingredient> allIngredients;
        for(int i = 0; i < allRecipes.getCount();i++){
            String foods= allRecipes.getString(allRecipes.getColumnIndex("Food"));
            allIngredients = getIngredientsString(foods);
            for(int a = 0; a < allIngredients.size(); a++){
                String ingredientName = allIngredients.get(a).getName(); //change to the one or two new strings of type ingredient
            }
        }
    }
    /**
     * Counts commas first to know how many entries to read, so n commas means n+1 entries. Each
     * entry is split on '-'. Its first piece is split on '=' into name and amount, and the next
     * two pieces become measurement and state. Example: "Salt=2-cup-dry" gives name Salt, amount
     * 2, measurement cup, state dry.
     */
    public Vector<Ingredient> getIngredientsString(String s){
        Vector<Ingredient> outPutVector;
        int commaCount = 0;
        for(int i = 0; i<s.length();i++){
            if(s.charAt(i)==',')commaCount++;
        }
        StringTokenizer tokenizer = new StringTokenizer(s,",");
        StringTokenizer ingredientFeilds;
        String name;
        String amount;
        String measurment;
        String state;
        outPutVector= new Vector<Ingredient>();
        // i runs from 0 through commaCount inclusive, one pass for each entry.
        for(int i = 0; i<=commaCount;i++){
            ingredientFeilds = new StringTokenizer(tokenizer.nextToken(),"-");
            String [] otherFeilds = ingredientFeilds.nextToken().split("=");
            name = otherFeilds[0];
            amount = otherFeilds[1];
            measurment = ingredientFeilds.nextToken();
            state = ingredientFeilds.nextToken();
            // The constructor takes the measurement before the amount, the reverse of their order
            // in the string.
            outPutVector.add(i, new Ingredient(name,measurment,amount,state));
        }
        return outPutVector;
    }

}
