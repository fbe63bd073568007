/*
 * Robolectric tests of the Techminds internet bill. The username and mobile are typed, the bill is
 * fetched and a plan is picked from its picker; one test also pays. Both tests share
 * plansOfTheUserFetched, which must run after BillsFlow.open and before any plan is picked.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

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
public class TechmindsTest {

    @Test
    public void aPlanOfTheUserFetchedIsPaid() {
        FragmentActivity a = BillsFlow.open("TECHMIND");
        // The balance is captured before any step so it can be passed to paid as the starting
        // point.
        BigDecimal before = BillsFlow.balance();
        plansOfTheUserFetched(a);
        BillsFlow.pickOption(a, "1 Month");
        // The screen's text is captured before proceeding, so the amount is checked against this
        // snapshot of the bill and not against the later screens.
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab_proceed);
        Ledger.Txn t = BillsFlow.paid(a, "tm.sagar", before);
        // setScale(2) renders the paid amount with two decimals, so 1500 is looked for as "Rs
        // 1500.00". It throws ArithmeticException if the amount carries more than two decimal
        // places.
        assertTrue(bill, bill.contains("Rs " + t.amount.setScale(2).toPlainString()));
    }

    @Test
    public void theLastPlanIsOffered() {
        FragmentActivity a = BillsFlow.open("TECHMIND");
        plansOfTheUserFetched(a);
        BillsFlow.pickOption(a, "3 Months");
        // texts(a) is a collection, so "Rs 4500.00" must be one whole text, not part of a longer
        // one.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Rs 4500.00"));
    }

    /** The user's bill fetched by username and mobile, and its plan picker opened. */
    private static void plansOfTheUserFetched(FragmentActivity a) {
        BillsFlow.type(a, R.id.techmindsUsernameEdtTxt, "tm.sagar");
        BillsFlow.type(a, R.id.internetCustomerMobileNumberEdtTxt, "9841000012");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, TechmindsConfirmationFragment.class);
        PaymentSteps.tapField(a, R.id.etTechmindSelectPlan);
    }
}
