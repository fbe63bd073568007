package com.velvivan.imepaymerchant.features.billpayment.waterpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.DiyaloKhanepaniUserInputFragment;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import org.robolectric.RuntimeEnvironment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda.HetaudaDetailsFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.DiyaloKhanepaniConfirmFragment;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.heartsun.HeartSunDetailsFragment;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WaterBillTest {

    /** Menu 4: the organization picked from the counters, the customer id and mobile typed, the bill fetched. */
    private static FragmentActivity fetch(String organization, String customerId) {
        FragmentActivity a = BillsFlow.open("4", null);
        BillsFlow.type(a, R.id.coi_customerId, customerId);
        BillsFlow.type(a, R.id.coi_mobileNumber, "9841000009");
        ((CustomOuterInput) BillsFlow.view(a, R.id.spn_org)).getEditText().performClick();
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
        BillsFlow.payWithPin(a);
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals("W1001", t.account);
        assertTrue(bill, bill.contains("Rs " + t.amount.toPlainString()));
        assertEquals(before.subtract(t.amount), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("Paid for Water"));
    }

    /** The bill shown on the provider's own screen is paid: the customer's account is paid and the wallet lowered. */
    private static void paysOn(String organization, String customerId, Class<? extends androidx.fragment.app.Fragment> screen) {
        BigDecimal before = BillsFlow.balance();
        FragmentActivity a = fetch(organization, customerId);
        BillsFlow.waitFor(a, screen);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer " + customerId));
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.diyaloConfirmPayBillBtn);
        BillsFlow.payWithPin(a);
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals(customerId, t.account);
        assertTrue(bill, bill.contains(t.amount.toPlainString()));
        assertEquals(before.subtract(t.amount), BillsFlow.balance());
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

    @Test
    public void theWaterListingOpensTheCommunityWaterScreen() {
        BillsFlow.signedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransactionWithLaterPinRequestActivity.class);
        i.putExtra("fragmentId", R.layout.fragment_khanepani_container);
        i.putExtra("fragmentTitle", "Water");
        FragmentActivity a = (FragmentActivity) AppTestSupport.launch(i);
        AppTestSupport.settle();
        assertEquals(java.util.Arrays.asList("Nepal khanepaani Sansthan", "Community Water Service"),
                BillsFlow.listing(a, R.id.tvCableListingRv));
        FragmentActivity diyalo = BillsFlow.pickFromListing(a, R.id.tvCableListingRv, "Community Water Service");
        BillsFlow.waitFor(diyalo, DiyaloKhanepaniUserInputFragment.class);
    }

    @Test
    public void anUnknownCustomerIsTold() {
        fetch("Diyalo Khanepani", "unknown6");
        BillsFlow.shownToast("No customer unknown6");
    }
}
