/*
 * Drives a Demat renewal through the app's screens under Robolectric. It signs in, opens the DEMAT
 * menu, picks a depository and fills the client form. It then picks the service and the duration
 * from search lists and pays, checking the wallet, the account and the receipt.
 */
package com.velvivan.imepaymerchant.features.Dmat;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.Dmat.Views.DematHomeFragment;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Demat (DEMAT): the depository list from the stand-in, a provider's form, service and years, PIN, review, paid. */
@RunWith(RobolectricTestRunner.class)
public class DematPaymentTest {

    @Test
    public void renewDematForTwoYears() {
        signedIn();
        Activity listing = openMenu("DEMAT");
        pick(listing, "IME Capital");
        // Picking the depository opens a new Activity, so every later step acts on the one next
        // returns rather than on the listing.
        Activity a = AppTestSupport.next(listing);
        await(a, DematHomeFragment.class);
        type(a, R.id.input_client_id, "12345678");
        type(a, R.id.input_full_name, "Ram Thapa");
        type(a, R.id.input_mobile_number, "9812345678");
        tapField(a, R.id.input_services);
        // The picker field replaces the form with a search list, so pick waits for that list;
        // otherwise it would search the form for the option.
        await(a, GenericSearchListFragment.class);
        pick(a, "Demat Renewal");
        tapField(a, R.id.input_duration);
        await(a, GenericSearchListFragment.class);
        pick(a, "2 Year");
        // payChecked taps fab, types the PIN and accepts the review. It then asserts that the
        // balance fell by exactly 200, that the latest ledger entry is under client id 12345678,
        // and that the receipt holds its transaction id.
        payChecked(a, R.id.fab, "200", "12345678");
    }
}
