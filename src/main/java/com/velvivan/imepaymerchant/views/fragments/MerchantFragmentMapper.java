/*
 * Maps a menu code to the search prompt, search query value and table name for one merchant
 * category. An unknown code gives null, and a null code throws when the switch is evaluated.
 */
package com.velvivan.imepaymerchant.views.fragments;

public class MerchantFragmentMapper {

    public static MerchantInfo getMerchantInfoFromMenuCode(String menuCode) {
        switch (menuCode) {
            case "2007":
                // The arguments are in the order (searchText, searchQueryParam, tableName). For
                // code "2007" that gives query value "Shopping" and table "ShopInfo".
                return new MerchantInfo("Search for shops", "Shopping", "ShopInfo");
            case "2004":
                return new MerchantInfo("Search for restaurants", "Hotel and Restaurants", "RestaurantInfo");
            case "2009":
                return new MerchantInfo("Search for medical stores", "Medical Store", "MedInfo");
            case "2010":
                return new MerchantInfo("Search for spa and wellness", " Spa and Wellness", "SpaInfo");
            case "2008":
                return new MerchantInfo("Search for dry cleaners", "Dry Cleaners", "DryCleanerInfo");
        }
        return null;
    }

    public static class MerchantInfo {
        private String searchText;
        private final String tableName;
        private String searchQueryParam;


        MerchantInfo(String searchText, String searchQueryParam, String tableName) {
            this.searchText = searchText;
            this.tableName = tableName;
            this.searchQueryParam = searchQueryParam;
        }

        public String getSearchText() {
            return searchText;
        }

        public String getSearchQueryParam() {
            return searchQueryParam;
        }

        public String getTableName() {
            return tableName;
        }
    }

}
