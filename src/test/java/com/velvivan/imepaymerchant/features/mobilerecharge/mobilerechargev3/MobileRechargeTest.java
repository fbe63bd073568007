/*
 * Robolectric tests of the mobile top-up form opened from the MTOPUP menu. The number and amount
 * are typed, the PIN entered, the review confirmed, and the result and receipt checked. A second
 * test cuts the network before confirming and reads the SMS text offered instead. A third grants
 * the contacts permission and leaves the form while contacts load; it passes as long as nothing
 * throws.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.GenericTransactionCompleteFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest {

    @Test
    public void topUpFromTheMenuPaysTheNumberTyped() {
        FragmentActivity a = BillsFlow.open("MTOPUP");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_mobile_number, "9841234567");
        // This is checked right after the number and before the amount is typed, so the operator
        // label must come from the number alone.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("NTC Prepaid"));
        BillsFlow.type(a, R.id.input_amount, "150");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.pin(a, Ledger.PIN);
        BillsFlow.waitFor(a, TransactionReviewFragmentV3.class);
        // The review must show the typed number as a whole text before it is confirmed.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("9841234567"));
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, GenericTransactionCompleteFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("150"));
        // Worked example: 2000 before leaves 1850 after, so only the 150 top-up may be debited.
        assertEquals(before.subtract(new BigDecimal("150")), BillsFlow.balance());
        // The last ledger transaction supplies the account it was made to and the ID the receipt
        // must show.
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals("9841234567", t.account);
        BillsFlow.click(a, R.id.tv_see_receipt);
        // joined(a) is searched as one string, so the ID may be part of a longer line on the
        // receipt.
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains(t.id));
    }

    /**
     * The phone loses its network before the top-up is confirmed; the "No Network" result offers the SMS,
     * whose tap hands the SMS app the top-up's encrypted "IME ..." text.
     */
    @Test
    public void aTopUpWithNoNetworkIsOfferedBySms() throws Exception {
        FragmentActivity a = BillsFlow.open("MTOPUP");
        BillsFlow.type(a, R.id.input_mobile_number, "9841234567");
        BillsFlow.type(a, R.id.input_amount, "150");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.pin(a, Ledger.PIN);
        BillsFlow.waitFor(a, TransactionReviewFragmentV3.class);
        BillsFlow.networkLost();
        try {
            BillsFlow.click(a, R.id.fab_proceed);
            String sent = BillsFlow.smsOffered(a);
            // The SMS must begin with the operation word, the number and the amount, each followed
            // by a space; the rest of the text is not checked.
            assertTrue(sent, sent.startsWith("ATOP 9841234567 150 "));
        } finally {
            // This is in finally so it runs even if the SMS check fails.
            AppTestSupport.backend();
        }
    }

    /** Contacts allowed at the contact icon's prompt, then the form left (back) before they have loaded: the app goes on. */
    @Test
    public void leavingTheFormWhileContactsLoadDoesNotCrash() {
        FragmentActivity a = BillsFlow.open("MTOPUP");
        ((CustomOuterInput) BillsFlow.view(a, R.id.input_mobile_number)).getControlInputLayout()
                .findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The permission request made by tapping the contact icon supplies the request code and
        // permissions answered below.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        BillsFlow.contacts();
        // The contacts are read at once; their result waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The grant is delivered by hand with the same request code, since no system dialog
        // answers it in Robolectric.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        a.onBackPressed();
        // The system ends the finished form.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        // This runs the work left on the main looper, including the contacts result, after the
        // activity is destroyed. The test has no assertion and fails only if this throws.
        AppTestSupport.settle();
    }
}
