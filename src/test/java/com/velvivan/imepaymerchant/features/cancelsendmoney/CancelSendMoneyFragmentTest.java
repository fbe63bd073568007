/*
 * Runs the cancel-send-money job (CSMONEY) from end to end: a remittance is sent through
 * RemitFlow, its control number is searched, the review is confirmed and the PIN entered, and the
 * ledger balance is compared. Searching the same number a second time checks the refusal shown for
 * a number already cancelled.
 */
package com.velvivan.imepaymerchant.features.cancelsendmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.RemitFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class CancelSendMoneyFragmentTest {

    /**
     * Opens CSMONEY, types the control number and proceeds; it returns whatever screen follows the
     * search, either the review or a popup.
     */
    private static FragmentActivity search(String controlNumber) {
        FragmentActivity a = WalletJobFlow.open("CSMONEY");
        WalletJobFlow.await(a, CancelSendMoneyFragment.class);
        WalletJobFlow.type(a, R.id.input_control_number, controlNumber);
        RemitFlow.proceed(a);
        return a;
    }

    @Test
    public void cancellingGivesBackAmountAndChargeAndTheNumberCannotBeCancelledAgain() {
        String controlNumber = RemitFlow.send("9841000011", "9851000012", "12000");
        // Read after the send, so the send's own debit is already counted and only the refund
        // changes the balance.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = search(controlNumber);
        WalletJobFlow.confirmReview(a);
        WalletJobFlow.pin(a);
        String result = AppTestSupport.texts(a.getWindow().getDecorView()).toString();
        assertTrue(result, result.contains(controlNumber));
        // Rs 12,000 and the slab's Rs 100 come back.
        assertEquals(before.add(new BigDecimal("12100")), AppTestSupport.backend().ledger.balance());

        // The activity returned here is not needed, because the refusal is read from
        // WalletJobFlow.popup().
        search(controlNumber);
        String again = WalletJobFlow.popup();
        assertTrue(again, again.contains("This remittance is cancelled."));
    }
}
