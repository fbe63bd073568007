/*
 * Tests landline bill payment from menu code LANDLN: the number and amount are typed and the
 * button pressed. Online, the payment goes through the review and lowers the balance by the
 * amount. Offline, the PIN is still asked, and an SMS carrying the number and amount is offered. A
 * number that is too short keeps the button disabled with an error.
 */
package com.velvivan.imepaymerchant.features.billpayment.landline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class LandlineTest {

    @Test
    public void landlineBillIsPaidForTheNumberTyped() {
        FragmentActivity a = BillsFlow.open("LANDLN");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_mobile_number, "014412345");
        BillsFlow.type(a, R.id.input_amount, "300");
        BillsFlow.click(a, R.id.fab);
        // The landline number typed doubles as the account the transaction must carry.
        BillsFlow.paidAfterReview(a, "014412345", before);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("300"));
        assertEquals(before.subtract(new BigDecimal("300")), BillsFlow.balance());
    }

    /** With no network the payment is offered by SMS, which carries the number and the amount typed. */
    @Test
    public void aPaymentWithNoNetworkIsOfferedBySms() throws Exception {
        FragmentActivity a = BillsFlow.open("LANDLN");
        // Switched before anything is typed, so pressing the button takes the SMS path.
        BillsFlow.offlineWithSmsApp();
        BillsFlow.type(a, R.id.input_mobile_number, "014412345");
        BillsFlow.type(a, R.id.input_amount, "300");
        BillsFlow.click(a, R.id.fab);
        // The PIN is still asked on the SMS path, before the message is offered.
        BillsFlow.pin(a, Ledger.PIN);
        String sent = BillsFlow.smsOffered(a);
        // Only the start of the body is checked: a keyword, the number, the amount and a service
        // code; what follows the last space is not checked.
        assertTrue(sent, sent.startsWith("ATOP 014412345 300 PSTN "));
    }

    @Test
    public void aShortNumberLeavesTheButtonDisabled() {
        FragmentActivity a = BillsFlow.open("LANDLN");
        BillsFlow.type(a, R.id.input_mobile_number, "01441");
        BillsFlow.type(a, R.id.input_amount, "300");
        // A five-digit number leaves the button disabled, not hidden as on the electricity form,
        // and shows the landline error text.
        assertFalse(BillsFlow.view(a, R.id.fab).isEnabled());
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains(a.getString(R.string.landline_number_empty)));
    }
}
