/*
 * Tests water bill payment from menu 4 and from the water providers' listing. fetch types the
 * customer id and a mobile, picks an organization from the search list and presses the button;
 * each provider then shows its own confirm screen, all paid through the same button id. One test
 * pays a provider reached from the listing by account and a spinner office, another counts how
 * often the customer id appears in a receipt, and others cover the listing's rows and an unknown
 * customer.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.DiyaloKhanepaniUserInputFragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.KhanepaniPaymentConfirmFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.KhanepaniUserInputFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda.HetaudaDetailsFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.DiyaloKhanepaniConfirmFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.heartsun.HeartSunDetailsFragment;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.GenericReceiptFragment;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterBillTest {

    /** Menu 4: the organization picked from the counters, the customer id and mobile typed, the bill fetched. */
    private static FragmentActivity fetch(String organization, String customerId) {
        FragmentActivity a = BillsFlow.open("4");
        BillsFlow.type(a, R.id.coi_customerId, customerId);
        BillsFlow.type(a, R.id.coi_mobileNumber, "9841000009");
        // The organization is picked after the fields are typed, just before the fetch.
        PaymentSteps.tapField(a, R.id.spn_org);
        BillsFlow.pickFromSearchList(a, organization);
        BillsFlow.click(a, R.id.fab);
        return a;
    }

    @Test
    public void theDiyaloBillFetchedForTheCustomerIsPaid() {
        BigDecimal before = BillsFlow.balance();
        FragmentActivity a = fetch("Diyalo Khanepani", "W1001");
        BillsFlow.waitFor(a, DiyaloKhanepaniConfirmFragment.class);
        String bill = BillsFlow.joined(a);
        assertTrue(bill, BillsFlow.texts(a).contains("Customer W1001"));
        BillsFlow.click(a, R.id.diyaloConfirmPayBillBtn);
        // Uses paid rather than paidAfterReview, which the electricity and landline tests use.
        Ledger.Txn t = BillsFlow.paid(a, "W1001", before);
        // The amount appears after "Rs " with a space and in its plain form, not with one decimal
        // place as on the Nepal khanepaani screen.
        assertTrue(bill, bill.contains("Rs " + t.amount.toPlainString()));
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("Paid for Water"));
    }

    /** The bill shown on the provider's own screen is paid: the customer's account is paid and the wallet lowered. */
    private static void paysOn(String organization, String customerId, Class<? extends androidx.fragment.app.Fragment> screen) {
        // Shared by the provider tests: each passes its organization, a customer id and the
        // confirm screen class it expects.
        BigDecimal before = BillsFlow.balance();
        FragmentActivity a = fetch(organization, customerId);
        BillsFlow.waitFor(a, screen);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer " + customerId));
        String bill = BillsFlow.joined(a);
        // Every provider screen reached here is paid with the same button id as the Diyalo screen.
        BillsFlow.click(a, R.id.diyaloConfirmPayBillBtn);
        Ledger.Txn t = BillsFlow.paid(a, customerId, before);
        assertTrue(bill, bill.contains(t.amount.toPlainString()));
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("Paid for Water"));
    }

    @Test
    public void theHeartSunBillIsPaid() {
        paysOn("HeartSun Khanepani", "H2001", HeartSunDetailsFragment.class);
    }

    @Test
    public void theHetaudaBillIsPaid() {
        paysOn("Hetauda Khanepani", "E3001", HetaudaDetailsFragment.class);
    }

    /** The water providers' listing (fragment_khanepani_container), reached from home by its menu row. */
    private static FragmentActivity listing() {
        // BillsFlow.open with the listing's menu code returns the activity showing the providers.
        return BillsFlow.open("KHANEPANI");
    }

    /** Nepal khanepaani: the account typed, a branch of the menu's offices picked, the bill fetched, reviewed and paid. */
    @Test
    public void theNepalKhanepaaniBillIsPaid() {
        BigDecimal before = BillsFlow.balance();
        // Picking a listing row returns the activity that opens for it.
        FragmentActivity a = BillsFlow.pickFromListing(listing(), R.id.tvCableListingRv, "Nepal khanepaani Sansthan");
        BillsFlow.waitFor(a, KhanepaniUserInputFragment.class);
        BillsFlow.type(a, R.id.khanepaniUserInputAccNoIdEdTxt, "K4001");
        BillsFlow.pickFromSpinner(a, R.id.khanepaniUserInputLocationSpinner, "Bhaktapur");
        BillsFlow.click(a, R.id.khanepaniUserInputProceedBtn);
        BillsFlow.waitFor(a, KhanepaniPaymentConfirmFragment.class);
        // The bill fills in after the confirm screen appears, so the test waits for the customer's
        // text before saving the bill.
        AppTestSupport.settleUntil(() -> BillsFlow.texts(a).contains("Customer K4001"));
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.khanepaniConfirmPayBillBtn);
        // Here the PIN, the review and the wait for the result are separate steps, so the
        // transaction is then read with lastTxn.
        BillsFlow.pin(a, Ledger.PIN);
        PaymentSteps.confirmReview(a);
        BillsFlow.waitForResult(a);
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals("K4001", t.account);
        assertTrue(t.confirmed);
        // The bill shows the amount after "Rs. " with one decimal place; setScale(1) throws if the
        // amount needs rounding.
        assertTrue(bill, bill.contains("Rs. " + t.amount.setScale(1).toPlainString()));
        assertEquals(before.subtract(t.amount), BillsFlow.balance());
        // The bill request must end with GetKhanePaniBill and carry OfficeCode 102, tying it to
        // the branch picked.
        assertTrue(AppTestSupport.backend().received().stream().anyMatch(q -> q.path.endsWith("GetKhanePaniBill") && "102".equals(q.get("OfficeCode"))));
    }

    /** The Diyalo receipt shows the customer id once, as its Customer ID. */
    @Test
    public void theDiyaloReceiptShowsTheCustomerIdOnce() {
        BigDecimal before = BillsFlow.balance();
        FragmentActivity a = fetch("Diyalo Khanepani", "W1001");
        BillsFlow.waitFor(a, DiyaloKhanepaniConfirmFragment.class);
        BillsFlow.click(a, R.id.diyaloConfirmPayBillBtn);
        BillsFlow.paid(a, "W1001", before);
        PaymentSteps.tap(a, R.id.tv_see_receipt);
        PaymentSteps.textsOf(a, GenericReceiptFragment.class);
        View rows = BillsFlow.view(a, R.id.rv_details);
        // The receipt's list is measured and laid out at 1080 wide by up to 1920 high so it
        // creates its rows, which a list view only does during layout.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        List<String> receipt = AppTestSupport.texts(rows);
        // frequency counts exact matches only, so a row like "Customer W1001" does not count; the
        // id must stand alone exactly once.
        assertEquals(receipt.toString(), 1, Collections.frequency(receipt, "W1001"));
    }

    @Test
    public void theWaterListingOpensTheCommunityWaterScreen() {
        FragmentActivity a = listing();
        // The listing must hold exactly these two rows, in this order.
        assertEquals(java.util.Arrays.asList("Nepal khanepaani Sansthan", "Community Water Service"),
                BillsFlow.listing(a, R.id.tvCableListingRv));
        FragmentActivity diyalo = BillsFlow.pickFromListing(a, R.id.tvCableListingRv, "Community Water Service");
        BillsFlow.waitFor(diyalo, DiyaloKhanepaniUserInputFragment.class);
    }

    @Test
    public void anUnknownCustomerIsTold() {
        fetch("Diyalo Khanepani", "unknown6");
        // An unknown customer is told by a toast naming the id, and no confirm screen is expected.
        BillsFlow.shownToast("No customer unknown6");
    }
}
