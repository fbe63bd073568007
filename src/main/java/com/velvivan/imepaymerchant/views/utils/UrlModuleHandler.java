/*
 * Builds the Bundle that a web view screen reads, keyed by the public FROM, TITLE, MODULE_URL and
 * DESCRIPTION constants. The URL is first set to the portal base address followed by the enum
 * constant's name. The switch then adds a title and an origin tag for CASH_IN, MONEY_TRANSFER and
 * LOAD_IME_WALLET. Every other module falls to the default branch, and the description is always
 * an empty string.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.os.Bundle;

public class UrlModuleHandler {

    public static String FROM = "from";
    public static String TITLE = "title";
    public static String MODULE_URL = "url";
    public static String DESCRIPTION = "description";

    public static Bundle getBundleData (Constants.URLMODULE module) {
        Bundle webViewBundle = new Bundle();
        webViewBundle.putString(UrlModuleHandler.MODULE_URL, "http://www.wallet-portal.example/" + module.name());

        switch (module) {

            case CASH_IN:
                webViewBundle.putString(UrlModuleHandler.TITLE , "Cash In");
                webViewBundle.putString(UrlModuleHandler.FROM, "CashIn");
                webViewBundle.putString(UrlModuleHandler.DESCRIPTION , "");
                break;

            case MONEY_TRANSFER:
                webViewBundle.putString(UrlModuleHandler.TITLE , "Money Transfer");
                webViewBundle.putString(UrlModuleHandler.FROM, "MoneyTransfer");
                webViewBundle.putString(UrlModuleHandler.DESCRIPTION , "");
                break;

            case LOAD_IME_WALLET:
                webViewBundle.putString(UrlModuleHandler.TITLE , "IME Pay Wallet");
                webViewBundle.putString(UrlModuleHandler.FROM, "IMEPayWAllet");
                webViewBundle.putString(UrlModuleHandler.DESCRIPTION , "");
                break;

            default:
                webViewBundle.putString(UrlModuleHandler.TITLE , "IME Pay");
                // Putting the same key again replaces the module-specific URL set before the
                // switch, leaving only the bare base address.
                webViewBundle.putString(UrlModuleHandler.MODULE_URL , "http://www.wallet-portal.example/");
                webViewBundle.putString(UrlModuleHandler.FROM, "Ime Pay");
                webViewBundle.putString(UrlModuleHandler.DESCRIPTION , "");
                break;
        }
        return webViewBundle;
    }
}
