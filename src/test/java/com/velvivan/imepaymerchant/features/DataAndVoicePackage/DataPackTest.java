package com.velvivan.imepaymerchant.features.DataAndVoicePackage;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment.SelectDataOrVoicePackageContainerFragment;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataPackTest {

    @Test
    public void aPackPickedFromTheListIsBoughtForTheNumber() {
        FragmentActivity a = BillsFlow.open("DATA");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_mobile_number, "9812345678");
        PaymentSteps.tapField(a, R.id.input_package);
        BillsFlow.waitFor(a, SelectDataOrVoicePackageContainerFragment.class);
        PaymentSteps.tapInRow(a, "Ncell 5 GB", R.id.tv_buy_now);
        String price = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paidAfterReview(a, "9812345678", before);
        assertTrue(t.amount.signum() > 0);
    }

    /** MORE INFO opens the row tapped, after another row was opened. */
    @Test
    public void moreInfoOpensEachRowTapped() {
        FragmentActivity a = BillsFlow.open("DATA");
        BillsFlow.type(a, R.id.input_mobile_number, "9812345678");
        PaymentSteps.tapField(a, R.id.input_package);
        BillsFlow.waitFor(a, SelectDataOrVoicePackageContainerFragment.class);
        PaymentSteps.tapInRow(a, "Ncell 1 GB", R.id.tv_more_less);
        PaymentSteps.tapInRow(a, "Ncell 5 GB", R.id.tv_more_less);
        List<String> shown = AppTestSupport.texts(PaymentSteps.top(a).getView());
        assertTrue(shown.toString(), shown.contains("5 GB"));
    }
}
