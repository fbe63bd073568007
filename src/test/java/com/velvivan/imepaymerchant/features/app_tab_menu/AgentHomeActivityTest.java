package com.velvivan.imepaymerchant.features.app_tab_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.DashBoardFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.HomeFragment;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.WalletFragmentV2;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.activity.UpdateAppActivity;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgentHomeActivityTest {

    /** J8: the stand-in's menu is the feature grid; a tile opens its screen, a shortcut lists its sub-menus. */
    @Test
    public void homeShowsTheStandInMenuAndOpensFeaturesAndSubMenus() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        View grid = HomeTestSupport.tab(home, HomeFragment.class);
        List<String> shown = AppTestSupport.texts(grid);
        assertTrue(shown.toString(), shown.contains("Wallet and Bank"));
        assertTrue(shown.toString(), shown.contains("Mobile Topup"));

        HomeTestSupport.click(grid, "Mobile Topup");
        Intent topup = shadowOf(home).getNextStartedActivity();
        assertEquals(TransactionWithLaterPinRequestActivity.class.getName(), topup.getComponent().getClassName());
        assertEquals(IconMapper.getFragmentLayoutIdFromIconCode("MTOPUP"), topup.getIntExtra("fragmentId", -1));
        assertEquals("MTOPUP", topup.getStringExtra("menuCode"));

        // Money transfer shortcut: the sub-menus of "1" listed by NewMenuListingFragment.
        HomeTestSupport.click(grid, "Money Transfer");
        Activity listing = AppTestSupport.launch(shadowOf(home).getNextStartedActivity());
        AppTestSupport.settle();
        List<String> subMenus = AppTestSupport.texts(listing.getWindow().getDecorView());
        assertTrue(subMenus.toString(), subMenus.contains("Send Money"));
        assertTrue(subMenus.toString(), subMenus.contains("Pay Money"));
        HomeTestSupport.click(listing.getWindow().getDecorView(), "Send Money");
        Intent sendMoney = shadowOf(listing).getNextStartedActivity();
        assertEquals(IconMapper.getFragmentLayoutIdFromIconCode("SMONEY"), sendMoney.getIntExtra("fragmentId", -1));

        // Cash out shortcut (not a POS device): the agent's own QR code to be paid with.
        HomeTestSupport.click(grid, "Cash Out");
        assertEquals(R.layout.fragment_my_qr_code, shadowOf(home).getNextStartedActivity().getIntExtra("fragmentId", -1));
    }

    /**
     * J8 rules: a code the agent's menu lacks (the NFC card issue, ISSUECARD) shows feature-not-available; a code
     * the menu lists but this version of the app has no screen for asks for the app update.
     */
    @Test
    public void missingAndUnknownMenuCodes() {
        AppTestSupport.backend().menu.put("NEWSVC", new String[]{"T1", "New Service"});
        try {
            FragmentActivity home = HomeTestSupport.signedInHome();
            home.findViewById(R.id.register_nfc_card).performClick();
            AppTestSupport.settle();
            assertEquals(null, shadowOf(home).getNextStartedActivity());
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("showFeatureNotAvailable");
            assertTrue(AppTestSupport.texts(dialog.getDialog().getWindow().getDecorView())
                    .contains(home.getString(R.string.feature_not_available)));

            HomeTestSupport.click(HomeTestSupport.tab(home, HomeFragment.class), "New Service");
            assertEquals(UpdateAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppTestSupport.backend().menu.remove("NEWSVC");
        }
    }

    /** J9: the dashboard tab shows the stand-in's figures for today (the agent's paid transactions). */
    @Test
    public void dashboardShowsTodaysFigures() {
        Ledger ledger = AppTestSupport.backend().ledger;
        ledger.pay(ledger.open("CASH", "9800000002", "750", java.math.BigDecimal.ZERO));
        FragmentActivity home = HomeTestSupport.signedInHome();
        home.findViewById(R.id.tab_two_view).performClick();
        AppTestSupport.settle();
        View dashboard = HomeTestSupport.tab(home, DashBoardFragment.class);
        int paid = 0;
        double amount = 0;
        for (Ledger.Txn t : ledger.list()) {
            if (t.confirmed) {
                paid++;
                amount += t.amount.doubleValue();
            }
        }
        assertEquals(String.valueOf(paid), ((TextView) dashboard.findViewById(R.id.tvTotalTransaction)).getText().toString());
        assertEquals(String.valueOf(amount), ((TextView) dashboard.findViewById(R.id.tvTransactionAmount)).getText().toString());
    }

    /**
     * J9 balance: the wallet balance code 3008 (IconMapper maps it to itself) opens the wallet screen, with its
     * balance and mini statement tabs.
     */
    @Test
    public void walletBalanceCodeOpensTheWalletScreen() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        HomeTestSupport.click(HomeTestSupport.tab(home, HomeFragment.class), "Bank Balance Enquiry");
        Intent balance = shadowOf(home).getNextStartedActivity();
        assertEquals(Constants.WALLET_BALANCE_MENU_ID, balance.getIntExtra("fragmentId", -1));
        Activity wallet = AppTestSupport.launch(balance);
        WalletFragmentV2 screen = PaymentSteps.await(wallet, WalletFragmentV2.class);
        androidx.viewpager.widget.ViewPager tabs = screen.getView().findViewById(R.id.walletTabViewPager);
        assertEquals(2, tabs.getAdapter().getCount());
    }
}
