/*
 * Looks up a PrabhuNet customer by user name, picks a package and pays its price, or checks the
 * toast for a user the backend does not know. The shared fetch opens the screen, types the user
 * and taps the button, and each test does its own wait for the next screen.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class PrabhuNetTest {

    private static FragmentActivity fetch(String user) {
        FragmentActivity a = BillsFlow.open("BARAHINET");
        BillsFlow.type(a, R.id.input_user_name, user);
        BillsFlow.click(a, R.id.fab);
        return a;
    }

    @Test
    public void thePackagePickedIsPaid() {
        FragmentActivity a = fetch("prabhu01");
        // Taken after the fetch tap but before the payment, so only the package price is debited.
        BigDecimal before = BillsFlow.balance();
        BillsFlow.waitFor(a, PrabhuInternetDetailFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer prabhu01"));
        BillsFlow.pickFromSearch(a, R.id.input_package, "Fiber 3");
        // Waited on again after the pick, so the amount field is read only once the detail screen
        // is back in front.
        BillsFlow.waitFor(a, PrabhuInternetDetailFragment.class);
        String shown = ((CustomOuterInput) BillsFlow.view(a, R.id.input_amount)).getEditText().getText().toString();
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paid(a, "prabhu01", before);
        // The amount field shows the price as "Rs. " plus the plain number; for example, a 1500
        // transaction must have shown "Rs. 1500".
        assertEquals("Rs. " + t.amount.toPlainString(), shown);
        // The result screen (once the switch confirms the payment) shows the amount; its receipt the transaction id.
        java.util.List<String> receipt = PaymentSteps.receipt(a);
        assertTrue(receipt.toString(), receipt.contains(PaymentSteps.shown(t.amount.toPlainString())) && receipt.toString().contains(t.id));
    }

    @Test
    public void anUnknownUserIsTold() {
        fetch("unknown4");
        BillsFlow.shownToast("User unknown4 not found.");
    }
}
