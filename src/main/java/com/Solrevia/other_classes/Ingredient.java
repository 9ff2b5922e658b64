/*
 * Holds one ingredient, mostly as strings. Several constructors fill different subsets of fields
 * depending on what the caller knows; getters read them back. Amount and price are kept as text
 * and parsed only when getAmountFloat or getPriceFloat is called, so a non-numeric value fails
 * only at that point. The grocery-list id starts at 0 in the constructors that take no ids and can
 * be replaced later with setm_id. The measurement id is set only through its own setter.
 */
package com.Solrevia.other_classes;

public class Ingredient implements Cloneable {
    //not fully flushed out yet
    String m_name;
    String m_amount;
    String m_measurement;
    //price
    String m_price;
    //grams
    String m_gram_price;
    String m_measurment_per_price;
    String m_price_package;
    String m_description;

    String m_category;
    String m_checked;

    int m_idGroceryList;

    //database
    int m_databaseID;
    String m_parentId;
    String m_parentRecipeListID;

    String m_measurementID;

    public Ingredient(){
        //do nothing
    }

    /**
     * Category, description, checked and the database ids are left at null or 0 here.
     */
    public Ingredient(String nameOfIngredient, String amountForRecipe,String measurementOfNutrient,String price){
        m_name = nameOfIngredient;
        m_amount = amountForRecipe;
        m_measurement = measurementOfNutrient;
        m_price = price;
        //now is 0, need to be converted to ID when there is garentee that its not a custom list
        m_idGroceryList = 0;
    }
    /**
     * Parameter id becomes the grocery-list id, listId the parent id, and ingredientId the
     * database id; category and description stay null.
     */
    public Ingredient(String nameOfIngredient, String amountForRecipe,String measurementOfNutrient,String price,  String checked, int id, String listId, int ingredientId, String parentRecipeListID){
        m_name = nameOfIngredient;
        m_amount = amountForRecipe;
        m_measurement = measurementOfNutrient;
        m_price = price;
        m_checked = checked;
        m_parentId = listId;
        m_parentRecipeListID = parentRecipeListID;
        m_databaseID = ingredientId;
        m_idGroceryList = id;
    }

    public Ingredient(String nameOfIngredient, String amountForRecipe, String measurementOfNutrient, String description, String price,String category){
        m_name = nameOfIngredient;
        m_amount = amountForRecipe;
        m_measurement = measurementOfNutrient;
        m_price = price;
        m_description = description;
        m_category = category;
        //now is 0, need to be converted to ID when there is garentee that its not a custom list
        m_idGroceryList = 0;
    }

    /**
     * Same as the nine-argument form plus a description, which comes before price in the argument
     * order.
     */
    public Ingredient(String nameOfIngredient, String amountForRecipe,String measurementOfNutrient,String description, String price, String checked, int id, String listId, int ingredientId, String parentRecipeListID){
        m_name = nameOfIngredient;
        m_amount = amountForRecipe;
        m_measurement = measurementOfNutrient;
        m_price = price;
        m_checked = checked;
        m_parentId = listId;
        m_parentRecipeListID = parentRecipeListID;
        m_databaseID = ingredientId;
        m_idGroceryList = id;
        m_description = description;
    }


    public String getName(){
        return m_name;
    }
    public String getAmount(){return m_amount;}
    /**
     * Removes every whitespace character before parsing, so "1 .5" gives 1.5. A null amount throws
     * NullPointerException, and text that is not a number throws NumberFormatException.
     */
    public float getAmountFloat(){
        return Float.valueOf(m_amount.replaceAll("\\s+",""));
    }

    public String getMeasurement(){return m_measurement;}
    public String getM_category() {
        return m_category;
    }

    public String getM_description() {
        return m_description;
    }

    public String getPrice(){
        return m_price;
    }
    /**
     * Float.valueOf ignores only leading and trailing spaces, so unlike getAmountFloat, "2 .5"
     * throws NumberFormatException here.
     */
    public float getPriceFloat(){
        return Float.valueOf(m_price);
    }

    public void setM_price_package() {

    }

    public void setM_measurement_ID(String measurementID) {
        m_measurementID = measurementID;
    }
    public String getM_measurement_ID() {
        return m_measurementID;
    }

    /**
     * Because the class implements Cloneable, Object.clone copies each field one by one, and the
     * copy shares the same String objects.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getM_idGroceryList() {
        return m_idGroceryList;
    }
    public int getM_databaseID(){
        return m_databaseID;
    }

    /**
     * Replaces the grocery-list id that the constructors without ids set to 0.
     */
    public void setm_id(int m_idGroceryList) {
        this.m_idGroceryList = m_idGroceryList;
    }
}
