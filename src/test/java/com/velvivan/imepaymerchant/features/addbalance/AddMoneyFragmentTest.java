package com.velvivan.imepaymerchant.features.addbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.addbalance.addmoney.AddMoneyFragment;
import com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment.SelectSourceMoneyFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyFragmentTest {

    @Test
    public void addMoneyLoadsTheAmountFromTheLinkedBankIntoTheWallet() {
        WalletJobFlow.menuFetched();
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = WalletJobFlow.open("3004");
        WalletJobFlow.await(a, AddMoneyFragment.class);
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, "1500");
        WalletJobFlow.click(a, R.id.addMoneyProceedBtn);
        WalletJobFlow.await(a, SelectSourceMoneyFragment.class);
        WalletJobFlow.clickRow(a, R.id.suggestedPaySourceRecyclerView, 0);
        WalletJobFlow.pin(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("Rs 1500.00 loaded from Test Bank Limited")
                && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(before.add(new BigDecimal("1500")), AppTestSupport.backend().ledger.balance());
    }
}
