package com.velvivan.imepaymerchant.features.internet.virtualnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class VirtualNetTest {

    @Test
    public void theCustomerTypedIsPaidThroughTheProvidersRecord() {
        FragmentActivity a = BillsFlow.open("VIRNET");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.vnetUsernameEdTxt, "custVIRNET");
        BillsFlow.type(a, R.id.vnetCustomerMobileNumberEdTxt, "9841000003");
        BillsFlow.type(a, R.id.vnetCustomerNameEdTxt, "Sita Rai");
        BillsFlow.type(a, R.id.vnetAmountEdTxt, "650");
        BillsFlow.type(a, R.id.remarksEdTxt, "June");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.paid(a, "custVIRNET", before);
        assertEquals(before.subtract(new BigDecimal("650")), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("650"));
    }
}
