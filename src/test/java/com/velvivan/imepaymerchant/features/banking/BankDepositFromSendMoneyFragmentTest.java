/*
 * Drives a bank deposit end to end through the app's screens under Robolectric. It opens the
 * deposit screen from home, opens the bank search list by touching the bank field, fills the
 * account, name, amount and depositor fields, sends the form, gives the wallet PIN and confirms
 * the review. It then checks the result text, the last transaction the backend recorded and that
 * the ledger balance fell by exactly the amount typed.
 */
package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Deposit via send money (DMONEY): a bank of the depositable list, the account, names and amount typed. */
@RunWith(RobolectricTestRunner.class)
public class BankDepositFromSendMoneyFragmentTest {

    @Test
    public void aRegularDepositPaysTheAccountTypedAndLowersTheBalance() {
        // Read before any step so the last assertion has a base: a balance of 10000 before means
        // 7250 is expected after.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        // The home's Bank Deposit button (HomeFragment, offered with DMONEY in the menu).
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Bank Deposit");
        BankDepositFromSendMoneyFragment screen = WalletJobFlow.await(a, BankDepositFromSendMoneyFragment.class);
        View bankField = ((CustomMaterialInput) screen.getView().findViewById(R.id.input_select_bank)).getEditText();
        long t = SystemClock.uptimeMillis();
        // The bank field is driven by a raw ACTION_DOWN at (1,1) on its inner EditText, not by a
        // click; settle then lets the search list it opens appear before a bank is picked.
        bankField.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.settle();
        BillsFlow.pickFromSearchList(a, "Nabil Bank");
        // Picking a bank returns to the deposit screen; waiting for it again makes sure its fields
        // exist before typing starts.
        WalletJobFlow.await(a, BankDepositFromSendMoneyFragment.class);
        WalletJobFlow.type(a, R.id.input_account_number, "02345678901");
        WalletJobFlow.type(a, R.id.input_confirm_account_number, "02345678901");
        WalletJobFlow.type(a, R.id.input_account_name, "Sita Kumari");
        WalletJobFlow.type(a, R.id.input_amount, "2750");
        WalletJobFlow.type(a, R.id.input_depositor_name, "Ram Sharma");
        WalletJobFlow.type(a, R.id.input_depositor_mobile_number, "9841000051");
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.resultAndReceipt(a);
        // The amount must appear grouped ("2,750" for 2750), next to the account name typed and
        // the id of the transaction just recorded.
        assertTrue(result, result.contains("2,750") && result.contains("Sita Kumari") && result.contains(WalletJobFlow.lastTransactionId()));
        // The deposit is recorded as type ADPT against the account number typed, not against the
        // depositor's mobile.
        assertEquals("ADPT", WalletJobFlow.lastTransaction().type);
        assertEquals("02345678901", WalletJobFlow.lastTransaction().account);
        assertEquals(before.subtract(new BigDecimal("2750")), AppTestSupport.backend().ledger.balance());
    }
}
