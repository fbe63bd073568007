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
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance.ReliableInsuranceDetailFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ImeGeneralInsurance.ImeGeneralInsuranceFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.LumbiniInsurance.LumbiniInsuranceFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance.NepalLifeInsuranceDetailFragment;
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

    /** Reliable: the premium and the late fine are paid together. */
    @Test
    public void reliable() {
        Activity a = open();
        pick(a, "Reliable Insurance");
        type(a, R.id.input_acceptance_number, "RL55001");
        type(a, R.id.input_date_of_birth, "1990-5-14");
        type(a, R.id.input_mobile_number, "9812345678");
        tap(a, R.id.fab);
        List<String> details = textsOf(a, ReliableInsuranceDetailFragment.class);
        assertTrue(details.toString(), details.contains("Customer RL55001"));
        tap(a, R.id.btnProceed);
        payAndReceipt(a, new BigDecimal(due("RL55001")).add(new BigDecimal(50)).toPlainString());
    }

    /** Nepal Life: the net payment (premium and fine) is paid, recorded with the policy. */
    @Test
    public void nepalLife() {
        Activity a = open();
        pick(a, "Nepal Life Insurance");
        type(a, R.id.input_acceptance_number, "NP80022");
        type(a, R.id.input_date_of_birth, "1988-2-3");
        type(a, R.id.input_mobile_number, "9812345678");
        tap(a, R.id.fab);
        List<String> details = textsOf(a, NepalLifeInsuranceDetailFragment.class);
        assertTrue(details.toString(), details.contains("Customer NP80022"));
        tap(a, R.id.btnProceed);
        payAndReceipt(a, new BigDecimal(due("NP80022")).add(new BigDecimal(50)).toPlainString());
        assertEquals("NP80022", backend.ledger.list().get(backend.ledger.list().size() - 1).account);
    }

    /** IME General (a direct payment): the number type and branch picked from the insurer's lists, the amount typed. */
    @Test
    public void imeGeneral() {
        Activity a = open();
        pick(a, "IME General Insurance");
        await(a, ImeGeneralInsuranceFragment.class);
        touchField(a, R.id.coi_issuingBranch);
        pick(a, "Pokhara Branch");
        touchField(a, R.id.coi_numberType);
        pick(a, "Policy number");
        type(a, R.id.coi_policyNumber, "IG-77120");
        type(a, R.id.coi_customerName, "Ram Thapa");
        type(a, R.id.coi_mobileNumber, "9812345678");
        type(a, R.id.coi_email, "ram@example.com");
        type(a, R.id.coi_amount, "2650");
        tap(a, R.id.fab);
        payAndReceipt(a, "2650");
        assertEquals("IG-77120", backend.ledger.list().get(backend.ledger.list().size() - 1).account);
    }

    /** Lumbini General (direct): policy type, insurance type, branch and number type picked; the fields checked in order. */
    @Test
    public void lumbiniGeneral() {
        Activity a = open();
        pick(a, "Lumbini General Insurance");
        await(a, LumbiniInsuranceFragment.class);
        touchField(a, R.id.input_policy_type);
        pick(a, "Renewal");
        touchField(a, R.id.input_insurance_type);
        pick(a, "Motor");
        touchField(a, R.id.input_issuing_branch);
        pick(a, "Kathmandu Branch");
        touchField(a, R.id.input_number_type);
        pick(a, "Acceptance Number");
        type(a, R.id.input_number_type_value, "LG30417");
        type(a, R.id.input_customer_name, "Sita Rai");
        type(a, R.id.input_mobile_number, "9812345678");
        type(a, R.id.input_amount, "1875");
        tap(a, R.id.tvCableProceedBtn);
        payAndReceipt(a, "1875");
        assertEquals("LG30417", backend.ledger.list().get(backend.ledger.list().size() - 1).account);
    }

    /** A policy the insurer does not know: its reason is shown and no details screen opens. */
    @Test
    public void unknownPolicyShowsTheInsurersReason() {
        Activity a = open();
        pick(a, "Ajod Insurance");
        type(a, R.id.input_acceptance_number, "00000000");
        tap(a, R.id.fab);
        AppTestSupport.settle();
        assertTrue(String.valueOf(top(a)), !(top(a) instanceof AjodInsuranceDetailFragment));
        String shown = everythingShown(a);
        assertTrue(shown, shown.contains("Acceptance number not found."));
    }

    /** A wrong wallet PIN: the switch refuses the payment, its reason is shown, nothing is paid. */
    @Test
    public void wrongPinPaysNothing() {
        Activity a = open();
        pick(a, "Premier Insurance");
        type(a, R.id.coi_acceptanceNumber, "PR-9001");
        tap(a, R.id.fab);
        textsOf(a, PremierInsuranceBillDetailsFragment.class);
        tap(a, R.id.btnProceed);
        BigDecimal before = backend.ledger.balance();
        pin(a, "9999");
        confirmReview(a);
        AppTestSupport.settle();
        assertEquals(before, backend.ledger.balance());
        assertTrue(String.valueOf(top(a)), !(top(a) instanceof com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.GenericTransactionCompleteFragment));
        String shown = everythingShown(a);
        assertTrue(shown, shown.contains("Incorrect PIN."));
    }

    /** Surya Life (its own screen in a new window): birth date picked, the amount to pay (premium and fine) paid. */
    @Test
    public void suryaLife() {
        Activity listing = open();
        pick(listing, "Surya Life Insurance");
        Activity a = AppTestSupport.next(listing);
        type(a, R.id.input_policy_number, "SL60311");
        tapField(a, R.id.input_birth_date);
        acceptDate();
        type(a, R.id.input_mobile_number, "9812345678");
        tap(a, R.id.fab);
        String details = String.join(" ", textsOf(a, com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.view.SuryaInsuranceDetailsFragment.class));
        assertTrue(details, details.contains("Customer SL60311"));
        tap(a, R.id.techmindsTabProceedBtn);
        String amount = new BigDecimal(due("SL60311")).add(new BigDecimal(50)).toPlainString();
        BigDecimal before = backend.ledger.balance();
        pin(a);
        confirmReview(a);
        // Surya's receipt lists the amount paid; its transaction id goes only into the review rows it keeps.
        List<String> receipt = receipt(a);
        assertEquals(before.subtract(new BigDecimal(amount)), backend.ledger.balance());
        assertEquals("SL60311", backend.ledger.list().get(backend.ledger.list().size() - 1).account);
        assertTrue(receipt.toString(), receipt.contains("Rs. " + shown(amount) + ".00"));
    }

    /** Jyoti Life (its own screen in a new window): the date format and the AD birth date picked, the premium paid. */
    @Test
    public void jyotiLife() {
        Activity listing = open();
        pick(listing, "Jyoti Life Insurance");
        Activity a = AppTestSupport.next(listing);
        tapField(a, R.id.input_date_format);
        pickInDialog("AD");
        tapField(a, R.id.input_birth_date);
        AppTestSupport.settleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvNumberPickerOk) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvNumberPickerOk).performClick();
        AppTestSupport.settle();
        type(a, R.id.input_policy_number, "JL70418");
        type(a, R.id.input_mobile_number, "9812345678");
        tap(a, R.id.fab);
        String details = String.join(" ", textsOf(a, com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.jyotiInsurance.JyotiInsuranceDetailsFragment.class));
        assertTrue(details, details.contains("Customer JL70418"));
        tap(a, R.id.techmindsTabProceedBtn);
        payAndReceipt(a, due("JL70418"));
        assertEquals("JL70418", backend.ledger.list().get(backend.ledger.list().size() - 1).account);
    }
}
