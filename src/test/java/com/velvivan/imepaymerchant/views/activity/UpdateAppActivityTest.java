/*
 * Feeds a newer release through the system property imepay.latestVersion, then checks the update
 * prompt and its two buttons. The @After hook clears the property so later tests see no newer
 * release.
 */
package com.velvivan.imepaymerchant.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Update prompt: the server names a newer release than this build. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    @After
    public void noNewerRelease() {
        // System properties outlive the test instance; left set, later sign-ins could open the
        // prompt.
        System.clearProperty("imepay.latestVersion");
    }

    /** The menu fetched at the start names version 45 (this build is 44): the prompt shows before home. */
    @Test
    public void newerReleaseOnTheServerPromptsForTheUpdate() {
        // The value is a version code and a version name joined by '|', and 45 is above this
        // build's 44.
        System.setProperty("imepay.latestVersion", "45|2.0.9");
        LoginSteps.online();
        Activity update = AppTestSupport.signedInHome();
        assertEquals(UpdateAppActivity.class, update.getClass());
        // The prompt shows this build's version name, 2.0.8, not the server's 2.0.9.
        assertTrue(AppTestSupport.texts(update.getWindow().getDecorView()).contains(update.getString(R.string.version) + " 2.0.8"));

        LoginSteps.tap(update, "Update app");
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // "Update app" starts an ACTION_VIEW intent on the market: URI for this package.
        assertEquals("market://details?id=" + update.getPackageName(), store.getDataString());
        // "Not now" goes on to AgentHomeActivity.
        assertEquals(AgentHomeActivity.class, AppTestSupport.tapThrough(update, "Not now").getClass());
    }
}
