package com.velvivan.imepaymerchant.features.credicard;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.features.credicard.fragment.CreditCardUserInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Credit card (CCARD): the card issuers from the stand-in, the card's details, PIN, review, paid, receipt. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardPaymentTest {

    @Test
    public void payCreditCard() {
        signedIn();
        Activity cards = openMenu("CCARD");
        pick(cards, "Nabil Bank Credit Card");
        Activity a = AppTestSupport.next(cards);
        await(a, CreditCardUserInputFragment.class);
        type(a, R.id.input_number, "4111222233334444");
        type(a, R.id.input_full_name, "Ram Thapa");
        type(a, R.id.input_mobile_number, "9812345678");
        type(a, R.id.input_amount, "7300");
        payChecked(a, R.id.fab, "7300", "4111222233334444");
        // The payment names the customer's mobile number typed, not the agent's own.
        org.junit.Assert.assertEquals("9812345678",
                RegistrationSteps.sent("JsonRx/NchlAggregatorPayment").get("CustomerMobileNo"));
    }
}
