package com.velvivan.imepaymerchant.features.navigation_drawer_menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** J7 language: the choice is stored, the app's locale set, and the app started again in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageFragmentTest {

    private Locale before;

    @Before
    public void keepLocale() {
        before = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void switchToNepaliRestartsTheAppInNepali() {
        LoginSteps.online();
        AgentHomeActivity home = (AgentHomeActivity) AppTestSupport.signedInHome();
        home.showFragmentInActivityOnly(R.layout.fragment_language, FragmentTitleMapper.getFragmentName(R.layout.fragment_language), null);
        Activity language = AppTestSupport.next(home);
        PaymentSteps.await(language, LanguageFragment.class);
        PaymentSteps.view(language, R.id.rl_nepali).performClick();
        assertEquals(android.view.View.VISIBLE, PaymentSteps.view(language, R.id.languageNepaliImageView).getVisibility());
        PaymentSteps.view(language, R.id.rl_btn_next).performClick();

        assertEquals("ne", IMEPAYApplication.getStorage().getString("userLanguage", ""));
        assertEquals("ne", Locale.getDefault().getLanguage());
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
