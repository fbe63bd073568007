/*
 * Fills the Clear TV form with username, name, phone and amount, pays it with the fab, then checks
 * that BillsFlow.paid finds the payment for the typed username and that the balance fell by
 * exactly the typed amount.
 */
package com.velvivan.imepaymerchant.features.tvcable.clearTV;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Clear TV (menu CLEARTV and SUBISUDTV share this screen and path). */
@RunWith(RobolectricTestRunner.class)
public class ClearTvTest {

    @Test
    public void theSubscriberTypedIsPaid() {
        FragmentActivity a = BillsFlow.open("CLEARTV");
        // Read before any typing, so it is the baseline both paid and the final check compare
        // against.
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.clearTvCustomerUsernameEdTxt, "cleartv77");
        BillsFlow.type(a, R.id.clearTvCustomerNameEdTxt, "Hari Bahadur");
        BillsFlow.type(a, R.id.clearTvCustomerPhoneNumberEdTxt, "9841000004");
        BillsFlow.type(a, R.id.clearTvAmountEdTxt, "800");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.paid(a, "cleartv77", before);
        // BigDecimal.equals also compares scale, so a balance that comes back as 4200.00 against
        // an expected 4200 would fail even though the values match.
        assertEquals(before.subtract(new BigDecimal("800")), BillsFlow.balance());
    }
}
