package com.velvivan.imepaymerchant.features.withdrawMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyTest {

    @Test
    public void withdrawPaysTheAgentTypedAndLowersTheBalance() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        // The home's Withdraw shortcut.
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Withdraw Money");
        WalletJobFlow.await(a, WithdrawMoney.class);
        WalletJobFlow.type(a, R.id.withdrawMoneyAgentNoEdTxt, "9861234567");
        WalletJobFlow.type(a, R.id.withdrawMoneyAmountEdTxt, "650");
        AppTestSupport.tapThrough(a, "Proceed");
        WalletJobFlow.pin(a);
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("650"));
        assertTrue(result, result.contains("9861234567"));
        assertTrue(result, result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals("GIVE", WalletJobFlow.lastTransaction().type);
        assertEquals(before.subtract(new BigDecimal("650")), AppTestSupport.backend().ledger.balance());
    }
}
