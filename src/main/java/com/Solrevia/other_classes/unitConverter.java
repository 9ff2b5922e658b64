package com.Solrevia.other_classes;

import java.util.Vector;

/**
 * Each unit's conversion is the number of base units in one of it: teaspoons for volume, ounces
 * for weight. For example, c = 48 tsp and lb = 16 oz.
 */
public class unitConverter {
    Vector units = new Vector();
    measurement tsp = new measurement("tsp","volume","us",1);
    measurement tbsp = new measurement("tbsp","volume","us",3);
    measurement floz = new measurement("floz","volume","us",6);
    measurement c = new measurement("c","volume","us",48);
    measurement p = new measurement("p","volume","us",96);
    measurement q = new measurement("q","volume","us",192);
    measurement gal = new measurement("gal","volume","us",768);
    /**
     * 1 ml = 0.202884 tsp, and l is 1000 times that.
     */
    measurement ml = new measurement("ml","volume","metric",0.202884);
    measurement l = new measurement("l","volume","metric", 202.884);

    measurement oz = new measurement("oz","weight","us",1);
    measurement lb = new measurement("lb","weight","us",16);
    measurement g = new measurement("g","weight","us",0.035274);
    measurement kg = new measurement("kg","weight","us",35.274);

    //densities of common ingredients in g/ml, with water as the base
    Vector density = new Vector(){
        double flour = 0.59911;//59.911 g /dl
        double water = 1; //presumed density
        double eggs = 1;//guessed as water density
        double egg_whites = 1;
        double fat = 0.95;
        double sugar = 1.587;
        double butter = 0.95864;
        double cornstarch  = 0.96065;
        double cream = 1.01;
        double oil = 0.91572;
        double vinegar = 1.006;
        double choclate = 0.581;
        };
    /*
     * common fractions used in recipe measurements
     */
    Vector fractions = new Vector(){
        double one = 0.125;
        double two = 0.5;
        double three = 0.75;
        double four = 0.3333;
        double five = 0.6667;
        double six = 0.2;
        double seven = 0.4;
        double eight = 0.6;
        double nine = 0.8;
        double ten = 0.1666;
        double eleven = 0.8333;
        double twelve = 0.125;
        double thirtween = 0.375;
        double fourteen = 0.625;
        double fifteen = 0.875;

    };

    //get based on real valvue
    measurement getUnit(String name){
        switch(name){
            case "tsp":     return tsp;
            case "tbsp":    return tbsp;
            case "floz":    return floz;
            case "c":       return c;
            case "p":       return p;
            case "q":       return q;
            case "gal":     return gal;
            case "ml":      return ml;
            case "l":       return l;
            case "oz":      return oz;
            case "lb":      return lb;
            case "g":       return g;
            case "kg":      return kg;
            default:        return new measurement("nothing","nothing","nothing",0.00);
        }
    }
    boolean isWeight(String name){
        if(getUnit(name).type.equals("weight")){
            return true;
        }
        return false;
    }
    boolean isVolume(String name){
        if(getUnit(name).type.equals("volume")){
            return true;
        }
        return false;
    }

    /**
     * @param Value is the number format before it is converted
     * @param unitofValue the unit of measurement that it is coming from
     * @param toUniOfValue the unit of measurement that it is coming to
     * @param density in (g/1ml) the type of density for the ingediant. will default to water.
     * @return the converted value, or 0 for an unknown unit
     */

