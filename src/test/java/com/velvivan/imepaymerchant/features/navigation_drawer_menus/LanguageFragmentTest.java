/*
 * Drives the Language screen from the home's Profile tab and picks Nepali. It then checks three
 * results: the choice is saved under userLanguage, the JVM default locale becomes "ne", and the
 * splash screen is started with FLAG_ACTIVITY_CLEAR_TASK. The default locale is captured before
 * each test and put back after it, because the switch changes it for the whole JVM.
 */
package com.velvivan.imepaymerchant.features.navigation_drawer_menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Language: the choice is stored, the app's locale set, and the app started again in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageFragmentTest {

    private Locale before;

    @Before
    public void keepLocale() {
        before = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        // Runs even when the test fails, so later tests in the same run do not start in Nepali.
        Locale.setDefault(before);
    }

    @Test
    public void switchToNepaliRestartsTheAppInNepali() {
        LoginSteps.online();
        Activity language = AppTestSupport.tapFromHome("Profile", "Language");
        // Waits for LanguageFragment to be on screen before its tick views are read.
        PaymentSteps.await(language, LanguageFragment.class);
        // English is ticked until Nepali is picked.
        assertEquals(View.VISIBLE, PaymentSteps.view(language, R.id.languageEnglishImageView).getVisibility());
        AppTestSupport.tapThrough(language, "Nepali");
        assertEquals(View.VISIBLE, PaymentSteps.view(language, R.id.languageNepaliImageView).getVisibility());
        // Only one tick shows at a time: picking Nepali hides the English one.
        assertEquals(View.GONE, PaymentSteps.view(language, R.id.languageEnglishImageView).getVisibility());
        LoginSteps.tap(language, "Next");

        // The empty default makes a missing key fail here as "" instead of passing.
        assertEquals("ne", IMEPAYApplication.getStorage().getString("userLanguage", ""));
        assertEquals("ne", Locale.getDefault().getLanguage());
        // Next starts the splash screen instead of recreating this activity;
        // getNextStartedActivity reads the intent Robolectric recorded.
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The clear-task flag drops the old task, so no screen built in English stays behind the
        // restarted app.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
