/*
 * Covers Net TV, where a username and mobile are looked up and the details screen then asks for a
 * device, an offer and a package, each chosen through a search picker. The tests check the amount
 * shown and paid, that choosing another box hides Proceed again, and the message for an unknown
 * user. The pick helper waits for NetTvDetailsFragment after each search, so every choice starts
 * from the details screen.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.tvcable.nettv.View.Fragment.NetTvDetailsFragment;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class NetTvTest {

    /**
     * Does not wait for the lookup; callers wait for NetTvDetailsFragment themselves.
     */
    private static FragmentActivity fetch(String user) {
        FragmentActivity a = BillsFlow.open("NETTV");
        BillsFlow.type(a, R.id.netTvUsernameEditText, user);
        BillsFlow.type(a, R.id.netTvCustomerMobileNumberEditText, "9841000007");
        BillsFlow.click(a, R.id.fab);
        return a;
    }

    private static void pick(FragmentActivity a, int field, String search) {
        // The search picker leaves the details screen, so the wait below brings the test back to
        // it before the next choice.
        BillsFlow.pickFromSearch(a, field, search);
        BillsFlow.waitFor(a, NetTvDetailsFragment.class);
    }

    @Test
    public void thePackagePickedForTheBoxIsPaid() {
        FragmentActivity a = fetch("nettv01");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.waitFor(a, NetTvDetailsFragment.class);
        pick(a, R.id.coi_select_device, "Box 2");
        pick(a, R.id.coi_offer, "Premium");
        // The order is box, offer, package, and each choice narrows the next list.
        pick(a, R.id.coi_package, "Premium 3");
        // The package's labels: its service's name and its duration.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).containsAll(java.util.Arrays.asList("Premium channels", "3 month")));
        String shown = ((CustomOuterInput) BillsFlow.view(a, R.id.netTvDetailsAmountEditText)).getEditText().getText().toString();
        BillsFlow.click(a, R.id.proceedBtn);
        Ledger.Txn t = BillsFlow.paid(a, "nettv01", before);
        // The field shows the amount as "Rs. " plus its plain digits: a paid amount of 1500 must
        // appear as "Rs. 1500".
        assertEquals("Rs. " + t.amount.toPlainString(), shown);
        // The result screen groups digits: %,d turns 1500 into "1,500". intValue drops any
        // fraction, so 1500.50 is looked for as "1,500".
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains(String.format("%,d", t.amount.intValue())));
    }

    /** Another box picked after the package: its offer and package are to be picked again before Proceed shows. */
    @Test
    public void anotherBoxAsksForItsOfferAndPackageAgain() {
        FragmentActivity a = fetch("nettv02");
        BillsFlow.waitFor(a, NetTvDetailsFragment.class);
        pick(a, R.id.coi_select_device, "Box 2");
        pick(a, R.id.coi_offer, "Basic");
        pick(a, R.id.coi_package, "Basic 1");
        // Proceed shows once box, offer and package are all chosen.
        assertTrue(BillsFlow.view(a, R.id.proceedBtn).isShown());
        pick(a, R.id.coi_select_device, "Box 1");
        // After the box changes, the earlier offer and package no longer count, so Proceed must be
        // hidden.
        assertFalse(BillsFlow.joined(a), BillsFlow.view(a, R.id.proceedBtn).isShown());
    }

    @Test
    public void anUnknownUserIsTold() {
        FragmentActivity a = fetch("unknown3");
        // Screen text and latest toast are joined, since the message may come either way.
        String shown = BillsFlow.joined(a) + ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.contains("User unknown3 not found."));
    }
}
