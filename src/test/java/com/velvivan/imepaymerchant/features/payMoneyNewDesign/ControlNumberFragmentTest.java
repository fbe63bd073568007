package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.RemitFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ControlNumberFragmentTest {

    /** The GME remittance the stand-in holds: Rs 25,000 from Kim Minsu to Hari Gurung, whose ID is on file. */
    private static final String GME = "GME73016422";

    /** Pay Money (PMONEY) or GME Remit (GMER) from home, up to the control number's lookup. */
    private static FragmentActivity lookUp(String menuCode, String controlNumber) {
        FragmentActivity a = WalletJobFlow.open(menuCode);
        WalletJobFlow.await(a, ControlNumberFragment.class);
        WalletJobFlow.type(a, R.id.control_number_input, controlNumber);
        RemitFlow.proceed(a);
        return a;
    }

    /** The receiver's basic details answered, then the review proceeded and confirmed with the PIN. */
    private static void basicDetails(FragmentActivity a) {
        answerBasicDetails(a);
        WalletJobFlow.await(a, ReviewDetailsFragment.class);
        RemitFlow.proceed(a);
        WalletJobFlow.pin(a);
        WalletJobFlow.confirmReview(a);
    }

    /** The receiver's gender, relation, purpose and occupation picked from their options, as the user picks them. */
    private static void answerBasicDetails(FragmentActivity a) {
        WalletJobFlow.await(a, BasicDetailsFragment.class);
        String[][] picks = {{"" + R.id.input_gender, "Female"}, {"" + R.id.input_relation, "Sister"},
                {"" + R.id.input_purpose, "Family Support"}, {"" + R.id.input_occupation, "Teacher"}};
        for (String[] pick : picks) {
            PaymentSteps.tapField(a, Integer.parseInt(pick[0]));
            PaymentSteps.pickInDialog(pick[1]);
        }
        RemitFlow.proceed(a);
    }

    @Test
    public void payMoneyPaysOutASentControlNumberOnceAndCreditsTheWallet() {
        String controlNumber = RemitFlow.send("9841000021", "9851000022", "3000");
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = lookUp("PMONEY", controlNumber);
        String details = WalletJobFlow.screen(a, TransactionDetailFragment.class).toString();
        assertTrue(details, details.contains("9851000022"));
        RemitFlow.proceed(a);
        WalletJobFlow.await(a, PayMoneyIdFragment.class);
        WalletJobFlow.type(a, R.id.input_id_number, "12-34-56789");
        RemitFlow.proceed(a);
        basicDetails(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("Paid money to Sita Thapa") && result.contains("3,000")
                && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(before.add(new BigDecimal("3000")), AppTestSupport.backend().ledger.balance());

        lookUp("PMONEY", controlNumber);
        String again = WalletJobFlow.popup();
        assertTrue(again, again.contains("This remittance is already paid."));
    }

    /** GME Remit's receiver check: the receiver's mobile number typed and checked. */
    private static void receiverNumber(FragmentActivity a, String mobile) {
        WalletJobFlow.await(a, PayMoneyReceiverDetailsFragment.class);
        WalletJobFlow.type(a, R.id.mobile_number_input, mobile);
        RemitFlow.proceed(a);
    }

    /** Taps a date field of the receiver's ID form and takes the date its picker offers. */
    private static void date(FragmentActivity a, int id) {
        PaymentSteps.tapField(a, id);
        AppTestSupport.settleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvNumberPickerOk) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvNumberPickerOk).performClick();
        AppTestSupport.settle();
    }

    /** The receiver's new ID entered on the ID form: a Citizenship issued in Kathmandu, its dates taken as offered. */
    private static void newReceiverId(FragmentActivity a, String idNumber) {
        date(a, R.id.input_birth_date);
        PaymentSteps.tapField(a, R.id.input_id_type);
        PaymentSteps.pickInDialog("Citizenship");
        PaymentSteps.tapField(a, R.id.input_placeof_issuance);
        WalletJobFlow.pick(a, "Kathmandu");
        WalletJobFlow.type(a, R.id.input_id_number, idNumber);
        date(a, R.id.input_issue_date);
        RemitFlow.proceed(a);
    }

    /**
     * GME Remit: the control number found; the receiver's number checked: the receiver's own shows the ID on file for
     * the agent to confirm, one with no ID on file asks for the ID, which the agent types; the payout made once and the
     * wallet credited; the next payout's ID form opens empty.
     */
    @Test
    public void gmeRemitPaysOutTheHeldRemittanceToItsCheckedReceiverOnce() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = lookUp("GMER", GME);
        String details = WalletJobFlow.screen(a, TransactionDetailFragment.class).toString();
        assertTrue(details, details.contains("Kim Minsu") && details.contains("Hari Gurung") && details.contains("Rs. 25000.00"));
        RemitFlow.proceed(a);
        receiverNumber(a, "9841000055");
        WalletJobFlow.await(a, ReceiverIdDetailsFragment.class);
        assertEquals("27-01-70-55555", PaymentSteps.text(a, R.id.input_id_number));
        PaymentSteps.pick(a, "Confirm ID");
        WalletJobFlow.await(a, BasicDetailsFragment.class);
        a.onBackPressed();
        a.onBackPressed();

        receiverNumber(a, "9841999999");
        WalletJobFlow.await(a, GmePayNewRecieverIdDetailsFragment.class);
        assertEquals("", PaymentSteps.text(a, R.id.input_id_number));
        newReceiverId(a, "27-01-70-99999");
        // Left for the receiver's number and back: the ID form comes back filled, Kathmandu (district 25) as picked.
        a.onBackPressed();
        a.onBackPressed();
        receiverNumber(a, "9841999999");
        WalletJobFlow.await(a, GmePayNewRecieverIdDetailsFragment.class);
        RemitFlow.proceed(a);
        basicDetails(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("Paid money to Hari Gurung") && result.contains("25,000")
                && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(before.add(new BigDecimal("25000")), AppTestSupport.backend().ledger.balance());
        assertEquals("9841999999", WalletJobFlow.lastTransaction().account);
        BackendStandIn.Request payout = AppTestSupport.backend().received().stream()
                .filter(r -> r.path.endsWith("PayGMEICN")).reduce((x, y) -> y).get();
        assertEquals("25", payout.get("RidPlaceOfIssue"));

        a = lookUp("GMER", "GME73016424");
        RemitFlow.proceed(a);
        receiverNumber(a, "9841999998");
        WalletJobFlow.await(a, GmePayNewRecieverIdDetailsFragment.class);
        assertEquals("", PaymentSteps.text(a, R.id.input_id_number));
        assertTrue(PaymentSteps.view(a, R.id.input_id_number).isEnabled());

        lookUp("GMER", GME);
        String again = WalletJobFlow.popup();
        assertTrue(again, again.contains("This remittance is already paid."));
    }

    /** GME Remit by cheque: with the branch and cheque number typed but no paying bank picked, proceed stays on the cheque details. */
    @Test
    public void gmeChequePayoutGoesNoFurtherWithoutThePayingBank() {
        FragmentActivity a = lookUp("GMER", "GME73016424");
        WalletJobFlow.await(a, TransactionDetailFragment.class);
        RemitFlow.proceed(a);
        receiverNumber(a, "9841999997");
        WalletJobFlow.await(a, GmePayNewRecieverIdDetailsFragment.class);
        newReceiverId(a, "27-01-70-99997");
        answerBasicDetails(a);
        WalletJobFlow.await(a, GmePayChequeDetailsFragment.class);
        WalletJobFlow.type(a, R.id.input_paying_bank_branch, "New Road");
        WalletJobFlow.type(a, R.id.input_paying_bank_cheque_number, "004512");
        RemitFlow.proceed(a);
        assertTrue(PaymentSteps.everythingShown(a), PaymentSteps.top(a) instanceof GmePayChequeDetailsFragment);
    }

    /** A GME control number the stand-in does not hold is refused. */
    @Test
    public void gmeRefusesAnUnknownControlNumber() {
        lookUp("GMER", "GME00000000");
        String refused = WalletJobFlow.popup();
        assertTrue(refused, refused.contains("No GME remittance with this control number."));
    }
}
