/*
 * Turns a numeric key into a relative path string: three known keys are mapped, and any other key
 * is returned unchanged.
 */
package com.velvivan.imepaymerchant.views.fragments;

public class WebUrlMapper {

    public static String getUrl(String key) {

        String url;

        // A null key throws NullPointerException, as any switch on a null String does.
        switch (key) {

            case "2011":
                url = "chandragiriDashboard";
                break;
            case "2012":
                url = "eventProductDetail?code=ime-dabangg";
                break;
            case "2013":
                url = "walletTickets/";
                break;
            default:
                url = key;
                break;
        }

        return url;

    }
}
