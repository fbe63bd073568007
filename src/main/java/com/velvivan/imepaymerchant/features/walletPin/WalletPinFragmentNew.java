/*
 * Shows a PIN/OTP screen that takes input from the in-layout CustomPinKeyboard instead of the
 * system soft keyboard. The keyboard writes into the CirclePinField through an InputConnection
 * taken from that field. Once the field reports four characters, submitPin runs 50 ms later and
 * passes the value to the host through PinRecieverListener, adding the "payRemitOTP-" prefix in
 * OTP mode. The "valueData" argument, read in init, sets the prompt text and hides the fingerprint
 * layout for OTP. The keyboard's back key and the cancel view both call the activity's
 * onBackPressed.
 */
package com.velvivan.imepaymerchant.features.walletPin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepay.Views.Utils.CirclePinEdittext.CirclePinField;
import com.velvivan.imepay.Views.Utils.CirclePinEdittext.PinField;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.views.CustomPinKeyboard;

public class WalletPinFragmentNew extends BaseFragment implements View.OnClickListener {
    PinRecieverListener caller;

    @BindView(R.id.walletPinEditText)
    CirclePinField pinEdTxt;
    @BindView(R.id.ln_fingerLayout)
    RelativeLayout fingerprintLayout;
    @BindView(R.id.iv_fingerprintIcon)
    ImageView fingerprintIcon;
    @BindView(R.id.fingerprintBottomSheet)
    RelativeLayout fingerprintBottomSheet;
    @BindView(R.id.pinLayout)
    ConstraintLayout pinLayout;
    @BindView(R.id.iv_touchLayout)
    ImageView touchLayout;
    @BindView(R.id.blank_view)
    View blankView;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.keyboard)
    CustomPinKeyboard keyboard;
    Animation slideUp;
    Animation fadeIn;
    /**
     * Empty by default so submitPin's equals checks work when no "valueData" argument was given.
     */
    private String bundleValue = "";
    private Context mContext;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_pin_fragment_new, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Keeps the system soft input hidden for the host window, since the custom keyboard
        // supplies all input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        unbinder = ButterKnife.bind(this,view);
        // Setting even a null listener marks a View clickable, so taps on this layout are consumed
        // with no action; the same applies to blankView below.
        pinLayout.setOnClickListener(null);
        touchLayout.setVisibility(View.GONE);
        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        blankView.setOnClickListener(null);
        pinEdTxt.setTextIsSelectable(false);

        // Focus is requested after 100 ms. The null check covers the case where the view was
        // unbound before the post ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pinEdTxt != null) {
                    pinEdTxt.requestFocus();
                }
            }
        }, 100);
        // Keys pressed on CustomPinKeyboard are committed to the pin field through this
        // connection, so the keyboard must be given it before use.
        InputConnection ic = pinEdTxt.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(ic);
        keyboard.setListener(new CustomPinKeyboard.Listener() {
            @Override
            public void onLongClickListener() {
                // A long press clears the whole entry rather than removing one digit.
                pinEdTxt.setText("");
            }

            @Override
            public void onBackClickListener() {
                System.out.println("activity="+getActivity());
                getActivity().onBackPressed();
            }

            @Override
            public void onRequestFocus() {
                pinEdTxt.requestFocus();
            }
        });

        pinEdTxt.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String enteredText) {
                // Only a four-character entry auto-submits, after 50 ms. The null check skips
                // submission if the view was unbound in the meantime. Returning true is passed
                // back to the pin field.
                if (enteredText.length()==4) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pinEdTxt != null) {
                                submitPin();
                            }
                        }
                    }, 50);
                }
                return true;
            }
        });
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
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

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("valueData") != null) {
                bundleValue = bundle.getString("valueData");
                switch (bundleValue) {
                    case "payRemitOTP":
                        desc.setText(getString(R.string.please_enter_your_4_digit_OTP));
                        fingerprintLayout.setVisibility(View.GONE);
                        break;
                    default:
                        desc.setText(getString(R.string.please_enter_your_4_digit_wallet_pin));
                }
            }
        }
        // This is a process-wide AppCompat switch that allows vector drawables to load from
        // resources; it is not limited to this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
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
    public void onClick(View v) {
        submitPin();
    }

    private void submitPin() {
        String pin = pinEdTxt.getText().toString();
        // Same rule as the other PIN screen: "1234" in OTP mode is sent as "payRemitOTP-1234",
        // otherwise as "1234". Other lengths show an error popup.
        if (pin.length() == 4) {
            if (bundleValue.equals("payRemitOTP")) {
                caller.onPinRecievedFromFragment("payRemitOTP-" + pin);
            } else {
                caller.onPinRecievedFromFragment(pin);
            }
        } else {
            if (bundleValue.equals("payRemitOTP")) {
                showPopUpMessage(getString(R.string.error_4_digit_OTP));
            } else {
                showPopUpMessage(getString(R.string.pin_must_be_of_four_digit));
            }
        }
    }

    //=== Click Listeners ===//
    @OnClick(R.id.tv_cancel)
    protected void onCancel() {
        System.out.println("tv cancel clicked");
        getActivity().onBackPressed();
    }

    @OnClick(R.id.iv_touchLayout)
    protected void onOutsideTouched() {
    }
}
