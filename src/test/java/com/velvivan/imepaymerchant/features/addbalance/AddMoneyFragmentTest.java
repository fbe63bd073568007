package com.velvivan.imepaymerchant.features.addbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.addbalance.addmoney.AddMoneyFragment;
import com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment.SelectSourceMoneyFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Add money (3004): the amount typed, the linked account picked, the wallet PIN; the bank pays into the wallet. */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyFragmentTest {

    /**
     * Stops after the PIN with no review confirmed; the tests await the result screen straight
     * after, so the load goes out once the PIN is entered.
     */
    private static FragmentActivity toPin(String amount) {
        FragmentActivity a = WalletJobFlow.open("3004");
        WalletJobFlow.await(a, AddMoneyFragment.class);
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, amount);
        AppTestSupport.tapThrough(a, "Proceed");
        WalletJobFlow.await(a, SelectSourceMoneyFragment.class);
        PaymentSteps.pick(a, "Test Bank Limited");
        WalletJobFlow.pin(a);
        return a;
    }

    @Test
    public void addMoneyLoadsTheAmountFromTheLinkedBankIntoTheWallet() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = toPin("1500");
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("Rs 1500.00 loaded from Test Bank Limited")
                && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(before.add(new BigDecimal("1500")), AppTestSupport.backend().ledger.balance());
    }

    /** A third decimal typed is cut from the field, and the amount loaded is the one the field shows. */
    @Test
    public void aThirdDecimalIsCutFromTheAmountLoaded() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        // The amount is cut, not rounded: .559 would round to .56, but the expected text and
        // balance both use 1500.55.
        String result = WalletJobFlow.screen(toPin("1500.559"), ResultFragment.class).toString();
        assertTrue(result, result.contains("Rs 1500.55 loaded from Test Bank Limited"));
        assertEquals(before.add(new BigDecimal("1500.55")), AppTestSupport.backend().ledger.balance());
    }

    /** An amount the screen finds out of range is not sent: the load goes without one and is refused. */
    @Test
    public void anAmountOutOfRangeLoadsNothing() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        // Five is typed, yet the refusal speaks of an amount above Rs 0, so the request went
        // without the amount; the older result screen shows the refusal.
        FragmentActivity a = toPin("5");
        String result = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(result, result.contains("Enter an amount above Rs 0 to load from Test Bank Limited."));
        // Nothing was loaded, so the balance must equal the one read before.
        assertEquals(before, AppTestSupport.backend().ledger.balance());
    }
}
