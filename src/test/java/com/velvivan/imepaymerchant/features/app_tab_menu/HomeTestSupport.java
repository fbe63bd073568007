package com.velvivan.imepaymerchant.features.app_tab_menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.velvivan.imepaymerchant.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The home screen as the P4 tests reach it. Two parts of a device's start that the host has to play before
 * AppTestSupport.signedInHome(): an active network with internet (Robolectric's default network lacks the
 * capability, so the splash would skip the menu refresh), and the default FirebaseApp with the components that
 * Firebase's init provider and the merged AAR manifests give on a device (the menu's topic subscription needs it).
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    public static FragmentActivity signedInHome() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        if (FirebaseApp.getApps(app).isEmpty()) {
            // The registrars that the Firebase AARs' manifests declare (the host's build merges no AAR manifest).
            ServiceInfo discovery = new ServiceInfo();
            discovery.packageName = app.getPackageName();
            discovery.name = ComponentDiscoveryService.class.getName();
            discovery.metaData = new Bundle();
            for (String registrar : new String[]{"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                    "com.google.firebase.iid.Registrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.datatransport.TransportRegistrar"}) {
                discovery.metaData.putString("com.google.firebase.components:" + registrar,
                        "com.google.firebase.components.ComponentRegistrar");
            }
            shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:100000000000:android:0000000000000000")
                    .setApiKey("AIzaStandInKeyForTests00000000000000000")
                    .setProjectId("stand-in")
                    .setGcmSenderId("100000000000")
                    .build());
        }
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
