/*
 * Describes one top-level menu entry, deserialized by Gson from keys MenuName, MenuId, MenuOrder,
 * MenuIntent and MenuData. Each entry nests a list of MenuData sub-entries. toString prints every
 * field for debugging.
 */
package com.velvivan.imepaymerchant.data.model.agentMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentMenuList {

    @SerializedName("MenuName")
    @Expose
    private String menuName;
    @SerializedName("MenuId")
    @Expose
    private String menuId;
    /**
     * Kept as a string. Ordering entries by comparing this value as text puts "10" before "2", so
     * numeric ordering needs a parse first.
     */
    @SerializedName("MenuOrder")
    @Expose
    private String menuOrder;
    @SerializedName("MenuIntent")
    @Expose
    private String menuIntent;
    /**
     * Starts as null and stays null when the JSON has no MenuData key. Callers must check for null
     * before iterating.
     */
    @SerializedName("MenuData")
    @Expose
    private List<MenuData> menuData = null;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuOrder() {
        return menuOrder;
    }

    public void setMenuOrder(String menuOrder) {
        this.menuOrder = menuOrder;
    }

    public String getMenuIntent() {
        return menuIntent;
    }

    public void setMenuIntent(String menuIntent) {
        this.menuIntent = menuIntent;
    }

    public List<MenuData> getMenuData() {
        return menuData;
    }

    public void setMenuData(List<MenuData> menuData) {
        this.menuData = menuData;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, which prints each element with MenuData's
        // toString. That class does not override it, so sub-entries appear as class name and hash.
        return "AgentMenuList{" +
                "menuName='" + menuName + '\'' +
                ", menuId='" + menuId + '\'' +
                ", menuOrder='" + menuOrder + '\'' +
                ", menuIntent='" + menuIntent + '\'' +
                ", menuData=" + menuData +
                '}';
    }
}
