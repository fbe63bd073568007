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

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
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

    /** The Activity that stands in for `a` once the phone is turned. */
    public static Activity turn(Activity a) {
        a.recreate();
        settle();
        for (Activity r : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (r != a && r.getClass() == a.getClass()) return r;
        }
        throw new AssertionError("not recreated");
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
        // An Activity an earlier test's screen started late is not the splash's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return next(splash);
    }

    /**
     * The agent at home (signedInHome), then the views showing these labels tapped in turn, as the user taps them.
     * Returns the Activity on top at the end.
     */
    public static Activity tapFromHome(String... labels) {
        return tapThrough(signedInHome(), labels);
    }

    /**
     * Taps the views showing these labels in turn: each looked for in a dialog shown over the screen, else in the
     * screen on top, its lists scrolled to it; the view tapped is the label's nearest enabled ancestor that listens
     * (or the view it labels, or its list row). An Activity that a tap starts is started, as the system would, and
     * becomes the screen on top. Returns that Activity.
     */
    public static Activity tapThrough(Activity a, String... labels) {
        for (String label : labels) {
            View[] found = new View[1];
            Activity on = a;
            try {
                settleUntil(() -> (found[0] = shown(on, label)) != null);
            } catch (AssertionError e) {
                throw new AssertionError("no \"" + label + "\" shown on " + a + ": " + texts(ScreenCheck.top(a)));
            }
            drainStarted(a);
            tap(found[0], label);
            Intent started = startedBy(a);
            if (started != null) {
                a = launch(started);
                settle();
            }
        }
        return a;
    }

    /** Forgets what the screen started before the tap (it is not the tap's). */
    private static void drainStarted(Activity a) {
        Intent i = startedBy(a);
        while (i != null) i = startedBy(a);
    }

    /**
     * The labels a user taps from home to a menu code's screen: the names of its parents in the stand-in's menu, then
     * its own. A code under the money transfer listing ("1") is reached by the home's Money Transfer button; a code
     * under a home tab's grid is a tile of that grid.
     */
    public static String[] menuPath(String code) {
        java.util.LinkedList<String> path = new java.util.LinkedList<>();
        for (String c = code; c != null; ) {
            String[] row = backend().menu.get(c);
            if (row == null) {
                path.addFirst(c.equals("1") ? "Money Transfer" : c);
                break;
            }
            path.addFirst(row[1]);
            c = row[0].startsWith("T") ? null : row[0];
        }
        return path.toArray(new String[0]);
    }

    private static Intent startedBy(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether the screen on top (or a dialog over it) shows the label, its lists scrolled row by row as a user would. */
    public static boolean shows(Activity a, String label) {
        return shown(a, label) != null;
    }

    /** The view that shows the label, on screen and not of zero size; the lists scrolled row by row to find it. */
    private static View shown(Activity a, String label) {
        View root = ScreenCheck.top(a);
        View v = find(root, label);
        if (v == null && scroll(root, label)) v = find(root, label);
        return v;
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.getWidth() > 0 && v.getHeight() > 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean scroll(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
            int n = r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                r.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                if (find(r, label) != null) return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (scroll(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    private static void tap(View label, String text) {
        View v = label;
        while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null && label instanceof TextView && label.getLabelFor() != View.NO_ID) {
            v = label.getRootView().findViewById(label.getLabelFor());
        }
        if (v == null) v = rowListener(label);
        if (v == null) throw new AssertionError("nothing listens on \"" + text + "\"");
        if (!v.isEnabled()) throw new AssertionError("\"" + text + "\" is not enabled");
        if (v.getParent() instanceof android.widget.AdapterView && !v.hasOnClickListeners()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    /** In a list row whose tap area lies beside the label, the row's view that listens. */
    private static View rowListener(View label) {
        View row = label;
        while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row == null ? null : listening(row);
    }

    private static View listening(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = listening(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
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
