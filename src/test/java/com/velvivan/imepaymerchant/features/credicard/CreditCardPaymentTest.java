package com.velvivan.imepaymerchant.features.credicard;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.credicard.activity.CreditCardPaymentActivity;
import com.velvivan.imepaymerchant.features.credicard.fragment.CreditCardUserInputFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/** Credit card (CCARD): the card issuers from the stand-in, the card's details, PIN, review, paid, receipt. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardPaymentTest {

    @Test
    public void payCreditCard() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreditCardPaymentActivity.class);
        i.putExtra("fragmentId", R.layout.fragment_credit_card_user_input);
        i.putExtra("fragmentTitle", "Credit Card");
        Activity cards = AppTestSupport.launch(i);
        pick(cards, "Nabil Bank Credit Card");
        Activity a = AppTestSupport.next(cards);
        await(a, CreditCardUserInputFragment.class);
        type(a, R.id.input_number, "4111222233334444");
        type(a, R.id.input_full_name, "Ram Thapa");
        type(a, R.id.input_mobile_number, "9812345678");
        type(a, R.id.input_amount, "7300");
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.fab);
        pin(a);
        confirmReview(a);
        List<String> receipt = receipt(a);
        assertEquals(before.subtract(new BigDecimal("7300")), backend.ledger.balance());
        String txn = backend.ledger.list().get(backend.ledger.list().size() - 1).id;
        assertEquals("4111222233334444", backend.ledger.get(txn).account);
        assertTrue(receipt.toString(), receipt.toString().contains(txn));
    }
}
