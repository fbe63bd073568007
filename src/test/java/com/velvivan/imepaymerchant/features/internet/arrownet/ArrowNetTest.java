/*
 * Fetches an ArrowNet customer, picks a one-month renewal and pays it. A second test checks that
 * the fetch still works after the activity has gone to the background and come back. The bill text
 * is captured before paying, so its amount can be compared with the ledger's transaction.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ArrowNetTest {

    @Test
    public void aRenewalOfTheUserFetchedIsPaid() {
        FragmentActivity a = BillsFlow.open("ARNET");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.arrowNetCustomerIdEdtTxt, "arrow.kiran");
        BillsFlow.type(a, R.id.internetCustomerMobileNumberEdtTxt, "9841000012");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, ArrowNetConfirmFragment.class);
        PaymentSteps.tapField(a, R.id.arrownet_select_package);
        BillsFlow.pickOption(a, "1 Month");
        // Captured before the second tap, while the confirm screen still shows the bill with the
        // chosen plan.
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab_proceed);
        Ledger.Txn t = BillsFlow.paid(a, "arrow.kiran", before);
        // setScale(2) gives the ledger amount two decimals, so a 999 transaction is looked for as
        // "Rs 999.00" on the bill.
        assertTrue(bill, bill.contains("Rs " + t.amount.setScale(2).toPlainString()));
    }

    /** The proceed button still fetches the bill when the agent comes back to the app. */
    @Test
    public void theBillIsFetchedAfterTheAppComesBack() {
        FragmentActivity a = BillsFlow.open("ARNET");
        BillsFlow.type(a, R.id.arrowNetCustomerIdEdtTxt, "arrow.kiran");
        BillsFlow.type(a, R.id.internetCustomerMobileNumberEdtTxt, "9841000012");
        // Another app comes in front and the agent comes back.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        // Calls the lifecycle in the order Android uses when another app covers this one and the
        // user returns: pause, stop, restart, start, resume.
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
        AppTestSupport.settle();
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, ArrowNetConfirmFragment.class);
    }
}
