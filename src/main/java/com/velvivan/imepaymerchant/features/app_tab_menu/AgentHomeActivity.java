/*
 * Builds the agent's home from a pager of four tab fragments, a tab bar that is the only way to
 * change page, and a floating registration menu, then routes the screen requests of those
 * fragments. showFragmentInActivityOnly and requestPinAndShowFragmentInActivity first try
 * showHomeScreen, which adds plain fragments over the tabs on this activity's back stack. For a
 * transaction fragment or an unknown id, they instead open TransactionWithLaterPinRequestActivity
 * or TransactionWithPriorPinRequestActivity respectively. Menu availability is read from the agent
 * menu table in the Room database. A pushed message carried in the launching intent is shown once
 * as a dialog.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithPriorPinRequestFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.DashBoardFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.HomeFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.news_tab.NewsFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.profile_tab_v2.ProfileFragmentV2;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.nearex.NearXHandler;
import com.velvivan.imepaymerchant.views.activity.LockScreenActivity;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.activity.TransactionWithPriorPinRequestActivity;
import com.velvivan.imepaymerchant.views.adapter.HomeViewPagerAdapter;
import com.velvivan.imepaymerchant.views.components.FLoatingActionButton.FloatingActionButton;
import com.velvivan.imepaymerchant.views.components.FLoatingActionButton.FloatingActionsMenu;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.components.dialog.PopMessageDialog;
import com.velvivan.imepaymerchant.views.components.uitlsview.SwipeDisabledViewPager;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Agent home screen, reached after login and from the splash for a returning user. Four tabs
 * (home, dashboard, news, profile) sit in a pager that only the tab bar moves; the middle of the
 * tab bar holds the floating registration menu (customer, agent, NFC card). Tab fragments and
 * their adapters open screens through HomeScreenActivityOperator.
 */
public class AgentHomeActivity extends BaseActivity implements HomeScreenActivityOperator {

    /**
     * Request code of showFragmentInActivityOnlyForResult; the opened screen returns its data with
     * it.
     */
    private static final int REQUEST_CODE_FRAGMENT_FOR_RESULT = 387;

    /**
     * Becomes the support action bar in onCreate.
     */
    @BindView(R.id.mainToolbar)
    Toolbar toolbar;
    /**
     * Holds the four tab fragments; page i matches tabImages[i], tabTexts[i] and the i-th tab
     * view.
     */
    @BindView(R.id.customerHomeFramgentContainer)
    SwipeDisabledViewPager viewPager;
    @BindView(R.id.mainToolbarNotificationImgView)
    ImageView notification;
    @BindView(R.id.tabImageView1)
    ImageView tabImageView1;
    @BindView(R.id.tabTextView1)
    NunitoRegularTextView tabTextView1;
    @BindView(R.id.tabImageView2)
    ImageView tabImageView2;
    @BindView(R.id.tabTextView2)
    NunitoRegularTextView tabTextView2;
    @BindView(R.id.tabImageView3)
    ImageView tabImageView3;
    @BindView(R.id.tabTextView3)
    NunitoRegularTextView tabTextView3;
    @BindView(R.id.tabImageView4)
    ImageView tabImageView4;
    @BindView(R.id.tabTextView4)
    NunitoRegularTextView tabTextView4;
    @BindView(R.id.tabImageView5)
    ImageView tabImageView5;
    @BindView(R.id.tabTextView5)
    NunitoRegularTextView tabTextView5;
    @BindView(R.id.register_imePay_costumer)
    FloatingActionButton customerRegistration;
    @BindView(R.id.register_imePay_agent)
    FloatingActionButton agentRegistration;
    @BindView(R.id.register_nfc_card)
    FloatingActionButton nfcCardRegistration;
    @BindView(R.id.tab_one_view)
    LinearLayout tabOneView;
    @BindView(R.id.tab_two_view)
    LinearLayout tabTwoView;
    @BindView(R.id.tab_four_view)
    LinearLayout tabFourView;
    @BindView(R.id.tab_five_view)
    LinearLayout tabFiveView;
    /**
     * Backdrop behind the expanded floating menu; its visibility is the open-menu flag that
     * onBackPressed reads.
     */
    @BindView(R.id.rl_root)
    ImageView rlRoot;
    /**
     * Its update listener, set in setUpFloatingMenu, shows and hides rlRoot.
     */
    @BindView(R.id.floatingMenu)
    FloatingActionsMenu floatingActionsMenu;

