/*
 * Holds the process-wide state for the app and hands it out through static getters: the
 * application object itself, the "imePaySharedPref" preferences, the analytics and engagement SDK
 * clients, and an in-memory KYC upload flag. The constructor publishes the instance first, so
 * getContext works even before onCreate. onCreate then sets up the SDK clients, applies the saved
 * language, creates the notification channel and measures the screen. Other code, such as
 * BaseActivity, reads preferences through getStorage. That works because Android creates the
 * Application before any activity.
 */
package com.velvivan.imepaymerchant;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;

import java.util.Locale;

import library.camera.whatsapp.util.ScreenSizeUtil;

public class IMEPAYApplication extends MultiDexApplication {
    /**
     * Holding the Application statically keeps nothing alive that the process does not already
     * keep, because the object lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static IMEPAYApplication instance;
    private static SharedPreferences imeSharedPreference;
    private static FirebaseAnalytics firebaseAnalytics;
    private static CleverTapAPI clevertapDefaultInstance;

    /**
     * Assigning here rather than in onCreate makes getContext usable from attachBaseContext
     * onward.
     */
    public IMEPAYApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        imeSharedPreference = getSharedPreferences("imePaySharedPref", Context.MODE_PRIVATE);
        // The language code is stored under "userLanguage" and defaults to
        // LocaleUtils.eng_language when unset. BaseActivity.attachBaseContext reads the same key
        // with an empty default.
        Locale locale = new Locale(imeSharedPreference.getString("userLanguage", LocaleUtils.eng_language));
        LocaleUtils.setLocale(locale);
        LocaleUtils.updateConfig(this, getBaseContext().getResources().getConfiguration());
        // NotificationChannel only exists from API 26 (O), so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        ScreenSizeUtil.getDisplayMetrics(getApplicationContext());
        firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    /**
     * Returns null if called before onCreate has assigned the preferences.
     */
    public static SharedPreferences getStorage() {
        return imeSharedPreference;
    }

    /**
     * Wipes every key in imePaySharedPref, including "userLanguage" and "versionCode". apply
     * writes to disk asynchronously, but the in-memory values are cleared at once.
     */
    public static void clearSharedPrefData() {
        SharedPreferences.Editor editor = imeSharedPreference.edit();
        editor.clear();
        editor.apply();
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.updateConfig(this, newConfig);
    }

    private void createNotificationChannel() {
        NotificationChannel mChannel = new NotificationChannel("channel_all", "All Channel", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Creates the client lazily if the field is still null, using the application instance as
     * context.
     */
    public static FirebaseAnalytics getAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        }
        return firebaseAnalytics;
    }

    /**
     * Kept only in memory, so it reads false again after the process restarts.
     */
    private static boolean isKycUploaded;

    public static boolean getKycUploadedState() {
        return isKycUploaded;
    }

    /**
     * Returns the value it was given, so a call can sit inside an expression.
     */
    public static boolean setKycUploadedState(boolean KycUploadIsOn) {
        isKycUploaded = KycUploadIsOn;
        return KycUploadIsOn;
    }

    public static boolean isKYCVerified() {
        return true;
    }

    /**
     * Matches case-insensitively by upper-casing the manufacturer. For example, "wizarPOS Ltd"
     * becomes "WIZARPOS LTD", which contains "WIZARPOS", so the result is true.
     */
    public static boolean getPOSEnableStatus() {
        return Build.MANUFACTURER.toUpperCase().contains("WIZARPOS");
    }

    /**
     * Uses the same lazy fallback as getAnalytics when onCreate has not set the client.
     */
    public static CleverTapAPI getCleverTapInstance() {
        if(clevertapDefaultInstance==null){
            clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getContext());
        }
        return clevertapDefaultInstance;
    }
}
