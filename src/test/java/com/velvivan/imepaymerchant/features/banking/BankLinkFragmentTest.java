package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.bankSetting.BankSettingFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.BankLinkFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.OTPBankLinkFragment;
import com.velvivan.imepaymerchant.features.banking.linkbank.UnlinkedBankListFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankLinkFragmentTest {

    @Test
    public void linkingAnAccountOfABankTheMenuOffersLinksIt() {
        // The menu lists the banks whose accounts may still be linked.
        WalletJobFlow.menuFetched();
        FragmentActivity a = WalletJobFlow.open("3006");
        WalletJobFlow.await(a, BankLinkFragment.class);
        WalletJobFlow.clickRow(a, R.id.suggestedPaySourceRecyclerView, 0, R.id.wrapper);
        WalletJobFlow.type(a, R.id.coi_firstName, "Hari");
        WalletJobFlow.type(a, R.id.coi_lastName, "Prasad");
        WalletJobFlow.type(a, R.id.coi_accountNumber, "00555666777");
        WalletJobFlow.type(a, R.id.coi_confirm, "00555666777");
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        String result = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(result, result.contains("NIC Asia Bank account 00555666777 of Hari Prasad is linked"));
    }

    /** A bank that links directly: the PIN, then the OTP the bank sends, typed into the OTP screen the app opens. */
    @Test
    public void anAccountOfABankThatLinksDirectlyIsLinkedWithItsOtp() {
        WalletJobFlow.menuFetched();
        // The bank settings and the profile open the list of banks still to link by its layout.
        FragmentActivity a = WalletJobFlow.openLayout(R.layout.fragment_unlinked_bank_list, "Link Account");
        WalletJobFlow.await(a, UnlinkedBankListFragment.class);
        PaymentSteps.pick(a, "Kumari Bank");
        WalletJobFlow.await(a, BankLinkFragment.class);
        WalletJobFlow.type(a, R.id.coi_firstName, "Sita");
        WalletJobFlow.type(a, R.id.coi_lastName, "Sharma");
        WalletJobFlow.type(a, R.id.coi_accountNumber, "00777888999");
        WalletJobFlow.type(a, R.id.coi_confirm, "00777888999");
        WalletJobFlow.click(a, R.id.fab);
        WalletJobFlow.pin(a);
        AppTestSupport.settleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        FragmentActivity otp = (FragmentActivity) AppTestSupport.launch(started);
        WalletJobFlow.await(otp, OTPBankLinkFragment.class);
        WalletJobFlow.type(otp, R.id.otp_pin_entry, "2580");
        WalletJobFlow.click(otp, R.id.rl_btn_next);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        String result = WalletJobFlow.screen(a, ResultFragmentOld.class).toString();
        assertTrue(result, result.contains("Kumari Bank account 00777888999 of Sita Sharma is linked"));

        // The next menu fetch lists the account among the linked ones, which the bank settings show.
        WalletJobFlow.menuFetched();
        FragmentActivity setting = WalletJobFlow.openLayout(R.layout.fragment_bank_setting, "Bank Setting");
        WalletJobFlow.await(setting, BankSettingFragment.class);
        // The account is the last row of the list.
        RecyclerView list = setting.findViewById(R.id.linkedBankRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String shown = AppTestSupport.texts(list).toString();
        assertTrue(shown, shown.contains("Account No: 00777888999"));
    }
}
