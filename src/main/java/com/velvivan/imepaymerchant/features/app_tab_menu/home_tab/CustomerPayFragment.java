/*
 * Shows the customer pay home tab: four shortcut tiles that open other screens through the host
 * activity, a list of menu entries loaded through the presenter, and an optional KYC status
 * banner. The host must implement HomeScreenActivityOperator, which is captured in onAttach and
 * used for every navigation and by the list adapter. onViewCreated binds views, builds the
 * presenter and adapter, then requests the menu, and the presenter calls showMenuData back within
 * that same request. It also stores the screen width in shared preferences.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.features.agentmenu.model.AgentMenuList;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.adapter.CustomerPayOuterRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.AddMoneyPromptDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;
import java.util.Objects;

public class CustomerPayFragment extends BaseFragment implements CustomerPayFragmentContract, View.OnClickListener,AddMoneyPromptDialog.AddMoneyPromptDialogResultListener{
    private static final String TAG = "CustomerFragment";
    private CustomerPayOuterRecyclerViewAdapter outerRecyclerViewAdapter;
    @BindView(R.id.customerPayOuterDynamicMenu)
    RecyclerView outerRecyclerView;
    @BindView(R.id.sendMoneyView)
    View sendMoneyView;
    @BindView(R.id.recieveMoneyView)
    View recieveMoneyView;
    @BindView(R.id.addMoneyView)
    View addMoneyView;
    @BindView(R.id.balanceView)
    View balanceView;
    private CustomerPayPresenterInterface customerPayFragmentPresenter;
    private HomeScreenActivityOperator homeScreenActivityOperator;
    private SharedPreferences sharedPreferences;

    @BindView(R.id.kycMessageContainerView)
    View kycMessageContainerView;

    @BindView(R.id.kycMessageCloseView)
    View kycMessageCloseView;

    @BindView(R.id.callLayout)
    RelativeLayout kycCallLayout;

    @BindView(R.id.updateLayout)
    RelativeLayout kycUpdateLayout;

    @BindView(R.id.tv_kycUpdateTitle)
    TextView kycUpdateTitle;

    @BindView(R.id.tv_kycUpdateDesc)
    TextView kycUpdateDesc;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_pay, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because init configures outerRecyclerView, which is null until
        // it is bound.
        ButterKnife.bind(this,view);
        init();
        // Runs after init because it needs the presenter, and the presenter's synchronous reply
        // calls showMenuData, which in turn needs the adapter that init created.
        performDefaultAction(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Saved under "deviceWidth" with apply, which writes in the background; a screen 1080
        // pixels wide stores 1080.
        IMEPAYApplication.getStorage().edit().putInt("deviceWidth", width).apply();
    }

    private void init() {
        sharedPreferences = IMEPAYApplication.getStorage();
        // The presenter builds its own gateway, so this one call wires up the whole menu pipeline.
        customerPayFragmentPresenter = new CustomerPayFragmentPresenter(this);
        setupRecyclerViews();
    }




    /**
     * Both onAttach overloads set the same field, so whichever one the framework calls, the
     * operator is ready before setupRecyclerViews hands it to the adapter. A host that does not
     * implement the interface fails the cast, and the fragment stops with IllegalStateException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            homeScreenActivityOperator = (HomeScreenActivityOperator) context;
        } catch (Exception e) {
            throw new IllegalStateException("This fragment can be hosted to only those activity which can provide implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            homeScreenActivityOperator = (HomeScreenActivityOperator) activity;
        } catch (Exception e) {
            throw new IllegalStateException("This fragment can be hosted to only those activity which can provide implementation for requesting pin i.e. Implement HomeScreenActivityOperator interface");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set again on every start; setting the same listener a second time just
        // replaces it.
        sendMoneyView.setOnClickListener(this);
        recieveMoneyView.setOnClickListener(this);
        addMoneyView.setOnClickListener(this);
        balanceView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        customerPayFragmentPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        customerPayFragmentPresenter.onResume();
    }

    private void setupRecyclerViews() {
        outerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the host operator so it can call back into the host activity.
        outerRecyclerViewAdapter = new CustomerPayOuterRecyclerViewAdapter(homeScreenActivityOperator);

        outerRecyclerView.setNestedScrollingEnabled(false);
        outerRecyclerView.addItemDecoration(new LineDividerItemDecoration(Objects.requireNonNull(getActivity()),LinearLayoutManager.VERTICAL));
        outerRecyclerView.setAdapter(outerRecyclerViewAdapter);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        customerPayFragmentPresenter.getMenu();
    }

    @Override
    public void showMenuData(List<AgentMenuList> menuLists) {
        // Called from the presenter; replaces the adapter's entries with the agent home tab list.
        outerRecyclerViewAdapter.setData(menuLists);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showToast(getActivity(),message);
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (homeScreenActivityOperator!=null){
            homeScreenActivityOperator.onPayTabVisible(isVisibleToUser);
        }
    }

    @Override
    public void showLoadingDialog(boolean visibility, String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onClick(View v) {
        // Each tile opens a screen through the host by layout id, with a title from
        // FragmentTitleMapper and no arguments; any other id is ignored.
        switch (v.getId()){
            case R.id.addMoneyView:{
                onAddMoneyClicked();
                break;
            }
            case R.id.balanceView:{
                homeScreenActivityOperator.showFragmentInActivityOnly(
                        R.layout.fragment_wallet,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_wallet),
                        null);
                break;
            }
            case R.id.recieveMoneyView:{
                homeScreenActivityOperator.showFragmentInActivityOnly(
                        R.layout.fragment_offnet_cash_out,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_offnet_cash_out),
                        null);
                break;
            }
            case R.id.sendMoneyView:{
                homeScreenActivityOperator.showFragmentInActivityOnly(
                        R.layout.fragment_cash_in,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_cash_in),
                        null);
                break;
            }
        }
    }

    private void onAddMoneyClicked(){
        homeScreenActivityOperator.showFragmentInActivityOnly(
                R.layout.fragment_add_money_prompt,
                FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money),
                null);
    }

    /**
     * This method and the next implement AddMoneyPromptDialogResultListener and open the screen
     * that matches each add money choice.
     */
    @Override
    public void onAddMoneyOnlineSelected() {
        homeScreenActivityOperator.showFragmentInActivityOnly(
                R.layout.fragment_add_money,
                FragmentTitleMapper.getFragmentName(R.layout.fragment_add_money),
                null);
    }

    @Override
    public void onAddMoneyThroughAgentSelected() {
        Bundle bundle = new Bundle();
        // Passes agentRequesterType 1 in the bundle and uses the ForResult form of the host call,
        // so the host can return a result from the agent locator.
        bundle.putInt("agentRequesterType", 1);
        homeScreenActivityOperator.showFragmentInActivityOnlyForResult(
                R.layout.fragment_agent_locator, "Find Agent", bundle);
    }


    /**
     * Sets the KYC banner from stored values. Status "Y", which is also the default when nothing
     * is stored, or a set uploaded-state flag hides it. "U" shows the call layout with no tap
     * action. Any other value shows the update layout, and tapping the banner opens
     * CustomerREGNKYCUploadActivity. Matching ignores case, so "u" acts like "U".
     */
    private void checkUserIsVerified() {
        boolean kycApproved = IMEPAYApplication.getStorage().getBoolean("kycApproved", true);
        String kycStatus = IMEPAYApplication.getStorage().getString("isUserKycVerified", "Y");
        if (kycStatus.equalsIgnoreCase("Y") || IMEPAYApplication.getKycUploadedState()) {
            hideKycStatusLayout();
        } else if (kycStatus.equalsIgnoreCase("U")) {
            kycMessageContainerView.setVisibility(View.VISIBLE);
            kycCallLayout.setVisibility(View.VISIBLE);
            kycUpdateLayout.setVisibility(View.GONE);
            // Clears any tap action left from an earlier check, so tapping the call banner does
            // nothing.
            kycMessageContainerView.setOnClickListener(null);
        } else {
                // Only "C" swaps in the update title and description strings; other statuses keep
                // the text the layout already shows.
                if (kycStatus.equalsIgnoreCase("C")){
                kycUpdateTitle.setText(getResources().getString(R.string.kyc_update_title));
                kycUpdateDesc.setText(getResources().getString(R.string.kyc_update_desc));
            }
            kycMessageContainerView.setVisibility(View.VISIBLE);
            kycCallLayout.setVisibility(View.GONE);
            kycUpdateLayout.setVisibility(View.VISIBLE);
            kycMessageContainerView.setOnClickListener(v -> startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class)));
        }

        // Closing the banner sets the application-wide uploaded flag, so the first branch hides
        // the banner on every later check.
        kycMessageCloseView.setOnClickListener(v -> {
            IMEPAYApplication.setKycUploadedState(true);
            kycMessageContainerView.setVisibility(View.GONE);
        });
    }

    private void hideKycStatusLayout(){
        // Removes both listeners as well as hiding the banner, so a hidden banner keeps no tap
        // handlers.
        kycMessageCloseView.setOnClickListener(null);
        kycMessageContainerView.setVisibility(View.GONE);
        kycMessageContainerView.setOnClickListener(null);
    }
}
