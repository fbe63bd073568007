package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.bankSetting.BankSettingFragment;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankSettingFragmentTest {

    @Test
    public void unlinkingTheSavingsAccountAsksFirstThenTakesThePin() {
        WalletJobFlow.menuFetched();
        // The profile screen opens the bank settings by their layout (ProfileFragmentV2).
        FragmentActivity a = WalletJobFlow.openLayout(R.layout.fragment_bank_setting,
                FragmentTitleMapper.getFragmentName(R.layout.fragment_bank_setting));
        WalletJobFlow.await(a, BankSettingFragment.class);
        WalletJobFlow.clickRow(a, R.id.linkedBankRecyclerView, 1);
        String ask = WalletJobFlow.popup();
        assertTrue(ask, ask.contains("Savings Bank Limited"));
        WalletJobFlow.clickInDialog(R.id.genericNoteV2OkButton);
        WalletJobFlow.pin(a);
        String done = WalletJobFlow.popup();
        assertTrue(done, done.contains("Savings Bank Limited account 00202000000002 is unlinked"));
    }
}
