/*
 * Collects a recipe in a form and writes it as one row of the recipes table, either new or, when
 * the launching intent carries UPDATERECIPE, over an existing row. onCreate wires the views, fills
 * the measurement spinner and the ingredient autocomplete from the ingredients table, and then
 * calls updateRecipe to prefill the form from intent extras. Ingredients and steps live in two
 * vectors shown by RecyclerView adapters; the edit and delete dialogs report changes through the
 * listener callbacks, which update a vector and swap it back into its adapter. saveRecipe
 * validates the form, flattens both vectors into comma-separated strings and stores them with the
 * picture path held in mCurrentPhotoPath. It then opens the upload dialog, whose callback closes
 * the activity.
 */
package com.Solrevia;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Solrevia.adapters.addStepRecyclerAdapter;
import com.Solrevia.adapters.selectedIngredientsAdapter;
import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.ingredientsDBHelper;
import com.Solrevia.dialogs.EditIngredientDetails;
import com.Solrevia.dialogs.confirmDelete;
import com.Solrevia.dialogs.editStep;
import com.Solrevia.dialogs.uploadDialog;
import com.Solrevia.other_classes.Ingredient;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Implements the callbacks of the ingredient-detail, confirm-delete, edit-step and upload dialogs
 * so each can hand its result back to this activity.
 */
@RuntimePermissions
public class addRecipeManually extends AppCompatActivity implements EditIngredientDetails.sendUpdatedSelectedIngredientListener, confirmDelete.sendDeleteObjectListener , editStep.sendUpdatedSelectedStepListener, uploadDialog.completeUploadDialog{

    private EditText enterName;
    private EditText enterServings;
    private EditText enterMakeTime;
    private EditText enterPrice;
    private EditText enterTags;
    private EditText enterSource;
    private EditText addStepEditText;
    private Uri testPhoto;
    private ImageView recipePicture;
    private Button addIngredient;
    private Button addStepButton;
    private Button save;
    private RadioGroup selectMealType;
    private RadioButton selectBreakfastMeal;
    private RadioButton selectLunchMeal;
    private RadioButton selectDinnerMeal;
    private Button cancel;
    private TextInputLayout enterNameTextInputLayout;
    /**
     * Holds "nothing" until a meal radio button is checked; saveRecipe refuses to save while it
     * still has that value.
     */
    String selectedMeal ="nothing";
    protected RecyclerView selectedIngredientsRecycler, stepsRecycler;
    /**
     * IngredientsAdded and stepsVector are the lists the adapters display. updateRecipe may
     * replace both with new vectors, so code must read the fields each time rather than keep an
     * older reference.
     */
    protected Vector<Ingredient> emptyRecyclerData, RecyclerData;
    private selectedIngredientsAdapter selectedIngredientsAdapter;
    private selectedIngredientsAdapter mAdapter;
    private addStepRecyclerAdapter addStepRecyclerAdapter;
    protected Vector<Ingredient> IngredientsAdded;
    private Vector<String> stepsVector;
    private Vector<String> emptyStepsVector;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Number of columns used only when a list is switched to the grid layout.
     */
    private static final int SPAN_COUNT = 10;
    private LayoutManagerType mCurrentLayoutManagerType;
    private EditText enterIngredient;
    private EditText enterIngredientAmount;
    private Spinner enterIngredientMeasurementType;
    private ImageView addFromLibButton,addFromCameraButton;

