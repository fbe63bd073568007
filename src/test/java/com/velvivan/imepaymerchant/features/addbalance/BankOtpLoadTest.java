package com.velvivan.imepaymerchant.features.addbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.addbalance.addmoney.AddMoneyFragment;
import com.velvivan.imepaymerchant.features.addbalance.bank.bokBank.AddMoneyBOKBankOTPFragment;
import com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment.SelectSourceMoneyFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Add money (3004) from the linked account at the bank that sends an OTP: the OTP screen, then the PIN. */
@RunWith(RobolectricTestRunner.class)
public class BankOtpLoadTest {

    private static final String OTP_BANK = "Bank of Kathmandu";

    @Test
    public void theBankOtpTypedLetsTheLoadThrough() {
        FragmentActivity a = toOtpScreen("700");
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        WalletJobFlow.type(a, R.id.otp_pin_entry, "4321");
        WalletJobFlow.click(a, R.id.rl_btn_next);
        WalletJobFlow.pin(a);
        String result = WalletJobFlow.screen(a, ResultFragment.class).toString();
        assertTrue(result, result.contains("Rs 700.00 loaded from " + OTP_BANK) && result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals(before.add(new BigDecimal("700")), AppTestSupport.backend().ledger.balance());
    }

    /** A wrong OTP: the bank's refusal is shown, no PIN is asked for and nothing is loaded. */
    @Test
    public void aWrongOtpLoadsNothing() {
        FragmentActivity a = toOtpScreen("300");
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        WalletJobFlow.type(a, R.id.otp_pin_entry, "9999");
        WalletJobFlow.click(a, R.id.rl_btn_next);
        String shown = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(shown, shown.contains("The OTP is incorrect."));
        assertEquals(null, a.getWindow().getDecorView().findViewById(R.id.walletPinEditText));
        assertEquals(before, AppTestSupport.backend().ledger.balance());
    }

    private static FragmentActivity toOtpScreen(String amount) {
        WalletJobFlow.menuFetched();
        FragmentActivity a = WalletJobFlow.open("3004");
        WalletJobFlow.await(a, AddMoneyFragment.class);
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, amount);
        WalletJobFlow.click(a, R.id.addMoneyProceedBtn);
        WalletJobFlow.await(a, SelectSourceMoneyFragment.class);
        WalletJobFlow.clickRow(a, R.id.suggestedPaySourceRecyclerView, rowShowing(a, OTP_BANK));
        WalletJobFlow.await(a, AddMoneyBOKBankOTPFragment.class);
        return a;
    }

    /** The position of the row of the list that shows the text (the list laid out as the screen would be). */
    private static int rowShowing(FragmentActivity a, String text) {
        RecyclerView rv = WalletJobFlow.current(a).getView().findViewById(R.id.suggestedPaySourceRecyclerView);
        AppTestSupport.settleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (AppTestSupport.texts(row).contains(text)) return i;
        }
        throw new AssertionError("no row shows " + text);
    }
}
