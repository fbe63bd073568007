/*
 * Tests electricity bill payment from menu code 3: a form of SC number, customer id, office branch
 * and mobile; a bill fetched for that customer; then payment. form fills the fields, and fetch
 * fills them with a fixed mobile and presses the proceed button; each test starts from one of
 * these. Other tests cover distinct bills per customer, an unknown customer, the bill detail
 * dialog surviving recreation, the proceed button's visibility rules and filling the mobile from a
 * contact.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.billpayment.electricity.view.ElectricityPaymentConfirmFragment;
import com.velvivan.imepaymerchant.features.billpayment.electricity.view.ElectricityUserInputFragment;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ElectricityTest {

    /** Menu 3: the SC number and customer id typed, a branch picked from the menu's NEA offices, the mobile typed. */
    private static FragmentActivity form(String scNo, String customerId, String mobile) {
        FragmentActivity a = BillsFlow.open("3");
        BillsFlow.type(a, R.id.electricityUserInputScNoIdWrapper, scNo);
        BillsFlow.type(a, R.id.electricityUserInputCustomerIdWrapper, customerId);
        // Taps the branch field to open the office search list; waitFor returns to the input
        // screen after the pick so the mobile can be typed.
        PaymentSteps.tapField(a, R.id.et_nea_counter_location);
        BillsFlow.pickFromSearchList(a, "Bharatpur");
        BillsFlow.waitFor(a, ElectricityUserInputFragment.class);
        // A null mobile leaves the field empty, for the tests that check the button stays hidden
        // or fill the number from a contact.
        if (mobile != null) BillsFlow.type(a, R.id.electricityCustomerMobileNumberWrapper, mobile);
        return a;
    }

    private static FragmentActivity fetch(String scNo, String customerId) {
        // A fixed ten-digit mobile, so only the SC number and the customer id vary between calls.
        FragmentActivity a = form(scNo, customerId, "9841000001");
        BillsFlow.click(a, R.id.fab);
        return a;
    }

    @Test
    public void theBillFetchedForTheCustomerIsPaid() {
        BigDecimal before = BillsFlow.balance();
        FragmentActivity a = fetch("012.34.5A", "1001");
        BillsFlow.waitFor(a, ElectricityPaymentConfirmFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer 1001"));
        // The fetch must have sent a request whose path ends with CheckPaymentAmount and whose
        // OfficeCode is 211.
        assertTrue(AppTestSupport.backend().received().stream().anyMatch(q -> q.path.endsWith("CheckPaymentAmount") && "211".equals(q.get("OfficeCode"))));
        // The confirm screen's text is saved before the bill dialog opens, for the amount check
        // after payment.
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.tv_see_bill);
        // The dialog appears asynchronously, so the test waits until the latest dialog exists and
        // is showing before reading its rows.
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String rows = String.join(" ", AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Dismissed before paying so the click reaches the pay button of the fragment below.
        ShadowDialog.getLatestDialog().dismiss();
        BillsFlow.click(a, R.id.electricityConfirmPayBillBtn);
        // The account expected is a fixed prefix joined by hyphens to the SC number and the
        // customer id.
        Ledger.Txn t = BillsFlow.paidAfterReview(a, "NEA-012.34.5A-1001", before);
        // The same amount is checked in three forms: one decimal on the confirm screen, two
        // decimals after "Rs. " in the dialog, whole and grouped on the result; 1234.5 gives
        // "1234.5", "1234.50" and "1,234". setScale without a rounding mode throws if it would
        // have to round.
        assertTrue(bill, bill.contains(t.amount.setScale(1).toPlainString()));
        assertTrue(rows, rows.contains("November 2026") && rows.contains("Rs. " + t.amount.setScale(2).toPlainString()));
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains(String.format("%,d", t.amount.intValue())));
    }

    @Test
    public void twoCustomersGetTwoBillsAndAnUnknownOneNone() {
        FragmentActivity a = fetch("012.34.5A", "1001");
        BillsFlow.waitFor(a, ElectricityPaymentConfirmFragment.class);
        String first = BillsFlow.joined(a);
        FragmentActivity b = fetch("012.34.5A", "2002");
        BillsFlow.waitFor(b, ElectricityPaymentConfirmFragment.class);
        // Each text has its own customer id removed first, so the two bills must differ in more
        // than the id.
        assertNotEquals(first.replace("1001", ""), BillsFlow.joined(b).replace("2002", ""));

        // An unknown customer yields no confirm screen, only a toast naming the id.
        fetch("012.34.5A", "unknown");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("No customer unknown"));
    }

    /** The bill's detail stays listed when the phone is turned while it shows. */
    @Test
    public void theBillDetailStaysWhenThePhoneTurns() {
        FragmentActivity a = fetch("012.34.5A", "1001");
        BillsFlow.waitFor(a, ElectricityPaymentConfirmFragment.class);
        BillsFlow.click(a, R.id.tv_see_bill);
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // recreate stands in for turning the phone; after settling, the latest dialog must still
        // list the bill's rows.
        a.recreate();
        AppTestSupport.settle();
        String rows = String.join(" ", AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(rows, rows.contains("November 2026"));
    }

    /** The proceed button shows only once the SC number, the customer id and a ten-digit mobile are given. */
    @Test
    public void theFormAsksForEveryFieldBeforeItFetches() {
        FragmentActivity a = form("", "1001", "9841000001");
        // An empty SC number shows the string resource as the field's error, and the button stays
        // hidden.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains(a.getString(R.string.nea_scno_empty)));
        assertFalse(BillsFlow.view(a, R.id.fab).isShown());
        // With no mobile the button stays hidden, and typing a valid one shows it.
        FragmentActivity b = form("012.34.5A", "3003", null);
        assertFalse(BillsFlow.view(b, R.id.fab).isShown());
        BillsFlow.type(b, R.id.electricityCustomerMobileNumberWrapper, "9841000001");
        assertTrue(BillsFlow.view(b, R.id.fab).isShown());
    }

    /** The mobile field's contact icon fills the number of the contact picked. */
    @Test
    public void theContactIconFillsTheMobilePicked() {
        FragmentActivity a = form("012.34.5A", "1001", null);
        // The contact's number carries a country code, a space and a hyphen; the field must end up
        // with only the ten local digits, which is also enough to show the button.
        BillsFlow.pickContact(a, R.id.electricityCustomerMobileNumberWrapper, BillsFlow.contacts().add("Ram", "+977 9841-234567"));
        assertEquals("9841234567", ((CustomOuterInput) BillsFlow.view(a, R.id.electricityCustomerMobileNumberWrapper)).getEditText().getText().toString());
        assertTrue(BillsFlow.view(a, R.id.fab).isShown());
    }
}
