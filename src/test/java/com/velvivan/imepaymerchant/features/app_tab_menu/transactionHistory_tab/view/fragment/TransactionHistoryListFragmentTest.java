package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.app_tab_menu.profile_tab_v2.ProfileFragmentV2;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryListFragmentTest {

    /** The profile's history row: the list is a screen of the home itself, over the tabs, asking for the PIN. */
    private static TransactionHistoryListFragment openFromProfile(FragmentActivity home) {
        HomeTestSupport.tab(home, ProfileFragmentV2.class).findViewById(R.id.transactionHistory).performClick();
        AppTestSupport.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        TransactionHistoryListFragment history = (TransactionHistoryListFragment)
                home.getSupportFragmentManager().findFragmentByTag("Transaction History");
        assertNotNull(history.getView().findViewById(R.id.walletPinEditText));
        return history;
    }

    private static void typePin(TransactionHistoryListFragment history, String pin) {
        ((TextView) history.getView().findViewById(R.id.walletPinEditText)).setText(pin);
        history.getView().findViewById(R.id.walletPinOkBtn).performClick();
        AppTestSupport.settle();
    }

    /** J10: after the PIN the list shows the agent's paid transaction from the stand-in; a row opens its detail. */
    @Test
    public void historyListsThePaidTransactionAndOpensItsDetail() {
        Ledger ledger = AppTestSupport.backend().ledger;
        Ledger.Txn paid = ledger.open("CASH", "9800000077", "321", BigDecimal.ZERO);
        ledger.pay(paid);
        FragmentActivity home = HomeTestSupport.signedInHome();
        TransactionHistoryListFragment history = openFromProfile(home);
        typePin(history, Ledger.PIN);
        String row = "Rs 321.00 paid to 9800000077";
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(history.getView(), row) != null);
        assertTrue(AppTestSupport.texts(history.getView()).contains("Rs 321.00"));

        // The row's container carries its tap.
        View shownRow = HomeTestSupport.find(history.getView(), row);
        while (!(shownRow.getParent() instanceof RecyclerView)) shownRow = (View) shownRow.getParent();
        shownRow.findViewById(R.id.container).performClick();
        AppTestSupport.settle();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(R.layout.transactionhistory_fragment_transaction_history_detail, detail.getIntExtra("fragmentId", -1));
        assertTrue(detail.getStringExtra("tranJsonObj").contains(paid.id));

        // Back leaves the history and returns to the tabs.
        home.onBackPressed();
        AppTestSupport.settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("Transaction History"));
    }

    /**
     * J10 rules: a wrong PIN shows the stand-in's refusal and asks for the PIN again; a date range without
     * transactions (as the date picker hands it over) shows "No transaction found".
     */
    @Test
    public void wrongPinAndEmptyDateRange() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        TransactionHistoryListFragment history = openFromProfile(home);
        typePin(history, "9999");
        AppTestSupport.settleUntil(() -> "Incorrect PIN.".equals(ShadowToast.getTextOfLatestToast()));
        View pinField = history.getView().findViewById(R.id.walletPinEditText);
        assertTrue(pinField != null && pinField.isShown());

        typePin(history, Ledger.PIN);
        SwipeRefreshLayout loading = history.getView().findViewById(R.id.refreshTransactionReportLayout);
        AppTestSupport.settleUntil(() -> !loading.isRefreshing());
        history.OnDateValueChanged("Mon Jan 6 2020", "Sun Jan 12 2020");
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(history.getView(), "No transaction found") != null);
        assertTrue(((TextView) history.getView().findViewById(R.id.tv_transaction_date)).getText().toString()
                .startsWith("6 Jan, 2020"));
    }
}
