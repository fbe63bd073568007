/*
 * Covers Withdraw Money from the home shortcut in two ways. One test sends an amount to a typed
 * agent number through Proceed, PIN and review, then checks the result screen, the last
 * transaction's type and the balance. The other taps the contact icon in the agent field and
 * checks that a contact pick intent goes out and that the returned contact's number fills the
 * field.
 */
package com.velvivan.imepaymerchant.features.withdrawMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.hosts.PhoneContacts;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyTest {

    @Test
    public void withdrawPaysTheAgentTypedAndLowersTheBalance() {
        // Read from the backend's ledger before opening the screen, as the baseline for the final
        // drop.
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
        // The result must name the id of the transaction this withdrawal just made.
        assertTrue(result, result.contains(WalletJobFlow.lastTransactionId()));
        // A withdrawal is recorded in the ledger with the GIVE type.
        assertEquals("GIVE", WalletJobFlow.lastTransaction().type);
        // Exact BigDecimal equality, scale included.
        assertEquals(before.subtract(new BigDecimal("650")), AppTestSupport.backend().ledger.balance());
    }

    /** A touch on the agent field's contact icon asks the contacts app for a number; the one picked fills the field. */
    @Test
    public void theContactIconFillsTheAgentNumberPicked() {
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Withdraw Money");
        WalletJobFlow.await(a, WithdrawMoney.class);
        // Contacts can only be read with this permission, so it is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered under the contacts authority, so the pick result URI resolves to this
        // contact.
        PhoneContacts contacts = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        Uri ram = contacts.add("Ram Agent", "+977 9841-234567");

        EditText agent = a.findViewById(R.id.withdrawMoneyAgentNoEdTxt);
        int[] at = new int[2];
        agent.getLocationInWindow(at);
        // The tap aims at the centre of the right-hand compound drawable. For a field at window x
        // 0, 600 wide, padding 20 and an icon 48 wide, x is 600 - 20 - 24 = 556. A field without a
        // right drawable makes this index return null and throws.
        float x = at[0] + agent.getWidth() - agent.getPaddingRight() - agent.getCompoundDrawables()[2].getBounds().width() / 2f;
        float y = at[1] + agent.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 80 ms apart, make a tap; they are sent through the
        // decor view so the field handles them as it would a real touch.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.settle();

        // The tap must have started a pick of phone numbers from the contacts' phone content URI.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // The contact's URI is handed back as a successful result, as the contacts app would
        // return it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ram));
        AppTestSupport.settle();
        // The stored "+977 9841-234567" ends up as "9841234567": the +977 prefix, the space and
        // the dash are all removed.
        assertEquals("9841234567", agent.getText().toString());
    }
}
