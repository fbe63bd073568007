/*
 * Screen for entering a new four-character wallet PIN twice and sending it to the server. The
 * fragment binds its views, focuses the first field and listens for taps on the OK button. onClick
 * checks the entries and, only when setIsPIN was called beforehand, resetPIN posts them with Basic
 * credentials built from the stored mobile number and the password from EncryptionManager. The
 * asynchronous reply then toasts the server's description and closes the activity on the success
 * code, or shows an auth-failure dialog or a server error.
 */
package com.velvivan.imepaymerchant.features.walletPin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.AgentSignUpConfirmActivity;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MPINFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.walletPinOkBtn)
    IMERedButton walletPinOkBtn;
    @BindView(R.id.walletPinEditText)
    EditText walletPinEditText;
    @BindView(R.id.walletPinEditTextConfirm)
    EditText walletPinEditTextConfirm;

    private SharedPreferences sharedPreferences;

    /**
     * Stays false until setIsPIN is called; while false, a valid pair of entries passes the checks
     * but sends nothing.
     */
    private boolean isSetPIN = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mpin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the fields are used on the next lines, or they would still be
        // null.
        ButterKnife.bind(this, view);
        sharedPreferences =  IMEPAYApplication.getStorage();
        walletPinEditText.requestFocus();
        walletPinOkBtn.setOnClickListener(this);

        Bundle bundle = getArguments();
        if(bundle!=null){
            String valueDataFrom = bundle.getString("valueDataFrom");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the keyboard opens again when the user returns to
        // this screen.
        showKeyboard(walletPinEditText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.walletPinOkBtn){
            // Both checks use trimmed text: " 1234 " counts as four characters, "123" shows the
            // invalid-PIN toast, and "1234" against "1235" shows the mismatch toast.
            if(walletPinEditText.getText().toString().trim().length() == 4){
                if (walletPinEditText.getText().toString().trim().equalsIgnoreCase(walletPinEditTextConfirm.getText().toString().trim())) {

                    hideKeyboard();
                    if(isSetPIN){
                        resetPIN(walletPinEditText.getText().toString().trim(), walletPinEditTextConfirm.getText().toString().trim());
                    }

                } else Utils.showErrorToast(getActivity(), getString(R.string.err_mpin_do_not_match));
            } else Utils.showErrorToast(getActivity(), getString(R.string.err_enter_valid_mpin));
        }
    }

    private void moveUserToSelfRegister() {
        startActivity(new Intent(getContext(), AgentSignUpConfirmActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    private void resetPIN(String newPin, String confirmPin) {

        String mobileNumber = IMEPAYApplication.getStorage().getString("user_mobile_number", "");

        // The header value is "Basic " followed by the Base64 form of the mobile number, a colon
        // and the password.
        String auth = "Basic " + Utils.getConvertedStringBase64(mobileNumber + ":" + EncryptionManager.getInstance().getPassword());

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(getString(R.string.msisdn), mobileNumber);
        jsonObject.addProperty("NewPin", newPin);
        jsonObject.addProperty("ConfirmPin", confirmPin);

        APIClient.getInstance().setUserPIN(auth.trim(), jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Turned before the answer came: this screen is gone, its new one asks again.
                if (!isAdded()) return;
                // isSuccessful covers any 2xx status; the server's own ResponseCode in the body
                // then decides whether the activity closes.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Utils.hideProgressView();
                        // Still added (checked above), so requireNonNull holds.
                        Utils.showToast(Objects.requireNonNull(getContext()), jsonObject.getString("ResponseDescription"));
                        // The host activity closes only on the success code; on any other code the
                        // toast shows the server's reason and the user stays on the screen to try
                        // again.
                        if (jsonObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) Objects.requireNonNull(getActivity()).finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 401) {
                    Utils.hideProgressView();
                    // A 401 means the stored credentials were rejected, so the app-level auth
                    // dialog is shown instead of a toast.
                    Utils.showAppAuthFailedConfirmationDialog(getActivity());

                } else if (response.code() == 500) {
                    Utils.hideProgressView();
                    Utils.showErrorToast(Objects.requireNonNull(getContext()), getString(R.string.internal_server_error));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // As in onResponse, nothing is shown once the fragment has left its activity,
                // since getContext would then return null.
                if (!isAdded()) return;
                Utils.hideProgressView();
                Utils.showErrorToast(Objects.requireNonNull(getContext()), getString(R.string.internal_server_error));
            }
        });
    }

    /**
     * Must be called before the user taps OK for the PIN to be sent.
     */
    public void setIsPIN() {
        isSetPIN = true;
    }
}
