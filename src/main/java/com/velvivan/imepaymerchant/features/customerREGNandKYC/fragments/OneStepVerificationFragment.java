/*
 * Collects a customer card number, checks it, and registers it for the logged-in user before
 * handing off to the KYC upload screen. The customer number, origin tag and registration OTP are
 * read from the arguments when the view is created. They are kept in fields and passed on
 * unchanged when registration succeeds. The continue button runs the flow in order: length check,
 * leading-zero trim, terms check, then an authenticated API call. On success the response is
 * stored in shared preferences, the upload activity starts and the host activity is closed. Other
 * taps open the sample card dialog, the terms page and the privacy page.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OneStepVerificationFragment extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.text2)
    TextView descLbl;

    @BindView(R.id.et_cardnumber)
    CustomOuterInput cardNumberET;

    @BindView(R.id.acceptTerms)
    AppCompatCheckBox acceptTerms;

    @BindView(R.id.piracyPolicy)
    NunitoRegularTextView piracyPolicy;

    @BindView(R.id.terms)
    NunitoRegularTextView terms;

    /**
     * Registration OTP from the "valueDataREGNOTP" argument; it is not used here, only forwarded
     * to the upload activity on success.
     */
    private String otp_pin;

    /**
     * Customer number from the "valueData" argument, forwarded under the same extra key on
     * success; the API request itself sends the logged-in user's stored number instead.
     */
    private String customer_msisdn;

    /**
     * Set on each continue tap to the trimmed, zero-stripped input; it is sent both in the request
     * body and as the "valueDataCardNumber" extra.
     */
    private String cardnumber;

    /**
     * Origin tag from the arguments; on success this fragment's simple class name is appended to
     * it before it is passed on.
     */
    private String from;

    private boolean isRefferal = false;

    /**
     * Application-wide storage, read for the user's number and written with the registration
     * response.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onestep_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init and setTextView, which both use the bound views.
        ButterKnife.bind(this, view);
        sharedPreferences = IMEPAYApplication.getStorage();
        init();
        setTextView();
    }


    private void init() {
        // Opens the keyboard on the card field 400 ms after setup, by posting to a handler rather
        // than calling it directly.
        new Handler().postDelayed(() -> showKeyboard(cardNumberET), 400);
        // Without arguments the three fields stay null and are forwarded as null.
        Bundle extras = getArguments();
        if (extras != null) {
            customer_msisdn = Utils.checkBundleValueIsValid(extras.getString("valueData"));
            from = Utils.checkBundleValueIsValid(extras.getString("valueDataFrom"));
            otp_pin = Utils.checkBundleValueIsValid(extras.getString("valueDataREGNOTP"));
        }
    }

    /**
     * Inflates the sample card layout into a dialog whose close view dismisses it; reached both
     * from the tv_sample click binding and from the clickable span built in setTextView.
     */
    @OnClick(R.id.tv_sample)
    void showSampleDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_sample_previlagecard, null);
        TextView tv_close = (TextView) dialogView.findViewById(R.id.tv_close);
        dialogBuilder.setView(dialogView);

        // show() creates and displays the dialog, and the close listener below needs the returned
        // instance to dismiss it.
        AlertDialog alertDialog = dialogBuilder.show();
        tv_close.setOnClickListener((v) -> alertDialog.dismiss());
    }

    /**
     * Despite its name, this shows no dialog: it validates the input and starts registration, and
     * stops with a toast at the first failed check.
     */
    @OnClick(R.id.btn_continue)
    void showSuccessDialog() {
        cardnumber = cardNumberET.getEditText().getText().toString().trim();
        // Card numbers are accepted with 8 to 12 characters
        if (cardnumber.length() > 7 && cardnumber.length() < 13) {

            // Length is checked before stripping, so "00001234" passes as eight characters and
            // "1234" is what gets registered.
            cardnumber = trimLeadingZeros(cardnumber);
            if (hasAcceptedTerms()) {
                hideKeyboard();
                registerPrivilegedCard();
            }
        } else {
            Utils.showErrorToast(getContext(), getResources().getString(R.string.error_privileg_validation));
        }
    }

    /**
     * Returns the substring from the first character that is not '0': "000120" gives "120", "123"
     * is unchanged, and "0000" or "" gives "". Only '0' is stripped, not spaces or other
     * characters.
     */
    public static String trimLeadingZeros(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return str.substring(i);
            }
        }
        return "";
    }

    /**
     * Required by the base class; nothing happens here.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * Sends the card number with the logged-in user's number, using HTTP Basic credentials made
     * from that number and the EncryptionManager password, joined by ":" and Base64-encoded. The
     * progress indicator is shown first and hidden in each callback.
     */
    private void registerPrivilegedCard() {
        showProgressBar(true, getResources().getString(R.string.validating_priviligecard));
        String finalCredentials = "Basic " + Utils.getConvertedStringBase64(sharedPreferences.getString("user_mobile_number", "")
                + ":" + EncryptionManager.getInstance().getPassword());
        JsonObject obj = new JsonObject();
        // The request's msisdn field is the stored user number, not customer_msisdn.
        obj.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
        obj.addProperty(getString(R.string.param_customer_card_no), cardnumber);

        APIClient.getInstance().privilegedCardRegistration(finalCredentials.trim(), obj).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                showProgressBar(false, "");
                try {
                    // A body that is not JSON, or that lacks the response code, lands in the catch
                    // blocks, which only print the stack trace; the progress bar is already hidden
                    // and no message is shown.
                    JSONObject jsonBody = new JSONObject(response.string());
                    int responseCode = jsonBody.getInt(getString(R.string.response_code));
                    // On the success code, the whole response JSON is written as a string under
                    // four keys, each with its own apply().
                    if (responseCode == Constants.SUCCESS_CODE) {
                        sharedPreferences.edit().putString("selfkycdata", String.valueOf(jsonBody)).apply();
                        sharedPreferences.edit().putString("selfkycaddressdata", String.valueOf(jsonBody)).apply();
                        sharedPreferences.edit().putString("selfkycsameasaddressdata", String.valueOf(jsonBody)).apply();
                        sharedPreferences.edit().putString("selfkycotherdata", String.valueOf(jsonBody)).apply();
                        Intent intent = new Intent(getActivity(), CustomerREGNKYCUploadActivity.class);
                        intent.putExtra("valueData", customer_msisdn);
                        intent.putExtra("valueDataREGNOTP", otp_pin);
                        intent.putExtra("valueDataCardNumber", cardnumber);
                        // For example, an incoming tag "X" becomes "XOneStepVerificationFragment".
                        intent.putExtra("valueDataFrom", from + OneStepVerificationFragment.class.getSimpleName());
                        startActivity(intent);
                        // The host activity is closed through Utils only after the upload activity
                        // has been started.
                        Utils.finishActivity(getActivity());

                    } else {
                        // Any other code shows the server's description field as an error toast.
                        Utils.showErrorToast(getActivity(), jsonBody.getString(getString(R.string.response_description)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Both failure callbacks hide the progress indicator and show the error text in a
                // popup.
                showProgressBar(false, error);
                showPopUpMessage(error);
            }

            @Override
            public void onConnectionFailed(String error) {
                showProgressBar(false, error);
                showPopUpMessage(error);
            }


        }));
    }

    /**
     * Opens the home activity and finishes the current one; requireNonNull throws if the fragment
     * is detached.
     */
    public void gotoDashBoard() {
        startActivity(new Intent(getContext(), AgentHomeActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }


    private void setTextView() {
        // The field takes text input with word capitalization, so letters are accepted; the length
        // check is the only check on content.
        cardNumberET.setHelperTextAndHintText("Customer IME Card Number", "Enter customer IME card number");
        cardNumberET.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.enter_ime_card_number));
        // The two leading spaces separate the link text from the prompt.
        String click_term_and_condition = "  " + getResources().getString(R.string.view_sample);
        builder.append(click_term_and_condition);
        // The span covers exactly the appended link text, from the builder length minus that
        // text's length to the end: a 30-character prompt plus a 13-character link gives the range
        // 30 to 43.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showSampleDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.dark_blue));
                ds.setUnderlineText(false);
            }
        }, builder.length() - click_term_and_condition.length(), builder.length(), 0);
        // LinkMovementMethod is needed for taps to reach the span's onClick.
        descLbl.setMovementMethod(LinkMovementMethod.getInstance());
        descLbl.setText(builder, TextView.BufferType.SPANNABLE);
    }


    /**
     * Shows a toast and returns false when the box is unchecked, which stops registration.
     */
    private boolean hasAcceptedTerms() {
        if (!acceptTerms.isChecked()) {
            Utils.showErrorToast(getContext(), getString(R.string.please_agree_to_terms_services));

            return false;

        } else {
            return true;
        }
    }

    /**
     * Opens the web view fragment inside TransactionWithLaterPinRequestActivity, passing the URL
     * under "webUrlKey" and the layout id and title as extras.
     */
    @OnClick(R.id.terms)
    void onTermsClick() {

        Bundle bundle = new Bundle();

        bundle.putString("webUrlKey", getResources().getString(R.string.terms_of_service_link));
        Intent intent = new Intent(getContext(), TransactionWithLaterPinRequestActivity.class);
        intent.putExtra("fragmentId", R.layout.fragment_webview);
        intent.putExtra("fragmentTitle", getResources().getString(R.string.terms_amp_condition));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same as onTermsClick, but with the privacy policy link and title.
     */
    @OnClick(R.id.piracyPolicy)
    void onPrivacyClick() {

        Bundle bundle = new Bundle();
        bundle.putString("webUrlKey", getString(R.string.privacy_policy_link));
        Intent intent = new Intent(getContext(), TransactionWithLaterPinRequestActivity.class);
        intent.putExtra("fragmentId", R.layout.fragment_webview);
        intent.putExtra("fragmentTitle", getResources().getString(R.string.privacy_policy));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
