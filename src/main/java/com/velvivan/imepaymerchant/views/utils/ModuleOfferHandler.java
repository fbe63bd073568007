package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;

/**
 * Offer handling for a module's offer label; OfferView creates one per view.
 */
public class ModuleOfferHandler {

    private final Context context;

    public ModuleOfferHandler(Context context) {
        this.context = context;
    }
}
