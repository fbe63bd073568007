/*
 * Fetches a Classic Tech user, picks a one-month plan on the confirmation screen and pays it. It
 * then checks that the bill shown before paying carried the amount the ledger recorded.
 */
package com.velvivan.imepaymerchant.features.internet.classictech;

import com.velvivan.imepaymerchant.features.internet.classictech.ui.ClassicTechConfirmationFragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ClassicTechTest {

    @Test
    public void aRenewalOfTheUserFetchedIsPaid() {
        FragmentActivity a = BillsFlow.open("CTECH");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.classicTechUsernameEdtTxt, "ct.hari");
        BillsFlow.type(a, R.id.classicTechCustomerPhoneNumberEdTxt, "9841000012");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, ClassicTechConfirmationFragment.class);
        PaymentSteps.tapField(a, R.id.ctechNewPlanEdTxt);
        BillsFlow.pickOption(a, "1 Month");
        // Read before tapping proceed, while the confirmation screen with the chosen plan is still
        // shown.
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab_proceed);
        Ledger.Txn t = BillsFlow.paid(a, "ct.hari", before);
        // The plain amount, such as "1500" for a 1500 transaction, must appear somewhere in the
        // bill text.
        assertTrue(bill, bill.contains(t.amount.toPlainString()));
    }
}
