/*
 * Hosts the government payment flow. On creation it reads the menu code and submenu name from the
 * launching Intent, then either shows the traffic fine form directly or asks
 * GovernmentPaymentPresenter for the provider list. When the presenter returns the list, the
 * activity parcels it into a GovernmentProviderListFragment placed in the shared container. PINs
 * collected through the base activity are routed to the active fragment, and the presenter's pause
 * and resume follow the activity's lifecycle.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.View.Fragment.TrafficFinePaymentFormFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.FeatureListItem;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.GovernmentLodgeResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.fragment.GovernmentPaymentUserInputFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.fragment.GovernmentProviderListFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.presenter.GovernmentPaymentContract;
import com.velvivan.imepaymerchant.features.governmentPayment.presenter.GovernmentPaymentPresenter;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;

import java.util.ArrayList;

public class GovernmentPaymentActivity extends TransactionWithLaterPinRequestActivity implements GovernmentPaymentContract {
    private ArrayList<FeatureListItem> data;
    private String TAG = "GovernmentPaymentActivity";
    /**
     * Holds the last top-level fragment placed, either the traffic form or the provider list, so
     * PIN routing can fall back to it.
     */
    private BaseTransactionWithLaterPinRequestFragment fragment = null;
    private GovernmentPaymentUserInputFragment fragment2 = null;
    private GovernmentPaymentPresenter presenter;
    private String menuCode;
    private String _pin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The presenter is built before the branch, so the provider-list branch can call it and
     * onPause/onResume find it set. A submenu name equal to "Traffic" in any letter case skips the
     * network request.
     */
    public void init() {

        Bundle extras = getIntent().getExtras();
        // menuCode stays null when the Intent carries no extras, and it is passed on to the
        // provider list fragment unchanged.
        if (extras != null) {
            menuCode = extras.getString("menuCode");
        }
        presenter = new GovernmentPaymentPresenter(this);

        String submenuName = getIntent().getStringExtra("submenuName");
        Log.d(TAG, "submenuName of government payment activity: " + submenuName);
        if (submenuName != null && submenuName.equalsIgnoreCase("Traffic")) {
            openFragment();
        } else {
            presenter.getPaymentProviderList();
        }
    }

    /**
     * Places the traffic fine form with an empty argument Bundle, replacing whatever is in the
     * container, and keeps it in fragment so later PINs reach it.
     */
    private void openFragment() {
        Bundle bundle = new Bundle();

        fragment = new TrafficFinePaymentFormFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fx = getSupportFragmentManager().beginTransaction();
        fx.replace(R.id.transactionActivityFragmentContainer, fragment);
        fx.commit();
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        // A fragment tagged GOVERNMENT_INPUT_PAYMENT_TAG takes priority and is cast to
        // GovernmentPaymentUserInputFragment. Otherwise the PIN goes to the fragment field, which
        // is set only after openFragment or onGettingPaymentProviderList has run.
        Fragment governmentInputFragment = getSupportFragmentManager().findFragmentByTag("GOVERNMENT_INPUT_PAYMENT_TAG");
        if (governmentInputFragment != null) {
            ((GovernmentPaymentUserInputFragment) governmentInputFragment).setPinWithData(pin, null);
        } else {
            fragment.setPinWithData(pin, null);
        }

    }

    /**
     * Runs when the presenter delivers providers. The whole response travels as a Parcelable under
     * "Response" together with menuCode, so PaymentProviderResponse and ResponseDataItem must stay
     * parcelable.
     */
    @Override
    public void onGettingPaymentProviderList(
            PaymentProviderResponse paymentProviderResponse,
            String message) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("Response", paymentProviderResponse);
        bundle.putString("menuCode", menuCode);

        fragment = new GovernmentProviderListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fx = getSupportFragmentManager().beginTransaction();
        fx.replace(R.id.transactionActivityFragmentContainer, fragment);
        fx.commit();

    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String message) {
    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message) {
    }

    @Override
    public void onGettingInfoFromLodgingPayment(GovernmentLodgeResponse governmentLodgeResponse, String message) {
    }

    /**
     * Loading state from the presenter is forwarded to the base activity's progress bar.
     */
    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashbackInfo, String message) {
    }

    /**
     * The presenter is paused and resumed after the activity's own lifecycle calls, which keeps it
     * in step with the activity's visibility.
     */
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
}
