/*
 * Collects a meal plan's name, date range, meals and optional budget, checks them, stores a row in
 * the listsandplans table and hands that row to filterPlanCreator to fill. onCreate wires the date
 * pickers and buttons and opens the plan, recipe and plan-child databases, which stay open until
 * onDestroy, so saveList works only between the two. The pickers set startDate and endDate.
 * saveList needs both, takes the day count from getAmountOfDay, inserts the plan, reads its id
 * back and chooses the budget or the plain generator by the budget checkbox. A plan left without a
 * total price is deleted again.
 */
package com.Solrevia;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Solrevia.data.RecipeDBHelper;
import com.Solrevia.data.planChildDBHelper;
import com.Solrevia.data.planDBHelper;
import com.Solrevia.other_classes.customDate;

import java.util.Calendar;
import java.util.Date;

public class addListPlans extends AppCompatActivity  {

    private EditText enterName;
    private ImageView enterStartDateButton;
    private ImageView enterEndDateButton;
    private EditText enterStartDate;
    private EditText enterEndDate;
    private EditText enterMakeTime;
    private CheckBox checkboxIncludeBreakfast;
    private CheckBox checkboxIncludeLunch;
    private CheckBox checkBoxIncludeDinner;
    private CheckBox checkBoxBudget;
    /**
     * Writable handle on the plans database; saveList inserts into, queries and deletes from its
     * listsandplans table.
     */
    private SQLiteDatabase mdb;
    private SQLiteDatabase recipeDB;
    private SQLiteDatabase childDatabase;
    private SQLiteDatabase childList;
    private TextView filterTitle;
    private EditText enterBudget;
    private Button save;
    private Button cancel;
    /**
     * mYear, mMonth and mDay are reset to today on each date button click, so the picker opens on
     * the current day.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * The activity itself, used as the context for toasts and date picker dialogs.
     */
    Context context = this;
    /**
     * Both dates keep the picker's 0-based month (January is 0) and stay null until a date is
     * picked; saveList refuses to go on while either is null.
     */
    private customDate startDate;
    private customDate endDate;
    private TextView displayStartDate;
    private TextView displayEndDate;
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list_plans);
        filterTitle = findViewById(R.id.filterTitle);
        Typeface my_typeface = Typeface.createFromAsset(getAssets(),"fonts/Satisfy-Regular.ttf");
        filterTitle.setTypeface(my_typeface);
        enterName = findViewById(R.id.addListName);
        displayStartDate = findViewById(R.id.displayStartDateID);
        displayEndDate = findViewById(R.id.displayEndDateID);

        enterStartDateButton = findViewById(R.id.startDateButton);
        enterStartDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // The callback runs only when the user confirms a date, so cancelling the picker
                // leaves startDate and its displayed text as they were.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                            // Only the display copy adds 1 to the month. Picking 5 March
                            // (monthOfYear 2) shows month 3, while startDate keeps 2 for the day
                            // count and the yyyymmdd comparison.
                            customDate tempDate = new customDate(year,monthOfYear +1,dayOfMonth);
                            startDate = new customDate(year,monthOfYear,dayOfMonth);
                            String dateDisplay = tempDate.convertNumberDateCodeToNormalStandard();
                            displayStartDate.setText(dateDisplay);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        enterEndDateButton = findViewById(R.id.endDateButton);
        enterEndDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same split as for the start date: the shown text has a 1-based
                                // month, and endDate keeps the picker's 0-based one.
                                customDate tempDate = new customDate(year,monthOfYear +1,dayOfMonth);
                                endDate = new customDate(year,monthOfYear,dayOfMonth);
                                String dateDisplay = tempDate.convertNumberDateCodeToNormalStandard();
                                displayEndDate.setText(dateDisplay);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        checkboxIncludeBreakfast = findViewById(R.id.breakfastCheckBox);
        checkboxIncludeLunch = findViewById(R.id.lunchCheckBox);
        checkBoxIncludeDinner = findViewById(R.id.dinnerCheckBox);
        checkBoxBudget = findViewById(R.id.budgetCheckBoxID);
        enterBudget = findViewById(R.id.enterBudget);
        save = findViewById(R.id.saveMakeFlilter);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveList(view);
            }
        });
        cancel = findViewById(R.id.cancelMakeFilter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each helper hands back a writable database; all three are closed in onDestroy.
        planDBHelper newDBHelper = new planDBHelper(this);
        mdb =  newDBHelper.getWritableDatabase();
        RecipeDBHelper newRecipeDBHelper = new RecipeDBHelper(context);
        recipeDB = newRecipeDBHelper.getWritableDatabase();
        planChildDBHelper newChildPlanDBHelper = new planChildDBHelper(this);
        childDatabase = newChildPlanDBHelper.getWritableDatabase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The databases opened in onCreate close with the activity.
        mdb.close();
        recipeDB.close();
        childDatabase.close();
    }


    /**
     * The checks run in a fixed order, and each failure shows one toast and returns before
     * anything is written: both dates, a non-negative day count, a name, a budget when its box is
     * checked, and at least one meal.
     */
    public void saveList(View v){
        if (startDate == null || endDate == null){
            Toast.makeText(context,"Please Enter Dates",Toast.LENGTH_SHORT).show();
            return;
        }
        // An end date before the start date: getAmountOfDay has warned.
        int planDays = getAmountOfDay();
        if (planDays < 0){
            return;
        }
        if (enterName.getText().length() == 0) {
            Toast.makeText(context,"Please Enter Name Of List",Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkBoxBudget.isChecked() && enterBudget.getText().length() == 0){
            Toast.makeText(context,"Please Enter Budget",Toast.LENGTH_LONG).show();

            return;
        }
        if (!checkboxIncludeBreakfast.isChecked() && !checkboxIncludeLunch.isChecked() && !checkBoxIncludeDinner.isChecked()){
                Toast.makeText(context,"Please select a Meal",Toast.LENGTH_LONG).show();
                return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("name",enterName.getText().toString());
        String budgetSave = enterBudget.getText().toString();
        // Meal choices are stored as the strings TRUE and FALSE rather than as numbers.
        String breakfastSave = checkboxIncludeBreakfast.isChecked() ? "TRUE" : "FALSE";
        String lunchSave = checkboxIncludeLunch.isChecked() ? "TRUE" : "FALSE";
        String dinnerSave = checkBoxIncludeDinner.isChecked() ? "TRUE" : "FALSE";
        // Validation already required a budget when the box is checked, so an empty field here
        // means no budget was asked for, and the text No Budget is stored instead.
        if (budgetSave.equals("")){
            budgetSave = "No Budget";
        }
        contentValues.put("Budget",budgetSave);
        contentValues.put("falseNotBreakfast",breakfastSave);
        contentValues.put("falseNotLunch",lunchSave);
        contentValues.put("falseNotDinner",dinnerSave);
        // The date columns store the displayed text, with its 1-based month.
        contentValues.put("startDate",displayStartDate.getText().toString());
        contentValues.put("endDate",displayEndDate.getText().toString());

        mdb.insert("listsandplans",null,contentValues);
        // The new row's id is read back as the _id of the last row when the table is ordered by
        // version. The generators receive it as the plan's id.
        Cursor cursor = getAllLists();
        cursor.moveToLast();
        int col = cursor.getColumnIndex("_id");
        int listID = cursor.getInt(col);
        cursor.close();
        filterPlanCreator planCreator = new filterPlanCreator(this);
        planCreator.getSortedDatabase();
        planCreator.getSortedBreakfastDatabase();
        planCreator.getSortedLunchDatabase();
        planCreator.getSortedDinnerDatabase();
        // The generators read the date string with a 1-based month; startDate keeps the 0-based one.
        String startDateString = new customDate(startDate.getM_year(), startDate.getM_month() + 1, startDate.getM_day()).getDateString();
        // With the budget box checked, the budget generator runs and the activity finishes
        // whatever it returns. Otherwise the activity finishes only when randomListNoParameters
        // reports success, so the user can change the form and save again.
        if (checkBoxBudget.isChecked()){
            float budget = getBudgetAmount();
            planCreator.onlyBudgetParameter(budget,planDays,listID,enterName.getText().toString(),checkboxIncludeBreakfast.isChecked(),checkboxIncludeLunch.isChecked(),checkBoxIncludeDinner.isChecked(),startDateString,endDate.getDateString());
            // finish only asks the activity to close, so the delete and clear below still run on
            // both paths.
            finish();
        }else {
            startDate.convertNumberDateCodeToNormalStandard();
            startDate.getDateString();

            boolean success = planCreator.randomListNoParameters(planDays, enterName.getText().toString(),listID, checkboxIncludeBreakfast.isChecked(), checkboxIncludeLunch.isChecked(), checkBoxIncludeDinner.isChecked(),startDateString,endDate.getDateString());
            if (success) {
                finish();
            }
        }
        // A plan that a generator refused (no recipes for a chosen meal) got no total: its row goes.
        mdb.delete("listsandplans", "_id = ? AND TotalPrice IS NULL", new String[]{Integer.toString(listID)});
        // With the name cleared, a second save from this screen needs a new name first.
        enterName.getText().clear();
    }

    /**
     * Rows come back ordered by the version column, and saveList relies on that order to find the
     * newest plan.
     */
    private Cursor getAllLists(){
        return mdb.query("listsandplans",null,null,null,null,null, "version");

    }
    // Gets the budget that the user entered
    public float getBudgetAmount(){
        // saveList calls this only after checking that the text is not empty, but text that
        // Float.valueOf cannot parse throws NumberFormatException.
        float budget = Float.valueOf(enterBudget.getText().toString());
        return budget;
    }

    // Gets the number of days between the start and end dates.
    public int getAmountOfDay(){
        int dayAmount;


        // The toast only warns. The count below still runs, and it comes out negative when the end
        // date is before the start date; saveList then stops. Year, month and day read as one
        // number (yyyymmdd) make the later date the larger.
        if (startDate.getM_year() * 10000 + startDate.getM_month() * 100 + startDate.getM_day()
                > endDate.getM_year() * 10000 + endDate.getM_month() * 100 + endDate.getM_day()){
            Toast.makeText(context,"Change selected Dates",Toast.LENGTH_SHORT).show();
        }
        // Both dates go through the same Date(year, month, day) constructor, which takes a 0-based
        // month like the stored ones, so the difference of their millisecond times gives the span.
        Date date1 = new Date(startDate.getM_year(),startDate.getM_month(),startDate.getM_day());
        Date date2 = new Date(endDate.getM_year(),endDate.getM_month(),endDate.getM_day());
        // Whole days are counted, rounded so that a daylight saving change (a 23 or 25 hour day)
        // in between costs no day. For example, a start on the 1st and an end on the 8th gives 7,
        // so the end day itself is not counted.
        dayAmount = (int) Math.round((date2.getTime() - date1.getTime()) / (1000.0 * 60 * 60 * 24));

        return dayAmount;
    }
    public void getDateToSave(){
    }
}
