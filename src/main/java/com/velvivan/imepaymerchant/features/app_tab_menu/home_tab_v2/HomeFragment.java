/*
 * Builds the home tab of the agent app: a balance and interest card, shortcut tiles for cash in,
 * cash out, money transfer and bank deposit, and a vertical list of menu cards. The
 * WalletFragmentPresenter fetches the balance, and its callback onGetBalanceTransactionComplete
 * stores the values in the balance and interestAmount fields. showHideBalanceView then renders
 * them, or masks them according to the stored "isBalanceView" flag. The card list is read from
 * shared preferences, sorted, filtered by MenuId and handed to OuterRecyclerViewAdapter. Each tile
 * asks the agent menu database whether its sub-menus exist before opening a screen. The host
 * activity must implement HomeScreenActivityOperator, which is captured in onAttach before the
 * adapter is built.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;
import com.velvivan.imepaymerchant.data.model.agentMenu.AgentMenuList;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.HomeTabMenuList;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.OuterRecyclerViewAdapter;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.itemdecoration.VerticalSpaceItemDecoration;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentContract;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentPresenter;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, WalletFragmentContract {

  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  @BindView(R.id.recyclerView)
  RecyclerView outerRecyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.tv_balance_title)
  TextView tvBalanceTitle;
  @BindView(R.id.tv_balance_amt)
  TextView tvBalanceAmt;
  @BindView(R.id.tv_balance_decimal_amount)
  TextView tvDecimalBalanceAmt;
  @BindView(R.id.iv_balance_show_hide)
  ImageView ivBalanceShowHide;
  @BindView(R.id.iv_add_money)
  ImageView ivAddMoney;

  @BindView(R.id.cl_interest_layout)
  ConstraintLayout clInterestLayout;
  @BindView(R.id.tv_interest_amt)
  TextView tvInterestAmt;
  @BindView(R.id.tv_interest_decimal_amount)
  TextView tvDecimalInterestAmt;

  @BindView(R.id.iv_evalue_transfer)
  ImageView ivEvalueTransfer;
  @BindView(R.id.iv_withdraw_money)
  ImageView ivWithdrawMoney;

  @BindView(R.id.tv_withdraw_money)
  TextView tvWithdrawMoney;

  @BindView(R.id.rl_money_transfer)
  RelativeLayout rlMoneyTransfer;
  @BindView(R.id.rl_bank_ac_deposit)
  RelativeLayout rlBankAcDeposit;
  @BindView(R.id.rl_cash_out)
  RelativeLayout rlCashOut;
  @BindView(R.id.rl_cash_in)
  RelativeLayout rlCashIn;
  @BindView(R.id.iv_upgrade_supperwallet)
  RelativeLayout rlUpgradeSupperWallet;

  @BindView(R.id.textView4)
  TextView addTextView;
  @BindView(R.id.imageView2)
  ImageView add;

  @BindView(R.id.textView5)
  TextView withdrawTextView;
  @BindView(R.id.imageView3)
  ImageView withdraw;

  @BindView(R.id.textView6)
  TextView transferTextView;
  @BindView(R.id.imageView5)
  ImageView transfer;

  /**
   * "--.--" marks a value not yet fetched; the show/hide button and the failure callback both test
   * for this exact string.
   */
  String interestAmount = "--.--";
  private String balance = "--.--";
  private SharedPreferences sharedPreferences;
  private WalletFragmentPresenter presenter;
  private OuterRecyclerViewAdapter outerRecyclerViewAdapter;
  private HomeScreenActivityOperator homeScreenActivityOperator;
  /**
   * Recreated on each tile click that needs it, so one tile's "menuCode" never carries into
   * another launch.
   */
  private Bundle fabBundle = null;
  /**
   * True until the first balance response arrives, so the first failed fetch gets its own one-time
   * handling.
   */
  boolean isLaunchApp = true;
  /**
   * Set by pull-to-refresh and cleared by the next failed response, so a failed refresh reports
   * itself once.
   */
  boolean isPullToRefresh = false;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    init();

    DisplayMetrics displayMetrics = new DisplayMetrics();
    // requireNonNull throws if the fragment is no longer attached. The screen width in pixels is
    // saved under "deviceWidth" each time the view is created.
    Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int width = displayMetrics.widthPixels;
    IMEPAYApplication.getStorage().edit().putInt("deviceWidth", width).apply();


  }

  /**
   * Runs from onViewCreated after ButterKnife binding, so every bound view is non-null here.
   */
  private void init() {

    presenter = new WalletFragmentPresenter(this);
    // The balance request is started before the list is set up; its result comes back through
    // onGetBalanceTransactionComplete.
    presenter.sendGetBalanceRequestV2();

    setSwipeRefreshListener();

    // Must be assigned before getOuterMenuData, which reads the menu JSON and banner data from it.
    sharedPreferences = IMEPAYApplication.getStorage();

    outerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // homeScreenActivityOperator was already set in onAttach, which runs before onViewCreated, so
    // the adapter receives the host activity.
    outerRecyclerViewAdapter = new OuterRecyclerViewAdapter(homeScreenActivityOperator);

    //Add spacing between cards
    outerRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(30));

    //for smooth scrolling
    //If child has nested scrolling enabled, it consume the scroll needs instead of parent
    outerRecyclerView.setNestedScrollingEnabled(false);

    outerRecyclerView.setAdapter(outerRecyclerViewAdapter);

    // A JSONException from menu parsing is only logged, so the home tab still opens with whatever
    // cards were set.
    try {
      getOuterMenuData();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    DebouncedOnClickListener cashOutClickListener = new DebouncedOnClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        // With POS enabled, Cash Out opens the menu listing filtered by "CASH_OUT"; otherwise it
        // opens the merchant QR code screen.
        if (IMEPAYApplication.getPOSEnableStatus()) {
          fabBundle = new Bundle();
          fabBundle.putString("menuCode", "CASH_OUT");
          openFragmentInLaterPinActivity(R.layout.fragment_new_menu_listing, "Cash Out",
              fabBundle);
        } else {
          requestFragmentInNewActivity(R.layout.fragment_my_qr_code, FragmentTitleMapper.getFragmentName(R.layout.fragment_my_qr_code), null);
        }
      }
    };

    DebouncedOnClickListener cashInClickListener = new DebouncedOnClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        // Looks up the three add-money sub-menus at once. 0 shows "feature not available", exactly
        // 1 picks a specific screen, and more than 1 opens the Cash In listing.
        int checkIfExists = MyRoomDatabase.getDBInstance(getContext()).
            getAgentMenuDao().getIfMultipleSubMenuExists(new String[]{
            Constants.ADD_MONEY_ENUM.IMEWALLET.toString(),
            Constants.ADD_MONEY_ENUM.CASHIN.toString(),
            Constants.ADD_MONEY_ENUM.MERCHANTCASHIN.toString()
        });
        if (checkIfExists > 0) {
          if (checkIfExists == 1) {
            // With a single match, CASHIN is checked before MERCHANTCASHIN. If the single match is
            // IMEWALLET, the Cash In menu listing is opened.
            checkIfExists = MyRoomDatabase.getDBInstance(getContext()).
                getAgentMenuDao().getIfSubMenuExists(Constants.ADD_MONEY_ENUM.CASHIN.toString());
            if (checkIfExists > 0) {
              // Without POS, an available CASHIN goes straight to the load-money form instead of
              // the listing.
              if (!IMEPAYApplication.getPOSEnableStatus()) {
                openFragmentInLaterPinActivity(R.layout.fragment_cash_in, "Load Money To Wallet");
              } else {
                fabBundle = new Bundle();
                fabBundle.putString("menuCode", "ADD_MONEY_HOME");
                openFragmentInLaterPinActivity(R.layout.fragment_new_menu_listing, "Cash In",
                    fabBundle);
              }
            } else {
              checkIfExists = MyRoomDatabase.getDBInstance(getContext()).
                  getAgentMenuDao().getIfSubMenuExists(Constants.ADD_MONEY_ENUM.MERCHANTCASHIN.toString());
              if (checkIfExists > 0) {
                // The screen title comes from the sub-menu stored under "LMTOMW", and the layout
                // is mapped from the MERCHANTCASHIN code.
                requestFragmentInNewActivity(IconMapper.getFragmentLayoutIdFromIconCode(Constants.ADD_MONEY_ENUM.MERCHANTCASHIN.toString()),
                    MyRoomDatabase.getDBInstance(getContext()).
                        getAgentMenuDao().getSubMenuNameById("LMTOMW"), null);
                // Returns so the listing fallback below does not open a second screen.
                return;
              }
              fabBundle = new Bundle();
              fabBundle.putString("menuCode", "ADD_MONEY_HOME");
              openFragmentInLaterPinActivity(R.layout.fragment_new_menu_listing, "Cash In",
                  fabBundle);
            }
          } else {
            fabBundle = new Bundle();
            fabBundle.putString("menuCode", "ADD_MONEY_HOME");
            openFragmentInLaterPinActivity(R.layout.fragment_new_menu_listing, "Cash In",
                fabBundle);
          }
        } else {
          ((AgentHomeActivity) Objects.requireNonNull(getActivity())).showFeatureNotAvailable(getString(R.string.feature_not_available));
        }
      }
    };

    DebouncedOnClickListener moneyTransferClickListener = new DebouncedOnClickListener() {
      @Override
      public void onDebouncedClick(View view) {

        String[] menuId = {Constants.TRANSFER_MONEY_ENUM.SEND_MONEY.toString(),
            Constants.TRANSFER_MONEY_ENUM.PAY_MONEY.toString(),
            Constants.TRANSFER_MONEY_ENUM.GME_REMMITANCE.toString(),
            Constants.TRANSFER_MONEY_ENUM.CANCEL_SEND_MONEY.toString()};

        // If any of the four transfer sub-menus exists, the listing opens with menuCode "1";
        // otherwise the feature is reported unavailable.
        int checkIfExists = MyRoomDatabase.getDBInstance(getContext()).
            getAgentMenuDao().getIfMultipleSubMenuExists(menuId);
        if (checkIfExists > 0) {
          fabBundle = new Bundle();
          fabBundle.putString("menuCode", "1");
          openFragmentInLaterPinActivity(R.layout.fragment_new_menu_listing, "Money Transfer",
              fabBundle);

        } else {
          ((AgentHomeActivity) Objects.requireNonNull(getActivity())).showFeatureNotAvailable(getString(R.string.feature_not_available));
        }
      }
    };

    DebouncedOnClickListener bankDepositClickListener = new DebouncedOnClickListener() {
      @Override
      public void onDebouncedClick(View view) {

        // Bank deposit depends only on the "DMONEY" sub-menu being present.
        String[] menuId = {"DMONEY"};

        int checkIfExists = MyRoomDatabase.getDBInstance(getContext()).
            getAgentMenuDao().getIfMultipleSubMenuExists(menuId);
        if (checkIfExists > 0) {
          requestFragmentInNewActivity(R.layout.fragment_bank_deposit_via_send_money, "Bank Deposit", null);
        } else {
          ((AgentHomeActivity) Objects.requireNonNull(getActivity())).showFeatureNotAvailable(getString(R.string.feature_not_available));
        }

      }
    };

    // The four tiles use DebouncedOnClickListener, while the three icons below share this
    // fragment's onClick.
    rlMoneyTransfer.setOnClickListener(moneyTransferClickListener);
    rlBankAcDeposit.setOnClickListener(bankDepositClickListener);
    rlCashIn.setOnClickListener(cashInClickListener);
    rlCashOut.setOnClickListener(cashOutClickListener);

    ivBalanceShowHide.setOnClickListener(this);
    ivAddMoney.setOnClickListener(this);

    ivEvalueTransfer.setOnClickListener(this);

  }

  private void setSwipeRefreshListener() {
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Hides the spinner at once; the new balance arrives later through the presenter callback.
        swipeRefreshLayout.setRefreshing(false);
        refreshBalance();
        // Set after refreshBalance returns, but the request runs 400 ms later on the main looper,
        // so the flag is already true when the response is handled.
        isPullToRefresh = true;
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  /**
   * Does nothing before init has created the presenter. Otherwise the balance request is sent 400
   * ms later on the main thread.
   */
  public void refreshBalance() {
    if (presenter != null) {
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
        presenter.sendGetBalanceRequestV2();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
          @Override
          public void run() {
            if (interestAmount != null) {
              interestAmount.equals("--.--");
            }
          }
        }, 100);

      }, 400);
    }
  }

  /**
   * Reads the menu saved under "PREF_AGENT_HOME_TAB_MENU"; a missing key yields "[]", so the
   * adapter gets an empty list.
   */
  private void getOuterMenuData() throws JSONException {

    List<HomeTabMenuList> homeTabMenuLists = new ArrayList<>();

    try {
      //Get Menu List from SharedPreference
      List<AgentMenuList> menuList = getStringToAgentMenuList(sharedPreferences.getString("PREF_AGENT_HOME_TAB_MENU", "[]"));

      //Sort Menu List as specified sorting order
      try {
        // Sorts by menuOrder parsed as an int, for example orders "3", "1", "2" become 1, 2, 3. A
        // non-numeric order throws, the exception is logged, and the list is used without a
        // completed sort.
        Collections.sort(menuList, (k1, k2) -> Integer.parseInt(k1.getMenuOrder()) - Integer.parseInt(k2.getMenuOrder()));
      } catch (Exception e) {
        e.printStackTrace();
      }

      //convert sorted menuList to sorted JsonString
      String str = getAgentMenuToString(menuList);
      // Re-serializing with Gson and reading with org.json means the keys "MenuId", "MenuName",
      // "MenuData" and "MenuIntent" must match the JSON that Gson produces for AgentMenuList.
      JSONArray array = new JSONArray(str);

      for (int i = 0; i < array.length(); i++) {
        JSONObject objectInArray = array.getJSONObject(i);

        // Only ids "991", "992" and "993" produce cards; any other MenuId is skipped.
        switch (objectInArray.getString("MenuId")) {
          case "991": //quick pay
            if (IMEPAYApplication.getPOSEnableStatus()) {
              homeTabMenuLists.add(
                  new HomeTabMenuList(objectInArray.getString("MenuName"), "991", 991, objectInArray.getString("MenuData"))
              );
            } else {
              // Without POS, a quick-pay card whose name contains "Paisa Card" is left out.
              if (!objectInArray.getString("MenuName").contains("Paisa Card")) {
                homeTabMenuLists.add(
                    new HomeTabMenuList(objectInArray.getString("MenuName"), "991", 991, objectInArray.getString("MenuData"))
                );
              }
            }
            break;

          case "992"://latest update
            // Uses MenuIntent as its data instead of MenuData, and passes 993 as the number while
            // the string id is "992".
            homeTabMenuLists.add(
                new HomeTabMenuList(objectInArray.getString("MenuName"), "992", 993, objectInArray.getString("MenuIntent"))
            );
            break;

          case "993": //promotional banner
            // The banner card appears only if promotion data is stored. Its data is the banner
            // JSON itself, with 992 as the number for id "993".
            if (!"[]".equals(sharedPreferences.getString("PREF_AGENT_PROMOTION_BANNER", "[]"))) {
              homeTabMenuLists.add(
                  new HomeTabMenuList(objectInArray.getString("MenuName"), "993", 992, sharedPreferences.getString("PREF_AGENT_PROMOTION_BANNER", "[]"))
              );
            }
            break;
        }

      }
    } catch (JSONException e) {
      // A missing key in any entry stops the loop there, but the cards already collected are still
      // passed to the adapter below.
      e.printStackTrace();
    }
    outerRecyclerViewAdapter.setData(homeTabMenuLists);
  }

  /**
   * Maps a null value to "--.--" and an empty one to "00.00", and stores the results in the
   * fields. When the view is hidden, both amounts render as "XX.XX" and the fields are left
   * unchanged.
   */
  private void showHideBalanceView(String bal, String interest) {
    boolean isBalanceView = IMEPAYApplication.getStorage().getBoolean("isBalanceView", true);
    if (isBalanceView) {
      ivBalanceShowHide.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
      if (bal == null) {
        balance = "--.--";
      } else if (bal.length() < 1) {
        balance = "00.00";
      } else {
        balance = bal;
      }

      if (interest == null) {
        interestAmount = "--.--";
      } else if (interest.length() < 1) {
        interestAmount = "00.00";
      } else {
        interestAmount = interest;
      }
      showBalanceWithSubDecimal(balance, tvBalanceAmt, tvDecimalBalanceAmt);
      showBalanceWithSubDecimal(interestAmount, tvInterestAmt, tvDecimalInterestAmt);
    } else {
      ivBalanceShowHide.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_view));
      showBalanceWithSubDecimal("XX.XX", tvBalanceAmt, tvDecimalBalanceAmt);
      showBalanceWithSubDecimal("XX.XX", tvInterestAmt, tvDecimalInterestAmt);
    }
  }

  /**
   * Splits at the dot, for example "1234.5" gives "1234" and "5". The whole part "1234" goes
   * through Utils.getDecimalFormattedWithComma, and the fraction is right-padded to ".50".
   */
  public void showBalanceWithSubDecimal(String amount, TextView tvAmount, TextView tvDecimalAmount) {
    String str[] = amount.split("\\.");

    // "00", which showHideBalanceView produces for an empty value, is shown as is without comma
    // formatting.
    if (str[0] != null && str[0].equals("00")) {
      tvAmount.setText(getTwoDigitLetter(str[0], true));
    } else {
      tvAmount.setText(getTwoDigitLetter(Utils.getDecimalFormattedWithComma(str[0]), true));
    }

    // An amount with no dot, such as "7", leaves str[1] out of range; the catch then shows ".00".
    try {
      tvDecimalAmount.setText("." + getTwoDigitLetter(str[1], false));
      tvDecimalAmount.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      tvDecimalAmount.setText(".00");
      tvDecimalAmount.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Pads only single-character parts: "5" becomes "05" on the left or "50" on the right. Empty or
   * longer strings come back unchanged.
   */
  private String getTwoDigitLetter(String str, boolean appendLeft) {
    if (str.length() == 1) {
      if (appendLeft) {
        return "0" + str;
      } else {
        return str + "0";
      }
    }
    return str;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_balance_show_hide:
        Log.d("TEST", "" + balance);
        // Toggling is allowed only after a balance has been fetched. Otherwise a no-connection
        // message is shown and a new fetch starts.
        if (balance != null && !balance.equals("--.--")) {

          // Flips the stored flag, read with a default of true, so the first toggle hides the
          // amounts.
          IMEPAYApplication.getStorage().edit().putBoolean("isBalanceView",
              !IMEPAYApplication.getStorage().getBoolean("isBalanceView", true)).apply();

          showHideBalanceView(balance, interestAmount);
        } else {
          showSnackBar("No internet connection", false);
          refreshBalance();
        }
        break;
      case R.id.iv_add_money:
        homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_add_money_prompt, FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money_prompt), null);
        break;
      case R.id.iv_evalue_transfer:
        homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_evalue_transfer, FragmentTitleMapper.getFragmentName(R.layout.fragment_evalue_transfer), null);
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host without HomeScreenActivityOperator fails the cast, and the error is rethrown as
    // IllegalStateException so the fragment never runs with a null operator.
    try {
      homeScreenActivityOperator = (HomeScreenActivityOperator) context;
    } catch (Exception e) {
      throw new IllegalStateException("This fragment can be hosted to only those activity which can provide implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      homeScreenActivityOperator = (HomeScreenActivityOperator) activity;
    } catch (Exception e) {
      throw new IllegalStateException("This fragment can be hosted to only those activity which can provide implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
    }
  }

  private List<AgentMenuList> getStringToAgentMenuList(String jsonString) {
    Gson gson = new Gson();
    // Guards a null string; the caller's default "[]" already gives an empty list from Gson.
    if (jsonString == null) {
      return Collections.emptyList();
    }
    return gson.fromJson(jsonString, new TypeToken<List<AgentMenuList>>() {
    }.getType());
  }

  public String getAgentMenuToString(List<AgentMenuList> agentMenuList) {
    Gson gson = new Gson();
    return gson.toJson(agentMenuList);
  }

  /**
   * The presenter's toast, error and loading callbacks have no UI on this screen.
   */
  @Override
  public void showToastMessage(String msg) {

  }

  @Override
  public void showError(String s) {

  }

  @Override
  public void showLoadingDialog(boolean isShowLoadingDialog, String message) {

  }

  @Override
  public void onGetBalanceTransactionComplete(String balance, String bankBalance, String interestAmount, String swBalance, int isSuperWallet, String upgradedDate) {
    // A null balance is treated as a failed fetch.
    if (balance == null) {
      // On the first failure after launch, the stored view flag is set to false, so amounts stay
      // masked as "XX.XX" until the user toggles them.
      if (isLaunchApp) {
        isLaunchApp = false;
        showSnackBar("No internet connection", false);
        IMEPAYApplication.getStorage().edit().putBoolean("isBalanceView", false).apply();
      }
      // If both flags are set, both branches show a snack bar.
      if (isPullToRefresh) {
        isPullToRefresh = false;
        showSnackBar("No internet connection", false);
      }

      // A balance shown earlier stays on screen after a failed refresh. Only with no prior value
      // is the view reset to placeholders.
      if (this.balance == null || this.balance.equals("--.--")) {
        showHideBalanceView(null, null);
      }

    } else {

      // A null or empty interest becomes "0.00", so the show/hide check never sees the "--.--"
      // placeholder after a success.
      if (interestAmount != null) {
        if (!interestAmount.isEmpty()) {
          this.interestAmount = interestAmount;
        } else {
          this.interestAmount = "0.00";
        }
      } else {
        this.interestAmount = "0.00";
      }

      this.balance = balance;
      isLaunchApp = false;
      showHideBalanceView(balance, this.interestAmount);
    }
  }

  @Override
  public void onGetMiniStatementTransactionComplete(String message, String shortCode) {

  }

  @Override
  public void onGetMiniStatementTransactionCompleteV2(List<MiniStatementResponse> list) {

  }

  @Override
  public void onGettingSuperWalletEligibilityStatus(String status, String message) {

  }

  public void showSnackBar(String message, boolean isMsgError) {
    // The message always appears with the no-internet drawable, attached to this fragment's root
    // view and host activity.
    Utils.showMessageInSnackBarForHome(message, getView(), getActivity(), R.drawable.ic_no_internet_connection);
  }
}
