package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model;

/**
 * One card of the home tab's outer list. The menu type is the row's view type in
 * OuterRecyclerViewAdapter (991 features, 992 promotions, 993 dynamic option), and the menu data is
 * what that row reads: the feature list JSON, the promotion banner JSON, or a menu code.
 */
public class HomeTabMenuList {

    private String menuName;
    private String menuId;
    private int menuType;
    private String menuData;

    public HomeTabMenuList(String menuName, String menuId, int menuType, String menuData) {
        this.menuName = menuName;
        this.menuId = menuId;
        this.menuType = menuType;
        this.menuData = menuData;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getMenuData() {
        return menuData;
    }
}
