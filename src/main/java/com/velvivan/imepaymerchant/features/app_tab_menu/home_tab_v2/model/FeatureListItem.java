/*
 * Holds one sub-menu entry of the home tab, read from JSON by Gson under the capitalised
 * SerializedName keys, and is Serializable so it can be written as a whole object.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeatureListItem implements Serializable
{
    @SerializedName("SubMenuName")
    private String subMenuName;
    @SerializedName("SubMenuId")
    private String subMenuId;
    @SerializedName("Icon")
    private int icon;
    /**
     * hasInnerMenus and innerMenusCount are separate fields, and nothing here ties the count to
     * the flag.
     */
    @SerializedName("HasInnerMenus")
    private boolean hasInnerMenus;
    @SerializedName("InnerMenusCount")
    private int innerMenusCount;

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isHasInnerMenus() {
        return hasInnerMenus;
    }

    public void setHasInnerMenus(boolean hasInnerMenus) {
        this.hasInnerMenus = hasInnerMenus;
    }

    public int getInnerMenusCount() {
        return innerMenusCount;
    }

    public void setInnerMenusCount(int innerMenusCount) {
        this.innerMenusCount = innerMenusCount;
    }

    /**
     * Sets name, id, inner-menu flag and count but not icon, so an item built here keeps icon at 0
     * until setIcon is called.
     */
    public FeatureListItem(String name,String id, boolean hasInnerMenus, int count){
        this.subMenuName = name;
        this.subMenuId = id;
        this.hasInnerMenus = hasInnerMenus;
        this.innerMenusCount = count;
    }

    /**
     * Prints all five fields, with icon placed last although it is declared third.
     */
    @Override
    public String toString() {
        return "FeatureListItem{" +
                "subMenuName='" + subMenuName + '\'' +
                ", subMenuId='" + subMenuId + '\'' +
                ", hasInnerMenus=" + hasInnerMenus +
                ", innerMenusCount=" + innerMenusCount +
                ", icon=" + icon +
                '}';
    }
}
