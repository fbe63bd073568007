/*
 * Pays a Subisu username the amount typed, and checks the mobile field's contact picker. A picked
 * number is put in without its country code or separators, a touch on the text starts nothing, and
 * a second pick replaces the first.
 */
package com.velvivan.imepaymerchant.features.internet.subisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.hosts.PhoneContacts;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SubisuTest {

    @Test
    public void subisuIsPaidForTheUsernameTyped() {
        FragmentActivity a = BillsFlow.open("SUBISU");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.subisuCustomerUsernameEdTxt, "ram.subisu");
        BillsFlow.type(a, R.id.subisuCustomerNameEdTxt, "Ram Kumar");
        BillsFlow.type(a, R.id.subisuCustomerPhoneNumberEdTxt, "9841000002");
        BillsFlow.type(a, R.id.subisuAmountEdTxt, "1200");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.paidAfterReview(a, "ram.subisu", before);
        assertEquals(before.subtract(new BigDecimal("1200")), BillsFlow.balance());
        // The 1200 is looked for in grouped form, "1,200".
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("1,200"));
    }

    /** The mobile field's contact icon stays once "977-" shows, so a second pick refills it; a touch on the text picks nothing. */
    @Test
    public void theContactIconPicksAgainAfterAPick() {
        FragmentActivity a = BillsFlow.open("SUBISU");
        // Contacts added here are the ones the picker offers; the result of each add is handed to
        // pickContact to choose that entry.
        PhoneContacts contacts = BillsFlow.contacts();
        EditText mobile = ((CustomOuterInput) BillsFlow.view(a, R.id.subisuCustomerPhoneNumberEdTxt)).getEditText();
        BillsFlow.pickContact(a, R.id.subisuCustomerPhoneNumberEdTxt, contacts.add("Ram", "+977 9841-234567"));
        // The "+977 " prefix, the space and the dash are dropped, leaving the ten digits
        // 9841234567.
        assertEquals("9841234567", mobile.getText().toString());
        // Touches at half the field's width, on the text rather than on the icon.
        BillsFlow.touch(a, mobile, mobile.getWidth() / 2f);
        // No started activity means the touch opened no picker.
        assertNull(shadowOf(a).getNextStartedActivity());
        BillsFlow.pickContact(a, R.id.subisuCustomerPhoneNumberEdTxt, contacts.add("Sita", "9851-000111"));
        // The second number, given without a country code, replaces the first with its dash
        // removed.
        assertEquals("9851000111", mobile.getText().toString());
    }
}
