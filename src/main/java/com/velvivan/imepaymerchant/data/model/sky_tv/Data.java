/*
 * Holds the "data" object of a Sky TV response for Gson: three string fields plus a list of
 * CurrentBouqueItem that Gson fills from the "current_bouque" JSON array, one element per array
 * entry. Each setter stores the reference it is given and each getter returns that same reference,
 * so getCurrentBouque yields the list Gson or setCurrentBouque stored, or null if the key was
 * absent.
 */
package com.velvivan.imepaymerchant.data.model.sky_tv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("stb")
    @Expose
    private String stb;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("current_bouque")
    @Expose
    private List<CurrentBouqueItem> currentBouque;

    @SerializedName("cid")
    @Expose
    private String cid;

    public void setStb(String stb){
        this.stb = stb;
    }

    public String getStb(){
        return stb;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setCurrentBouque(List<CurrentBouqueItem> currentBouque){
        this.currentBouque = currentBouque;
    }

    public List<CurrentBouqueItem> getCurrentBouque(){
        return currentBouque;
    }

    public void setCid(String cid){
        this.cid = cid;
    }

    public String getCid(){
        return cid;
    }

    /**
     * The list's own toString calls each CurrentBouqueItem.toString, so the nested entries appear
     * inside the quotes after current_bouque.
     */
    @Override
    public String toString(){
        return
                "Data{" +
                        "stb = '" + stb + '\'' +
                        ",name = '" + name + '\'' +
                        ",current_bouque = '" + currentBouque + '\'' +
                        ",cid = '" + cid + '\'' +
                        "}";
    }
}
