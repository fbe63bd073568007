/*
 * Describes one sub-menu entry inside an AgentMenuList, mapped by Gson from keys SubMenuName,
 * SubMenuId and SubMenuOrder. Each getter and setter reads or replaces one field.
 */
package com.velvivan.imepaymerchant.data.model.agentMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuData {

    @SerializedName("SubMenuName")
    @Expose
    private String subMenuName;
    @SerializedName("SubMenuId")
    @Expose
    private String subMenuId;
    /**
     * A string like the parent's MenuOrder, so any sorting done by text comparison orders "10"
     * before "2".
     */
    @SerializedName("SubMenuOrder")
    @Expose
    private String subMenuOrder;

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public String getSubMenuOrder() {
        return subMenuOrder;
    }

    public void setSubMenuOrder(String subMenuOrder) {
        this.subMenuOrder = subMenuOrder;
    }
}
