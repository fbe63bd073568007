package com.velvivan.imepaymerchant.features.onboarding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void returningAgentGetsTheMenuAndLandsHome() {
        Activity home = AppTestSupport.signedInHome();
        assertEquals(AgentHomeActivity.class, home.getClass());
    }
}
