/*
 * Sends two analytics events, "Category Viewed" and "Product Viewed", through the BaseEvents
 * helpers. Each is tagged with the given names plus the values of getUserMsisdn, getPlatform and
 * getAppVersion.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium;

import com.velvivan.imepaymerchant.features.clevertap.BaseEvents;

import java.util.HashMap;

public class CategoryEvents extends BaseEvents {

    private static CategoryEvents instance;

    /**
     * Builds a new object on every call and stores it in the static field, so each caller gets its
     * own eventValues map and never a shared one.
     */
    public static CategoryEvents getInstance() {
        instance = new CategoryEvents();
        return instance;
    }

    public static void clearExistingInstance() {
        instance = null;
    }

    /**
     * One map per object, handed to every updateEventValues and pushEvents call of that object, so
     * calling productView after categoryView on the same object reuses the same map.
     */
    HashMap<String, Object> eventValues = new HashMap<>();


    public void categoryView(String categoryName) {
        updateEventValues("CategoryName", categoryName, eventValues);
        updateEventValues("MobileID", getUserMsisdn(), eventValues);
        updateEventValues("Platform", getPlatform(), eventValues);
        updateEventValues("App Version", getAppVersion(), eventValues);
        pushEvents("Category Viewed", eventValues);

    }


    public void productView(String categoryName,String productName) {
        updateEventValues("CategoryName", categoryName, eventValues);
        updateEventValues("ProductName", productName, eventValues);
        updateEventValues("MobileID", getUserMsisdn(), eventValues);
        updateEventValues("Platform", getPlatform(), eventValues);
        updateEventValues("App Version", getAppVersion(), eventValues);
        pushEvents("Product Viewed", eventValues);

    }

}
