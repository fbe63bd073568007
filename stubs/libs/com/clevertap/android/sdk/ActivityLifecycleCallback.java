/*
 * Stand-in for the CleverTap SDK's ActivityLifecycleCallback (see CleverTapAPI's stand-in): registering does nothing,
 * as the stand-in tracks no sessions.
 */
package com.clevertap.android.sdk;

import android.app.Application;

public final class ActivityLifecycleCallback {

    private ActivityLifecycleCallback() {
    }

    public static void register(Application application) {
    }
}
