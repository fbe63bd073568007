/*
 * Shows a wallet screen with two pages in a ViewPager tied to a TabLayout: balance at index 0 and
 * mini-statement at index 1. When a page asks for a PIN, a prompt is laid over the screen as a
 * child fragment. requestPinForOffline stores the asking page in viewPagerFragmentId and opens the
 * prompt. The entered PIN returns through onPinRecievedFromFragment, which hands it to the
 * presenter when the network is up and sends an encrypted SMS when it is not. Presenter replies
 * come back through the contract callbacks, which close the prompt, push results into the page
 * fragments and reset viewPagerFragmentId to 0.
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
import com.velvivan.imepaymerchant.basepackage.interactors.FragmentLifecycle;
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

public class WalletFragment extends BaseTransactionWithLaterPinRequestFragment implements PinRecieverListener, View.OnClickListener, WalletFragmentContract {
    boolean isPinAvailable = false;

    WalletFragmentPresenter presenter;

    @BindView(R.id.walletTabViewPager)
    ViewPager viewPager;
    @BindView(R.id.walletTabTabLayout)
    TabLayout tabLayout;

    /**
     * Holds the last balance shown. It is set only on a successful balance reply, and an empty
     * reply is stored as "0.00".
     */
    String balance = "";

    /**
     * The open PIN prompt. It is non-null from the moment showPinRequestFragment adds it until
     * popFragmentFromStack removes it, so repeated requests reuse one prompt.
     */
    private WalletTabPinFragment walletTabPinFragment;
    private FragmentManager fragmentManager;
    private HomeScreenActivityOperator homeScreenActivityOperator;

    BalanceFragment balanceFragment;
    MiniStatementFragment miniStatementFragment;

    NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;

    /**
     * Page that the pending PIN is for: 0 is balance and 1 is mini-statement. With any other value
     * onPinRecievedFromFragment does nothing. Each presenter reply resets it to 0.
     */
    int viewPagerFragmentId = 0;

    public WalletFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before init, because setupViewPager and setUpTabLayout dereference
        // viewPager and tabLayout.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        presenter = new WalletFragmentPresenter(this);
        fragmentManager = getChildFragmentManager();
        balanceFragment = new BalanceFragment();
        miniStatementFragment = new MiniStatementFragment();
        // The pager is set up first because setupWithViewPager creates the tabs that
        // setUpTabLayout then customises.
        setupViewPager();
        setUpTabLayout();
    }

    /**
     * This method and the two below each ask for a layout to be shown in a new activity, titled by
     * FragmentTitleMapper for that same layout id, with no arguments.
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

    private void setupViewPager() {
        // Pages are added in index order, balance first and mini-statement second, which is the
        // numbering viewPagerFragmentId relies on.
        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());

        List<Fragment> list = new ArrayList<>();
        list.add(balanceFragment);
        list.add(miniStatementFragment);

        nestedFragmentViewPagerAdapter.addFragments(list);
        viewPager.setAdapter(nestedFragmentViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match the default page, so the balance tab is paused only when another
            // page is reached.
            int currentPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Here, call onResume() zero based on view pager position i.e. onResume() for first
                // fragment will be called when pos = 0, for second fragment (pos = 1)
                // and so on
                if (position == currentPosition) return;
                // Both pages are cast to FragmentLifecycle, so every adapter page must implement
                // it or this throws ClassCastException. Example: when the pager settles on page 1
                // from page 0, page 1 is resumed, page 0 is paused and currentPosition becomes 1.
                FragmentLifecycle fragmentToShow = (FragmentLifecycle) nestedFragmentViewPagerAdapter.getItem(position);
                fragmentToShow.onResumeFragment();

                FragmentLifecycle fragmentToHide = (FragmentLifecycle) nestedFragmentViewPagerAdapter.getItem(
                        currentPosition);
                fragmentToHide.onPauseFragment();

                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int currentPage) {
            }
        });
    }

    /**
     * getTabAt returns null when the adapter supplied fewer than two pages. The
     * NullPointerException that follows is caught and logged, so the screen still loads without
     * the custom tab views.
     */
    private void setUpTabLayout() {
        try {
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_balance);
            tabLayout.getTabAt(1).setCustomView(R.layout.tab_mini_statement);
        } catch (NullPointerException e) {
            Log.d("IMEPAYEXCEPTION", "Please initialize tab adapter with proper data");
        }
    }

    /**
     * Page 0 is forced only on a fresh creation. After recreation the pager keeps the page it
     * restored.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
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
     * The prompt is added only when none is open, using the fade animations. A second request just
     * shows the keyboard on the existing prompt again.
     */
    private void showPinRequestFragment() {
        if (walletTabPinFragment == null) {
            walletTabPinFragment = new WalletTabPinFragment();
            addFragmentToStack(R.id.walletTabFragmentContainer, walletTabPinFragment, "WalletTabPinFragment", true);
        }
        walletTabPinFragment.setKeyboardVisibility(true);
    }

    /**
     * Hides the keyboard, then adds the fragment over the given container. With bottomUp, the same
     * fade pair serves for enter, exit, pop-enter and pop-exit. The transaction is not put on the
     * back stack, so removal goes through popFragmentFromStack.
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
     * Removes the prompt, hides its keyboard and clears the field, so the next
     * showPinRequestFragment builds a new prompt. Does nothing when no prompt is open.
     */
    public void popFragmentFromStack() {
        if (walletTabPinFragment != null) {
            fragmentManager.beginTransaction().remove(walletTabPinFragment).commit();
            walletTabPinFragment.setKeyboardVisibility(false);
            walletTabPinFragment = null;
        }
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {

        // Network state and page index together choose one of four paths. For example, index 1
        // with no network sends the "MNST" SMS. Both offline paths share one SMS method, which
        // picks its prefix from viewPagerFragmentId.
        if (Utils.isNetworkAvailable(getContext()) && viewPagerFragmentId == 0) {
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
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void showLoadingDialog(boolean b, String message) {
        showProgressBar(b, message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showToast(getContext(), message);
    }

    @Override
    public void showError(String errorMessage) {
        Utils.showErrorToast(getContext(), errorMessage);
    }

    /**
     * A null balance marks failure. The message is shown and the PIN text is cleared, while the
     * prompt stays open. On success the prompt closes, and an empty balance becomes "0.00" before
     * it is stored and shown.
     */
    @Override
    public void onGetBalanceTransactionComplete(String balance, String message, String interestAmount, String account, int textColor, String currency) {
        if (balance == null) {
            showError(message);
            if (walletTabPinFragment != null)
                walletTabPinFragment.clearText();
        } else {
            popFragmentFromStack();
            if (balance.isEmpty())
                balance = "0.00";
            this.balance = balance;
            balanceFragment.setBalanceInView(balance, message, interestAmount, account);
            hideKeyboard();
        }
        // Reset on both paths, so the next PIN goes to the balance flow unless
        // requestPinForOffline stores another index first.
        viewPagerFragmentId = 0;
    }

    /**
     * The prompt closes whatever the outcome. A non-null result only triggers a success toast; the
     * mini-statement list is filled only by onGetMiniStatementTransactionCompleteV2.
     */
    @Override
    public void onGetMiniStatementTransactionComplete(String result, String message) {
        popFragmentFromStack();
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
        miniStatementFragment.setMinistatementData(miniStatementResponses);
    }

    /**
     * The index is stored before the prompt opens, because onPinRecievedFromFragment reads it when
     * the PIN arrives.
     */
    public void requestPinForOffline(int fragmentId) {
        viewPagerFragmentId = fragmentId;
        showPinRequestFragment();
    }

    /**
     * Builds the command text from the page index; for example, index 0 and PIN 1234 give "BALN
     * 1234". The text is encrypted and hex-encoded, then "IME " plus that hex is sent to
     * Constants.SMS_SERVER_NUMBER.
     */
    public void performMiniStatementOfflineTransaction(String pin) {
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
                    // Success and failure both hide the progress bar, close the PIN prompt and
                    // show a pop-up. Cancelling only hides the progress bar and leaves the prompt
                    // open.
                    popFragmentFromStack();
                    showPopUpMessage("Request sent successfully.");
                }

                @Override
                public void onFailed(int code, String failureMessage) {
                    showProgressBar(false, "");
                    popFragmentFromStack();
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

        }
    }
}
