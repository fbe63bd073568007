/*
 * Collects a four-character PIN inside a parent fragment and passes it up through
 * PinRecieverListener. onViewCreated binds the views with ButterKnife, focuses the PIN field,
 * wires the OK button to onClick, and takes the parent fragment as the listener.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;

public class WalletTabPinFragment extends BaseFragment implements View.OnClickListener {
    //FIELDS
    @BindView(R.id.walletPinOkBtn) Button okButton;
    @BindView(R.id.walletPinEditText) IMEPayOTPEntryEditText pinEdTxt;

    private PinRecieverListener caller;

    //SUPER METHOD
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_pin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        init();
        // The parent fragment must implement PinRecieverListener, or this cast throws
        // ClassCastException. Without a parent fragment, caller stays null.
        caller = (PinRecieverListener) getParentFragment();
    }

    private void init(){
        pinEdTxt.requestFocus();

        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String pin = pinEdTxt.getText().toString();
        // Only the length is checked: "1234" reaches the parent, while "123" or "12345" shows the
        // four-digit message.
        if (pin.length() == 4){
            caller.onPinRecievedFromFragment(pin);
        } else {
            showPopUpMessage(getString(R.string.pin_must_be_of_four_digit));
        }
    }

    //PUBLIC METHOD
    public void setKeyboardVisibility(boolean isVisible) {
        if (isVisible) {
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, normally the main thread. The keyboard is shown 250 ms later.
            new Handler().postDelayed(() -> showKeyboard(pinEdTxt), 250);
        } else {
            Log.d("IMEEXCEPTION","Keyboard hidden in wallet pin frag");
        }
    }

    public void clearText(){
        // Checked because the field is null before binding and after the binding's unbind().
        if (pinEdTxt != null)
            pinEdTxt.setText("");
    }

}
