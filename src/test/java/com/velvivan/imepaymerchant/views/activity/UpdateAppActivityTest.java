package com.velvivan.imepaymerchant.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.features.onboarding.OnBoardingActivity;
import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J7 update prompt (a feature this build cannot open) and logging out from the security menu. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    @Test
    public void featureThisBuildCannotOpenPromptsForTheUpdate() {
        LoginSteps.online();
        AgentHomeActivity home = (AgentHomeActivity) AppTestSupport.signedInHome();
        home.showUpdateScreen("");
        Activity update = AppTestSupport.next(home);
        assertEquals(UpdateAppActivity.class, update.getClass());
        assertTrue(AppTestSupport.texts(update.getWindow().getDecorView()).contains(update.getString(R.string.version) + " 2.0.8"));

        update.findViewById(R.id.updateApp).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + update.getPackageName(), store.getDataString());
        AppTestSupport.settle();
        update.findViewById(R.id.notNow).performClick();
        assertEquals(AgentHomeActivity.class, AppTestSupport.next(update).getClass());
    }

    @Test
    public void logoutClearsTheSessionAndStartsOver() {
        Activity security = LoginSteps.securityScreen();
        security.findViewById(R.id.tv_logout).performClick();
        AppTestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.genericNoteV2OkButton).performClick();
        Activity splash = AppTestSupport.next(security);
        assertEquals(SplashScreenActivity.class, splash.getClass());
        assertEquals("", IMEPAYApplication.getStorage().getString("user_mobile_number", ""));
        assertEquals(OnBoardingActivity.class, AppTestSupport.next(splash).getClass());
        // The server was told first: the session ends only once it accepts the logout.
        BackendStandIn.Request logout = null;
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) if (r.path.equals("AgentApp/AgentAppLogout")) logout = r;
        assertEquals(Ledger.AGENT_MSISDN, logout.get("Msisdn"));
    }
}
