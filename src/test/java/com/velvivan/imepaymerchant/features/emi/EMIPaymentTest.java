package com.velvivan.imepaymerchant.features.emi;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Vehicle EMIs (menu 15): each lender's form, PIN, review, the EMI recorded and paid, the receipt. */
@RunWith(RobolectricTestRunner.class)
public class EMIPaymentTest {

    private BackendStandIn backend;

    @Before
    public void signIn() {
        backend = AppTestSupport.backend();
        signedIn();
    }

    /** Menu 15 as the home grid opens it, then the lender picked from the listing, which opens its own screen. */
    private Activity open(String lender) {
        Activity listing = openMenu("15");
        pick(listing, lender);
        return AppTestSupport.next(listing);
    }

    /** PIN, review, receipt; the wallet paid the amount, and the receipt shows it and the transaction. */
    private void pay(Activity a, String amount, String vehicle) {
        List<String> receipt = payChecked(a, R.id.fab_proceed, amount, vehicle);
        assertTrue(receipt.toString(), receipt.contains(shown(amount)));
    }

    @Test
    public void honda() {
        Activity a = open("Honda");
        type(a, R.id.input_showRoom, "Syakar Naxal");
        type(a, R.id.input_name, "Ram Thapa");
        type(a, R.id.input_address, "Kathmandu");
        type(a, R.id.input_vechileNumber, "BA2PA1234");
        type(a, R.id.input_vechile_type, "Motorcycle");
        type(a, R.id.input_deposited_by, "Sita Thapa");
        type(a, R.id.input_depositor_mobile_number, "9812345678");
        type(a, R.id.input_amount, "1500");
        pay(a, "1500", "BA2PA1234");
    }

    private void lender(String name, String vehicle, String amount) {
        Activity a = open(name);
        type(a, R.id.et_emi_customer_id, "C" + vehicle);
        type(a, R.id.et_emi_customer_name, "Hari Rai");
        type(a, R.id.et_emi_customer_address, "Kathmandu");
        type(a, R.id.et_emi_vehicle_type, "Motorcycle");
        type(a, R.id.et_emi_vehicle_number, vehicle);
        type(a, R.id.et_emi_deposited_by, "Gita Rai");
        type(a, R.id.et_emi_mobile_number, "9812345679");
        type(a, R.id.et_emi_amount, amount);
        pay(a, amount, vehicle);
    }

    @Test
    public void hulas() {
        lender("Hulas", "ME1PA2222", "2100");
    }

    @Test
    public void jagadamba() {
        lender("Jagadamba", "KO3PA3333", "2750");
    }

    @Test
    public void maw() {
        lender("Morang Auto Works", "BA9PA4444", "3200");
    }

    @Test
    public void venture() {
        lender("Venture", "BA8PA5555", "1250");
    }

    /** An amount longer than the form's number holds: the field says the amount is invalid (the app kept running). */
    @Test
    public void anOverlongAmountIsRefused() {
        Activity a = open("Morang Auto Works");
        type(a, R.id.et_emi_amount, "12345678901");
        assertEquals(a.getString(R.string.emi_invalid_amount),
                String.valueOf(((com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput) view(a, R.id.et_emi_amount)).getControlInputLayout().getError()));
    }

    /** The owner's name left empty: the proceed button stays disabled and the field tells why; the name enables it. */
    @Test
    public void emptyOwnerNameStopsTheEmi() {
        Activity a = open("Honda");
        type(a, R.id.input_showRoom, "Syakar Naxal");
        type(a, R.id.input_address, "Kathmandu");
        type(a, R.id.input_vechileNumber, "BA2PA9999");
        type(a, R.id.input_vechile_type, "Motorcycle");
        type(a, R.id.input_deposited_by, "Sita Thapa");
        type(a, R.id.input_depositor_mobile_number, "9812345678");
        type(a, R.id.input_amount, "1500");
        type(a, R.id.input_name, "");
        assertTrue(!view(a, R.id.fab_proceed).isEnabled());
        assertEquals(a.getString(R.string.invalid_customer_name),
                String.valueOf(((com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput) view(a, R.id.input_name)).getControlInputLayout().getError()));
        type(a, R.id.input_name, "Ram Thapa");
        assertTrue(view(a, R.id.fab_proceed).isEnabled());
    }
}
