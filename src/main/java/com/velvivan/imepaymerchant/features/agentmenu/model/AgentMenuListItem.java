/*
 * Gson model for one top-level menu. Its name and id come from MenuName and MenuId, and the nested
 * SubMenu array is parsed into SubMenuItem objects.
 */
package com.velvivan.imepaymerchant.features.agentmenu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgentMenuListItem implements Serializable {

    @SerializedName("MenuName")
    private String menuName;

    @SerializedName("MenuId")
    private String menuId;

    /**
     * Null when the JSON has no SubMenu key, since the field has no initializer.
     */
    @SerializedName("SubMenu")
    private List<SubMenuItem> subMenu;

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setSubMenu(List<SubMenuItem> subMenu) {
        this.subMenu = subMenu;
    }

    public List<SubMenuItem> getSubMenu() {
        return subMenu;
    }

    /**
     * Embeds each sub-item's own toString, which leaves out icon.
     */
    @Override
    public String toString() {
        return
                "AgentMenuListItem{" +
                        "menuName = '" + menuName + '\'' +
                        ",menuId = '" + menuId + '\'' +
                        ",subMenu = '" + subMenu + '\'' +
                        "}";
    }
}
