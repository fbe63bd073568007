/*
 * Runs the OTP step of adding money from a bank: when the view is created it reads the amount and
 * bank id from its arguments and asks the presenter to have an OTP sent. It keeps the reference id
 * that comes back. The proceed button sends that reference id and the typed OTP for verification.
 * After a successful check it leaves the host's back stack and passes the amount, bank id, signed
 * OTP and reference id on to the PIN request from its base class. A failed verification also
 * removes the screen.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.bokBank;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.iconics.Iconics;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class AddMoneyBOKBankOTPFragment extends BaseTransactionWithLaterPinRequestFragment implements OTPBokFragmentContract {


    @BindView(R.id.otp_pin_entry)
    EditText otp;

    @BindView(R.id.rl_btn_next)
    RelativeLayout proceed;
    /**
     * Stays null when the fragment has no arguments bundle, and is then sent as a null Amount.
     */
    String amount = null;
    String bankID;
    private OTPBokFragmentPresenter presenter;
    /**
     * Set only by onGettingBankOTPSuccess, so it is null until the OTP request has succeeded.
     */
    private String refnId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_bok, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because later clicks read the otp field.
        ButterKnife.bind(this, view);
        init();
    }

    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            amount = bundle.getString("Amount");
            bankID = bundle.getString("bankId");

        }
        // A new presenter is made on every view creation, and the OTP request starts at once, so
        // each time the view is recreated a fresh OTP is requested.
        presenter = new OTPBokFragmentPresenter(this);
        presenter.getBankOTP(amount, bankID);


    }

    @OnClick(R.id.rl_btn_next)
    protected void onProceed() {
        // Only exactly four characters pass. For example "1234" is sent, while "123" or "12345"
        // shows the error toast and no request is made.
        if(otp.getText().toString().length() == 4){
            presenter.getDataToVerifyBankOTP(refnId,otp.getText().toString());
        }else{
            Utils.showErrorToast(getActivity(),"OTP length not Valid  ");
        }

    }
    /**
     * Reuses the arguments bundle when there is one, so the original "Amount" key stays beside the
     * new "selectedAmountKey". The popped fragment's values still go forward through args.
     */
    private void onOTPValidationSuccess(String signedOTP, String refnID) {
        popExistingFragmentFromStackInHostActivity();
        Log.d(Iconics.TAG, "onOTPValidationSuccess: "+refnID);

        Bundle args;
        if (getArguments() != null) {
            args = getArguments();
        } else {
            args = new Bundle();
        }
        args.putString("selectedAmountKey", amount);
        args.putString("bankId", bankID);
        args.putString("OTP", signedOTP);
        args.putString("refId", refnID);
        requestForPin(args);

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void showToastMessage(String message) {

    }

    /**
     * The message is ignored; only the reference id is kept for onProceed.
     */
    @Override
    public void onGettingBankOTPSuccess(String message, String refnId) {
        this.refnId=refnId;

    }

    @Override
    public void onGettingBankOTPFail(String message) {
        showError(message);
    }

    @Override
    public void onGettingDataToVerifyBankOTPSucessfully(String signedOTP, String refnID ) {
        onOTPValidationSuccess(signedOTP,refnID);
    }

    /**
     * Any verification failure, including a JSON parse error, closes the screen; the message is
     * not shown.
     */
    @Override
    public void onGettingDataToVerifyBankOTPFail(String message) {
        popExistingFragmentFromStackInHostActivity();

    }

    @Override
    public void showLoadingDialog(boolean toShow, String message) {
        showProgressBar(toShow,message);
    }

    @Override
    public void showError(String message) {
        // The second argument is the localized "try again" text, read through getActivity(), which
        // needs the fragment to be attached.
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));

    }
}
