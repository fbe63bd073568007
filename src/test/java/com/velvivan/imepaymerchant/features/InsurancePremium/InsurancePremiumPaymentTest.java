package com.velvivan.imepaymerchant.features.InsurancePremium;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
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

    /** Menu 20, reached from home by its tile: the insurers' listing. */
    private Activity open() {
        return openMenu("20");
    }

    private static String due(String number) {
        return new BigDecimal(100 + Math.floorMod(number.hashCode(), 4900)).toPlainString();
    }

    /** The button, PIN, review, receipt: the wallet paid the amount for the policy, and the receipt shows it. */
    private void payAndReceipt(Activity a, int button, String amount, String policy) {
        List<String> receipt = payChecked(a, button, amount, policy);
        assertTrue(receipt.toString(), receipt.contains(shown(amount)));
    }

    /** The policy fetched by its number, its details shown for it, then paid. */
    private void policyPaid(Activity a, Class<? extends androidx.fragment.app.Fragment> details, String number, String amount) {
        tap(a, R.id.fab);
        List<String> fetched = textsOf(a, details);
        assertTrue(fetched.toString(), fetched.contains("Customer " + number));
        payAndReceipt(a, R.id.btnProceed, amount, number);
    }

    @Test
    public void ajod() {
        Activity a = open();
        pick(a, "Ajod Insurance");
        type(a, R.id.input_acceptance_number, "AJ778812");
        policyPaid(a, AjodInsuranceDetailFragment.class, "AJ778812", due("AJ778812"));
    }

    @Test
    public void nlg() {
        Activity a = open();
        pick(a, "NLG Insurance");
        type(a, R.id.input_acceptance_number, "NL4410");
        policyPaid(a, NLGInsuranceDetailFragment.class, "NL4410", due("NL4410"));
    }

    @Test
    public void premier() {
        Activity a = open();
        pick(a, "Premier Insurance");
        type(a, R.id.coi_acceptanceNumber, "PR-2231");
        policyPaid(a, PremierInsuranceBillDetailsFragment.class, "PR-2231", due("PR-2231"));
    }

    @Test
    public void sagarmatha() {
        Activity a = open();
        pick(a, "Sagarmatha Insurance");
        type(a, R.id.coi_acceptanceNumber, "DN99012");
        policyPaid(a, SagarmathaInsuranceDetailFragment.class, "DN99012", due("DN99012"));
    }

    /** Reliable: the premium and the late fine are paid together. */
    @Test
    public void reliable() {
        Activity a = open();
        pick(a, "Reliable Insurance");
        type(a, R.id.input_acceptance_number, "RL55001");
        type(a, R.id.input_date_of_birth, "1990-5-14");
        type(a, R.id.input_mobile_number, "9812345678");
        policyPaid(a, ReliableInsuranceDetailFragment.class, "RL55001",
                new BigDecimal(due("RL55001")).add(new BigDecimal(50)).toPlainString());
    }

    /** Nepal Life: the net payment (premium and fine) is paid, recorded with the policy. */
    @Test
    public void nepalLife() {
        Activity a = open();
        pick(a, "Nepal Life Insurance");
        type(a, R.id.input_acceptance_number, "NP80022");
        type(a, R.id.input_date_of_birth, "1988-2-3");
        type(a, R.id.input_mobile_number, "9812345678");
        policyPaid(a, NepalLifeInsuranceDetailFragment.class, "NP80022",
                new BigDecimal(due("NP80022")).add(new BigDecimal(50)).toPlainString());
    }

    /** IME General (a direct payment): the number type and branch picked from the insurer's lists, the amount typed. */
    @Test
    public void imeGeneral() {
        Activity a = open();
        pick(a, "IME General Insurance");
        await(a, ImeGeneralInsuranceFragment.class);
        touchField(a, R.id.coi_policyType);
        pick(a, "Renewal");
        touchField(a, R.id.coi_insuranceType);
        pick(a, "Motor");
        touchField(a, R.id.coi_issuingBranch);
        pick(a, "Pokhara Branch");
        touchField(a, R.id.coi_numberType);
        pick(a, "Policy number");
        type(a, R.id.coi_policyNumber, "IG-77120");
        type(a, R.id.coi_customerName, "Ram Thapa");
        type(a, R.id.coi_mobileNumber, "9812345678");
        type(a, R.id.coi_email, "ram@example.com");
        type(a, R.id.coi_amount, "2650");
        payAndReceipt(a, R.id.fab, "2650", "IG-77120");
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
        payAndReceipt(a, R.id.tvCableProceedBtn, "1875", "LG30417");
    }

    /** Nepal Insurance: a bill number one character longer than the 11 asked is refused, not passed for payment. */
    @Test
    public void nepalInsuranceRefusesAnOverlongBillNumber() {
        Activity a = open();
        pick(a, "Nepal Insurance");
        await(a, ImeGeneralInsuranceFragment.class);
        touchField(a, R.id.coi_numberType);
        pick(a, "Bill number");
        type(a, R.id.coi_policyNumber, "NI123456789X");
        String shown = everythingShown(a);
        assertTrue(shown, shown.contains("Please Enter 11 Digit Bill number"));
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
        Activity a = jyotiBirthDatePicker("AD");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvNumberPickerOk).performClick();
        AppTestSupport.settle();
        type(a, R.id.input_policy_number, "JL70418");
        type(a, R.id.input_mobile_number, "9812345678");
        tap(a, R.id.fab);
        String details = String.join(" ", textsOf(a, com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.jyotiInsurance.JyotiInsuranceDetailsFragment.class));
        assertTrue(details, details.contains("Customer JL70418"));
        payAndReceipt(a, R.id.techmindsTabProceedBtn, due("JL70418"), "JL70418");
    }

    /** Jyoti Life: the phone turned while the BS birth date picker is open brings the form back. */
    @Test
    public void jyotiLifeComesBackWhenThePhoneTurnsOnTheBsBirthDatePicker() {
        Activity turned = AppTestSupport.turn(jyotiBirthDatePicker("BS"));
        assertTrue(AppTestSupport.shows(turned, "Select birth date"));
    }

    /** Home -> Jyoti Life, the date format picked and the birth date picker open. */
    private Activity jyotiBirthDatePicker(String format) {
        Activity listing = open();
        pick(listing, "Jyoti Life Insurance");
        Activity a = AppTestSupport.next(listing);
        tapField(a, R.id.input_date_format);
        pickInDialog(format);
        tapField(a, R.id.input_birth_date);
        AppTestSupport.settleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.npicker1) != null);
        return a;
    }
}
