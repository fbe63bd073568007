package com.velvivan.imepaymerchant.features.agentmenu.model;

/**
 * One tab of the agent menu as the "tab" list of AgentMenuResponse holds it: a menu name and id with
 * its sub-menus, the same JSON entry that AgentMenuListItem reads.
 */
public class AgentMenuList extends AgentMenuListItem {
}
