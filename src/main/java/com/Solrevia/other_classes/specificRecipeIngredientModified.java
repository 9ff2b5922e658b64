/*
 * Holds one recipe ingredient with amount and price parsed into floats as soon as it is built.
 * Each constructor therefore throws NumberFormatException for non-numeric text and
 * NullPointerException for null. Measurement type and description stay null when the shorter
 * constructors are used.
 */
package com.Solrevia.other_classes;

public class specificRecipeIngredientModified {
    String ingredientName;
    String measurementType;
    String m_description;
    float amount;
    float m_price;

    /**
     * Leaves both measurement type and description null.
     */
    public specificRecipeIngredientModified(String ingredientName,String amount,String price){
        this.ingredientName = ingredientName;
        this.m_price = Float.parseFloat(price);
        this.amount = Float.parseFloat(amount);
    }
    public specificRecipeIngredientModified(String ingredientName,String amount,String price,String measurementType){
        this.ingredientName = ingredientName;
        this.measurementType = measurementType;
        this.amount = Float.parseFloat(amount);
        this.m_price = Float.parseFloat(price);
    }

    /**
     * Argument order is name, description, amount, price, type, so description comes before
     * amount.
     */
    public specificRecipeIngredientModified(String ingredientName,String description,String amount,String price,String measurementType){
        this.ingredientName = ingredientName;
        this.m_description = description;
        this.measurementType = measurementType;
        this.amount = Float.parseFloat(amount);
        this.m_price = Float.parseFloat(price);
    }

    public String getIngredientName() {
        return ingredientName;
    }

    public String getM_description() {
        return m_description;
    }

    public float getPrice() {
        return m_price;
    }

    public float getAmount() {
        return amount;
    }

    public String getMeasurementType() {
        return measurementType;
    }
}
