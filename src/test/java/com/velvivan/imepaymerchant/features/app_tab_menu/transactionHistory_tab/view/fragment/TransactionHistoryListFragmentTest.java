package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.DevicePdf;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryListFragmentTest {

    /** The profile's history row: the list goes over the home's tabs, asking for the wallet PIN first. */
    private static FragmentActivity openFromProfile() {
        return (FragmentActivity) AppTestSupport.tapFromHome("Profile", "Transaction History");
    }

    private static TransactionHistoryListFragment history(FragmentActivity home) {
        return (TransactionHistoryListFragment) home.getSupportFragmentManager().findFragmentByTag("Transaction History");
    }

    private static void typePin(FragmentActivity home, String pin) {
        View screen = history(home).getView();
        ((TextView) screen.findViewById(R.id.walletPinEditText)).setText(pin);
        screen.findViewById(R.id.walletPinOkBtn).performClick();
        AppTestSupport.settle();
    }

    /**
     * After the PIN the list shows the agent's paid transaction from the stand-in; the row opens its detail,
     * which lists the transaction's fields (its amount and id among them).
     */
    @Test
    public void historyListsThePaidTransactionAndItsDetail() {
        Ledger ledger = AppTestSupport.backend().ledger;
        Ledger.Txn paid = ledger.open("CASH", "9800000077", "321", BigDecimal.ZERO);
        ledger.pay(paid);
        FragmentActivity home = openFromProfile();
        typePin(home, Ledger.PIN);
        String row = "Rs 321.00 paid to 9800000077";
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(history(home).getView(), row) != null);

        Activity detail = AppTestSupport.tapThrough(home, row);
        PaymentSteps.await(detail, TransactionHistoryDetailFragment.class);
        // The fields, the list scrolled down as the user scrolls it.
        RecyclerView list = (RecyclerView) PaymentSteps.view(detail, R.id.recyclerView);
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.settle();
            fields.addAll(AppTestSupport.texts(list));
        }
        assertTrue(fields.toString(), fields.contains("Rs 321.00") && fields.contains(paid.id));

        // Back leaves the history and returns to the tabs.
        home.onBackPressed();
        AppTestSupport.settle();
        assertNull(history(home));
    }

    /**
     * History rules: a wrong PIN shows the stand-in's refusal and asks for the PIN again; the date tapped opens the range
     * picker, and a range without transactions (two days of last month but one) shows "No transaction found".
     */
    @Test
    public void wrongPinAndEmptyDateRange() {
        FragmentActivity home = openFromProfile();
        typePin(home, "9999");
        AppTestSupport.settleUntil(() -> "Incorrect PIN.".equals(ShadowToast.getTextOfLatestToast()));
        View pinField = history(home).getView().findViewById(R.id.walletPinEditText);
        assertTrue(pinField != null && pinField.isShown());

        typePin(home, Ledger.PIN);
        SwipeRefreshLayout loading = history(home).getView().findViewById(R.id.refreshTransactionReportLayout);
        AppTestSupport.settleUntil(() -> !loading.isRefreshing());
        TextView dates = history(home).getView().findViewById(R.id.tv_transaction_date);
        AppTestSupport.tapThrough(home, dates.getText().toString());

        // The calendar's months run from a year back; the second of them is wholly past: its 10th to its 12th.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -11);
        month.set(Calendar.DAY_OF_MONTH, 10);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view)).scrollToPosition(1);
        AppTestSupport.settle();
        View title = HomeTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()).format(month.getTime()));
        View days = (View) title.getParent();
        HomeTestSupport.click(days, "10");
        HomeTestSupport.click(days, "12");
        AppTestSupport.tapThrough(home, "Confirm");
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(history(home).getView(), "No transaction found") != null);
        String from = new SimpleDateFormat("d MMM, yyyy", Locale.getDefault()).format(month.getTime());
        assertTrue(dates.getText().toString(), dates.getText().toString().startsWith(from));
    }

    /**
     * With storage allowed, the row's receipt Download opens the PDF through the app's file provider, and the
     * toolbar's Share hands it on.
     */
    @Test
    @Config(shadows = DevicePdf.class)
    public void historyReceiptDownloadOpensAndShareSendsThePdf() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ledger ledger = AppTestSupport.backend().ledger;
        ledger.pay(ledger.open("CASH", "9800000078", "456", BigDecimal.ZERO));
        FragmentActivity home = openFromProfile();
        typePin(home, Ledger.PIN);
        String row = "Rs 456.00 paid to 9800000078";
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(history(home).getView(), row) != null);
        Activity receipt = AppTestSupport.tapThrough(home, row, "See receipt");
        PaymentSteps.await(receipt, FragmentTransactionReport.class);

        // FileProvider keeps its roots in a static cache, which an earlier test in this JVM filled with its own folders.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        PaymentSteps.tap(receipt, R.id.btn_download);
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.velvivan.imepaymerchant.fileprovider", view.getData().getAuthority());

        receipt.findViewById(R.id.toolbarGPSIcon).performClick();
        Intent share = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(view.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }
}
