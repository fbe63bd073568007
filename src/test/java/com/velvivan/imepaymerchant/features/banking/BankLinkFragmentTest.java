package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.banking.linkbank.BankLinkFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.OTPBankLinkFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.UnlinkedBankListFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankLinkFragmentTest {

    /**
     * A bank that links directly, picked in Link Bank Account's own list: the PIN, then the OTP the bank sends, typed
     * into the OTP screen the app opens.
     */
    @Test
    public void anAccountOfABankThatLinksDirectlyIsLinkedWithItsOtp() {
        FragmentActivity a = WalletJobFlow.open("3006");
        WalletJobFlow.await(a, BankLinkFragment.class);
        PaymentSteps.pick(a, "Kumari Bank");
        linkWithPin(a, "Sita", "Sharma", "00777888999");
        AppTestSupport.settleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        FragmentActivity otp = (FragmentActivity) AppTestSupport.launch(started);
        WalletJobFlow.await(otp, OTPBankLinkFragment.class);
        WalletJobFlow.type(otp, R.id.otp_pin_entry, "2580");
        AppTestSupport.tapThrough(otp, "Next");
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        String result = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(result, result.contains("Kumari Bank account 00777888999 of Sita Sharma is linked"));
    }

    /**
     * A bank that links by branch request (from the bank settings' Add new bank). The account is then listed, and its
     * balance can be asked for.
     */
    @Test
    public void linkingAnAccountOfABankTheProfileOffersLinksIt() {
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Profile", "Linked bank", "Add new bank");
        WalletJobFlow.await(a, UnlinkedBankListFragment.class);
        PaymentSteps.pick(a, "NIC Asia Bank");
        WalletJobFlow.await(a, BankLinkFragment.class);
        linkWithPin(a, "Hari", "Prasad", "00555666777");
        String result = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(result, result.contains("NIC Asia Bank account 00555666777 of Hari Prasad is linked"));

        // The next menu fetch (the app started again) lists the account among the linked ones.
        String toast = BankBalanceCheckFragmentTest.balanceOf("NIC Asia Bank");
        assertTrue(toast, toast.contains("NIC Asia Bank account 00555666777 is Rs "));
    }

    /** The account holder's names and number typed (the number confirmed), the form sent, the wallet PIN given. */
    private static void linkWithPin(FragmentActivity a, String firstName, String lastName, String account) {
        WalletJobFlow.type(a, R.id.coi_firstName, firstName);
        WalletJobFlow.type(a, R.id.coi_lastName, lastName);
        WalletJobFlow.type(a, R.id.coi_accountNumber, account);
        WalletJobFlow.type(a, R.id.coi_confirm, account);
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
    }
}
