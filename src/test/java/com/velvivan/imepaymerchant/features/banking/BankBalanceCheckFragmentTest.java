package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.banking.balancecheck.BankBalanceCheckFragment;
import com.velvivan.imepaymerchant.features.banking.ministatement.BankMiniStatementFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bank balance (3001) and bank statement (3002): a linked account the menu lists, picked, then the wallet PIN. */
@RunWith(RobolectricTestRunner.class)
public class BankBalanceCheckFragmentTest {

    /** Any linked account answers, not only the first the list shows. */
    @Test
    public void bankBalanceOfALinkedAccountIsShown() {
        String toast = balanceOf("Bank of Kathmandu");
        assertTrue(toast, toast.contains("Bank of Kathmandu account 00303000000003 is Rs "));
    }

    /** Bank Balance from home, the linked bank's row picked, the wallet PIN: the balance the app shows. */
    static String balanceOf(String bank) {
        FragmentActivity a = WalletJobFlow.open("3001");
        WalletJobFlow.await(a, BankBalanceCheckFragment.class);
        PaymentSteps.pick(a, bank);
        WalletJobFlow.pin(a);
        AppTestSupport.settleUntil(a::isFinishing);
        return WalletJobFlow.toast();
    }

    @Test
    public void miniStatementOfTheLinkedAccountIsShown() {
        FragmentActivity a = WalletJobFlow.open("3002");
        WalletJobFlow.await(a, BankMiniStatementFragment.class);
        PaymentSteps.pick(a, "Test Bank Limited");
        WalletJobFlow.pin(a);
        AppTestSupport.settleUntil(a::isFinishing);
        String toast = WalletJobFlow.toast();
        assertTrue(toast, toast.startsWith("Test Bank Limited 00101000000001:") && toast.contains("Balance Rs "));
    }
}
