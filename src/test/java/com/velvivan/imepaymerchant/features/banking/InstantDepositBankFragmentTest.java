/*
 * Pays money to a bank account from the transfer screen opened by menu code 3013 and checks the
 * outcome both on screen and in the backend. The flow is: bank picked, six fields typed, Proceed,
 * wallet PIN, review confirmed, result screen read.
 */
package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.banking.deposittobank.instant.InstantDepositBankFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class InstantDepositBankFragmentTest {

    @Test
    public void transferToBankPaysTheAccountTypedAndLowersTheBalance() {
        // Taken first; the last assertion expects a drop of exactly the 3500 typed, so any other
        // change to the wallet in between fails it.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = WalletJobFlow.open("3013");
        WalletJobFlow.await(a, InstantDepositBankFragment.class);
        // The banks the menu sends (AllBankList).
        PaymentSteps.pick(a, "Nabil Bank");
        WalletJobFlow.type(a, R.id.otherBankAmountEdTxt, "3500");
        WalletJobFlow.type(a, R.id.otherBankAccountHolderNameEdTxt, "Hari Prasad");
        WalletJobFlow.type(a, R.id.otherBankAccountNoEdTxt, "01234567890");
        // The account number is typed twice with the same value, in the account field and in its
        // verify field.
        WalletJobFlow.type(a, R.id.otherBankAccountNoVerifyEdTxt, "01234567890");
        WalletJobFlow.type(a, R.id.otherBankDepositorNameEdTxt, "Ram Sharma");
        WalletJobFlow.type(a, R.id.otherBankDepositorMobileNumberEdTxt, "9841000051");
        AppTestSupport.tapThrough(a, "Proceed");
        WalletJobFlow.pin(a);
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("01234567890") && result.contains(WalletJobFlow.lastTransactionId()));
        // A transfer is recorded as TRFO, while the deposits in the other tests of this package
        // are recorded as ADPT.
        assertEquals("TRFO", WalletJobFlow.lastTransaction().type);
        assertEquals(before.subtract(new BigDecimal("3500")), AppTestSupport.backend().ledger.balance());
    }
}
