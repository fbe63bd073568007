package com.velvivan.imepaymerchant.features.app_tab_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.DashBoardFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.HomeFragment;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.WalletFragmentV2;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.UpdateAppActivity;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AgentHomeActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The stand-in's menu is the feature grid; a tile opens its screen, a shortcut lists its sub-menus. The
     * balance shows its whole rupees with separators and its decimals once.
     */
    @Test
    public void homeShowsTheStandInMenuAndOpensFeaturesAndSubMenus() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        View grid = HomeTestSupport.tab(home, HomeFragment.class);
        List<String> shown = AppTestSupport.texts(grid);
        assertTrue(shown.toString(), shown.contains("Wallet and Bank"));
        assertTrue(shown.toString(), shown.contains("Mobile Topup"));
        AppTestSupport.settleUntil(() -> !text(grid, R.id.tv_balance_amt).equals("--"));
        BigDecimal balance = AppTestSupport.backend().ledger.balance().setScale(2, RoundingMode.HALF_UP);
        assertEquals(new DecimalFormat("#,##0").format(balance.longValue()), text(grid, R.id.tv_balance_amt));
        assertEquals("." + balance.toPlainString().split("\\.")[1], text(grid, R.id.tv_balance_decimal_amount));

        Activity topup = AppTestSupport.tapThrough(home, "Mobile Topup");
        assertEquals(IconMapper.getFragmentLayoutIdFromIconCode("MTOPUP"), topup.getIntent().getIntExtra("fragmentId", -1));
        assertEquals("MTOPUP", topup.getIntent().getStringExtra("menuCode"));

        // Money transfer shortcut: the sub-menus of "1" listed by NewMenuListingFragment.
        Activity listing = AppTestSupport.tapThrough(home, "Money Transfer");
        List<String> subMenus = AppTestSupport.texts(listing.getWindow().getDecorView());
        assertTrue(subMenus.toString(), subMenus.contains("Send Money"));
        assertTrue(subMenus.toString(), subMenus.contains("Pay Money"));
        Activity sendMoney = AppTestSupport.tapThrough(listing, "Send Money");
        assertEquals(IconMapper.getFragmentLayoutIdFromIconCode("SMONEY"), sendMoney.getIntent().getIntExtra("fragmentId", -1));

        // Cash out shortcut (not a POS device): the agent's own QR code to be paid with.
        Activity cashOut = AppTestSupport.tapThrough(home, "Cash Out");
        assertEquals(R.layout.fragment_my_qr_code, cashOut.getIntent().getIntExtra("fragmentId", -1));
    }

    /** Floating menu: "+" shows the registration actions, each tapped by its title. */
    @Test
    public void floatingMenuOpensRegistrationByTitle() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        assertEquals("RCUST", AppTestSupport.tapThrough(home, "+", "New Customer").getIntent().getStringExtra("menuCode"));
        assertEquals("RAGENT", AppTestSupport.tapThrough(home, "+", "New Agent").getIntent().getStringExtra("menuCode"));
    }

    /** Latest update (992): the banner names the feature added to the agent's menu last and opens it. */
    @Test
    public void latestUpdateBannerOpensTheNewestFeature() {
        Map<String, String[]> menu = AppTestSupport.backend().menu;
        Map<String, String[]> kept = new LinkedHashMap<>(menu);
        // My QR code (3011) is the row added last.
        menu.put("3011", menu.remove("3011"));
        try {
            Activity feature = AppTestSupport.tapFromHome("New: My QR Code");
            assertEquals(R.layout.fragment_my_qr_code, feature.getIntent().getIntExtra("fragmentId", -1));
        } finally {
            menu.clear();
            menu.putAll(kept);
        }
    }

    /**
     * Menu rules: a shortcut whose code the agent's menu lacks (bank deposit, DMONEY) shows feature-not-available; a
     * code the menu lists but this version of the app has no screen for asks for the app update.
     */
    @Test
    public void missingAndUnknownMenuCodes() {
        Map<String, String[]> menu = AppTestSupport.backend().menu;
        Map<String, String[]> kept = new LinkedHashMap<>(menu);
        menu.remove("DMONEY");
        menu.put("NEWSVC", new String[]{"T1", "New Service"});
        try {
            FragmentActivity home = HomeTestSupport.signedInHome();
            assertEquals(home, AppTestSupport.tapThrough(home, "Bank Deposit"));
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("showFeatureNotAvailable");
            assertTrue(AppTestSupport.texts(dialog.getDialog().getWindow().getDecorView())
                    .contains(home.getString(R.string.feature_not_available)));
            dialog.dismiss();
            AppTestSupport.settle();

            assertEquals(UpdateAppActivity.class, AppTestSupport.tapThrough(home, "New Service").getClass());
        } finally {
            menu.clear();
            menu.putAll(kept);
        }
    }

    /** The dashboard tab shows the stand-in's figures for today (the agent's paid transactions). */
    @Test
    public void dashboardShowsTodaysFigures() {
        Ledger ledger = AppTestSupport.backend().ledger;
        ledger.pay(ledger.open("CASH", "9800000002", "750", BigDecimal.ZERO));
        FragmentActivity home = HomeTestSupport.signedInHome();
        AppTestSupport.tapThrough(home, "Dashboard");
        View dashboard = HomeTestSupport.tab(home, DashBoardFragment.class);
        int paid = 0;
        double amount = 0;
        for (Ledger.Txn t : ledger.list()) {
            if (t.confirmed) {
                paid++;
                amount += t.amount.doubleValue();
            }
        }
        assertEquals("Today", text(dashboard, R.id.tvDurationTimeTitle));
        assertEquals(String.valueOf(paid), text(dashboard, R.id.tvTotalTransaction));
        assertEquals(String.valueOf(amount), text(dashboard, R.id.tvTransactionAmount));
    }

    /** Balance: the wallet balance tile (3008) opens the wallet screen, with its balance and mini statement tabs. */
    @Test
    public void walletBalanceTileOpensTheWalletScreen() {
        Activity wallet = AppTestSupport.tapFromHome("Bank Balance Enquiry");
        WalletFragmentV2 screen = PaymentSteps.await(wallet, WalletFragmentV2.class);
        androidx.viewpager.widget.ViewPager tabs = screen.getView().findViewById(R.id.walletTabViewPager);
        assertEquals(2, tabs.getAdapter().getCount());
    }
}
