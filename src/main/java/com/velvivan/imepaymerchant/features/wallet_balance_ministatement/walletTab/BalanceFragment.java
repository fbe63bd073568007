/*
 * Shows the wallet balance tab inside a parent WalletFragmentV2, which does the fetching. When the
 * network is up, this fragment asks the parent for the balance through requestBalance(0); when it
 * is down, it switches to its offline layout or calls the parent's showOfflineStatus. The parent
 * answers by calling setBalanceInView or errorOnFetchBalanceData. A balance check starts when the
 * tab becomes visible, and if that hint arrives before the view exists,
 * shouldPromptForBalanceCheck carries it to onViewCreated. Click listeners live from onStart to
 * onStop, and the upgradeStatus saved by the last setBalanceInView picks the interest panel and
 * the upgrade screen.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.WalletFragmentV2;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMETransparentButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.dialog.AddMoneyPromptDialog;
import com.velvivan.imepaymerchant.views.components.dialog.WithdrawMoneyPromptDialog;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

/**
 * Acts as its own click listener and as the result listener for the add-money and withdraw-money
 * prompt dialogs, forwarding each choice to the parent fragment or the host activity.
 */
public class BalanceFragment extends BaseFragment implements View.OnClickListener,
        WithdrawMoneyPromptDialog.WithdrawMoneyPromptDialogResultListener, AddMoneyPromptDialog.AddMoneyPromptDialogResultListener {

    @BindView(R.id.addMoneyView)
    View addMoneyView;
    @BindView(R.id.withdrawMoneyView)
    View withdrawMoneyView;
    @BindView(R.id.walletBalanceTextView)
    NunitoSemiBoldTextView walletBalanceTextView;
    @BindView(R.id.onlineBalanceDisplayLayout)
    LinearLayout onlineBalanceDisplayLayout;
    @BindView(R.id.offlineBalanceDisplayLayout)
    LinearLayout offlineBalanceDisplayLayout;
    @BindView(R.id.checkBalanceOfflineBtn)
    IMETransparentButton checkBalanceOfflineBtn;
    @BindView(R.id.learnHowIMEButton)
    IMERedButton learnHowIMEButton;
    @BindView(R.id.walletBalanceRefreshView)
    View walletBalanceRefreshView;
    @BindView(R.id.ll_interest_info)
    RelativeLayout llInterestInfo;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_interest_amount)
    NunitoRegularTextView tvInterestAmount;
    @BindView(R.id.ll_interest_earned)
    RelativeLayout llInterestEarned;
    @BindView(R.id.tv_title)
    NunitoSemiBoldTextView tvTitle;
    @BindView(R.id.tv_desc)
    NunitoRegularTextView tvDesc;

    /**
     * Context saved in onAttach; promptForBalanceCheck checks the network with it rather than with
     * getContext().
     */
    private Context baseContext;
    private Animation rotateAnimation;
    private Animation fadeAnimation;
    /**
     * Parent cached in onCreate; requestPinForBalanceCheck uses it only as a null check, and the
     * other calls read getParentFragment() again.
     */
    private WalletFragmentV2 walletFragment;
    /**
     * Set when the tab becomes visible before its view exists; performDefaultAction acts on it and
     * promptForBalanceCheck clears it.
     */
    private boolean shouldPromptForBalanceCheck = false;
    /**
     * Status code from the last setBalanceInView; it stays null until the first balance arrives.
     */
    private String upgradeStatus;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a WalletFragmentV2 or this cast throws ClassCastException; onClick
        // also casts it to BaseTransactionWithLaterPinRequestFragment, so it must be both.
        walletFragment = (WalletFragmentV2) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can null the view fields; until this call every
        // @BindView field is null.
        unbinder = ButterKnife.bind(this, view);
        performDefaultAction(savedInstanceState);
    }

    /**
     * Swaps the online and offline layouts and listens to the offline check button only while it
     * is shown. If the views are not bound (before onViewCreated or after onDestroyView), the
     * NullPointerException is caught and printed and the layouts stay as they were.
     */
    public void setForOfflineMode(boolean offlineMode) {
        try {
            if (offlineMode) {
                onlineBalanceDisplayLayout.setVisibility(View.GONE);
                offlineBalanceDisplayLayout.setVisibility(View.VISIBLE);
                checkBalanceOfflineBtn.setOnClickListener(this);
            } else {
                onlineBalanceDisplayLayout.setVisibility(View.VISIBLE);
                offlineBalanceDisplayLayout.setVisibility(View.GONE);
                checkBalanceOfflineBtn.setOnClickListener(null);
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Animations must be loaded before a deferred prompt runs, because promptForBalanceCheck
        // starts rotateAnimation straight away.
        setupAnimation();
        if (shouldPromptForBalanceCheck) {
            promptForBalanceCheck();
        }
    }


    private void setupAnimation() {
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation_balance_refresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // These four listeners exist only between onStart and onStop; the offline button is wired
        // separately by setForOfflineMode.
        addMoneyView.setOnClickListener(this);
        withdrawMoneyView.setOnClickListener(this);
        learnHowIMEButton.setOnClickListener(this);
        walletBalanceRefreshView.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        addMoneyView.setOnClickListener(null);
        withdrawMoneyView.setOnClickListener(null);
        walletBalanceRefreshView.setOnClickListener(null);
        learnHowIMEButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addMoneyView: {
                onAddMoneyClicked();
                break;
            }
            case R.id.withdrawMoneyView:
                ((BaseTransactionWithLaterPinRequestFragment) getParentFragment()).requestFragmentInNewActivity(R.layout.fragment_withdraw_money,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_withdraw_money), null);
                break;
            case R.id.checkBalanceOfflineBtn:
                requestPinForBalanceCheck();
                break;
            case R.id.walletBalanceRefreshView:
                // Refresh stays disabled until setBalanceInView or errorOnFetchBalanceData
                // re-enables it and stops the spin, so it cannot be pressed twice.
                walletBalanceRefreshView.setEnabled(false);
                startAnimation(walletBalanceRefreshView, rotateAnimation);
                // The Handler is created on the main thread, so the request runs there 100 ms
                // later, after the rotation has started.
                new Handler().postDelayed(() -> requestPinForBalanceCheck(), 100);
                break;
            // Status "2" opens the eligible upgrade screen and "3" the ineligible one; any other
            // status opens nothing, and in every case a balance request follows.
            case R.id.learnHowIMEButton:
                //open upgrade fragment
                if (upgradeStatus.equalsIgnoreCase("2")) {
                    //Eligible
                    ((BaseTransactionWithLaterPinRequestFragment) getParentFragment()).requestFragmentInNewActivity(R.layout.fragment_upgrade_your_wallet_eligible,
                            FragmentTitleMapper.getFragmentName(R.layout.fragment_upgrade_your_wallet_eligible), null);
                } else if (upgradeStatus.equalsIgnoreCase("3")) {
                    //ineligible
                    ((BaseTransactionWithLaterPinRequestFragment) getParentFragment()).requestFragmentInNewActivity(R.layout.fragment_upgrade_your_wallet_ineligible,
                            FragmentTitleMapper.getFragmentName(R.layout.fragment_upgrade_your_wallet_ineligible), null);
                }
                requestPinForBalanceCheck();
                break;
        }
    }

    /**
     * With a network it asks the parent for the balance; otherwise the parent shows its offline
     * status. Nothing happens when no parent was cached in onCreate, and requireNonNull throws if
     * the fragment has no context.
     */
    private void requestPinForBalanceCheck() {
        if (walletFragment != null) {
            if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                ((WalletFragmentV2) getParentFragment()).requestBalance(0);
            } else {
                ((WalletFragmentV2) getParentFragment()).showOfflineStatus();
            }
        }
    }

    private void onWithdrawMoneyClicked() {
        WithdrawMoneyPromptDialog prompt = new WithdrawMoneyPromptDialog();
        prompt.setListener(this);
        prompt.show(Objects.requireNonNull(getFragmentManager()), "Withdraw money prompt dialog");
    }

    private void onAddMoneyClicked() {
        ((BaseTransactionWithLaterPinRequestFragment) getParentFragment()).requestFragmentInNewActivity(R.layout.fragment_add_money_prompt,
                FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money_prompt), null);
    }

    /**
     * Called by the parent with a fetched balance. It stores upgradeStatus first so a later
     * learn-how click sees it, stops the refresh spin and fades in the text; for example, balance
     * "1500.00" shows "Rs.1500.00".
     */
    public void setBalanceInView(String balance, String upgradeStatus, String interestAmount, String message) {
        this.upgradeStatus = upgradeStatus;
        try {
            walletBalanceRefreshView.setEnabled(true);
            stopAnimation(walletBalanceRefreshView);
            if (walletBalanceTextView != null) {
                startAnimation(walletBalanceTextView, fadeAnimation);
                walletBalanceTextView.setText("Rs." + balance);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch sits outside the try, so upgradeStatus must not be null. "0" shows earned
        // interest with its amount; "1" shows the pending info and hides the button but leaves the
        // earned panel as it was; "2" and "3" swap earned for info with the button; other codes
        // change nothing.
        switch (upgradeStatus) {
            case "0":
                tvInterestAmount.setText("Rs." + interestAmount);
                llInterestEarned.setVisibility(View.VISIBLE);
                llInterestInfo.setVisibility(View.GONE);
                break;
            case "1":
                //wallet upgrade request pending
                llInterestInfo.setVisibility(View.VISIBLE);
                learnHowIMEButton.setVisibility(View.GONE);
                tvTitle.setText(" Super Wallet Request Pending");
                tvDesc.setText(message);
                break;
            case "2":
            case "3":
                llInterestEarned.setVisibility(View.GONE);
                llInterestInfo.setVisibility(View.VISIBLE);
                learnHowIMEButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the parent when the fetch fails: re-enables refresh and cancels the spin and any
     * fade, keeping the previous balance text.
     */
    public void errorOnFetchBalanceData() {
        walletBalanceRefreshView.setEnabled(true);
        stopAnimation(walletBalanceRefreshView);
        stopAnimation(walletBalanceTextView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        baseContext = context;
    }

    /**
     * The Activity form stores the activity's base context; both attach callbacks feed the network
     * check in promptForBalanceCheck.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        baseContext = activity.getBaseContext();
    }

    /**
     * The withdraw choices go to the parent's withdraw requests; the add-money choices below go to
     * the host activity, which must implement HomeScreenActivityOperator.
     */
    @Override
    public void onWithdrawMoneyOnlineSelected() {
        ((WalletFragmentV2) getParentFragment()).initiateWithdrawOnlineRequest();
    }

    @Override
    public void onWithdrawMoneyThroughAgentSelected() {
        ((WalletFragmentV2) getParentFragment()).initiateWithdrawRequest();
    }

    @Override
    public void onAddMoneyOnlineSelected() {
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnly(R.layout.fragment_add_money_prompt,
                FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money_prompt), null);
    }

    @Override
    public void onAddMoneyThroughAgentSelected() {
        Bundle args = new Bundle();
        // The agent locator is opened for a result, with agentRequesterType 1 in its arguments.
        args.putInt("agentRequesterType", 1);
        ((HomeScreenActivityOperator) getActivity()).showFragmentInActivityOnlyForResult(R.layout.fragment_agent_locator, FragmentTitleMapper.getFragmentName
                (R.layout.fragment_agent_locator), args);
    }

    /**
     * A visible hint with a view checks the balance now; without a view it sets the flag so
     * onViewCreated does it. A hidden hint changes nothing, so an earlier flag stays set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            promptForBalanceCheck();
        } else if (isVisibleToUser && getView() == null) {
            shouldPromptForBalanceCheck = true;
        }
    }

    private void promptForBalanceCheck() {
        // The flag is cleared first so one trigger gives one check.
        shouldPromptForBalanceCheck = false;
        boolean hasNetwork = Utils.isNetworkAvailable(baseContext);
        // The refresh view spins in both branches.
        startAnimation(walletBalanceRefreshView, rotateAnimation);
        if (hasNetwork) {
            //load balance and hide offline prompt
            ((WalletFragmentV2) getParentFragment()).requestBalance(0);
            setForOfflineMode(false);
        } else {
            //show offline prompt and hide the pin prompt
            setForOfflineMode(true);
            ((WalletFragmentV2) getParentFragment()).hidePinPromptFragmentFromStack();
        }
    }


    //utility functions for animation
    private void startAnimation(View view, Animation animation) {
        // Views are null before binding and after unbind, so both helpers ignore null, and
        // stopAnimation also skips views with no animation attached.
        if (view != null)
            view.startAnimation(animation);
    }

    private void stopAnimation(View view) {
        if (view != null && view.getAnimation() != null)
            view.getAnimation().cancel();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the view fields as the view goes away; unbinder is null if
        // the view was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

}
