/*
 * Runs an off-net cash out through the wallet job flow in two legs. The first leg enters the
 * receiver, amount and off-net PIN and confirms with the agent's PIN; the second enters the
 * receiver's OTP. The test checks that the result names the receiver and the transaction ID and
 * that the ledger balance grows by the amount. It then repeats the first leg to see the same
 * transfer refused as already paid out.
 */
package com.velvivan.imepaymerchant.features.offnetcashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class OffNetCashOutFragmentTest {

    /** The off-net transfer the stand-in holds: receiver, amount, off-net PIN; and the OTP its receiver gets. */
    private static final String RECEIVER = "9841555666", AMOUNT = "1000", OFFNET_PIN = "5566", OTP = "2468";

    /**
     * Returns with the flow waiting on the PIN screen that takes the OTP.
     */
    private static FragmentActivity firstLeg() {
        FragmentActivity a = WalletJobFlow.open("OFFNET");
        WalletJobFlow.await(a, OffNetCashOutFragment.class);
        WalletJobFlow.type(a, R.id.offnetReceiverMobileEdTxt, RECEIVER);
        WalletJobFlow.type(a, R.id.offnetAmountEdTxt, AMOUNT);
        WalletJobFlow.type(a, R.id.offnetPinEdTxt, OFFNET_PIN);
        WalletJobFlow.click(a, R.id.offnetProceedBtn);
        WalletJobFlow.pin(a);
        return a;
    }

    @Test
    public void offnetCashOutPaysTheTransferOnceInTwoLegsAndCreditsTheWallet() {
        // Read first, so the check below is the balance before plus 1000, whatever earlier tests
        // left in the ledger.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = firstLeg();
        // The second PIN screen takes the OTP the receiver got.
        WalletJobFlow.pin(a, OTP);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("paid out to " + RECEIVER) && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(before.add(new BigDecimal(AMOUNT)), AppTestSupport.backend().ledger.balance());

        // The second attempt ends on the old result screen right after the first leg, with no OTP
        // asked.
        String again = WalletJobFlow.screen(firstLeg(), ResultFragmentOld.class).toString();
        assertTrue(again, again.contains("already paid out"));
    }
}
