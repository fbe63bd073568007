/*
 * Holds an activity, a target view and a TapTargetView listener in public fields set by the
 * constructor; addTapTargetForSingleView has an empty body and reads none of them.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.app.Activity;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTargetView;

public class TapTargetHandler {

    public Activity activity;
    public TapTargetView.Listener tapListener;
    public View view;

    public TapTargetHandler(Activity activity, View view, TapTargetView.Listener tapListener) {
        this.view = view;
        this.activity = activity;
        this.tapListener = tapListener;
    }

    public void addTapTargetForSingleView() { }
}
