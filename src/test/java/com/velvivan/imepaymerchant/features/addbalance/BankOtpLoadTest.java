/*
 * Drives the add-money menu entry through the bank that asks for an OTP, under Robolectric. A
 * shared helper opens the entry, types the amount, picks the bank from the source list and waits
 * for the OTP screen. Each test then types an OTP and presses Next. The ledger balance is read
 * just before the OTP is typed, so the asserted change covers only this load. The right OTP leads
 * to the wallet PIN and a result screen with the amount, the bank and the latest transaction id;
 * the wrong one ends on the older result screen with no PIN field and the balance unchanged.
 */
package com.velvivan.imepaymerchant.features.addbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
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

    /**
     * Must match the bank's label in the source list exactly, because it is both picked by text
     * and expected inside the result line.
     */
    private static final String OTP_BANK = "Bank of Kathmandu";

    /**
     * The backend accepts 4321 as the OTP, so a load of 700 must raise the balance by exactly 700
     * and be printed with two decimals, as "Rs 700.00".
     */
    @Test
    public void theBankOtpTypedLetsTheLoadThrough() {
        FragmentActivity a = toOtpScreen("700");
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        WalletJobFlow.type(a, R.id.otp_pin_entry, "4321");
        AppTestSupport.tapThrough(a, "Next");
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
        AppTestSupport.tapThrough(a, "Next");
        String shown = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(shown, shown.contains("The OTP is incorrect."));
        // A null lookup over the whole window shows that the PIN entry was never put on screen.
        assertEquals(null, a.getWindow().getDecorView().findViewById(R.id.walletPinEditText));
        assertEquals(before, AppTestSupport.backend().ledger.balance());
    }

    /**
     * Stops on the OTP screen without typing there, so each test supplies its own OTP; the amount
     * is typed as the given text.
     */
    private static FragmentActivity toOtpScreen(String amount) {
        FragmentActivity a = WalletJobFlow.open("3004");
        WalletJobFlow.await(a, AddMoneyFragment.class);
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, amount);
        AppTestSupport.tapThrough(a, "Proceed");
        WalletJobFlow.await(a, SelectSourceMoneyFragment.class);
        PaymentSteps.pick(a, OTP_BANK);
        WalletJobFlow.await(a, AddMoneyBOKBankOTPFragment.class);
        return a;
    }
}
