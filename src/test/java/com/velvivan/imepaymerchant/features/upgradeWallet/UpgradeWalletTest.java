package com.velvivan.imepaymerchant.features.upgradeWallet;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upgrade screens the balance tab opens (status 2 eligible, 3 ineligible), as it opens them. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeWalletTest {

    @Test
    public void anEligibleWalletAsksOnceForTheUpgrade() {
        FragmentActivity a = WalletJobFlow.openLayout(R.layout.fragment_upgrade_your_wallet_eligible, "Upgrade");
        WalletJobFlow.await(a, UpgradeWalletEligibleFragment.class);
        WalletJobFlow.click(a, R.id.learnHowIMEButton);
        String shown = WalletJobFlow.popup();
        assertTrue(shown, shown.contains("request to upgrade wallet " + Ledger.AGENT_MSISDN + " has been received"));
        WalletJobFlow.click(a, R.id.learnHowIMEButton);
        shown = WalletJobFlow.popup();
        assertTrue(shown, shown.contains("has already requested an upgrade"));
    }

    @Test
    public void anIneligibleWalletSeesTheCriteria() {
        FragmentActivity a = WalletJobFlow.openLayout(R.layout.fragment_upgrade_your_wallet_ineligible, "Upgrade");
        UpgradeWalletIneligibleFragment screen = WalletJobFlow.await(a, UpgradeWalletIneligibleFragment.class);
        WalletJobFlow.clickRow(a, R.id.recyclerView, 2);
        String shown = AppTestSupport.texts(screen.getView()).toString();
        assertTrue(shown, shown.contains("KYC verified for " + Ledger.AGENT_MSISDN) && shown.contains("Rs 50,000 of transactions a month"));
    }
}
