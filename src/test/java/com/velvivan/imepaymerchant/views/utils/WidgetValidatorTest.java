/*
 * Checks WidgetValidator's amount parsing against its bounds, its tracking of registered fields,
 * and Validation's checks on mobile numbers, emails, PINs and BS years. A shared listener records
 * "ok" or "failed" each time the validator reports on the whole form, so the order of events gives
 * the form's state after each call. JUnit creates a new instance for each test, so events starts
 * empty every time.
 */
package com.velvivan.imepaymerchant.views.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The amount and form rules the payment screens check before they ask for the wallet PIN. */
@RunWith(RobolectricTestRunner.class)
public class WidgetValidatorTest {

    /**
     * The listener below appends to this list, and the tests compare it in order.
     */
    private final List<String> events = new ArrayList<>();
    private final WidgetValidator.WidgetValidatorListener listener = new WidgetValidator.WidgetValidatorListener() {
        @Override
        public void onAllWidgetValidationSuccess() {
            events.add("ok");
        }

        @Override
        public void onAllWidgetValidationFailed() {
            events.add("failed");
        }
    };

    @Test
    public void amountsAreCheckedAgainstTheBoundsAndFormatted() {
        WidgetValidator topup = new WidgetValidator(listener); // Rs 10 .. 35000
        // "Rs. 500" becomes "500" (prefix dropped, no decimals), and "250.5" becomes "250.50" (a
        // fraction gets two places).
        assertEquals("500", topup.validateAndFormatCurrency("Rs. 500"));
        assertEquals("250.50", topup.validateAndFormatCurrency("250.5"));
        // A failure returns null and leaves its reason in getFailedResponseString.
        assertNull(topup.validateAndFormatCurrency(""));
        assertEquals("Amount cannot be empty", topup.getFailedResponseString());
        assertNull(topup.validateAndFormatCurrency("Rs"));
        assertEquals("Please enter a valid amount", topup.getFailedResponseString());
        assertNull(topup.validateAndFormatCurrency("12a"));
        assertEquals("Please enter a valid amount", topup.getFailedResponseString());
        // 5 is under the minimum of 10.
        assertNull(topup.validateAndFormatCurrency("5"));
        assertEquals("Minimum amount must be Rs. 10.0", topup.getFailedResponseString());
        // 35000.01 fails and 35000 passes, so the upper bound is inclusive.
        assertNull(topup.validateAndFormatCurrency("35000.01"));
        assertEquals("35000", topup.validateAndFormatCurrency("35000"));

        // The arguments are the maximum and then the minimum. With both given, the message names
        // the range, and 100 passes at the lower bound.
        WidgetValidator bounded = new WidgetValidator(listener, 1000, 100);
        assertNull(bounded.validateAndFormatCurrency("1500"));
        assertEquals("Amount must be between Rs. 100.0 and Rs. 1000.0", bounded.getFailedResponseString());
        assertEquals("100", bounded.validateAndFormatCurrency("100"));
    }

    @Test
    public void theFormPassesOnlyWhenEveryRegisteredFieldIsValid() {
        WidgetValidator v = new WidgetValidator(listener);
        v.registerWidgetForValidation(R.id.input_mobile_number);
        v.registerWidgetForValidation(R.id.input_amount);
        // Each update reports on the form. The first gives "failed" because the amount is not yet
        // valid. The fab update is ignored but still reports "failed". The amount's true gives
        // "ok", and its false gives "failed" again.
        v.updateWidgetState(R.id.input_mobile_number, true);
        v.updateWidgetState(R.id.fab, true); // not registered: does not count
        v.updateWidgetState(R.id.input_amount, true);
        v.updateWidgetState(R.id.input_amount, false);
        assertEquals(List.of("failed", "failed", "ok", "failed"), events);
    }

    @Test
    public void mobileNumbersNeedTenDigitsAndASupportedOperator() {
        WidgetValidator v = new WidgetValidator(listener);
        v.registerWidgetForValidation(R.id.input_mobile_number);
        TextView error = new TextView(RuntimeEnvironment.getApplication());
        android.content.Context c = RuntimeEnvironment.getApplication();

        // "98412" is too short, so the result is empty and error_mobile_number is shown.
        // "9991234567" has ten digits but an unsupported prefix, so it gets the operator error
        // instead.
        assertEquals("", Validation.validateMobileNumberV2(c, v, error, R.id.input_mobile_number, "98412"));
        assertEquals(c.getString(R.string.error_mobile_number), error.getText().toString());
        assertEquals("", Validation.validateMobileNumberV2(c, v, error, R.id.input_mobile_number, "9991234567"));
        assertEquals(c.getString(R.string.error_mobile_number_telecom_operator), error.getText().toString());
        // A valid number is returned and its error view is hidden. The three calls reported
        // failed, failed and ok.
        assertEquals("9841234567", Validation.validateMobileNumberV2(c, v, error, R.id.input_mobile_number, "9841234567"));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(List.of("failed", "failed", "ok"), events);

        // The prefix 962 is accepted and 970 is not.
        assertTrue(Validation.isMobileNumberPrefixValid("9621234567"));
        assertFalse(Validation.isMobileNumberPrefixValid("9701234567"));
        assertTrue(Validation.isEmailValid("agent.one@ime-pay.com.np"));
        assertFalse(Validation.isEmailValid("agent@ime"));
        // The literal text "null" counts as empty.
        assertTrue(Validation.isEmptyOrBlank("null"));
        // "0123" is rejected as a wallet PIN.
        assertFalse(Validation.checkIfPinIsValid("0123"));
        // The BS years 2074 and 2075 pass, and 2200 fails.
        assertTrue(Validation.checkIssueBSYear("2074"));
        assertTrue(Validation.checkIssueBSYear("2075"));
        assertFalse(Validation.checkIssueBSYear("2200"));
    }
}
