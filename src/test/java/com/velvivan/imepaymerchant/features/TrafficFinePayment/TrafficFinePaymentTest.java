package com.velvivan.imepaymerchant.features.TrafficFinePayment;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.View.Fragment.TrafficFineDetailFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Traffic fine (TRAFF): fiscal year and chit, the fine the stand-in finds, PIN, review, paid, receipt. */
@RunWith(RobolectricTestRunner.class)
public class TrafficFinePaymentTest {

    @Test
    public void payFine() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity a = openMenu("TRAFF");
        AppTestSupport.settle();
        tapField(a, R.id.input_fiscal_year);
        pickInDialog("2081/82");
        type(a, R.id.input_chit_number, "44871");
        type(a, R.id.input_customer_name, "Ram Thapa");
        type(a, R.id.input_customer_mobile, "9812345678");
        tap(a, R.id.fab);
        // floorMod keeps the remainder in 0..4899 even for a negative hash, so the sum lies in
        // 100..4999; dividing by ten rounding down and multiplying back drops the units digit, so
        // 1237 would give 1230.
        String fine = new BigDecimal(100 + Math.floorMod("81/44871".hashCode(), 4900)).divide(BigDecimal.TEN, 0, java.math.RoundingMode.DOWN)
                .multiply(BigDecimal.TEN).toPlainString();
        String details = String.join(" ", textsOf(a, TrafficFineDetailFragment.class));
        assertTrue(details, details.contains("Customer 44871"));
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.techmindsTabProceedBtn);
        pin(a);
        confirmReview(a);
        // The balance drops only once the payment is booked, so waiting on it keeps the ledger
        // from being read before the request has gone through.
        AppTestSupport.settleUntil(() -> backend.ledger.balance().compareTo(before) < 0);
        AppTestSupport.settle();
        assertEquals(before.subtract(new BigDecimal(fine)), backend.ledger.balance());
        String txn = backend.ledger.list().get(backend.ledger.list().size() - 1).id;
        assertEquals("44871", backend.ledger.get(txn).account);
        String shown = everythingShown(a);
        assertTrue(shown, shown.contains(txn));
    }
}