    /**
     * Index-aligned with pager pages: 0 home, 1 dashboard, 2 news, 3 profile. Filled in setUpTabs,
     * so highlightTab must not run before it.
     */
    private ImageView[] tabImages;
    private NunitoRegularTextView[] tabTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_home);
        // Must come before any field use below; setUpTabs and the listeners read the bound views.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        setUpTabs();
        setUpFloatingMenu();

        notification.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showFragmentInActivityOnly(R.layout.fragment_notification,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_notification), null);
            }
        });

        // Pay-to search: agents and merchants found by name, opened over the tabs.
        findViewById(R.id.mainToolbarSearchImgView).setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showFragmentInActivityOnly(R.layout.fragment_search,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_search), null);
            }
        });

        // Only on first creation; after a rotation or a restore, neither the lock screen nor the
        // notification dialog appears again.
        if (savedInstanceState == null) {
            showLockScreenIfEnabled();
            // Reads the launching intent, which may carry a tapped push message.
            showReceivedNotification(getIntent());
        }
    }

    /**
     * A tapped push message of type "2" brings this screen to the front with the message in the
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this newer intent rather than the one that created
        // the activity.
        setIntent(intent);
        showReceivedNotification(intent);
    }

    /**
     * The tab bar has four tabs around the floating menu; pager page i belongs to tab view i.
     */
    private void setUpTabs() {
        // Array index 2 is tabImageView4, not tabImageView3, so indices follow pages, not view
        // numbers.
        tabImages = new ImageView[]{tabImageView1, tabImageView2, tabImageView4, tabImageView5};
        tabTexts = new NunitoRegularTextView[]{tabTextView1, tabTextView2, tabTextView4, tabTextView5};

        // The order here fixes the page indices that selectTab callers and the tab arrays rely on.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new DashBoardFragment());
        fragments.add(new NewsFragment());
        fragments.add(new ProfileFragmentV2());

        List<String> titles = new ArrayList<>();
        // Page titles are the tab labels from the layout, so the pager and the tab bar show the
        // same text.
        for (NunitoRegularTextView tabText : tabTexts) {
            titles.add(tabText.getText().toString());
        }

        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        adapter.addAllFragment(fragments, titles);
        // A limit of size - 1, here 3, keeps all four fragments alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
        // Keeps the tab colours in step whenever the pager changes page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }
        });

        LinearLayout[] tabViews = {tabOneView, tabTwoView, tabFourView, tabFiveView};
        for (int i = 0; i < tabViews.length; i++) {
            // The loop index is copied to a final local so each lambda captures its own position.
            final int position = i;
            tabViews[i].setOnClickListener(v -> selectTab(position));
        }
        // The pager starts on page 0, so the home tab is highlighted without waiting for a page
        // change.
        highlightTab(0);
    }

    private void highlightTab(int position) {
        for (int i = 0; i < tabTexts.length; i++) {
            // For example, position 2 colours tabTextView4 and tabImageView4 with colorPrimary and
            // the other three with inactive_font_color; a position outside 0..3 leaves every tab
            // inactive.
            int color = ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.inactive_font_color);
            tabTexts[i].setTextColor(color);
            tabImages[i].setColorFilter(color);
        }
    }

    /**
     * Each registration item opens its menu code's screen when the agent's menu holds that code.
     * The dimmed background shows while the menu is open and closes it when tapped.
     */
    private void setUpFloatingMenu() {
        customerRegistration.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Collapsing first also hides rlRoot through the update listener, before the next
                // screen opens.
                floatingActionsMenu.collapse();
                openMenuCodeIfAvailable("RCUST");
            }
        });
        agentRegistration.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                floatingActionsMenu.collapse();
                openMenuCodeIfAvailable("RAGENT");
            }
        });
        nfcCardRegistration.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                floatingActionsMenu.collapse();
                // Gated on the ISSUECARD sub-menu rather than on a code mapped to a layout, and
                // handed to NearXHandler instead of a fragment.
                if (MyRoomDatabase.getDBInstance(AgentHomeActivity.this).getAgentMenuDao()
                        .getIfSubMenuExists(Constants.PaisaCardType.ISSUECARD.toString()) > 0) {
                    new NearXHandler().issuePaisaCard(AgentHomeActivity.this);
                } else {
                    showFeatureNotAvailable(getString(R.string.feature_not_available));
                }
            }
        });

        // Starts hidden to match the collapsed menu; the listener below then keeps the two in
        // step.
        rlRoot.setVisibility(View.GONE);
        rlRoot.setOnClickListener(v -> floatingActionsMenu.collapse());
        floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                rlRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                rlRoot.setVisibility(View.GONE);
            }
        });
    }

    private void openMenuCodeIfAvailable(String menuCode) {
        // -1 means IconMapper has no layout for the code.
        int fragmentId = IconMapper.getFragmentLayoutIdFromIconCode(menuCode);
        // Both checks must pass. For example, RAGENT missing from the table gives a count of 0,
        // and a code with no layout gives -1; either way the not-available dialog shows.
        if (MyRoomDatabase.getDBInstance(this).getAgentMenuDao().getIfSubMenuExists(menuCode) > 0 && fragmentId != -1) {
            Bundle bundle = new Bundle();
            // The opened screen receives the code under the key "menuCode".
            bundle.putString("menuCode", menuCode);
            showFragmentInActivityOnly(fragmentId, FragmentTitleMapper.getFragmentName(fragmentId), bundle);
        } else {
            showFeatureNotAvailable(getString(R.string.feature_not_available));
        }
    }

    /**
     * With the app lock turned on in the security settings, the lock screen asks for the PIN
     * stored there before the home screen can be used.
     */
    private void showLockScreenIfEnabled() {
        // Defaults to false, so a missing preference means no lock.
        if (IMEPAYApplication.getStorage().getBoolean(Constants.PREF_LOCK_ENABLE, false)) {
            Intent intent = new Intent(this, LockScreenActivity.class);
            intent.putExtra("PinCode", IMEPAYApplication.getStorage().getString("my_code", ""));
            startActivity(intent);
        }
    }

    private void showReceivedNotification(Intent intent) {
        // A null intent, or one without the flag, shows nothing.
        if (intent != null && intent.getBooleanExtra(Constants.INTENT_KEY_HAS_RECIEVED_NOTIFICATION, false)) {
            PopMessageDialog dialog = new PopMessageDialog();
            dialog.setTitle(intent.getStringExtra(Constants.INTENT_KEY_NOTIFICATION_TITLE));
            dialog.setMessage(intent.getStringExtra(Constants.INTENT_KEY_NOTIFICATION_BODY));
            dialog.setImgUrl(intent.getStringExtra(Constants.INTENT_KEY_NOTIFICATION_IMAGE));
            dialog.show(getSupportFragmentManager(), "PopMessageDialog");
            // Removing the flag stops the same intent, read again through getIntent, from showing
            // the dialog twice.
            intent.removeExtra(Constants.INTENT_KEY_HAS_RECIEVED_NOTIFICATION);
        }
    }

    @Override
    public void onPayTabVisible(boolean b) {
        // Only true collapses the menu; false leaves it as it is.
        if (b) {
            floatingActionsMenu.collapse();
        }
    }

    @Override
    public void showFragmentInActivityOnly(int container, String idTag, Bundle bundle) {
        // Falls back to TransactionWithLaterPinRequestActivity when showHomeScreen declines.
        if (!showHomeScreen(container, idTag, bundle)) {
            startActivity(getFragmentIntent(TransactionWithLaterPinRequestActivity.class, container, idTag, bundle));
        }
    }

    /**
     * A screen that FragmentMapper gives as a plain BaseFragment (the transaction history, which asks
     * for the PIN itself, and the pay-to search, whose taps go to this operator) is a screen of the
     * home itself: it goes over the tabs, and back returns to them.
     */
    private boolean showHomeScreen(int fragmentId, String fragmentTitle, Bundle bundle) {
        BaseFragment fragment = FragmentMapper.getFragmentFromLayoutId(fragmentId);
        // An id FragmentMapper does not know gives null and takes the activity path too.
        if (fragment == null || fragment instanceof BaseTransactionWithLaterPinRequestFragment
                || fragment instanceof BaseTransactionWithPriorPinRequestFragment) {
            return false;
        }
        fragment.setArguments(bundle);
        // Adding to android.R.id.content covers the whole window, tabs included; the back-stack
        // entry is what onBackPressed counts to close it.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragmentTitle)
                .addToBackStack(fragmentTitle)
                .commit();
        return true;
    }

    @Override
    public void showFragmentInActivityOnlyForResult(int container, String idTag, Bundle bundle) {
        // Unlike the two routes above, this skips showHomeScreen and always starts the activity,
        // so its result returns under REQUEST_CODE_FRAGMENT_FOR_RESULT.
        startActivityForResult(getFragmentIntent(TransactionWithLaterPinRequestActivity.class, container, idTag, bundle),
                REQUEST_CODE_FRAGMENT_FOR_RESULT);
    }

    @Override
    public void requestPinAndShowFragmentInActivity(int container, String idTag, Bundle bundle) {
        // Routes the same way as showFragmentInActivityOnly; only the fallback activity differs.
        if (!showHomeScreen(container, idTag, bundle)) {
            startActivity(getFragmentIntent(TransactionWithPriorPinRequestActivity.class, container, idTag, bundle));
        }
    }

    /**
     * The bundle goes in first, so the explicit layout id and title win over same-named keys.
     */
    private Intent getFragmentIntent(Class<?> activity, int fragmentId, String fragmentTitle, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("fragmentTitle", fragmentTitle);
        return intent;
    }

    @Override
    public void selectTab(int position) {
        // false switches page without the slide. highlightTab runs here too, so the colours are
        // set even when the position is already current and no page change fires.
        viewPager.setCurrentItem(position, false);
        highlightTab(position);
    }

    @Override
    public void showUpdateScreen(final String updateUrl) {
        processedToUpdateAppScreen();
    }

    @Override
    public void showFeatureNotAvailable(String comingFeature) {
        // The callback is empty, so the dialog only informs and leads nowhere.
        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();
        genericNoteDialog.setDialogInformation(getString(R.string.app_name), comingFeature, (title, body) -> {

        });
        genericNoteDialog.show(getSupportFragmentManager(), "showFeatureNotAvailable");
    }

    /**
     * Back closes the open registration menu first, then a screen shown over the tabs; otherwise it
     * asks whether to leave the app.
     */
    @Override
    public void onBackPressed() {
        // rlRoot stands for an open menu, since the update listener keeps the two in step.
        if (rlRoot.getVisibility() == View.VISIBLE) {
            floatingActionsMenu.collapse();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pops the top screen that showHomeScreen added.
            super.onBackPressed();
        } else {
            GenericNoteDialog exitDialog = new GenericNoteDialog();
            // finish runs from the dialog's callback, so the activity stays open until the dialog
            // gives that answer.
            exitDialog.setDialogInformation(getString(R.string.exit_app_message_title),
                    "Do you want to exit the app?", (title, body) -> finish());
            exitDialog.show(getSupportFragmentManager(), "ExitAppDialog");
        }
    }
}
