/*
 * Opens the MYINS menu for a signed-in agent and waits until the insurance screen lists the policy
 * number built from the agent's number, then checks the status and name shown.
 */
package com.velvivan.imepaymerchant.features.insurance;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My insurance (MYINS): the cover bundled with the agent's wallet, as the stand-in gives it for the agent's number. */
@RunWith(RobolectricTestRunner.class)
public class MyInsuranceTest {

    @Test
    public void showsTheWalletsPolicy() {
        // Called only for its effect, before signing in; its result is not kept.
        AppTestSupport.backend();
        signedIn();
        Activity a = openMenu("MYINS");
        await(a, MyInsuranceFragment.class);
        // Waits on the policy number, "BI-" plus the agent's number, so the other texts are
        // checked only after it appears.
        AppTestSupport.settleUntil(() -> textsOf(a, MyInsuranceFragment.class).contains("BI-" + Ledger.AGENT_MSISDN));
        List<String> shown = textsOf(a, MyInsuranceFragment.class);
        assertTrue(shown.toString(), shown.contains("active"));
        assertTrue(shown.toString(), shown.contains(Ledger.AGENT_NAME));
    }
}
