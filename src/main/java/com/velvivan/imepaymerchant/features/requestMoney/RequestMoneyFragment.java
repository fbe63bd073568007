/*
 * Hosts the request-money form on top of the later-PIN transaction base. It inflates the layout,
 * binds the mobile number, amount and message inputs with their error labels and the proceed
 * button, and creates the presenter, which in turn creates its own gateway. Views are bound in
 * onCreateView and again in onViewCreated, and init runs only after they are bound. The Unbinder
 * from onCreateView is the one released in onDestroyView. Taps on the mobile number field and on
 * the proceed button both reach onViewClicked.
 */
package com.velvivan.imepaymerchant.features.requestMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class RequestMoneyFragment extends BaseTransactionWithLaterPinRequestFragment implements RequestMoneyFragmentContract {

    @BindView(R.id.mobileNoEdTxt)
    ImePayEditText mobileNoEdTxt;
    @BindView(R.id.mobile_no_error)
    NunitoRegularTextView mobileNoError;
    @BindView(R.id.amountEdTxt)
    ImePayEditText amountEdTxt;
    @BindView(R.id.amountWrapper)
    RelativeLayout amountWrapper;
    @BindView(R.id.amount_error)
    NunitoRegularTextView amountError;
    @BindView(R.id.messageEdText)
    ImePayEditText messageEdText;
    @BindView(R.id.messageWrapper)
    RelativeLayout messageWrapper;
    @BindView(R.id.message_error)
    NunitoRegularTextView messageError;
    @BindView(R.id.mobileRechargeProceedBtn)
    IMERedButton mobileRechargeProceedBtn;
    /**
     * Holds the binding made in onCreateView; unbinding it nulls the bound view fields and removes
     * both click listeners.
     */
    private Unbinder unbinder;
    private RequestMoneyFragmentPresenterInterface presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_request_money, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    void init() {
        // The presenter takes this fragment as its RequestMoneyFragmentContract view and builds a
        // gateway that points back at the presenter, so results pass from gateway to presenter to
        // fragment.
        presenter = new RequestMoneyFragmentPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after the superclass call; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The switch dispatches on view id, and both ids arrive here through debounced click
     * listeners.
     */
    @OnClick({R.id.mobileNoEdTxt, R.id.mobileRechargeProceedBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mobileNoEdTxt:
                break;
            case R.id.mobileRechargeProceedBtn:
                break;
        }
    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showLoadingDialog(boolean enable, String message) {

    }

    @Override
    public void showError(String message) {

    }


    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onReqestMoneySuccess() {

    }

    @Override
    public void onReqeustMoneyRequestFail() {

    }
}