    /**
     * Absolute path of the recipe picture. It is set by createImageFile, by updateRecipe from the
     * intent, or put back after a cancelled camera. It is written to the row only when it is not
     * null.
     */
    private String mCurrentPhotoPath;
    // The picture before the camera opened, kept again when the camera is cancelled.
    private String photoPathBeforeCamera;
    Context context = this;
    /**
     * Log tag used when the ingredients string is built.
     */
    private static final String TESTINGREDIENTSSTRING = "testString thing";
    /**
     * Request codes must differ from SELECT_FILE (1) so onActivityResult can tell the camera
     * result from the library pick.
     */
    static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Recipes database opened in onCreate and used by saveRecipe; ingredientsDB is opened by
     * getAllIngredients and reused when a new ingredient name is stored.
     */
    private SQLiteDatabase mdb;
    private SQLiteDatabase ingredientsDB;
    private String ingredientsStringComplete;
    int REQUEST_CODE = 1;
    private TextView title;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recipe_manually);
        title = findViewById(R.id.title);
        // add custom font
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Satisfy-Regular.ttf");
        title.setTypeface(font);
        title.setText("Add Recipe");

        recipePicture = findViewById(R.id.recipePicture);
        enterName= findViewById(R.id.nameInput);
        addStepEditText= findViewById(R.id.editTextAddStep);

        enterNameTextInputLayout= findViewById(R.id.name_text_input_layout);
        selectMealType = findViewById(R.id.mealTypeID);
        selectMealType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = selectMealType.getCheckedRadioButtonId();
                RadioButton selectedButton = findViewById(selectedId);

                // The stored meal strings must match the ones updateRecipe checks, including the
                // spelling "BREAKAST", or an edited recipe would open with no meal selected.
                if(checkedId == R.id.select_breakfast){
                    selectedMeal = "BREAKAST";
                }
                if(checkedId ==R.id.select_lunch){
                    selectedMeal = "LUNCH";
                }
                if(checkedId==R.id.select_dinner){
                    selectedMeal = "DINNER";
                }
            }
        });
        selectBreakfastMeal = findViewById(R.id.select_breakfast);
        selectLunchMeal = findViewById(R.id.select_lunch);
        selectDinnerMeal = findViewById(R.id.select_dinner);
        enterMakeTime= findViewById(R.id.makeTimeInput);
        addStepButton = findViewById(R.id.addStepButton);
        enterTags = findViewById(R.id.enterTagsID);
        enterSource = findViewById(R.id.enterSourceID);
        enterServings= findViewById(R.id.enterServings);
        addStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored, because getStepsString cannot read an empty step back
                // from the saved string.
                if (addStepEditText.getText().length() != 0) {
                    addStepsToRecyclerView(addStepEditText.getText().toString());
                    // The adapter is created further down in onCreate, but by the time a click
                    // arrives it exists.
                    addStepRecyclerAdapter.swapCursor(stepsVector);
                    addStepEditText.getText().clear();
                }
            }
        });
        enterIngredient = findViewById(R.id.addIngredientStep);
        enterIngredientAmount = findViewById(R.id.enterIngredientAmount);
        enterIngredientMeasurementType= findViewById(R.id.enterIngredientMesurementType);
        // The list must exist before fillMeasurementTypeListOptions adds to it. Its order fixes
        // each measurement's position, which is stored as the measurement ID.
        measurmentTypeListOptions = new ArrayList<String>();
        fillMeasurementTypeListOptions();
        ArrayAdapter<String>measurementTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, measurmentTypeListOptions);
        measurementTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Opening this cursor also opens ingredientsDB, which addIngredientToRecyclerView needs
        // later.
        Cursor cursor = getAllIngredients();



        enterIngredientMeasurementType.setAdapter(measurementTypeAdapter);
        addIngredient= findViewById(R.id.addIngredientButton);
        AutoCompleteTextView autocom = findViewById(R.id.addIngredientStep) ;
        ingredientList = new ArrayList<>();
        // The names are read once here. Names inserted later in this session are not added to
        // ingredientList or the autocomplete.
        fillIngredientList(cursor);
        ArrayAdapter adapter = new ArrayAdapter (this,android.R.layout.select_dialog_item, ingredientList);
        autocom.setThreshold(1);//will start working from first character
        autocom.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        addIngredient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enterIngredient.getText().length() != 0) {
                    // The spinner's selected item ID is passed as the measurement ID. For an
                    // ArrayAdapter it equals the item's position, for example 2 for "Piece".
                    addIngredientToRecyclerView(enterIngredient.getText().toString(), EditIngredientDetails.checkIfFractionConvertToDecimal(enterIngredientAmount.getText().toString()),enterIngredientMeasurementType.getSelectedItem().toString(),enterIngredientMeasurementType.getSelectedItemId());
                    enterIngredientMeasurementType.getSelectedItemId();
                    selectedIngredientsAdapter.swapCursor(IngredientsAdded);
                    // The new ingredient was just appended, so the last index points at it, and
                    // the detail dialog opens on it at once to fill in the price.
                    int index = IngredientsAdded.size()-1;
                    goToDetailOfIngredients(index);
                }
            }
        });


        ingredientsStringComplete = "nothing";
        save = findViewById(R.id.saveRecipeButton);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecipe(view);
            }
        });



        cancel = findViewById(R.id.cancelAddRecipeButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });



        selectedIngredientsRecycler = findViewById(R.id.selected_ingredients_recy);
        emptyRecyclerData = new Vector<>();
        RecyclerData = new Vector<>();
        stepsVector = new Vector<>();
        IngredientsAdded = new Vector<>();
        stepsRecycler= findViewById(R.id.stepsRecycler);
        // Both adapters get the same vector objects as the fields. They are given a new vector
        // again with swapCursor whenever a field is replaced.
        addStepRecyclerAdapter = new addStepRecyclerAdapter(getApplicationContext(),stepsVector,this);
        stepsRecycler.setAdapter(addStepRecyclerAdapter);
        selectedIngredientsAdapter = new selectedIngredientsAdapter(getApplicationContext(), IngredientsAdded,this);
        selectedIngredientsRecycler.setAdapter(selectedIngredientsAdapter);


        // This manager is replaced at once by the two setter calls below, which each build their
        // own manager. A RecyclerView needs a LayoutManager instance that is not shared with
        // another list.
        mLayoutManager = new LinearLayoutManager(this);
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        setStepsRecyclerViewLayoutManager(mCurrentLayoutManagerType);


        addFromLibButton = findViewById(R.id.addFromLibraryButton);
        addFromCameraButton = findViewById(R.id.takePhotoButton);

        addFromLibButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPhotoFromLibrary(view);
            }
        });
        addFromCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPhotoFromCamera(view);
            }
        });
        // Runs before updateRecipe, so the database is open before the form can be saved.
        RecipeDBHelper dbHandler = new RecipeDBHelper(this);
         mdb = dbHandler.getWritableDatabase();
        // Must come last, because it checks radio buttons, fills fields and swaps the adapters
        // created above.
        updateRecipe();
    }

    /**
     * Reads every column of every row in the ingredients table, ordered by its version column.
     * fillIngredientList takes only the name column.
     */
    private Cursor getAllIngredients(){
        ingredientsDBHelper ingredientDBHelper = new ingredientsDBHelper(this);
        ingredientsDB = ingredientDBHelper.getWritableDatabase();
        return ingredientsDB.query(
                "ingredients",
                null,
                null,
                null,
                null,
                null,
                "version"
        );

    }


    /**
     * Checks name, make time, meal, ingredients and their amounts and prices in that order. The
     * first failure shows a toast and returns before anything is written.
     */
    public void  saveRecipe(View view){
        // The name check passes as soon as the field has any text, even a single space.
        if (enterName.getText().length() ==0||enterName.getText().length() ==0 ){
            Toast toast = Toast.makeText(context,"Please Enter Name", Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        if (enterMakeTime.getText().length() ==0||enterMakeTime.getText().length() ==0 ){
            Toast toast = Toast.makeText(context,"Please Enter Make Time", Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        if (selectedMeal.equals("nothing")){
            Toast toast = Toast.makeText(context,"Please select meal option", Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        // convertIngredientsToString returns "" only when IngredientsAdded is empty, so this is
        // the empty-list check.
        if (convertIngredientsToString().equals("")) {
            Toast toast = Toast.makeText(context, "Please add Ingredients", Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        // An amount or price that is not a number, an empty amount included, has no cost.
        String totalCost;
        try {
            totalCost = calculateTotalCostOfRecipeFromIngredients();
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(context, "Please enter each ingredient's amount and price as a number", Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        ContentValues cv;
        cv = new ContentValues();
        cv.put("name", enterName.getText().toString());
        cv.put("totalcost",totalCost);
        cv.put("makeTime",enterMakeTime.getText().toString());

        // Stores the ingredients as name=amount-measurement-price entries. getIngredientsString
        // parses the same format back into a vector.
        cv.put("Food",convertIngredientsToString());
        cv.put("meal",selectedMeal);
        cv.put("feeds",enterServings.getText().toString());
        cv.put("steps",convertStepsToString());
        cv.put("tags",enterTags.getText().toString());
        cv.put("Source",enterSource.getText().toString());
        cv.put("onlineStorage","OFFLINE");
        // When there is no picture the column is left out, so an update keeps whatever picture the
        // row already had.
        if (mCurrentPhotoPath !=null)
            cv.put("picture",mCurrentPhotoPath);
        cv.put("version","5");
        // Any non-null UPDATERECIPE extra switches to an update of the row whose _id equals the ID
        // extra. Without it a new row is inserted.
        if (getIntent().getStringExtra("UPDATERECIPE")!= null) {
            String id = getIntent().getStringExtra("ID");
            mdb.update("recipes", cv, "_id=?", new String[]{String.valueOf(id)});
        }

        else {
            mdb.insert("recipes", null, cv);
        }
        openUploadDialog();

    }

    /**
     * Sums price times amount in float over all ingredients. For example 1.5 × 2 + 0.25 × 3 gives
     * 3.75, returned as "3.75"; with no ingredients the result is "0.0".
     */
    String calculateTotalCostOfRecipeFromIngredients(){
        float cost = 0;

        for (int i = 0; i < IngredientsAdded.size(); i++) {
            cost += IngredientsAdded.get(i).getPriceFloat() * IngredientsAdded.get(i).getAmountFloat();
        }
        String totalCostString = Float.toString(cost);
        return totalCostString;
    }

    /**
     * Joins the entries with commas and adds no comma after the last one. For example flour (2
     * Cup, price 1.5) and egg (3 Each, 0.25) give "flour=2-Cup-1.5,egg=3-Each-0.25".
     * getIngredientsString relies on this when it reads comma count + 1 entries.
     */
    String convertIngredientsToString(){
        String ingredientsString= "";
        Vector<Ingredient> ingredeientReturnVector = IngredientsAdded;
        for (int i =0; i<ingredeientReturnVector.size(); i++) {
            if(i == ingredeientReturnVector.size()-1) {
                ingredientsString = ingredientsString + ingredeientReturnVector.get(i).getName() + "=" + ingredeientReturnVector.get(i).getAmount() + "-" + ingredeientReturnVector.get(i).getMeasurement() + "-" + ingredeientReturnVector.get(i).getPrice();
            }
            else {
                ingredientsString = ingredientsString + ingredeientReturnVector.get(i).getName() + "=" + ingredeientReturnVector.get(i).getAmount() + "-" + ingredeientReturnVector.get(i).getMeasurement() + "-" + ingredeientReturnVector.get(i).getPrice() + ",";
            }
            }
        Log.d(TESTINGREDIENTSSTRING, "convertIngredientsToString: "+ingredientsString);
        return ingredientsString;
    }
    /**
     * Every step gets a trailing comma, including the last. getStepsString depends on this to
     * count steps, so a comma inside a step is written as %2C (and a % as %25). With no steps the
     * result is "".
     */
    String convertStepsToString()
        {
            String stepsString = "";
            Vector<String> stepsReturnVector = stepsVector;
            for (int i = 0; i < stepsReturnVector.size(); i++)
            {
                // '%' is escaped before ',' so the '%' of a new %2C is not escaped again. For
                // example "Mix, then bake" becomes "Mix%2C then bake,".
                stepsString = stepsString + stepsReturnVector.get(i).replace("%", "%25").replace(",", "%2C") + ",";

            }
            return stepsString;
        }


    void addIngredientToRecyclerView(String name, String amount,String measurement,long measurmentID){
        // A new ingredient starts with "0" in the constructor's last three fields. The detail
        // dialog opened right after lets the user set its real details.
        Ingredient ingredient=new Ingredient(name,amount,measurement,"0","0","0");
        ingredient.setM_measurement_ID(Long.toString(measurmentID));
        IngredientsAdded.add(ingredient);
        // Only names missing from the list loaded in onCreate are inserted into the ingredients
        // table, with the chosen measurement.
        if(!ingredientList.contains(name)) {
            ContentValues cv;
            cv = new ContentValues();
            cv.put("name", name);
            cv.put("measurement", measurement);
           ingredientsDB.insert("ingredients", null, cv);
        }
    }
 void addStepsToRecyclerView(String step){
            stepsVector.add(step);
    }
    void addPhotoFromLibrary(View view){
        galeryIntent();
    }

    void addPhotoFromCamera(View view){cameraIntent();}
    /**
     * Marks the storage permission this picker needs, for the PermissionsDispatcher library that
     * the class annotation enables.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void galeryIntent()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Setting ACTION_GET_CONTENT replaces ACTION_PICK, so the picker opens with GET_CONTENT
        // for any image type.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // SELECT_FILE routes the result to onSelectPicture through onActivityResult.
        startActivityForResult(intent, SELECT_FILE);

    }
    private void cameraIntent(){
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // Saved before createImageFile overwrites mCurrentPhotoPath, so a cancelled capture
            // can put the old picture back.
            photoPathBeforeCamera = mCurrentPhotoPath;
            try {
                // If the file cannot be created, photoFile stays null and the camera is not
                // started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app writes straight into photoFile. Its path is already in
                // mCurrentPhotoPath through createImageFile, so onActivityResult only puts the
                // earlier picture back when the camera is cancelled.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.foodycision.example.Foodycision",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);


            }
        }

    }

    /**
     * Decodes the picked image from its content URI and writes it, as JPEG at quality 20, into a
     * new file from createImageFile. That call has already set mCurrentPhotoPath to the new file.
     * A null intent or a failed decode writes nothing. Still, a failed write can leave
     * mCurrentPhotoPath pointing at a new, empty file.
     */
    public void onSelectPicture(Intent data){
        FileOutputStream outStream = null;
        if( data != null){
            Bitmap bm = null;
            try {
                bm = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(),data.getData());
            } catch (IOException e) {
                e.printStackTrace();}
            if (bm!= null) {
                try {
                    outStream = new FileOutputStream(createImageFile(), true);
                    bm.compress(Bitmap.CompressFormat.JPEG, 20, outStream);

                } catch (IOException e)
                {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outStream != null) {
                            outStream.close();
                        }

                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result other than RESULT_OK) leaves the current picture
        // unchanged; a cancelled camera puts back the picture that createImageFile replaced.
        if (resultCode == Activity.RESULT_OK) {
            // A camera result with RESULT_OK needs no handling here, because the camera wrote
            // straight into the file at mCurrentPhotoPath.
            if (requestCode == SELECT_FILE)
                onSelectPicture(data);
        }
        else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            mCurrentPhotoPath = photoPathBeforeCamera;
            if (mCurrentPhotoPath != null)
                Glide.with(this).load(new File(mCurrentPhotoPath)).into(recipePicture);
        }

    }
    /**
     * Creates a uniquely named .jpg in the app's external pictures directory. createTempFile adds
     * digits after the timestamp prefix, so two calls in the same second still get different
     * files. As a side effect the new path becomes mCurrentPhotoPath and the image view is pointed
     * at it, which both photo paths rely on.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        if (mCurrentPhotoPath != null){
            File imgFile = new  File(mCurrentPhotoPath);
            Glide.with(this).load(imgFile).into(recipePicture);
        }
        return image;
    }

    //////////////recyclerview layout managers

    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // The first time a list gets a manager there is no previous one, so it starts at position
        // 0. Later the first fully visible item is kept across the change; the cast also works for
        // GridLayoutManager, which extends LinearLayoutManager.
        int scrollPosition = 0;
        if (selectedIngredientsRecycler.getLayoutManager() != null)
        {
            scrollPosition = ((LinearLayoutManager) selectedIngredientsRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        // Any value other than GRID_LAYOUT_MANAGER ends up with a linear layout.
        switch (layoutManagerType)
        {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }
        selectedIngredientsRecycler.setLayoutManager(mLayoutManager);
        selectedIngredientsRecycler.scrollToPosition(scrollPosition);

    }

    /**
     * Same steps as setRecyclerViewLayoutManager, applied to the steps list. It shares the
     * mLayoutManager and mCurrentLayoutManagerType fields, so those fields describe whichever list
     * was set last.
     */
    public void setStepsRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;
        if (stepsRecycler.getLayoutManager() != null)
        {
            scrollPosition = ((LinearLayoutManager) stepsRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        switch (layoutManagerType)
        {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }
        stepsRecycler.setLayoutManager(mLayoutManager);
        stepsRecycler.scrollToPosition(scrollPosition);

    }

    /////////interface for sending data from edit ingredient to add recipe manual back to ingredients vector
    @Override
    public void onFinishEditingIngredient(Ingredient ingredient,int ingredientVectorID) {
        // ingredientVectorID is the index sent to the dialog by goToDetailOfIngredients and must
        // still be valid. The two input fields are cleared only after the dialog returns, so the
        // add-ingredient values stay visible while it is open.
        IngredientsAdded.setElementAt(ingredient,ingredientVectorID);
        selectedIngredientsAdapter.swapCursor(IngredientsAdded);
        enterIngredient.getText().clear();
        enterIngredientAmount.getText().clear();
    }

    @Override
    public void onFinishEditingStep(String step, int stepsVectorID) {
        // stepsVectorID is the index passed to editStep and must still be in range. An emptied
        // step is ignored, as when adding one, because the steps string cannot hold it.
        if (step.length() != 0)
            stepsVector.setElementAt(step,stepsVectorID);
      addStepRecyclerAdapter.swapCursor(stepsVector);
    }

    //////////////////////////////////////////GO TO DETAIL
    public void goToDetailOfIngredients(int ingredVectorID)
    {
        // Copies the fields of the ingredient at this index into the dialog's arguments. The index
        // comes back unchanged to onFinishEditingIngredient, so the vector must not be reordered
        // while the dialog is open.
        String name = IngredientsAdded.get(ingredVectorID).getName();
        String amount = IngredientsAdded.get(ingredVectorID).getAmount();
        String measurment_ID = IngredientsAdded.get(ingredVectorID).getM_measurement_ID();
        String price = IngredientsAdded.get(ingredVectorID).getPrice();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Create and show the dialog.
        EditIngredientDetails newFragment = new EditIngredientDetails();

        Bundle args = new Bundle();

        args.putString("SELECTEDINGREDIENT", name);
        args.putInt("SELECTED_INGREDIENT_ID",ingredVectorID);
        args.putString("SELECTEDINGREDIENTAMOUNT",amount);
        // The measurement is sent as its ID, the spinner position stored on the ingredient, not as
        // its name. It can be null for a loaded ingredient whose measurement was not found in the
        // list.
        args.putString("SELECTEDMEASURMENT", measurment_ID);
        args.putString("SELECTEDPRICE",price);
        // set Fragmentargument`s
        newFragment.setArguments(args);
        newFragment.show(ft, "dialog");

    }

    /**
     * Opens the step editor on the step at this index. onFinishEditingStep later writes the result
     * back at the same index.
     */
    public void editStep(int stepsVectorID)
    {
        String steps = stepsVector.get(stepsVectorID);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Create and show the dialog.
        editStep newFragment = new editStep();

        Bundle args = new Bundle();

        args.putString("steps", steps);
        args.putInt("SELECTED_STEPS_ID",stepsVectorID);

        // set Fragmentargument`s
        newFragment.setArguments(args);
        newFragment.show(ft, "editSteps");
    }

    //////////////////////////////////////////////CONFIRM DELETE
    public void goToConfirmDelete(String item_type, String _ID)
    {
        // Both values are passed on as strings. The dialog reports back through
        // onFinishConfirmDelete, which gets an int vector index and the item type.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Create and show the dialog.
        confirmDelete newFragment = new confirmDelete();

        Bundle args = new Bundle();

        args.putString("_ID", _ID);
        args.putString("ITEM_TYPE_DELETE",item_type );
        // set Fragmentargument`s
        newFragment.setArguments(args);
        newFragment.show(ft, "dialog");
    }


    ///////// call backs for confirm delete
    @Override
    public void onFinishConfirmDelete(String whatToDelete, int vectorId) {
        // Only "ingredient" and "steps" are acted on; any other type leaves both lists as they
        // are. Removing an element shifts the later indices down by one.
        if (whatToDelete.equals("ingredient") ) {
            IngredientsAdded.remove(vectorId);
            selectedIngredientsAdapter.swapCursor(IngredientsAdded);
        }
        if (whatToDelete.equals("steps"))
        {
            stepsVector.remove(vectorId);
            addStepRecyclerAdapter.swapCursor(stepsVector);}
    }



//////////////////////////////////////MEASURMENT FILL AND SPINNER

    List<String> measurmentTypeListOptions;
    /**
     * Fills the spinner options in a fixed order of 20 entries. Each entry's position is the
     * measurement ID stored on ingredients, so inserting or reordering entries changes what stored
     * IDs mean.
     */
    public void fillMeasurementTypeListOptions(){
        measurmentTypeListOptions.add("Cup");
        measurmentTypeListOptions.add("Each");
        measurmentTypeListOptions.add("Piece");
        measurmentTypeListOptions.add("Bag");
        measurmentTypeListOptions.add("Bottle");
        measurmentTypeListOptions.add("Box");
        measurmentTypeListOptions.add("Case");
        measurmentTypeListOptions.add("pack");
        measurmentTypeListOptions.add("jar");
        measurmentTypeListOptions.add("can");
        measurmentTypeListOptions.add("bunch");
        measurmentTypeListOptions.add("roll");
        measurmentTypeListOptions.add("dozen");
        measurmentTypeListOptions.add("lbs");
        measurmentTypeListOptions.add("qt");
        measurmentTypeListOptions.add("oz");
        measurmentTypeListOptions.add("gallon");
        measurmentTypeListOptions.add("tbsp");
        measurmentTypeListOptions.add("tsp");
        measurmentTypeListOptions.add("g");

    }
    ///////////////////auto complete ingredients table

    List<String> ingredientList;

    /**
     * Reads the name column of every cursor row into the autocomplete list. With an empty table
     * the list stays empty.
     */
    public void fillIngredientList(Cursor cursor){
        for (int i = 0; i<  cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            ingredientList.add(cursor.getString(cursor.getColumnIndex("name")));
        }
    }



//////////////////////////////////////////IF UPDATE RECIPE////////////////////////////////////////////

    public void updateRecipe(){
        // Fills the form from the intent extras. On a fresh add the extras are absent, so the
        // fields are set to null, which a TextView shows as empty text.
        Intent intent = getIntent();
        enterName.setText(intent.getStringExtra("RECIPENAME"));
        if (intent.getStringExtra("UPDATERECIPE") != null)
        {
            title.setText("Edit Recipe");
        }
        // Taken from the extra even when it is absent. On a fresh add the path stays null until a
        // picture is chosen.
        mCurrentPhotoPath=  intent.getStringExtra("PICTURELOCATION");
        if (intent.getStringExtra("PICTURELOCATION") != null)
        {
            File imgFile = new  File(intent.getStringExtra("PICTURELOCATION"));

            Glide.with(context).load(imgFile).into(recipePicture);
        }
        String meal =  intent.getStringExtra("MEAL");
        if (meal !=null){
            // Checking a radio button fires the listener set in onCreate, which also sets
            // selectedMeal.
            if (meal.equals("BREAKAST")){
                selectBreakfastMeal.setChecked(true);
            }
            if (meal.equals("LUNCH")){
                selectLunchMeal.setChecked(true);
            }
            if (meal.equals("DINNER")){
                selectDinnerMeal.setChecked(true);
            }
        }
        enterMakeTime.setText(intent.getStringExtra("MAKETIME"));
        enterServings.setText(intent.getStringExtra("SERVINGSIZE"));
        enterTags.setText(intent.getStringExtra("TAGS"));
        enterSource.setText(intent.getStringExtra("SOURCE"));
        // Any failure while parsing the ingredients string is swallowed. IngredientsAdded then
        // keeps the empty vector created in onCreate.
        try{

            IngredientsAdded = (getIngredientsString(intent.getStringExtra("INCREDIENTSALLSTRING")));
        }
        catch (Exception e){
        }
        selectedIngredientsAdapter.swapCursor(IngredientsAdded);
        // Replaces stepsVector with the parsed steps. The swap below points the adapter at the new
        // vector.
        stepsVector = getStepsString(intent.getStringExtra("STEPSSTRING"));
        addStepRecyclerAdapter.swapCursor(stepsVector);
    }


    /**
     * Parses name=amount-measurement-price entries separated by commas, the format written by
     * convertIngredientsToString. A null string gives an empty vector. A malformed entry, such as
     * one without '=' or with too few '-' parts, throws and leaves the caller to handle it.
     */
    public Vector<Ingredient> getIngredientsString(String ingredientsString){
        Vector<Ingredient> ingredientResult = new Vector<Ingredient>();
        if (ingredientsString == null){
            return ingredientResult;
        }
        {
            int countCommas = 0;
            for (int i = 0; i < ingredientsString.length(); i++) {
                if (ingredientsString.charAt(i) == ',') {
                    countCommas++;
                }

            }
            // entries look like name=amount-measurement-price, separated by commas
            int index = 0;
            // The detail dialog's measurements, whose first entries are the form's spinner's.
            EditIngredientDetails measurements = new EditIngredientDetails();
            measurements.loadSpinnerWithMeasurements();
            StringTokenizer ingredients =
                    new StringTokenizer(ingredientsString, ",");
            // The saved string has no trailing comma, so it holds one more entry than commas. For
            // example "flour=2-Cup-1.5,egg=3-Each-0.25" has 1 comma and yields 2 entries.
            while (index <= countCommas) {
                String ingredientEntry = ingredients.nextToken();
                // The name is cut off at its '=' first, so it may hold a '-', as in
                // "all-purpose flour".
                int nameEnd = ingredientEntry.indexOf('=');
                StringTokenizer tokens =
                        new StringTokenizer(ingredientEntry.substring(nameEnd), "-");
                // Because the substring starts at '=', the first '-' token is "=amount". For
                // "all-purpose flour=2-Cup-1.5" that token is "=2", and the measurement and price
                // tokens are "Cup" and "1.5".
                String amountToken = tokens.nextToken();
                // The limit keeps an empty amount, as in "egg=-Each-0".
                String[] nameAmount = amountToken.split("=", -1);
                String name = ingredientEntry.substring(0, nameEnd);
                // Splitting "=2" gives ["", "2"], so index 1 is the amount.
                String amount = nameAmount[1];
                String measurment = tokens.nextToken();
                String price = tokens.nextToken();
                // The measurement ID is the measurement's position in that list, as the spinners
                // set it; a measurement that is not in it keeps none.
                Ingredient ingredient = new Ingredient(name,amount,measurment,price);
                int measurementID = measurements.measurmentTypeListOptions.indexOf(measurment);
                if (measurementID >= 0) {
                    ingredient.setM_measurement_ID(Integer.toString(measurementID));
                }
                ingredientResult.add(index, ingredient);
                index++;
            }
            return ingredientResult;
        }

    }

    /**
     * Every saved step ends with a comma, so the comma count equals the step count. For example
     * "Mix,Bake," has 2 commas and gives ["Mix", "Bake"]. A null string gives an empty vector.
     */
    public Vector<String> getStepsString(String stringSteps){
        Vector<String> stepsResult = new Vector<>();
        if (stringSteps== null){
            return stepsResult;
        }
        int countCommas=0;
        for (int i = 0; i < stringSteps.length(); i++) {
            if (stringSteps.charAt(i)== ','){
                countCommas++;
            }

        }
        int index=0;

        StringTokenizer steps =
                new StringTokenizer(stringSteps, ",");
        while (index < countCommas ) {
            String step = steps.nextToken();
            // Undoes the escaping in reverse order. The text "%2C" was saved as "%252C", which
            // holds no "%2C" match, so only the %25 replacement applies and the text comes back as
            // "%2C".
            stepsResult.add(index,step.replace("%2C", ",").replace("%25", "%"));
            index++;

        }

        return stepsResult;
    }


    ///////////////////////////////////////////////uPLOAD dIALOG

    void openUploadDialog (){
        // Sends the same values that were just saved, so the upload dialog works from this form's
        // data rather than re-reading the row.
        uploadDialog uploadDialog = new uploadDialog();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("NAME", enterName.getText().toString());
        if (mCurrentPhotoPath != null)
        args.putString("PICTURELOCATION", mCurrentPhotoPath);
        else args.putString("PICTURELOCATION","PLACEHOLDER");
        args.putString("MEAL",selectedMeal);
        args.putString("MAKETIME",enterMakeTime.getText().toString() );
        args.putString("SERVINGSIZE",enterServings.getText().toString());
        args.putString("TAGS",enterTags.getText().toString());
        args.putString("INCREDIENTSALLSTRING",convertIngredientsToString());
        args.putString("STEPSSTRING",convertStepsToString());
        // Recomputed from the same vector that saveRecipe has just costed, so it cannot hit the
        // number error handled there.
        args.putString("TOTALCOST", calculateTotalCostOfRecipeFromIngredients());
        args.putString("SOURCE",enterSource.getText().toString());
        uploadDialog.setArguments(args);
        uploadDialog.show(ft, "dialog");
    }

    @Override
    public boolean onFinishUploadDialog(boolean uploaded) {
        if (uploaded == false) {
            finish();
            return onFinishFalse();

        }
        else {
            finish();
            return onFinishTrue();


        }
    }

    boolean onFinishFalse(){
        return false;
    }

    boolean onFinishTrue(){
        return true;
    }
///////////////////////////////////////////////// CALL BACK FOR ONACTIVITY RESULT

    protected static final int SELECT_FILE = 1;



}
