/*
 * Tests the regular bank deposit screen opened by menu code BACCD. One test picks a bank in a
 * separate search-list activity, fills the form, proceeds, gives the PIN, confirms the review and
 * checks the result, the transaction type and the balance. The other fills the same form with no
 * bank and checks that proceeding stops on the form with an error.
 */
package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.banking.deposittobank.regular.RegularBankDepositFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class RegularBankDepositFragmentTest {

    @Test
    public void regularDepositPaysTheBankPickedAndTheAccountTyped() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = WalletJobFlow.open("BACCD");
        WalletJobFlow.await(a, RegularBankDepositFragment.class);
        // The bank is picked in the search list the field opens, from the banks the stand-in lists.
        AppTestSupport.tapThrough(a, "Select Bank");
        // "Select Bank" starts an activity for result; its intent is taken from the shadow so the
        // list can be launched by hand, and receiveResult then hands the list's result intent back
        // as RESULT_OK, without which the deposit screen never learns of the pick.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        FragmentActivity list = (FragmentActivity) AppTestSupport.launch(pick);
        PaymentSteps.pick(list, "Nabil Bank");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Lets the returned bank be applied to the field before the form is filled.
        AppTestSupport.settle();

        fill(a, "4200");
        AppTestSupport.tapThrough(a, "Proceed");
        WalletJobFlow.pin(a);
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        // The result must show the account number that fill types, along with the id of the
        // transaction just recorded.
        assertTrue(result, result.contains("00987654321") && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals("ADPT", WalletJobFlow.lastTransaction().type);
        assertEquals(before.subtract(new BigDecimal("4200")), AppTestSupport.backend().ledger.balance());
    }

    /** With no bank picked the field still reads "Select Bank": proceeding shows the error and asks no PIN. */
    @Test
    public void aDepositWithNoBankPickedIsNotSent() {
        FragmentActivity a = WalletJobFlow.open("BACCD");
        WalletJobFlow.await(a, RegularBankDepositFragment.class);
        // The same form as the paying test, with only the bank step left out.
        fill(a, "4200");
        AppTestSupport.tapThrough(a, "Proceed");
        TextInputLayout bank = a.findViewById(R.id.bankDepositSelectBankWrapper);
        // getError returns a CharSequence that may be null; String.valueOf turns null into "null",
        // so a missing error fails with a readable message.
        assertEquals("No bank selected", String.valueOf(bank.getError()));
        // Still being on the deposit screen shows the flow did not move on to the PIN.
        assertTrue(WalletJobFlow.current(a) instanceof RegularBankDepositFragment);
    }

    /**
     * Fills every field except the bank: the account number and its verify field get the same
     * value, and the amount is the one given.
     */
    private static void fill(FragmentActivity a, String amount) {
        WalletJobFlow.type(a, R.id.regularDepositAccountNoEdTxt, "00987654321");
        WalletJobFlow.type(a, R.id.regularDepositAccountNoVerifyEdTxt, "00987654321");
        WalletJobFlow.type(a, R.id.regularDepositAccountHolderNameEdTxt, "Hari Prasad");
        WalletJobFlow.type(a, R.id.regularDepositDepositorNameEdTxt, "Ram Sharma");
        WalletJobFlow.type(a, R.id.regularDepositDepositorMobileNumberEdTxt, "9841000061");
        WalletJobFlow.type(a, R.id.regularDepositAmountEdTxt, amount);
    }
}
