/*
 * Top of the recipe data classes: holds a recipe's name, id, price and a Vector of its
 * ingredients, set by the four-argument constructor and read through getters.
 */
package com.Solrevia.other_classes;

import java.util.Vector;

//top level of specificRecipe's pojo hierarchy
public class specificRecipe {
    String name;
    String id;
    float price;
    String photoUrl;
    float amount;
    private Vector<specificRecipeIngredientModified> recipesIngredients;

    public specificRecipe(){
    }

    /**
     * Keeps the caller's Vector itself, so later changes to it show through getRecipeIngredients.
     */
    public specificRecipe(String m_name,String m_id,float price,Vector<specificRecipeIngredientModified> m_recipesIngredients){
        name = m_name;
        id = m_id;
        this.price = price;
        recipesIngredients = m_recipesIngredients;
    }
    public Vector<specificRecipeIngredientModified> getRecipeIngredients(){
        return recipesIngredients;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

}
