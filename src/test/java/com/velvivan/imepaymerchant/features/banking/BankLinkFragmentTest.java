package com.velvivan.imepaymerchant.features.banking;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.banking.linkbank.BankLinkFragment;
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
}
