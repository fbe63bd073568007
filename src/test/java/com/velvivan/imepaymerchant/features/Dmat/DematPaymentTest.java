package com.velvivan.imepaymerchant.features.Dmat;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.Dmat.Views.DematHomeFragment;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** Demat (DEMAT): the depository list from the stand-in, a provider's form, service and years, PIN, review, paid. */
@RunWith(RobolectricTestRunner.class)
public class DematPaymentTest {

    @Test
    public void renewDematForTwoYears() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransactionWithLaterPinRequestActivity.class);
        i.putExtra("fragmentId", IconMapper.getFragmentLayoutIdFromIconCode("DEMAT"));
        i.putExtra("fragmentTitle", "Demat");
        i.putExtra("menuCode", "DEMAT");
        Activity listing = AppTestSupport.launch(i);
        pick(listing, "IME Capital");
        Activity a = AppTestSupport.next(listing);
        await(a, DematHomeFragment.class);
        type(a, R.id.input_client_id, "12345678");
        type(a, R.id.input_full_name, "Ram Thapa");
        type(a, R.id.input_mobile_number, "9812345678");
        tapField(a, R.id.input_services);
        await(a, GenericSearchListFragment.class);
        pick(a, "Demat Renewal");
        tapField(a, R.id.input_duration);
        await(a, GenericSearchListFragment.class);
        pick(a, "2 Year");
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.fab);
        pin(a);
        confirmReview(a);
        String receipt = String.join(" ", receipt(a));
        assertEquals(before.subtract(new BigDecimal("200")), backend.ledger.balance());
        String txn = backend.ledger.list().get(backend.ledger.list().size() - 1).id;
        assertEquals("12345678", backend.ledger.get(txn).account);
        assertTrue(receipt, receipt.contains(txn));
    }
}
