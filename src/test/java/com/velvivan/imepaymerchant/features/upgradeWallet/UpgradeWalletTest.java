package com.velvivan.imepaymerchant.features.upgradeWallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.WalletFragmentV2;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * Upgrade wallet from the wallet screen (the home's wallet balance tile): its balance tab shows the upgrade panel as
 * the balance reply's status says (3 not eligible, 2 eligible, 1 requested), and Learn how opens the screen of that
 * status.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeWalletTest {

    @Test
    public void theWalletScreenLeadsToTheUpgradeTheWalletMeets() throws Exception {
        Ledger ledger = AppTestSupport.backend().ledger;
        // A wallet below the balance the upgrade asks for (Rs 25,000): it keeps Rs 20,000.
        BigDecimal over = ledger.balance().subtract(new BigDecimal("20000"));
        if (over.signum() > 0) ledger.pay(ledger.open("GIVE", "9800000002", over.toPlainString(), BigDecimal.ZERO));
        else ledger.load(over.negate());
        // The connection lost on the way: the criteria screen says so rather than staying empty.
        FragmentActivity lost = (FragmentActivity) AppTestSupport.tapFromHome("Bank Balance Enquiry");
        AppTestSupport.settleUntil(() -> AppTestSupport.shows(lost, "Learn how"));
        BillsFlow.networkLost();
        AppTestSupport.tapThrough(lost, "Learn how");
        String why = WalletJobFlow.popup();
        assertTrue(why, why.contains("not connected to the internet"));
        AppTestSupport.backend();
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Bank Balance Enquiry", "Learn how");
        UpgradeWalletIneligibleFragment criteria = WalletJobFlow.await(a, UpgradeWalletIneligibleFragment.class);
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(criteria.getView()).size() == 3);
        String shown = AppTestSupport.texts(criteria.getView()).toString();
        assertTrue(shown, shown.contains("KYC verified for " + Ledger.AGENT_MSISDN) && shown.contains("A balance of Rs 25,000 or more"));

        // Kept above it, the wallet may ask for the upgrade, once.
        ledger.load(new BigDecimal("10000"));
        FragmentActivity e = (FragmentActivity) AppTestSupport.tapFromHome("Bank Balance Enquiry", "Learn how");
        WalletJobFlow.await(e, UpgradeWalletEligibleFragment.class);
        AppTestSupport.tapThrough(e, "Upgrade my wallet");
        shown = WalletJobFlow.popup();
        assertTrue(shown, shown.contains("request to upgrade wallet " + Ledger.AGENT_MSISDN + " has been received"));
        AppTestSupport.tapThrough(e, "Ok", "Upgrade my wallet");
        shown = WalletJobFlow.popup();
        assertTrue(shown, shown.contains("has already requested an upgrade"));
        AppTestSupport.tapThrough(e, "Ok");

        // The wallet screen shows the balance and the request pending, with nothing more to learn.
        FragmentActivity w = (FragmentActivity) AppTestSupport.tapFromHome("Bank Balance Enquiry");
        Fragment wallet = WalletJobFlow.await(w, WalletFragmentV2.class);
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(wallet.getView()).toString().contains("Request Pending"));
        shown = AppTestSupport.texts(wallet.getView()).toString();
        assertTrue(shown, shown.contains("Rs." + ledger.balance().setScale(2)));
        assertFalse(shown, shown.contains("Learn how") || shown.contains("No internet") || shown.contains("No statement"));
    }
}