    public double convertToMeasurment(double Value, String unitofValue, String toUniOfValue, double density){
        double answer = 0 ;
        // too many could be seen as slow, but makes for modularity
        if((getUnit(unitofValue).name.equals(unitofValue)) && (getUnit(toUniOfValue).name.equals(toUniOfValue))){
            if(getUnit(unitofValue).getName().equals(toUniOfValue)){
                //if they are the same, don't do anything, the value is the answer
                answer = Value;
            }
            else if((isWeight(unitofValue) && isWeight(toUniOfValue)) || (isVolume(unitofValue) && isVolume(toUniOfValue)) ){
                // The value is scaled through the base unit: 2 c to tbsp = 2*48/3 = 32.
                answer = Value*getUnit(unitofValue).conversion/getUnit(toUniOfValue).conversion;
            }
            else{
                //this might be overkill, may not be need
                if(density == 0){
                    density = 1; //just encase
                }
                // into 2 categories, weight -> volume density -> weight and volume->weight density -> volume. its sepreated like that
                if(isVolume(toUniOfValue)){
                    // Weight to grams, divide by density to get ml, then ml to the target. For 100
                    // g sugar to tsp: 100/1.587 = 63.0 ml, and 63.0*0.202884 = 12.8 tsp.
                    answer = Value/getUnit("g").conversion*getUnit(unitofValue).conversion/ density/getUnit(toUniOfValue).conversion*getUnit("ml").conversion;
                }
                else if(isWeight(toUniOfValue)){
                    // Volume to ml, multiply by density to get grams, then grams to the target.
                    // For 1 c water to g: 48/0.202884 = 236.6 ml, which is 236.6 g.
                    answer = Value/getUnit("ml").conversion*getUnit(unitofValue).conversion*density /getUnit(toUniOfValue).conversion*getUnit("g").conversion;
                }
            }
        }
        return answer;
    }




    /**
     * This is an inner class, so every measurement belongs to a unitConverter instance.
     */
    public class measurement{
        String name = "";
        String type = "";
        String measure = " ";
        double conversion = 0;
        measurement(String name, String type, String measure, double conversion){
            this.name = name;
            this.type = type;
            this.measure = measure;
            this.conversion = conversion;
        }

        public String getName() {
            return name;
        }

        String getType(){
            return type;
        }
        String getMeasure(){
            return measure;
        }
        double getConversion(){
            return conversion;
        }
    }

    /**
     * Returns the cost of `amount` in amountOfMeasurmentType, given a package of packageAmount
     * priced at packagePrice. Unknown units return 0.
     */
    public double getIngredientPriceFromPackagePriceAndPackageAmount(double packageAmount, double packagePrice, String packageMeasnmentType, String amountOfMeasurmentType, double amount, double localDensity){
        double answer = 0 ;
        // too many could be seen as slow, but makes for modularity
        if((getUnit(packageMeasnmentType).name.equals(packageMeasnmentType)) && (getUnit(amountOfMeasurmentType).name.equals(amountOfMeasurmentType))){
            if(getUnit(packageMeasnmentType).getName().equals(amountOfMeasurmentType)){
                //same unit: no conversion is done, the price is scaled by the amount
                answer = (packagePrice*amount)/packageAmount;
            }
            else if((isWeight(packageMeasnmentType) && isWeight(amountOfMeasurmentType)) || (isVolume(packageMeasnmentType) && isVolume(amountOfMeasurmentType)) ){
                // The package size is converted to the recipe unit and the price is scaled. For a
                // 1 lb package at 4.00 and a recipe amount of 4 oz: 4*4/(1*16/1) = 1.00.
                answer = (packagePrice*amount)/(packageAmount*getUnit(packageMeasnmentType).conversion/getUnit(amountOfMeasurmentType).conversion);
            }
            else{
                //this might be overkill, may not be need
                if(localDensity == 0){
                    localDensity = 1; //just encase
                }
                // into 2 categories, weight -> volume density -> weight and volume->weight density -> volume. its sepreated like that
                if(isVolume(amountOfMeasurmentType)){
                    answer = (packagePrice*amount)/(packageAmount/getUnit("g").conversion*getUnit(packageMeasnmentType).conversion/ localDensity/getUnit(amountOfMeasurmentType).conversion*getUnit("ml").conversion);
                }
                else if(isWeight(amountOfMeasurmentType)){
                    answer = (packagePrice*amount) / (packageAmount/getUnit("ml").conversion*getUnit(packageMeasnmentType).conversion* localDensity/getUnit(amountOfMeasurmentType).conversion*getUnit("g").conversion);
                }
            }
        }
    return answer;
    }

}
