package com.velvivan.imepaymerchant.features.brokerPayment;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/** Broker payment (SBROKER): the brokers from the stand-in, the client's details, PIN, review, paid, receipt. */
@RunWith(RobolectricTestRunner.class)
public class BrokerPaymentTest {

    /** SBROKER's form: it opens the broker list first (BrokerPaymentActivity), whose pick opens the form again, filled. */
    private static Activity form(String broker) {
        signedIn();
        Activity brokers = AppTestSupport.next(openMenu("SBROKER"));
        pick(brokers, broker);
        Activity a = AppTestSupport.next(brokers);
        await(a, com.velvivan.imepaymerchant.features.brokerPayment.fragment.BrokerPaymentUserInputFragment.class);
        return a;
    }

    @Test
    public void payBroker() {
        Activity a = form("Sani Securities");
        type(a, R.id.input_customer_id, "5512");
        type(a, R.id.input_full_name, "Ram Thapa");
        type(a, R.id.input_mobile_number, "9812345678");
        type(a, R.id.input_amount, "4200");
        List<String> receipt = payChecked(a, R.id.fab, "4200", "9812345678");
        assertTrue(receipt.toString(), receipt.contains(shown("4200")));
    }

    /** The switch refuses the review (more than the wallet holds): its reason is shown and nothing is paid. */
    @Test
    public void refusedReviewShowsTheReason() {
        BackendStandIn backend = AppTestSupport.backend();
        Activity a = form("Imperial Securities");
        type(a, R.id.input_customer_id, "5513");
        type(a, R.id.input_full_name, "Ram Thapa");
        type(a, R.id.input_mobile_number, "9812345678");
        type(a, R.id.input_amount, "9999999999");
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.fab);
        pin(a);
        AppTestSupport.settle();
        assertEquals(before, backend.ledger.balance());
        String shown = everythingShown(a);
        assertTrue(shown, shown.contains("Insufficient balance."));
    }
}
