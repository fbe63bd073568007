package com.velvivan.imepaymerchant.features.app_tab_menu;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;


/**
 * The home screen as the home tab tests reach it: AppTestSupport.signedInHome() on a phone that is online (Robolectric's
 * default network lacks the internet capability, so the splash would skip the menu refresh and open the home with
 * no menu).
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    public static FragmentActivity signedInHome() {
        Activity home = AppTestSupport.signedInHome();
        AppTestSupport.settle();
        return (FragmentActivity) home;
    }

    /** The view of the home's tab fragment of that class. */
    public static View tab(FragmentActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Clicks the visible view showing exactly this text (or its nearest clickable parent). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\" in " + AppTestSupport.texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.settle();
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
