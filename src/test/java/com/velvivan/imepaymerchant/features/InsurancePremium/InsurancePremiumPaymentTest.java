package com.velvivan.imepaymerchant.features.InsurancePremium;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Activity.InsurancePremiumPaymentActivity;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod.AjodInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG.NLGInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.PremierInsurance.PremierInsuranceBillDetailsFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.SagarmathaInsurance.SagarmathaInsuranceDetailFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/** Insurance premiums (menu 20): the insurer listing, each insurer's policy fetch, details, PIN, review and receipt. */
@RunWith(RobolectricTestRunner.class)
public class InsurancePremiumPaymentTest {

    private BackendStandIn backend;

    @Before
    public void signIn() {
        backend = AppTestSupport.backend();
        signedIn();
    }

    /** Menu 20 as FeatureListingRvAdapter opens it. */
    private Activity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsurancePremiumPaymentActivity.class);
        i.putExtra("fragmentTitle", "Insurance");
        i.putExtra("fragmentId", R.layout.insurance_premium_listing);
        i.putExtra("menuCode", "20");
        return AppTestSupport.launch(i);
    }

    private static String due(String number) {
        return new BigDecimal(100 + Math.floorMod(number.hashCode(), 4900)).toPlainString();
    }

    /** PIN, review, receipt: returns the receipt's texts and checks the wallet paid the amount. */
    private List<String> payAndReceipt(Activity a, String amount) {
        BigDecimal before = backend.ledger.balance();
        pin(a);
        confirmReview(a);
        List<String> receipt = receipt(a);
        assertEquals(before.subtract(new BigDecimal(amount)), backend.ledger.balance());
        String txn = backend.ledger.list().get(backend.ledger.list().size() - 1).id;
        assertTrue(receipt.toString(), receipt.toString().contains(txn));
        assertTrue(receipt.toString(), receipt.contains(shown(amount)));
        return receipt;
    }

    @Test
    public void ajod() {
        Activity a = open();
        pick(a, "Ajod Insurance");
        type(a, R.id.input_acceptance_number, "AJ778812");
        tap(a, R.id.fab);
        List<String> details = textsOf(a, AjodInsuranceDetailFragment.class);
        assertTrue(details.toString(), details.contains("Customer AJ778812"));
        tap(a, R.id.btnProceed);
        payAndReceipt(a, due("AJ778812"));
    }

    @Test
    public void nlg() {
        Activity a = open();
        pick(a, "NLG Insurance");
        type(a, R.id.input_acceptance_number, "NL4410");
        tap(a, R.id.fab);
        List<String> details = textsOf(a, NLGInsuranceDetailFragment.class);
        assertTrue(details.toString(), details.contains("Customer NL4410"));
        tap(a, R.id.btnProceed);
        payAndReceipt(a, due("NL4410"));
    }

    @Test
    public void premier() {
        Activity a = open();
        pick(a, "Premier Insurance");
        type(a, R.id.coi_acceptanceNumber, "PR-2231");
        tap(a, R.id.fab);
        List<String> details = textsOf(a, PremierInsuranceBillDetailsFragment.class);
        assertTrue(details.toString(), details.contains("Customer PR-2231"));
        tap(a, R.id.btnProceed);
        payAndReceipt(a, due("PR-2231"));
    }

    @Test
    public void sagarmatha() {
        Activity a = open();
        pick(a, "Sagarmatha Insurance");
        type(a, R.id.coi_acceptanceNumber, "DN99012");
        tap(a, R.id.fab);
        List<String> details = textsOf(a, SagarmathaInsuranceDetailFragment.class);
        assertTrue(details.toString(), details.contains("Customer DN99012"));
        tap(a, R.id.btnProceed);
        payAndReceipt(a, due("DN99012"));
    }
}
