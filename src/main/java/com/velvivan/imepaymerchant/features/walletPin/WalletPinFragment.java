/*
 * Collects a four-digit wallet PIN and passes it to the host activity through PinRecieverListener.
 * If the "valueData" argument is "payRemitOTP", it collects a four-digit OTP instead. The OK
 * button and the keyboard Done action are wired in onStart and cleared in onStop, and both go
 * through submitPin. When the fingerprint flag in app storage is on and the device has enrolled
 * fingerprints, FingerPrintHandler is started in onResume and stopped in onPause. A successful
 * scan decodes the stored PIN and delivers it the same way. bundleValue, set in init, picks the
 * prompt text, the OTP prefix and whether fingerprint is offered at all.
 */
package com.velvivan.imepaymerchant.features.walletPin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beautycoder.pflockscreen.security.FingerPrintHandler;
import com.beautycoder.pflockscreen.security.PFFingerprintPinCodeHelper;
import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class WalletPinFragment extends BaseFragment implements View.OnClickListener , FingerPrintHandler.OnPFLockScreenFingerprintListener {

    private static final String TAG = "WalletPinFragment";
    /**
     * Host activity cast in onAttach; every PIN or OTP leaves this fragment through its
     * onPinRecievedFromFragment.
     */
    private PinRecieverListener caller;

    @BindView(R.id.walletPinOkBtn)
    Button okButton;
    @BindView(R.id.walletPinEditText)
    IMEPayOTPEntryEditText pinEdTxt;
    @BindView(R.id.ln_fingerLayout)
    LinearLayout fingerprintLayout;
    @BindView(R.id.tv_description)
    TextView tv_description;
    private FingerPrintHandler fingerPrintHandler;
    private Unbinder unbinder;
    /**
     * Counts rejected fingerprint attempts for this fragment instance; it is never reset, so the
     * fifth rejection disables fingerprint login.
     */
    private int FINGERPRINT_INVALID_COUNT = 0;
    /**
     * Empty by default so the equals checks in onResume and submitPin work when no arguments were
     * passed.
     */
    private String bundleValue="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_pin, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        fingerPrintHandler = new FingerPrintHandler(getContext(),this);
        // The fingerprint area stays visible only when both the stored flag is on and the device
        // reports enrolled fingerprints.
        if (!IMEPAYApplication.getStorage().getBoolean("lock_enabled_fingerprint", false) || !fingerPrintHandler.isFingerprintsExists()) {
            fingerprintLayout.setVisibility(View.GONE);
        }
        // Must run after ButterKnife.bind and after fingerPrintHandler is created, because init
        // uses the bound views and may stop the handler.
        init();
        pinEdTxt.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement PinRecieverListener fails fast here with
        // IllegalStateException instead of failing later on submit.
        try{
            caller = (PinRecieverListener)context;
        }catch(Exception e){
            throw new IllegalStateException("The corresponding pin request activity must implement PinRecieverListener interface to recieve pin");
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try{
            caller = (PinRecieverListener)activity;
        }catch(Exception e){
            throw new IllegalStateException("The corresponding pin request activity must implement PinRecieverListener interface to recieve pin");
        }
    }

    private void init(){
        Bundle bundle = getArguments();
        if(bundle!=null){
            if (bundle.getString("valueData") != null) {
                bundleValue = bundle.getString("valueData");
                // In OTP mode the handler is stopped and the fingerprint area hidden. Any other
                // value shows the wallet PIN prompt. With no arguments or no "valueData", the
                // layout's own text stays and bundleValue remains "".
                switch (bundleValue) {
                    case "payRemitOTP":
                        fingerPrintHandler.stop();
                        tv_description.setText(getString(R.string.please_enter_your_4_digit_OTP));
                        fingerprintLayout.setVisibility(View.GONE);
                        break;
                    default:
                        tv_description.setText(getString(R.string.please_enter_your_4_digit_wallet_pin));
                }
            }
        }
        pinEdTxt.requestFocus();

        (new Handler()).postDelayed(() -> {
            showKeyboard(pinEdTxt);
        }, 250);

        pinEdTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s!=null){
                    int mlength = s.length();
                    // Reaching four characters only hides the keyboard after 250 ms; it does not
                    // submit, so the user still presses OK or Done.
                    if(mlength==4){
                        pinEdTxt.postDelayed(() -> {
                            hideKeyboard();
                        },250);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        fingerPrintHandler.stop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, because onFingerprintLoginFailed may have turned the stored
        // flag off. OTP mode never starts scanning.
        if(!bundleValue.equals("payRemitOTP")){
            if (IMEPAYApplication.getStorage().getBoolean("lock_enabled_fingerprint", false) && fingerPrintHandler.isFingerprintsExists()) {
                fingerPrintHandler.init();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        okButton.setOnClickListener(this);
        pinEdTxt.setOnEditorActionListener((v, actionId, event) -> {
            // Done submits and returns true to consume the action; other actions fall through to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPin();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listeners while stopped means no submit can happen from this screen until
        // onStart wires them again.
        okButton.setOnClickListener(null);
        pinEdTxt.setOnEditorActionListener(null);
    }


    @Override
    public void onClick(View v) {
        submitPin();
    }

    private void submitPin(){
        String pin = pinEdTxt.getText().toString();
        // Only exactly four characters are sent. For example, "1234" in OTP mode becomes
        // "payRemitOTP-1234", otherwise "1234". Any other length shows the matching error popup
        // and sends nothing.
        if(pin.length()==4){
            if(bundleValue.equals("payRemitOTP")){
                caller.onPinRecievedFromFragment("payRemitOTP-" + pin);
            }else {
                caller.onPinRecievedFromFragment(pin);
            }
        }else {
            if(bundleValue.equals("payRemitOTP")){
                showPopUpMessage(getString(R.string.error_4_digit_OTP));
            }else {
                showPopUpMessage(getString(R.string.pin_must_be_of_four_digit));
            }
        }
    }

    @Override
    public void onFingerprintSuccessful() {
        try {
            // Decodes the code saved under "my_code" (default ""). A PFSecurityException is only
            // printed, so nothing is delivered in that case.
            String pin = PFFingerprintPinCodeHelper.getInstance().decodePin(IMEPAYApplication.getStorage().getString("my_code", ""));
            // The decoded PIN is delivered only if it is four characters long, a caller is
            // attached and the screen is not in OTP mode.
            if (pin.length() == 4 && caller!=null && !bundleValue.equals("payRemitOTP")) {
                caller.onPinRecievedFromFragment(pin);
            }
        } catch (PFSecurityException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onFingerprintLoginFailed(String message) {
        try {
            // Empty messages and messages containing "operation cancel" are not counted as failed
            // attempts.
            if (!message.contains("operation cancel") && !message.isEmpty()) {
                FINGERPRINT_INVALID_COUNT++;
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(400L);
                }
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_pf);
                fingerprintLayout.startAnimation(shake);
                // On the fifth counted failure, the stored flag is set to false and scanning
                // stops, so later resumes won't restart it. Failures one to four just vibrate,
                // shake and toast the message.
                if (FINGERPRINT_INVALID_COUNT > 4) {
                    Utils.showErrorToast(getContext(), getResources().getString(R.string.fingerprint_lock_maxlimit));
                    IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled_fingerprint", false).apply();
                    fingerPrintHandler.stop();
                    fingerprintLayout.setVisibility(View.GONE);
                } else {
                    Utils.showErrorToast(getContext(), message);
                }
            }
        } catch (Exception e) {
        }
    }
}
