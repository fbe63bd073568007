/*
 * Unlinks a linked account from the bank settings, then checks that the bank balance screen no
 * longer offers it. The home activity is kept in a variable so the second half can start from it
 * again once the settings activity is finished. The steps run in a fixed order: confirmation
 * popup, its OK button, PIN, result popup, then Ok.
 */
package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.bankSetting.BankSettingFragment;
import com.velvivan.imepaymerchant.features.banking.balancecheck.BankBalanceCheckFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank settings, from the Profile tab's Linked bank row: unlinking an account. */
@RunWith(RobolectricTestRunner.class)
public class BankSettingFragmentTest {

    /** Unlinking asks first, then takes the PIN; the account is no longer offered for a bank balance. */
    @Test
    public void anUnlinkedAccountIsNoLongerOffered() {
        Activity home = AppTestSupport.signedInHome();
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapThrough(home, "Profile", "Linked bank");
        WalletJobFlow.await(a, BankSettingFragment.class);
        PaymentSteps.pick(a, "Savings Bank Limited");
        // Picking an account opens a confirmation popup naming its bank before any PIN is asked.
        String ask = WalletJobFlow.popup();
        assertTrue(ask, ask.contains("Savings Bank Limited"));
        // The OK button is clicked inside the dialog by its id, since the popup is not part of the
        // activity's own views.
        WalletJobFlow.clickInDialog(R.id.genericNoteV2OkButton);
        WalletJobFlow.pin(a);
        String done = WalletJobFlow.popup();
        assertTrue(done, done.contains("Savings Bank Limited account 00202000000002 is unlinked"));
        AppTestSupport.tapThrough(a, "Ok");
        a.finish(); // back to home

        FragmentActivity balance = (FragmentActivity) AppTestSupport.tapThrough(home, "Home", "Bank Balance");
        WalletJobFlow.await(balance, BankBalanceCheckFragment.class);
        // Waits until another linked bank's name is listed, so the list has loaded; checking for
        // the absence before then would pass on an empty list.
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(WalletJobFlow.current(balance).getView()).contains("Test Bank Limited"));
        String offered = AppTestSupport.texts(WalletJobFlow.current(balance).getView()).toString();
        assertFalse(offered, offered.contains("Savings Bank Limited"));
    }
}
