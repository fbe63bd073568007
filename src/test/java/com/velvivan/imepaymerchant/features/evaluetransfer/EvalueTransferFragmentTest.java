/*
 * Drives an E-Value transfer from the home shortcut through the amount, the PIN and the review to
 * the result and receipt, then checks the transaction and the balance held by the backend's
 * ledger. The balance is read before any step, so the single 2000 debit can be checked exactly.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class EvalueTransferFragmentTest {

    @Test
    public void eValueGoesToTheDistributorTheServerListsAndLowersTheBalance() {
        // Read first, so the final check expects exactly before minus 2000; for example, a balance
        // of 10000 must end at 8000.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        // The home's E-Value Transfer shortcut.
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("E-Value Transfer");
        String shown = WalletJobFlow.screen(a, EvalueTransferFragment.class).toString();
        assertTrue(shown, shown.contains("Test Distributor"));
        WalletJobFlow.type(a, R.id.coi_amount, "2000");
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.resultAndReceipt(a);
        // The amount is looked for in grouped form, 2000 shown as "2,000", next to the id of the
        // last transaction.
        assertTrue(result, result.contains("2,000") && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals("9800000009", WalletJobFlow.lastTransaction().account);
        assertEquals(before.subtract(new BigDecimal("2000")), AppTestSupport.backend().ledger.balance());
    }
}
