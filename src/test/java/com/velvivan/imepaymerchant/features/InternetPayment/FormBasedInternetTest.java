/*
 * Pays form-based internet bills through BillsFlow: it opens a provider by menu code, fills its
 * form and proceeds, then checks the ledger against the balance read before paying. METINT is paid
 * with a typed amount under the username. PATVINT takes its amount from a package picked from a
 * list and is recorded under the mobile number.
 */
package com.velvivan.imepaymerchant.features.InternetPayment;

import static org.junit.Assert.assertEquals;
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

/** The form-based internet providers (METINT RUDINT DOENNET SKYBAND PATVINT) share this screen and path. */
@RunWith(RobolectricTestRunner.class)
public class FormBasedInternetTest {

    @Test
    public void theUserTypedIsPaidThroughTheProvidersRecord() {
        FragmentActivity a = BillsFlow.open("METINT");
        // The balance is read before any input, so paid and the equality below measure only this
        // payment.
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_username, "metro.user5");
        BillsFlow.type(a, R.id.input_full_name, "Gita Shah");
        BillsFlow.type(a, R.id.input_number, "9841000005");
        BillsFlow.type(a, R.id.input_address, "Birgunj");
        BillsFlow.type(a, R.id.input_amount, "900");
        BillsFlow.type(a, R.id.input_refrence_id, "July");
        BillsFlow.click(a, R.id.fab_proceed);
        // The username typed above is the account the payment must be recorded under.
        BillsFlow.paid(a, "metro.user5", before);
        // The debit must equal the typed 900 exactly, with no fee or rounding.
        assertEquals(before.subtract(new BigDecimal("900")), BillsFlow.balance());
        // joined is the failure message, so a missing amount shows all the screen's texts.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("900"));
    }

    /** Pathivara: its packages fetched for its merchant code, one picked (its price is the amount); no username, so
     *  the provider records the payment under the customer's mobile number. */
    @Test
    public void aPackagePickedFromTheProvidersListIsPaid() {
        FragmentActivity a = BillsFlow.open("PATVINT");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_full_name, "Gita Shah");
        BillsFlow.type(a, R.id.input_number, "9841000006");
        BillsFlow.type(a, R.id.input_address, "Taplejung");
        PaymentSteps.tapField(a, R.id.input_package);
        BillsFlow.pickFromSearchList(a, "PATVRINT 3 Months");
        // Picking a package returns to the form; the amount is read only once the form is back on
        // top.
        BillsFlow.waitFor(a, FormBaseInternetPayment.class);
        String price = PaymentSteps.text(a, R.id.input_amount);
        BillsFlow.click(a, R.id.fab_proceed);
        Ledger.Txn t = BillsFlow.paid(a, "9841000006", before);
        // The shown price is reduced to digits and dots, so "1,500.00" becomes "1500.00".
        // compareTo ignores scale, so 1500.00 matches a ledger amount of 1500, where equals would
        // not.
        assertEquals(0, new BigDecimal(price.replaceAll("[^0-9.]", "")).compareTo(t.amount));
    }
}
