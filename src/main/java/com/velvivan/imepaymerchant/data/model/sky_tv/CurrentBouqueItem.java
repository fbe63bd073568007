/*
 * Holds one bouquet entry from a Sky TV JSON payload for Gson. Its three string fields bind to
 * snake_case keys through @SerializedName, and @Expose keeps them when Gson is built to skip
 * unannotated fields. The dates stay raw strings with no parsing, and a key missing from the JSON
 * leaves its field null.
 */
package com.velvivan.imepaymerchant.data.model.sky_tv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentBouqueItem {

    @SerializedName("activation_date")
    @Expose
    private String activationDate;

    @SerializedName("bouque")
    @Expose
    private String bouque;

    @SerializedName("deactivation_date")
    @Expose
    private String deactivationDate;

    public void setActivationDate(String activationDate){
        this.activationDate = activationDate;
    }

    public String getActivationDate(){
        return activationDate;
    }

    public void setBouque(String bouque){
        this.bouque = bouque;
    }

    public String getBouque(){
        return bouque;
    }

    public void setDeactivationDate(String deactivationDate){
        this.deactivationDate = deactivationDate;
    }

    public String getDeactivationDate(){
        return deactivationDate;
    }

    /**
     * Labels each value with its JSON key name rather than the Java field name, and prints a null
     * field as 'null' inside the quotes.
     */
    @Override
    public String toString(){
        return
                "CurrentBouqueItem{" +
                        "activation_date = '" + activationDate + '\'' +
                        ",bouque = '" + bouque + '\'' +
                        ",deactivation_date = '" + deactivationDate + '\'' +
                        "}";
    }
}
