/*
 * Covers the send-money flow through the RemitFlow and WalletJobFlow helpers. A successful send is
 * checked against the result screen, the receipt and the backend ledger. A send above the limit
 * must be refused after the PIN with the balance unchanged. On the sender screen, the proceed
 * button must stay disabled once a typed number is cleared. Balances are read from the backend
 * ledger before each send, so the change can be compared exactly.
 */
package com.velvivan.imepaymerchant.features.sendMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.RemitFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.GenericReceiptFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.SenderDetailsFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SendMoneyFragmentTest {

    @Test
    public void sendMoneyIssuesAControlNumberAndTakesAmountAndSlabCharge() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = RemitFlow.sendUpToPin("9841000001", "9851000002", "5000");
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("5,000") && result.contains("Send money to Sita Thapa"));
        // The control number the stand-in issued for this send shows on the receipt "See receipt" opens.
        String sent = WalletJobFlow.lastTransactionId();
        AppTestSupport.tapThrough(a, "See receipt");
        String receipt = WalletJobFlow.screen(a, GenericReceiptFragment.class).toString();
        // The receipt's control number is built from the transaction id: its first two characters
        // are dropped and the rest, read as a number, is padded to eight digits after IME, so
        // digits 42 would appear as IME00000042.
        assertTrue(receipt, receipt.contains(String.format("IME%08d", Long.parseLong(sent.substring(2)))));
        // The slab's charge for Rs 5,000 is Rs 50.
        assertEquals(before.subtract(new BigDecimal("5050")), AppTestSupport.backend().ledger.balance());
    }

    @Test
    public void anAmountOverTheSendLimitIsRefusedAfterThePinAndNothingIsTaken() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        RemitFlow.sendUpToPin("9841000041", "9851000042", "70000");
        String popup = WalletJobFlow.popup();
        assertTrue(popup, popup.contains("exceeds the send limit"));
        // Equality with the starting balance shows that neither the amount nor a charge was taken
        // when the limit was refused.
        assertEquals(before, AppTestSupport.backend().ledger.balance());
    }

    @Test
    public void aSenderNumberTypedAndClearedLeavesProceedDisabled() {
        FragmentActivity a = WalletJobFlow.open("SMONEY");
        WalletJobFlow.await(a, SendMoneyFragment.class);
        WalletJobFlow.type(a, R.id.send_money_amount_input, "5000");
        WalletJobFlow.clickField(a, R.id.send_money_location);
        WalletJobFlow.pick(a, "Kathmandu");
        WalletJobFlow.clickField(a, R.id.send_money_purpose);
        WalletJobFlow.pick(a, "Education");
        RemitFlow.proceed(a);
        SenderDetailsFragment sender = WalletJobFlow.await(a, SenderDetailsFragment.class);
        // Typing one digit and then an empty string exercises the change from some input back to
        // none, which must disable proceed again.
        WalletJobFlow.type(a, R.id.mobile_number_input, "9");
        WalletJobFlow.type(a, R.id.mobile_number_input, "");
        assertFalse(sender.getView().findViewById(R.id.fab_proceed).isEnabled());
    }
}
