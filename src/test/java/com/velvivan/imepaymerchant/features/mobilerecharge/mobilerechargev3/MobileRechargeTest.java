package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.GenericTransactionCompleteFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest {

    @Test
    public void topUpFromTheMenuPaysTheNumberTyped() {
        FragmentActivity a = BillsFlow.open("MTOPUP");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_mobile_number, "9841234567");
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("NTC Prepaid"));
        BillsFlow.type(a, R.id.input_amount, "150");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.pin(a, Ledger.PIN);
        BillsFlow.waitFor(a, TransactionReviewFragmentV3.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("9841234567"));
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, GenericTransactionCompleteFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("150"));
        assertEquals(before.subtract(new BigDecimal("150")), BillsFlow.balance());
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals("9841234567", t.account);
        BillsFlow.click(a, R.id.tv_see_receipt);
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains(t.id));
    }

    /**
     * The phone loses its network before the top-up is confirmed; the "No Network" result offers the SMS,
     * whose tap hands the SMS app the top-up's encrypted "IME ..." text.
     */
    @Test
    public void aTopUpWithNoNetworkIsOfferedBySms() throws Exception {
        FragmentActivity a = BillsFlow.open("MTOPUP");
        BillsFlow.type(a, R.id.input_mobile_number, "9841234567");
        BillsFlow.type(a, R.id.input_amount, "150");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.pin(a, Ledger.PIN);
        BillsFlow.waitFor(a, TransactionReviewFragmentV3.class);
        // The phone has an SMS app the app may use, and no network: nothing answers where the backend was.
        BillsFlow.offlineWithSmsApp();
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty(APIClient.BASE_URL_PROPERTY, "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            BillsFlow.click(a, R.id.fab_proceed);
            String sent = BillsFlow.smsOffered(a);
            assertTrue(sent, sent.startsWith("ATOP 9841234567 150 "));
        } finally {
            AppTestSupport.backend();
        }
    }
}
