/*
 * Covers the Dish Home flow in three cases: a customer id is looked up and then paid, an unknown
 * id gets a message, and with no network a chosen amount and the PIN lead to an offered SMS. The
 * fab is pressed twice in the paying case, first to look up the subscriber and then to pay from
 * the details screen.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class DishHomeTest {

    @Test
    public void theSubscriberLookedUpIsPaid() {
        FragmentActivity a = BillsFlow.open("DISH");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.tvCableCustomerIdEdTxt, "0123456789");
        BillsFlow.type(a, R.id.tvCableCustomerMobileNumberEdtTxt, "9841000006");
        BillsFlow.click(a, R.id.fab);
        // The amount field and the customer text only exist on the details screen, so the test
        // waits for it before reading texts or typing.
        BillsFlow.waitFor(a, DishHomeDetailsFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer 0123456789"));
        // Typed on the details screen, unlike the id and mobile, which belong to the first screen.
        BillsFlow.type(a, R.id.input_amount, "500");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.paid(a, "0123456789", before);
        assertEquals(before.subtract(new BigDecimal("500")), BillsFlow.balance());
    }

    @Test
    public void anUnknownSubscriberIsTold() {
        FragmentActivity a = BillsFlow.open("DISH");
        BillsFlow.type(a, R.id.tvCableCustomerIdEdTxt, "unknown1");
        BillsFlow.type(a, R.id.tvCableCustomerMobileNumberEdtTxt, "9841000006");
        BillsFlow.click(a, R.id.fab);
        // The message may come as screen text or as a toast, so both are joined and searched
        // together.
        assertTrue(BillsFlow.joined(a) + ShadowToast.getTextOfLatestToast(),
                (BillsFlow.joined(a) + ShadowToast.getTextOfLatestToast()).contains("Customer unknown1 not found."));
    }

    /** No network, an amount chip, PIN: "No Network" offers the SMS whose "IME ..." text carries that amount. */
    @Test
    public void aPaymentWithNoNetworkIsOfferedBySms() throws Exception {
        FragmentActivity a = BillsFlow.open("DISH");
        // The phone has an SMS app the app may use, and no network.
        BillsFlow.offlineWithSmsApp();
        BillsFlow.type(a, R.id.tvCableCustomerIdEdTxt, "0123456789");
        BillsFlow.type(a, R.id.tvCableCustomerMobileNumberEdtTxt, "9841000006");
        // The amount comes from tapping the Rs 500 chip rather than from typing.
        AppTestSupport.tapThrough(a, "Rs 500");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.pin(a, Ledger.PIN);
        String sent = BillsFlow.smsOffered(a);
        // The trailing space matters: a text starting "APMT DISHHOME 5000" would fail, since the
        // character after 500 is a 0 and not a space.
        assertTrue(sent, sent.startsWith("APMT DISHHOME 500 "));
    }
}
