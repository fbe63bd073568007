/*
 * Robolectric tests of paying a merchant picked from a map-backed list. The list opens for a code,
 * a merchant row is tapped, the amount is typed in the dialog sheet it opens and the wallet PIN is
 * entered. Location shadows from DeviceLocation are installed through @Config and given a fixed
 * position before each test. A correct PIN leads to ResultFragment, showing the amount, merchant
 * code and transaction ID, with a matching debit. A wrong one leads to ResultFragmentOld with the
 * refusal and no debit.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.nearestAgentViewer.DeviceLocation;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceLocation.PlayServices.class, DeviceLocation.Settings.class, DeviceLocation.Fused.class})
public class MerchantPayTest {

    /** The phone in Kathmandu, so the merchant list finds its location and opens no "Unable to get location" alert. */
    @Before
    public void phoneHasALocation() {
        DeviceLocation.at(27.7172, 85.3240);
    }

    /** The merchant list of the code's kind, a merchant tapped, the amount typed in its sheet, PIN, result. */
    @Test
    public void payingAListedMerchantLowersTheBalance() {
        // The balance is read from the backend ledger before the flow opens, so any debit the flow
        // makes shows in the final comparison.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = WalletJobFlow.open("2004");
        WalletJobFlow.await(a, GenericMerchantPayMapHolderFragment.class);
        PaymentSteps.pick(a, "Hotel and Restaurants Merchant 2");
        payInSheet("450");
        WalletJobFlow.pin(a);
        // The screen's toString is searched as one string, so the two-decimal amount, the merchant
        // code and the transaction ID need only appear somewhere in it.
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("450.00"));
        assertTrue(result, result.contains("REST002"));
        assertTrue(result, result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals("APMT", WalletJobFlow.lastTransaction().type);
        assertEquals("REST002", WalletJobFlow.lastTransaction().account);
        // Exactly the typed amount must leave the balance: 2000 before becomes 1550.
        assertEquals(before.subtract(new BigDecimal("450")), AppTestSupport.backend().ledger.balance());
    }

    /** A wrong PIN: the server's refusal is shown and nothing is paid. */
    @Test
    public void aWrongPinPaysNothing() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = WalletJobFlow.open("2007");
        WalletJobFlow.await(a, GenericMerchantPayMapHolderFragment.class);
        PaymentSteps.pick(a, "Shopping Merchant 1");
        payInSheet("120");
        // An explicit PIN of 0000 is given instead of the one-argument call used in the paying
        // test.
        WalletJobFlow.pin(a, "0000");
        // The refusal is looked for on ResultFragmentOld, not ResultFragment, so the two outcomes
        // end on different result screens.
        String result = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(result, result.contains("Incorrect PIN"));
        assertEquals(before, AppTestSupport.backend().ledger.balance());
    }

    private static void payInSheet(String amount) {
        // This waits for a showing dialog that already holds the amount field. Checking only for a
        // dialog could catch an earlier one and make the findViewById below return null.
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.restaurantPayAmountEditText) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.restaurantPayAmountEditText)).setText(amount);
        // performClick runs the click listener directly, and settle then lets the work it posts
        // run before the PIN step.
        sheet.findViewById(R.id.restaurantProceedBtn).performClick();
        AppTestSupport.settle();
    }
}
