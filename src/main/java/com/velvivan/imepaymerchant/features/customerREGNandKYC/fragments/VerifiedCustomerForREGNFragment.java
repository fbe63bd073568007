/*
 * The second step of customer registration, where the agent enters the 4-digit OTP sent to the
 * customer. A local WidgetValidator shows the continue button only while the OTP has exactly four
 * characters. Continuing sends a "V"-flagged validate request with the customer number and OTP,
 * authenticated like the generate step. A success response pops this screen's stack entry and
 * opens the privilege-confirm fragment with the number, the "from" marker and the OTP.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifiedCustomerForREGNFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {


    private String TAG = "VerifiedCustomerForREGNFragment";

    @BindView(R.id.otp_pin_entry)
    IMEPayOTPEntryEditText otp_pin_entry;
    @BindView(R.id.tv_error_message)
    NunitoSemiBoldTextView tv_error_message;

    @BindView(R.id.rl_btn_next)
    RelativeLayout btn_continue;
    @BindView(R.id.line_view)
    View line_view;

    @BindView(R.id.tvOTPUsedDescription)
    TextView tvOTPUsedDescription;

    /**
     * This comes from the previous screen's "valueData" argument. It is shown in the description
     * text and sent as customer_msisdn.
     */
    private String customer_msisdn = "";
    /**
     * The previous screen's marker, passed through unchanged. If it contains "Y", the request is
     * tagged OtpFor=Remit.
     */
    private String from = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verified_customer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The keyboard is requested here on every start, and also once 400 ms after init.
        showKeyboard(otp_pin_entry);
    }

    private void init() {
        new Handler().postDelayed(() -> {

            showKeyboard(otp_pin_entry);
        }, 400);


        // The continue button starts hidden. Only the validator's success callback makes it
        // visible.
        showBottomSheet(false);

        //WidgetValidator
        final WidgetValidator validator;
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.otp_pin_entry);


        Bundle bundle = getArguments();


        if (bundle != null) {
            customer_msisdn = Utils.checkBundleValueIsValid(bundle.getString("valueData"));
            from = Utils.checkBundleValueIsValid(bundle.getString("valueDataFrom"));
            tvOTPUsedDescription.setText(getString(R.string.verify_otp_details_message) + "  " + customer_msisdn);
        }

        new CustomerTextWatcher()
                .registerEditText(otp_pin_entry)
                .setCallback(new CustomerTextWatcherInterface() {
                    @Override
                    public void beforeTextChanged(EditText view, CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                        // The watcher is registered only on otp_pin_entry, so this is the one case
                        // that runs.
                        switch (view.getId()) {
                            case R.id.otp_pin_entry:
                                boolean digitValidation = isValidOTP();
                                validator.updateWidgetState(R.id.otp_pin_entry, digitValidation);
                                break;

                        }
                    }

                    @Override
                    public void afterTextChanged(EditText view, Editable s) {

                    }
                });


        // This is a plain click listener, not debounced. With no network, it shows a dialog
        // instead of sending the request.
        btn_continue.setOnClickListener(v -> {
            if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                hideKeyboard();
                requestToVerifyOTP();
            } else {
                Utils.showCustomMaterialDialog(getActivity(), getString(R.string.failed), getString(R.string.no_internet_connection));
            }
        });

    }

    /**
     * Trimmed length must be exactly 4. "1234" passes, hides the error and the keyboard, and sets
     * the accent line colour. "123" or "12345" shows the 4-digit error and the dark line.
     */
    private boolean isValidOTP() {
        if (otp_pin_entry.getText().toString().trim().length() == 4) {
            tv_error_message.setVisibility(View.INVISIBLE);
            line_view.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            hideKeyboard();
            return true;
        } else {
            tv_error_message.setVisibility(View.VISIBLE);
            tv_error_message.setText(getString(R.string.error_4_digit_OTP));
            line_view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            return false;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Same credential scheme as the generate step, with the OTP added and flag "V". The field is
     * trimmed again here, so it matches what isValidOTP checked.
     */
    private void requestToVerifyOTP() {
        showProgressBar(true, getString(R.string.processing_req));

        JsonObject data =
                new JsonObject();

        String mMobileNumber = IMEPAYApplication
                .getStorage()
                .getString("user_mobile_number", "");

        String user = mMobileNumber + ":" + EncryptionManager.getInstance().getPassword();

        String basicAuth = "Basic " + Utils.getConvertedStringBase64(user);

        data.addProperty(getString(R.string.msisdn), mMobileNumber);
        data.addProperty(getString(R.string.customer_msisdn), customer_msisdn);
        data.addProperty(getString(R.string.otp), otp_pin_entry.getText().toString().trim());
        if(from.contains("Y"))
            data.addProperty("OtpFor", "Remit");

        data.addProperty(getString(R.string.flag), "V");

        APIClient
                .getInstance()
                .validateOTPForCustomerRegistrationByAgent(basicAuth.trim(), data)
                .enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody output) {
                        showProgressBar(false, "");
                        // Left (or turned) before the answer came: nothing is left to show it on.
                        if (!isAdded()) return;
                        try {
                            JSONObject responseObject = new JSONObject(output.string());

                            // On success the typed OTP is also passed forward as
                            // "valueDataREGNOTP". It is read from the field before the stack is
                            // changed.
                            if (responseObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                                Bundle bundle = new Bundle();
                                bundle.putString("valueData", customer_msisdn);
                                bundle.putString("valueDataFrom", from);
                                bundle.putString("valueDataREGNOTP", otp_pin_entry.getText().toString().trim());
                                popExistingFragmentFromStackInHostActivity();
                                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_previlage_confirm), FragmentTitleMapper.getFragmentName(R.layout.fragment_previlage_confirm), bundle);
                            } else {
                                Utils.showErrorToast(getActivity(), responseObject.getString(getString(R.string.response_description)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(), errorMessage);
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(), errorMessage);
                    }
                }));
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    /**
     * This is the only place the continue button's visibility changes. It uses GONE rather than
     * INVISIBLE, so the button takes no space while hidden.
     */
    private void showBottomSheet(boolean value) {
        if (value) {
            btn_continue.setVisibility(View.VISIBLE);
        } else {
            btn_continue.setVisibility(View.GONE);
        }
    }
}
