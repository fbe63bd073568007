package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.RemitFlow;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ControlNumberFragmentTest {

    /** Pay money as the remittance listing opens it (payType "pay"), up to the control number's lookup. */
    private static FragmentActivity lookUp(String controlNumber) {
        FragmentActivity a = WalletJobFlow.open("PMONEY");
        WalletJobFlow.await(a, ControlNumberFragment.class);
        WalletJobFlow.type(a, R.id.control_number_input, controlNumber);
        WalletJobFlow.click(a, R.id.fab_proceed);
        return a;
    }

    @Test
    public void payMoneyPaysOutASentControlNumberOnceAndCreditsTheWallet() {
        String controlNumber = RemitFlow.send("9841000021", "9851000022", "3000");
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity a = lookUp(controlNumber);
        String details = WalletJobFlow.screen(a, TransactionDetailFragment.class).toString();
        assertTrue(details, details.contains("9851000022"));
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.await(a, PayMoneyIdFragment.class);
        WalletJobFlow.type(a, R.id.input_id_number, "12-34-56789");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.await(a, BasicDetailsFragment.class);
        WalletJobFlow.type(a, R.id.input_gender, "Female");
        WalletJobFlow.type(a, R.id.input_relation, "Sister");
        WalletJobFlow.type(a, R.id.input_purpose, "Family Support");
        WalletJobFlow.type(a, R.id.input_occupation, "Teacher");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.await(a, ReviewDetailsFragment.class);
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.pin(a);
        WalletJobFlow.confirmReview(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("Paid money to Sita Thapa") && result.contains("3,000")
                && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(before.add(new BigDecimal("3000")), AppTestSupport.backend().ledger.balance());

        lookUp(controlNumber);
        String again = WalletJobFlow.popup();
        assertTrue(again, again.contains("This remittance is already paid."));
    }
}
