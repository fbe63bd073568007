/*
 * Checks that launching the app for a signed-in agent first requests the agent menu from the
 * backend and then lands on the agent home screen. On the way, the agent's name and a menu-fetched
 * flag are written to app storage. The request count taken before launch marks where the launch's
 * own requests begin in the backend's received list.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch: a returning agent's menu is refreshed from the server before the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void returningAgentGetsTheMenuAndLandsHome() {
        LoginSteps.online();
        // The size before launch is the index of the first request the launch sends, so
        // get(before) below reads the menu request and not an earlier one.
        int before = AppTestSupport.backend().received().size();
        Activity home = AppTestSupport.signedInHome();
        assertEquals(AgentHomeActivity.class, home.getClass());
        BackendStandIn.Request menu = AppTestSupport.backend().received().get(before);
        assertEquals("AgentApp/GetAgentMenu", menu.path);
        assertEquals(Ledger.AGENT_MSISDN, menu.key("msisdn"));
        // The menu's agent is stored on the way.
        assertEquals(Ledger.AGENT_NAME, IMEPAYApplication.getStorage().getString("userFullName", ""));
        assertTrue(IMEPAYApplication.getStorage().getBoolean("PREF_HAS_MENU_BEEN_FETCHED", false));
    }
}
