/*
 * Gson model for one sub-menu entry, linked to its parent menu by MainMenuId. AgentMenuCreator
 * parses these from the response and stores them through the Room DAO. The icon field is an int
 * that can be filled in by setIcon.
 */
package com.velvivan.imepaymerchant.features.agentmenu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubMenuItem implements Serializable {

    @SerializedName("MainMenuId")
    private String mainMenuId;

    @SerializedName("SubMenuName")
    private String subMenuName;

    @SerializedName("SubMenuId")
    private String subMenuId;

    /**
     * Has no SerializedName, so Gson reads it from a JSON key named icon if one is present;
     * otherwise it stays 0. It is left out of toString.
     */
    private int icon;

    public void setMainMenuId(String mainMenuId) {
        this.mainMenuId = mainMenuId;
    }

    public String getMainMenuId() {
        return mainMenuId;
    }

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

    @Override
    public String toString() {
        return
                "SubMenuItem{" +
                        "mainMenuId = '" + mainMenuId + '\'' +
                        ",subMenuName = '" + subMenuName + '\'' +
                        ",subMenuId = '" + subMenuId + '\'' +
                        "}";
    }

    /**
     * The only constructor, and it leaves icon at 0. Since there is no no-arg constructor, Gson
     * builds instances without calling it.
     */
    public SubMenuItem(String subMenuName, String subMenuId, String mainMenuId) {
        this.subMenuName = subMenuName;
        this.subMenuId = subMenuId;
        this.mainMenuId = mainMenuId;
    }
}
