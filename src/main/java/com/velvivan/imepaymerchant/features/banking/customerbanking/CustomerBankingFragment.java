/*
 * Shows the customer banking menu as a vertical list and routes taps on its items to the hosting
 * activity. When the view is created, the RecyclerView is bound, the presenter is built and the
 * adapter is set up. The presenter is then asked for the menu, and it answers through the view
 * methods of the contract. The adapter gets an inner interceptor rather than the activity. The
 * interceptor forwards most navigation requests unchanged but turns the link-bank-account request
 * into a KYC check. The host must implement HomeScreenActivityOperator, and pause and resume are
 * passed on to the presenter.
 */
package com.velvivan.imepaymerchant.features.banking.customerbanking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.interactors.FragmentLifecycle;
import com.velvivan.imepaymerchant.data.model.PayTabModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.adapter.CustomerPayOuterRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.LinkBankChargeDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;
import java.util.Objects;

public class CustomerBankingFragment extends BaseFragment implements
        CustomerBankingFragmentContract,
        FragmentLifecycle,
        LinkBankChargeDialog.LinkToBankConfiramtion {

    /**
     * Set from the host in onAttach, before any view callback runs; the interceptor and the KYC
     * paths forward navigation through it.
     */
    private HomeScreenActivityOperator homeScreenActivityOperator;
    //Menu Stuff
    @BindView(R.id.customerBankingOuterDynamicMenu)
    RecyclerView outerRecyclerView;

    private CustomerPayOuterRecyclerViewAdapter outerRecyclerViewAdapter;

    //Presenter
    private CustomerBankingPresenterInterface customerPayFragmentPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customer_banking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because setupRecyclerViews configures outerRecyclerView,
        // which is null until ButterKnife assigns it.
        ButterKnife.bind(this, view);
        init();
        // savedInstanceState is not read, so the menu is requested afresh every time the view is
        // created, including after a configuration change.
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails the cast here, and the
            // ClassCastException is rethrown as an IllegalStateException that explains the
            // requirement.
            homeScreenActivityOperator = (HomeScreenActivityOperator) context;
        } catch (Exception e) {
            throw new IllegalStateException("This fragment can be hosted to only those activity which can provide" +
                    " implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            homeScreenActivityOperator = (HomeScreenActivityOperator) activity;
        } catch (Exception e) {
            throw new IllegalStateException("This fragment can be hosted to only those activity which can provide" +
                    " implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
        }
    }

    @Override
    public void showToastMessage(String message) {
        // requireNonNull makes a toast requested while detached fail at once instead of passing a
        // null activity to the helper.
        Utils.showToast(Objects.requireNonNull(getActivity()), message);
    }

    private void init() {
        // The presenter builds its own gateway, so a single call wires the whole view, presenter
        // and gateway chain.
        this.customerPayFragmentPresenter = new CustomerBankingFragmentPresenter(this);
        setupRecyclerViews();
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // The gateway reads and parses the stored JSON on this thread, so showMenuData or
        // showToastMessage is called back before getMenu returns.
        customerPayFragmentPresenter.getMenu();

    }

    private void setupRecyclerViews() {
        outerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Handing the adapter this interceptor instead of the activity lets the fragment divert
        // chosen item actions before they reach the host.
        HomeOperatorActionInterceptor homeOperatorActionInterceptor = new HomeOperatorActionInterceptor();
        outerRecyclerViewAdapter = new CustomerPayOuterRecyclerViewAdapter(homeOperatorActionInterceptor);
        // Turns off nested scrolling so the list does not scroll on its own inside a scrolling
        // parent.
        outerRecyclerView.setNestedScrollingEnabled(false);
        outerRecyclerView.addItemDecoration(new LineDividerItemDecoration(Objects.requireNonNull(getActivity())
                , DividerItemDecoration.VERTICAL));
        outerRecyclerView.setAdapter(outerRecyclerViewAdapter);
    }

    @Override
    public void showMenuData(List<PayTabModel> dynamicMenuList) {

    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {

    }

    //Interceptor for Dynamic Menu Item onAction
    private class HomeOperatorActionInterceptor implements HomeScreenActivityOperator {

        @Override
        public void requestPinAndShowFragmentInActivity(int fragmentId, String title, Bundle bundle) {
            // Pin-protected navigation is passed straight through with the same id, title and
            // bundle.
            homeScreenActivityOperator.requestPinAndShowFragmentInActivity(fragmentId, title, bundle);
        }

        @Override
        public void showFragmentInActivityOnly(int fragmentId, String title, Bundle bundle) {
            //For Manual Interception Cases
            if (fragmentId == R.layout.fragment_link_bank_account) {
                // The link-bank-account screen is never opened directly from the menu;
                // showDialogForBankLink runs the KYC check and, if it passes, opens the unlinked
                // bank list instead.
                showDialogForBankLink();
                return;
            }
            homeScreenActivityOperator.showFragmentInActivityOnly(fragmentId, title, bundle);
        }

        @Override
        public void showFragmentInActivityOnlyForResult(int fragmentId, String title, Bundle bundle) {
            // Skipped when no host has been attached yet.
            if (homeScreenActivityOperator != null)
                homeScreenActivityOperator.showFragmentInActivityOnlyForResult(fragmentId, title, bundle);
        }

        @Override
        public void showUpdateScreen(String title) {
            homeScreenActivityOperator.showUpdateScreen(title);
        }

        @Override
        public void showFeatureNotAvailable(String featureName) {
        }

        @Override
        public void selectTab(int position) {
            homeScreenActivityOperator.selectTab(position);
        }

        @Override
        public void onPayTabVisible(boolean hide) {
            homeScreenActivityOperator.onPayTabVisible(hide);
        }
    }

    private void showDialogForBankLink() {
        // If the user is not KYC verified, the dialog is shown and no navigation happens;
        // otherwise the unlinked bank list opens with the link_account title and no bundle.
        if(!IMEPAYApplication.isKYCVerified()){
            showLinkKYCDialog();
            return;
        }
        homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_unlinked_bank_list, getString(R.string.link_account), null);
    }

    private void showLinkKYCDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);
        TextView genericNoteV2TitleTxtView = dialogView.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView genericNoteV2MessageTxtView = dialogView.findViewById(R.id.genericNoteV2MessageTxtView);
        // The stored flag defaults to "Y" when absent; only "U", in any letter case, changes the
        // dialog below.
        String getKycStatus= IMEPAYApplication.getStorage().getString("isUserKycVerified","Y");
        TextView genericNoteV2OkButton = dialogView.findViewById(R.id.genericNoteV2OkButton);
        TextView genericNoteV2CancelButton = dialogView.findViewById(R.id.genericNoteV2CancelButton);
        genericNoteV2TitleTxtView.setText(getResources().getString(R.string.kyc_status_alert_link));
        genericNoteV2MessageTxtView.setText(getResources().getString(R.string.linkaccount_kyc_mesz));
        // For "U", the title and message switch to the pending text, the OK button is hidden, and
        // the cancel button is relabelled OK, so the user can only dismiss. Any other value keeps
        // both buttons, and OK leads to the KYC upload screen.
        if(getKycStatus.equalsIgnoreCase("U")){
            genericNoteV2TitleTxtView.setText(getResources().getString(R.string.kyc_status_alert));
            genericNoteV2MessageTxtView.setText(getResources().getString(R.string.kyc_status_pending_linkaccount));
            genericNoteV2OkButton.setVisibility(View.GONE);
            genericNoteV2CancelButton.setText(getResources().getString(R.string.ok));
        }
        dialog.setView(dialogView);

        Dialog alertDialog = dialog.create();
        // Back presses and outside taps do not close the dialog, so it closes only through one of
        // its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
        genericNoteV2CancelButton.setOnClickListener(v->{
            alertDialog.dismiss();
        });
        genericNoteV2OkButton.setOnClickListener(v->{
            alertDialog.dismiss();
            // The dialog is dismissed before the KYC upload activity starts, so it is not left
            // showing behind the new screen.
            startActivity(new Intent(getContext(),CustomerREGNKYCUploadActivity.class));
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter receives the same pause and resume events as the fragment.
        this.customerPayFragmentPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.customerPayFragmentPresenter.onResume();
    }

    @Override
    public void onProceedToLinktoBank() {
        // Callback from the link-bank charge dialog. It applies the same KYC check as
        // showDialogForBankLink, but on success it opens the bank link options screen.
        if(!IMEPAYApplication.isKYCVerified()){
            showLinkKYCDialog();
            return;
        }
        homeScreenActivityOperator.showFragmentInActivityOnly(R.layout.fragment_bank_link_options, getString(R.string.link_account), null);
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public void showError(String message) {

    }
}
