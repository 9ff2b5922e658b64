/*
 * Holds one ingredient's details as strings, with float accessors that parse the amount and price
 * each time they are called. Two integer ids tie it to the screen and the database: its position
 * in a displayed list and its groceryListChild row _id. Each constructor fills a different subset
 * of fields, and the rest keep their defaults of null or 0.
 */
package com.Solrevia;

/**
 * This class is for setting up ingredients that will be used in every section of my code
 */
class IngredientGeneral{

    String m_name;
    String m_amount;
    String m_measurement;
    String m_measurementID;
    String m_category;
    String m_price;


    String m_price_package;
    String m_measurment_per_price;
    String m_gram_price;

    String m_description;
    String m_checked;
    String m_parentId;
    String m_parentRecipeListID;
    /**
     * Position in the displayed list, set through setm_id and compared with the clicked checkbox's
     * view id.
     */
    int m_idGroceryList;
    /**
     * The row's _id, used as the key when its INCART value is updated.
     */
    int m_databaseID;

    public IngredientGeneral(){

    }

    public IngredientGeneral(String name, String amount, String measurment, String disc, String price, String catagory){

        m_name = name;
        m_amount = amount;
        m_measurement = measurment;
        m_price = price;
        m_description = disc;
        m_category = catagory;
        m_idGroceryList = 0;

    }

    public IngredientGeneral(String name, String amount, String measurment, String price){
        m_name = name;
        m_amount = amount;
        m_measurement = measurment;
        m_price = price;

        m_idGroceryList = 0;
    }

    public IngredientGeneral(String name, String amount, String measurment, String price, String checked, int id, String parentId, int databaseID, String parentRecipeListParentID){
        m_name = name;
        m_amount = amount;
        m_measurement = measurment;

        m_price = price;
        m_checked = checked;
        m_parentId = parentId;
        m_parentRecipeListID = parentRecipeListParentID;

        m_databaseID = databaseID;
        m_idGroceryList = id;
    }

    /**
     * m_measurment_per_price always starts as "0" with this constructor.
     */
    public IngredientGeneral(String m_name, String m_amount, String m_measurement, String m_description, String m_price, String m_checked, int m_idGroceryList, String m_price_package, String m_gram_price){
        this.m_name = m_name;
        this.m_amount = m_amount;
        this.m_measurement = m_measurement;
        this.m_price = m_price;
        this.m_checked = m_checked;

        this.m_price_package = m_price_package;
        this.m_gram_price = m_gram_price;
        this.m_measurment_per_price = "0";
        this.m_description = m_description;
    }


    public String getName(){
        return m_name;
    }

    public String getAmount(){
        return m_amount;
    }

    /**
     * All whitespace is removed before parsing, so " 1 .5" becomes "1.5" and gives 1.5; a null
     * amount throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    public float getAmountFloat(){
        return Float.valueOf(m_amount.replaceAll("\\s+", ""));
    }

    public String getMeasurement(){return m_measurement;}

    public void setM_price_package(){

    }

    public String getM_category(){return m_category;}

    public String getM_description(){return  m_description;}

    public String getPrice(){
        return m_price;
    }
    /**
     * Parses the stored price each call, so "2.50" gives 2.5 and non-numeric text throws
     * NumberFormatException.
     */
    public float getPriceFloat(){
        return Float.valueOf(m_price);
    }

    public void setM_measurement_ID (String ID){
        m_measurementID = ID;
    }

    public String getM_measurement_ID(){
        return m_measurementID;
    }

    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getM_idGroceryList(){

        return m_idGroceryList;
    }

    public int getM_databaseID(){
        return m_databaseID;
    }

    public void setm_id(int id){
        m_idGroceryList = id;
    }
}
