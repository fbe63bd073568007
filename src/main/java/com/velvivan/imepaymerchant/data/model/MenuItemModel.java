/*
 * Maps one menu entry from JSON into a string id, two name strings under "ItemName" and
 * "ItemNameNp", an active flag and extra text. Each value has a matching getter and setter.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItemModel {

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemnamenp() {
        return itemnamenp;
    }

    public void setItemnamenp(String itemnamenp) {
        this.itemnamenp = itemnamenp;
    }

    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public String getExtratext() {
        return extratext;
    }

    public void setExtratext(String extratext) {
        this.extratext = extratext;
    }

    /**
     * The id is held as a String, so comparisons must use equals on the text, not numeric order.
     */
    @Expose
    @SerializedName("ItemId")
    private String itemid;
    @Expose
    @SerializedName("ItemName")
    private String itemname;
    @Expose
    @SerializedName("ItemNameNp")
    private String itemnamenp;
    /**
     * Primitive boolean, so an item whose JSON lacks "IsActive" reads as false.
     */
    @Expose
    @SerializedName("IsActive")
    private boolean isactive;

    @Expose
    @SerializedName("ExtraText")
    private String extratext;
}
