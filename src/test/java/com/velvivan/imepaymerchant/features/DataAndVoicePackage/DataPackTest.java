package com.velvivan.imepaymerchant.features.DataAndVoicePackage;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment.SelectDataOrVoicePackageContainerFragment;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class DataPackTest {

    @Test
    public void aPackPickedFromTheListIsBoughtForTheNumber() {
        FragmentActivity a = BillsFlow.open("DATA");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_mobile_number, "9812345678");
        ((com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput) a.findViewById(R.id.input_package)).getEditText().performClick();
        BillsFlow.waitFor(a, SelectDataOrVoicePackageContainerFragment.class);
        AppTestSupport.settle();
        RecyclerView list = a.findViewById(R.id.notificationRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_buy_now).performClick();
        AppTestSupport.settle();
        String price = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paidAfterReview(a, "9812345678", before);
        assertTrue(t.amount.signum() > 0);
    }
}
