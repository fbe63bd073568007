package com.velvivan.imepaymerchant.features.governmentPayment;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.governmentPayment.fragment.GovernmentPaymentUserInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Government payment (GOVT): the offices from the stand-in, a voucher lodged, PIN, review, paid, receipt. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentPaymentTest {

    @Test
    public void payRevenueVoucher() {
        Activity a = revenueVoucherTyped("VCH20417", "5600");
        payChecked(a, R.id.fab, "5600", "VCH20417");
    }

    /** A decimal point typed first in the amount is refused, and the payment cannot go on. */
    @Test
    public void aDecimalPointAloneIsNoAmount() {
        Activity a = revenueVoucherTyped("VCH20418", ".");
        assertFalse(view(a, R.id.fab).isEnabled());
    }

    /** Signed in, the revenue voucher form opened from the home with the voucher, payer and amount typed. */
    private static Activity revenueVoucherTyped(String voucher, String amount) {
        signedIn();
        Activity a = openMenu("GOVT");
        pick(a, "Revenue (FCGO Voucher)");
        await(a, GovernmentPaymentUserInputFragment.class);
        AppTestSupport.settle();
        type(a, R.id.input_voucher_number, voucher);
        type(a, R.id.input_customer_name, "Ram Thapa");
        type(a, R.id.input_customer_mobile, "9812345678");
        type(a, R.id.input_amount, amount);
        return a;
    }
}
