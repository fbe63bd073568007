/*
 * Shows the same two-page wallet screen, balance at index 0 and mini-statement at index 1, in a
 * ViewPager with tabs. When the view is recreated it reuses the page fragments the child
 * FragmentManager already holds. showPinRequestFragment(int) and requestBalance store the page
 * index in viewPagerFragmentId before acting. PIN-based requests go to the presenter when online
 * and fall back to an encrypted SMS when offline. Presenter replies come back through the contract
 * callbacks, which close the PIN prompt, update the page fragments and reset viewPagerFragmentId
 * to 0.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.BalanceFragment;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.MiniStatementFragment;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentContract;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletFragmentPresenter;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab.WalletTabPinFragment;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.components.imeSMSManager.IMESMSManager;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WalletFragmentV2 extends BaseTransactionWithLaterPinRequestFragment implements PinRecieverListener, View.OnClickListener, WalletFragmentContract {
    boolean isPinAvailable = false;

    private WalletFragmentPresenter presenter;

    @BindView(R.id.walletTabViewPager)
    ViewPager viewPager;
    @BindView(R.id.walletTabTabLayout)
    TabLayout tabLayout;

    /**
     * The open PIN prompt. It is non-null only between showPinRequestFragment adding it and
     * hidePinPromptFragmentFromStack removing it.
     */
    private WalletTabPinFragment walletTabPinFragment;
    private FragmentManager fragmentManager;
    private HomeScreenActivityOperator homeScreenActivityOperator;

    private BalanceFragment balanceFragment;
    private MiniStatementFragment miniStatementFragment;

    /**
     * 1 selects mini-statement. Any value other than 0 or 1 makes onPinRecievedFromFragment do
     * nothing.
     */
    private int viewPagerFragmentId = 0; //0 for balance

    public WalletFragmentV2() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        presenter = new WalletFragmentPresenter(this);
        fragmentManager = getChildFragmentManager();
        // The fields are cleared, then filled from the child fragments the FragmentManager
        // restored. That way the pager and the result callbacks use those attached instances
        // rather than new copies. A new page is created only when none was found, and if several
        // match, the last one in the list wins.
        balanceFragment = null;
        miniStatementFragment = null;
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof BalanceFragment) {
                balanceFragment = (BalanceFragment) restored;
            } else if (restored instanceof MiniStatementFragment) {
                miniStatementFragment = (MiniStatementFragment) restored;
            }
        }
        if (balanceFragment == null)
            balanceFragment = new BalanceFragment();
        if (miniStatementFragment == null)
            miniStatementFragment = new MiniStatementFragment();
        setupViewPager();
        setUpTabLayout();
    }

    private void setupViewPager() {
        // Page order in the list fixes the indices: balance is 0 and mini-statement is 1.
        NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());

        List<Fragment> list = new ArrayList<>();
        list.add(balanceFragment);
        list.add(miniStatementFragment);

        nestedFragmentViewPagerAdapter.addFragments(list);
        viewPager.setAdapter(nestedFragmentViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setUpTabLayout() {
        try {
            // Objects.requireNonNull turns a missing tab into a NullPointerException. The catch
            // logs it, so the screen loads without the custom tab views.
            Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(R.layout.tab_balance);
            Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(R.layout.tab_mini_statement);
        } catch (NullPointerException e) {
            Log.d("IMEPAYEXCEPTION", "Please initialize tab adapter with proper data");
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Page 0 is forced only on a fresh creation. After recreation the pager keeps the page it
        // restored.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Requests mini-statement data through the presenter, without a PIN or page index.
     */
    public void getDataForMiniStatementV2() {
        presenter.sendGetMiniStatementRequestV2();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Adds the prompt only if none is open, with no animation since bottomUp is false. A repeat
     * call only shows the keyboard again.
     */
    public void showPinRequestFragment() {
        if (walletTabPinFragment == null) {
            walletTabPinFragment = new WalletTabPinFragment();
            addFragmentToStack(R.id.walletTabFragmentContainer, walletTabPinFragment, "WalletTabPinFragment", false);
        }
        walletTabPinFragment.setKeyboardVisibility(true);
    }

    /**
     * Hides the keyboard and adds the fragment over the container. The same fade pair is used for
     * all four transitions when bottomUp is set. The transaction is not put on the back stack.
     */
    public void addFragmentToStack(int layout, Fragment fragment, String tag, boolean bottomUp) {
        hideKeyboard();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (bottomUp) {
            transaction.setCustomAnimations(R.anim.fade_in_animation, R.anim.fade_out_animation, R.anim.fade_in_animation, R.anim.fade_out_animation);
        }
        transaction.add(layout, fragment);
        transaction.commit();
    }

    /**
     * Removes and forgets the open prompt, so the next request builds a fresh one. Does nothing
     * when no prompt is open.
     */
    public void hidePinPromptFragmentFromStack() {
        if (walletTabPinFragment != null) {
            fragmentManager.beginTransaction().remove(walletTabPinFragment).commit();
            walletTabPinFragment.setKeyboardVisibility(false);
            walletTabPinFragment = null;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        // Objects.requireNonNull throws at once if the fragment has no context. Otherwise network
        // state and page index pick one of four paths. Both offline paths use the SMS method,
        // which reads viewPagerFragmentId for its prefix.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext())) && viewPagerFragmentId == 0) {
            presenter.sendGetBalanceRequest(pin);
        } else if (!Utils.isNetworkAvailable(getContext()) && viewPagerFragmentId == 0) {
            performMiniStatementOfflineTransaction(pin);
        } else if (Utils.isNetworkAvailable(getContext()) && viewPagerFragmentId == 1) {
            presenter.sendGetMiniStatementRequest(pin);
        } else if (!Utils.isNetworkAvailable(getContext()) && viewPagerFragmentId == 1) {
            performMiniStatementOfflineTransaction(pin);
        }
    }

    @Override
    public void onGettingSuperWalletEligibilityStatus(String status, String message) {

    }

    @Override
    public void showLoadingDialog(boolean b, String message) {
        showProgressBar(b, message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showToast(Objects.requireNonNull(getContext()), message);
    }

    @Override
    public void showError(String message) {
        Utils.showErrorToast(getContext(), message);
    }

    @Override
    public void onGetBalanceTransactionComplete(String balance, String message, String interestAmount, String account, int textColor, String currency) {
        // A null balance marks failure. The message is shown, the balance page is told of the
        // error, and the PIN text is cleared with the prompt left open. On success the prompt
        // closes, and an empty value is shown as "0.00". The value goes only to the balance page;
        // nothing is kept here.
        if (balance == null) {
            showError(message);
            balanceFragment.errorOnFetchBalanceData();
            if (walletTabPinFragment != null)
                walletTabPinFragment.clearText();
        } else {
            hidePinPromptFragmentFromStack();
            if (balance.isEmpty())
                balance = "0.00";
            balanceFragment.setBalanceInView(balance, message, interestAmount, account);
            hideKeyboard();
        }
        // Reset on both paths, so a later PIN goes to the balance flow unless a new index is
        // stored first.
        viewPagerFragmentId = 0;
    }

    @Override
    public void onGetMiniStatementTransactionComplete(String result, String message) {
        // The prompt closes whatever the outcome. A non-null result only triggers a success toast.
        hidePinPromptFragmentFromStack();
        hideKeyboard();
        if (result != null) {
            showToastMessage(getString(R.string.transaction_success));
        } else {
            showError(message);
        }
        viewPagerFragmentId = 0;
    }

    @Override
    public void onGetMiniStatementTransactionCompleteV2(List<MiniStatementResponse> miniStatementResponses) {
        // The null check covers a reply that arrives before init has assigned the page.
        if (miniStatementFragment != null)
            miniStatementFragment.setMinistatementData(miniStatementResponses);
    }

    /**
     * Builds "BALN " or "MNST " plus the PIN from the page index; for example, index 1 and PIN
     * 1234 give "MNST 1234". The text is encrypted and hex-encoded, then "IME " plus that hex is
     * sent to Constants.SMS_SERVER_NUMBER.
     */
    private void performMiniStatementOfflineTransaction(String pin) {
        showProgressBar(true, "Performing request using SMS...");
        String imeSMSString;
        if (viewPagerFragmentId == 0) {
            imeSMSString = "BALN " + pin;
        } else {
            imeSMSString = "MNST " + pin;
        }
        try {
            String encryptedClientReference = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(imeSMSString));

            new IMESMSManager(getActivity(), getFragmentManager()).sendSms(Constants.SMS_SERVER_NUMBER, "IME " + encryptedClientReference, new IMESMSManager.IMESMSListener() {
                @Override
                public void onSuccess(int code) {
                    showProgressBar(false, "");
                    // Success and failure both close the prompt. Cancelling only hides the
                    // progress bar.
                    hidePinPromptFragmentFromStack();
                    showPopUpMessage("Request sent successfully.");
                }

                @Override
                public void onFailed(int code, String failureMessage) {
                    showProgressBar(false, "");
                    hidePinPromptFragmentFromStack();
                    showPopUpMessage("Request could not be sent. Please try again.");
                }

                @Override
                public void onCancelled() {
                    showProgressBar(false, "");
                }

                @Override
                public void onRequiredPermission() {

                }
            });
        } catch (Exception e) {
            // Any exception while encrypting or sending hides the progress bar and reports
            // failure, but leaves the PIN prompt open.
            showProgressBar(false, "");
            showPopUpMessage("Request could not be sent. Please try again.");
        }
    }

    /**
     * The index is stored first, because onPinRecievedFromFragment reads it when the PIN arrives.
     */
    public void showPinRequestFragment(int fragmentId) {
        viewPagerFragmentId = fragmentId;
        showPinRequestFragment();
    }

    /**
     * Stores the page index and asks the presenter for the balance without opening a PIN prompt.
     */
    public void requestBalance(int fragmentId) {
        viewPagerFragmentId = fragmentId;
        presenter.sendGetBalanceRequestV2();
    }

    /**
     * This method and the two below each ask for a layout to be shown in a new activity, titled by
     * FragmentTitleMapper for that layout id, with no arguments.
     */
    public void initiateAddMoneyRequest() {
        requestFragmentInNewActivity(R.layout.fragment_add_money, FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money), null);
    }

    public void initiateWithdrawRequest() {
        requestFragmentInNewActivity(R.layout.fragment_withdraw_money, FragmentTitleMapper.getFragmentName(R.layout.fragment_withdraw_money), null);
    }

    public void initiateWithdrawOnlineRequest() {
        requestFragmentInNewActivity(R.layout.fragment_transfer_to_bank, FragmentTitleMapper.getFragmentName(R.layout.fragment_transfer_to_bank), null);
    }

    /**
     * Relies on init having assigned balanceFragment, so it must not be called before the view is
     * created.
     */
    public void showOfflineStatus() {
        balanceFragment.setForOfflineMode(true);
    }
}
