package com.velvivan.imepaymerchant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in, the host's part of starting Activities, and waiting for replies. */
public final class AppTestSupport {

    private static BackendStandIn backend;

    private AppTestSupport() {
    }

    /**
     * The stand-in, started once per test class loader. Each call points the app's base URL (one setting for the whole
     * JVM) at it, so a test class with a Robolectric sandbox of its own talks to its own stand-in.
     */
    public static synchronized BackendStandIn backend() {
        if (backend == null) {
            try {
                backend = new BackendStandIn();
                backend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("imepay.baseUrl", backend.baseUrl());
        return backend;
    }

    /** Runs the main looper (its delayed work too) until the condition holds; fails after 15 s. */
    public static void settleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending work and network replies land for a while. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the Activity an intent names, as the system would, and returns it resumed. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the Activity that `from` (or the application) starts next, and starts it. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        settleUntil(() -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            if (started[0] == null) started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        return launch(started[0]);
    }

    /** The phone is online: Robolectric's active network has no internet capability until one is given. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * A returning agent on a phone that is online: the number and password stored as the login leaves them, and a
     * menu fetched before; then the app is started from the splash, which fetches the menu from the stand-in and opens
     * the home screen.
     */
    public static Activity signedInHome() {
        backend();
        online();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        IMEPAYApplication.getStorage().edit()
                .putString("user_mobile_number", Ledger.AGENT_MSISDN)
                .putBoolean("PREF_HAS_MENU_BEEN_FETCHED", true)
                .apply();
        EncryptionManager.getInstance().savePassword(RuntimeEnvironment.getApplication(), Ledger.AGENT_PASSWORD);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return next(splash);
    }

    /** The texts of every visible TextView under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
