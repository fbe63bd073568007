/*
 * A Robolectric test of the Websurfer plan purchase. Customer ID, username and mobile are typed,
 * and the confirmation screen must name the customer. A package is picked, and the paid amount is
 * matched against the bill shown before proceeding.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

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
public class WebsurferTest {

    @Test
    public void aPlanOfTheCustomerFetchedIsBought() {
        FragmentActivity a = BillsFlow.open("WEBSURFER");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.websurferCustomerIdEdtTxt, "ws4411");
        BillsFlow.type(a, R.id.websurferUsernameEdtTxt, "ws.user");
        BillsFlow.type(a, R.id.internetCustomerMobileNumberEdtTxt, "9841000008");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, WebsurferConfirmationFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer ws4411"));
        PaymentSteps.tapField(a, R.id.websurfer_select_package);
        // The option is found by its full text, which includes the typed customer ID.
        BillsFlow.pickOption(a, "Fiber ws4411");
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab_proceed);
        Ledger.Txn t = BillsFlow.paid(a, "ws4411", before);
        // Two decimals are forced on the paid amount to match the bill's format, so 1200 is looked
        // for as "Rs 1200.00".
        assertTrue(bill, bill.contains("Rs " + t.amount.setScale(2).toPlainString()));
    }
}
