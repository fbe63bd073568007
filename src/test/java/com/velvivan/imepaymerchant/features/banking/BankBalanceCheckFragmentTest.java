package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.banking.balancecheck.BankBalanceCheckFragment;
import com.velvivan.imepaymerchant.features.banking.ministatement.BankMiniStatementFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankBalanceCheckFragmentTest {

    @Test
    public void bankBalanceOfTheLinkedAccountTheMenuListsIsShown() {
        WalletJobFlow.menuFetched();
        FragmentActivity a = WalletJobFlow.open("3001");
        WalletJobFlow.await(a, BankBalanceCheckFragment.class);
        WalletJobFlow.clickRow(a, R.id.bankListRecyclerView, 0);
        WalletJobFlow.pin(a);
        AppTestSupport.settleUntil(a::isFinishing);
        String toast = WalletJobFlow.toast();
        assertTrue(toast, toast.contains("Test Bank Limited account 00101000000001"));
    }

    @Test
    public void miniStatementOfTheLinkedAccountIsShown() {
        WalletJobFlow.menuFetched();
        FragmentActivity a = WalletJobFlow.open("3002");
        WalletJobFlow.await(a, BankMiniStatementFragment.class);
        WalletJobFlow.clickRow(a, R.id.bankListRecyclerView, 0);
        WalletJobFlow.pin(a);
        AppTestSupport.settleUntil(a::isFinishing);
        String toast = WalletJobFlow.toast();
        assertTrue(toast, toast.startsWith("Test Bank Limited 00101000000001:") && toast.contains("Balance Rs "));
    }
}
