/*
 * Exercises the rewards screen reached from the Profile tab. Each test opens it, reads the agent's
 * points from the points label, and redeems the 1 GB data pack through PIN entry and review
 * confirmation. It then reopens the screen to compare the points. A correct PIN takes the
 * product's 100 points, and a wrong one leaves the count unchanged.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;


import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.features.rewardPointSystem.fragment.MembershipInfoFragment;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardPointActivityTest {

    private static Activity openRewards() {
        Activity rewards = AppTestSupport.tapFromHome("Profile", "Rewards");
        // Waiting for the data pack's row means the product list has loaded, so later taps can
        // find it.
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(rewards.getWindow().getDecorView(), "Data Pack 1 GB") != null);
        return rewards;
    }

    private static int points(Activity rewards) {
        String shown = ((TextView) rewards.findViewById(R.id.tv_your_redeem_point)).getText().toString();
        // The label reads like "250 Points"; stripping the suffix leaves the integer, and any
        // other text would make parseInt throw.
        return Integer.parseInt(shown.replace(" Points", ""));
    }

    private static void redeemDataPack(Activity rewards, String pin) {
        AppTestSupport.tapThrough(rewards, "Data Pack 1 GB");
        LoginSteps.tap(rewards, "Redeem now");
        PaymentSteps.pin(rewards, pin);
        PaymentSteps.confirmReview(rewards);
    }

    /** Redeem: the 100-point product redeemed with the wallet PIN; the result gives the points left. */
    @Test
    public void redeemingAProductSpendsItsPoints() {
        Activity rewards = openRewards();
        int before = points(rewards);
        redeemDataPack(rewards, Ledger.PIN);
        AppTestSupport.settleUntil(() -> PaymentSteps.everythingShown(rewards).contains("Remaining points"));
        String shown = PaymentSteps.everythingShown(rewards);
        assertTrue(shown, shown.contains("Data Pack 1 GB redeemed for 100 points. Remaining points " + (before - 100)));
        LoginSteps.tap(rewards, "Ok");

        // Reopening the screen reads the points afresh instead of relying on the first screen's
        // label, so the deduction is checked after a reload.
        Activity again = openRewards();
        assertEquals(before - 100, points(again));
        // The points open the membership details.
        AppTestSupport.tapThrough(again, "Membership info");
        PaymentSteps.await(again, MembershipInfoFragment.class);
    }

    /** Redeem rule: a wrong PIN redeems nothing and the stand-in's refusal is shown. */
    @Test
    public void wrongPinRedeemsNothing() {
        Activity rewards = openRewards();
        int before = points(rewards);
        redeemDataPack(rewards, "9999");
        AppTestSupport.settleUntil(() -> PaymentSteps.everythingShown(rewards).contains("Incorrect PIN."));
        LoginSteps.tap(rewards, "Ok");
        // A freshly opened screen is read, so the count reflects the backend after the refusal.
        assertEquals(before, points(openRewards()));
    }
}
