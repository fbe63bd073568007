package com.velvivan.imepaymerchant.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.qrTab.MerchantPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class QrMerchantPaymentTest {

    /** J14: the merchant a QR names, paid the amount typed: PIN, review, result; the balance is lowered. */
    @Test
    public void merchantFromTheQrIsPaidTheAmountTyped() {
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        Bundle scanned = new Bundle();
        scanned.putInt("fragmentId", R.layout.fragment_qr_transaction_select);
        scanned.putString("fragmentTitle", FragmentTitleMapper.getFragmentName(R.layout.fragment_qr_transaction_select));
        scanned.putString("keyAgentMerchantName", "Himalayan Bakery");
        scanned.putString("keyAgentMerchantCode", "MER4521");
        FragmentActivity select = WalletJobFlow.open(null, scanned);
        WalletJobFlow.await(select, QrTransactionSelectFragment.class);
        assertTrue(AppTestSupport.texts(WalletJobFlow.current(select).getView()).contains("Himalayan Bakery"));
        WalletJobFlow.click(select, R.id.merchantActionTextView);

        FragmentActivity pay = (FragmentActivity) AppTestSupport.launch(WalletJobFlow.nextStarted(select));
        WalletJobFlow.await(pay, MerchantPaymentFragment.class);
        WalletJobFlow.type(pay, R.id.merchantPayAmountEditText, "825");
        WalletJobFlow.click(pay, R.id.merchantPaymentUserInputProceedBtn);
        WalletJobFlow.pin(pay);
        WalletJobFlow.confirmReview(pay);
        String result = WalletJobFlow.screen(pay, ResultFragment.class).toString();
        assertTrue(result, result.contains("825"));
        assertTrue(result, result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals("MER4521", WalletJobFlow.lastTransaction().account);
        assertEquals(before.subtract(new BigDecimal("825")), AppTestSupport.backend().ledger.balance());
    }
}
