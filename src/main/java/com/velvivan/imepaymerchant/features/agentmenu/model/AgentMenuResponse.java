/*
 * Gson model for the list under the JSON key tab. The getter and setter are named for a home tab,
 * but they read and replace that same list.
 */
package com.velvivan.imepaymerchant.features.agentmenu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgentMenuResponse implements Serializable {

    @SerializedName("tab")
    @Expose
    private List<AgentMenuList> agentMenuList = new ArrayList<>();

    public List<AgentMenuList> getAgentHomeTab() {
        return agentMenuList;
    }

    public void setAgentHomeTab(List<AgentMenuList> agentHomeTab) {
        this.agentMenuList = agentHomeTab;
    }
}
