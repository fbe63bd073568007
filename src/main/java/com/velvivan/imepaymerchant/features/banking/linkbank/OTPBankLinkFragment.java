/*
 * Collects a four-character OTP for bank linking and hands it back to the calling activity.
 * onViewCreated binds the entry field and the proceed row and reads an optional "Amount" argument.
 * onProceed either finishes the host activity with RESULT_OK and the code under "otp", or shows an
 * error toast. As an OTPBokFragmentContract it also receives callbacks: a verified OTP leads to a
 * PIN request carrying the amount, bank id "BOK", the OTP and the reference id, and a failure to
 * get an OTP pops this fragment.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.app.Activity;
import android.content.Intent;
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
import com.velvivan.imepaymerchant.features.addbalance.bank.bokBank.OTPBokFragmentContract;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class OTPBankLinkFragment extends BaseTransactionWithLaterPinRequestFragment implements OTPBokFragmentContract {

    @BindView(R.id.otp_pin_entry) EditText otp;
    @BindView(R.id.rl_btn_next) RelativeLayout proceed;

    /**
     * Stays null unless the arguments include "Amount", and is forwarded as "selectedAmountKey" in
     * the PIN request data.
     */
    String amount =null;

    /**
     * Set from the reference id given to onGettingBankOTPSuccess.
     */
    String refnId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_bok,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        init();
    }

    public void init()
    {
        Bundle args = this.getArguments();
        if (args != null) {

            amount = args.getString("Amount");
        }

    }

    @OnClick(R.id.rl_btn_next) protected void onProceed() {
        // Exactly four characters are required. Length is checked after trimming, so surrounding
        // spaces do not count toward the four.
        if(otp.getText().toString().trim().length() == 4 )

        {
            // This fragment is popped before the host activity is finished.
            popExistingFragmentFromStackInHostActivity();

                    Intent intent  = new Intent();
                    // The value returned is also trimmed, so it is exactly the four characters
                    // that passed the check. For example, "1234 " is sent as "1234", while "123"
                    // leads to the toast.
                    intent.putExtra("otp",otp.getText().toString().trim());
                    Bundle bundle = new Bundle();

                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();





        }
        else{
            Utils.showErrorToast(getActivity(),"OTP length not Valid  ");
        }


    }

    /**
     * Pops this fragment, then builds the PIN request data from the verified OTP, its reference
     * id, the stored amount and the fixed bank id "BOK".
     */
    private void onOTPValidationSuccess(String otp,String refId){
        popExistingFragmentFromStackInHostActivity();
        Log.d(Iconics.TAG, "onOTPValidationSuccess: "+refId);

        Bundle b = new Bundle();
        b.putString("selectedAmountKey",amount);
        b.putString("bankId","BOK");
        b.putString("OTP",otp);
        b.putString("refId",refId);
        requestForPin(b);





    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onGettingBankOTPSuccess(String msg,String otpRefId) {
        // Only the reference id is kept; the message is ignored.
        refnId = otpRefId;
    }



    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showError(String error) {
        // Shows the error with the try_again label, read from the host activity's resources.
        showNegativeResult(error,getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onGettingDataToVerifyBankOTPSucessfully(String otp, String refId) {
        onOTPValidationSuccess(otp,refId);

    }

    @Override
    public void onGettingDataToVerifyBankOTPFail(String message) {
    }

    @Override
    public void onGettingBankOTPFail(String message) {
        // When no OTP could be obtained, this screen is removed from the host activity's stack.
        popExistingFragmentFromStackInHostActivity();
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        // Loading state is handed to the base fragment's progress bar with the same flag and
        // message.
        showProgressBar(show,message);
    }
}
