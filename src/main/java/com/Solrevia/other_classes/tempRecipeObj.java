/*
 * Carries one recipe as plain text fields for online storage; the upload dialog builds it and
 * pushes it under the Recipes node. Public fields plus a no-argument constructor give the shape
 * the Firebase database mapper uses to read objects back. Ingredients and steps each arrive
 * already joined into a single string. The online storage id and the downloaded flag change only
 * through their setters after construction.
 */
package com.Solrevia.other_classes;

/**
 * this class exists to save a temporary
 * object of a recipe, used for storing recipes online
 * and marking which ones are downloaded to the device.
 */

public class tempRecipeObj {
    public String name;
    public String makeTime;
    public String source;
    public String servingSize;
    public String stepString;
    public String tags;
    public String pictureLocation;
    public String meal;
    public String ingredientsString;
    public String totalCost;
    public boolean recipeDownloadedToDevice;
    /**
     * Stays null until setOnlineStorageID is called, because no constructor sets it.
     */
    public String onlineStoreagedID;

    public tempRecipeObj(){
    }

    /**
     * pictureLocation holds either the storage download URL or an empty string when the dialog had
     * no picture; parameter steps is stored as stepString.
     */
    public tempRecipeObj(String name,String maketime,String source,String pictureLocation,String meal,String servingsize,String tags,String ingredientsString,String steps,String totalCost){
        this.name=name;
        this.makeTime = maketime;
        this.source = source;
        this.pictureLocation = pictureLocation;
        this.meal = meal;
        this.servingSize = servingsize;
        this.tags = tags;
        this.ingredientsString = ingredientsString;
        this.stepString = steps;
        this.totalCost = totalCost;
        // Every new recipe starts as not downloaded; setRecipeDownloadedToDevice changes this
        // later.
        this.recipeDownloadedToDevice = false;
    }

    public String getName(){
        return name;
    }

    public String getMakeTime(){
        return makeTime;
    }

    public String getSource(){
        return source;
    }

    public String getServingSize() {
        return servingSize;
    }

    public String getStepString() {
        return stepString;
    }

    public String getTags() {
        return tags;
    }

    public String getPictureLocation() {
        return pictureLocation;
    }

    public String getMeal() {
        return meal;
    }

    public String getIngredientsString() {
        return ingredientsString;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setOnlineStorageID(String id){
        onlineStoreagedID = id;
    }

    public boolean getRecipeDownloadedToDevice(){
        return recipeDownloadedToDevice;
    }

    public void setRecipeDownloadedToDevice(boolean condition){
        recipeDownloadedToDevice = condition;
    }

    public String getOnlineStoreagedID(){
        return onlineStoreagedID;
    }
}
