/*
 * Asks for a PIN in a dialog that cannot be cancelled, and passes the entered text to a
 * PinPromptDialogV2Listener. The positive button takes input only when it is exactly four
 * characters long; it then dismisses the dialog and reports the PIN. The negative button dismisses
 * the dialog and reports a cancel. Each dismissal goes through closeDialog, which hides the soft
 * keyboard first. show is overridden to add the fragment with commitAllowingStateLoss.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaymerchant.R;

import java.util.Objects;

public class PinRequestDialogV2 extends DialogFragment implements View.OnClickListener{
    private PinPromptDialogV2Listener listener;

    private EditText pinPromptEditText;

    public void setOnActionListener(PinPromptDialogV2Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pin_prompt_v2, null);
        builder.setView(view);

        // A back press or an outside tap cannot close the dialog, so only the two buttons can end
        // it.
        setCancelable(false);

        TextView positiveBtn = view.findViewById(R.id.pinPromptDialogPositiveBtn);
        TextView negativeBtn = view.findViewById(R.id.pinPromptDialogNegativeBtn);

        pinPromptEditText = view.findViewById(R.id.pinPromptEditText);

        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);

        Dialog dialog = builder.create();

        // Sets the slide-in animation and the background drawable; if getWindow() returns null,
        // both are skipped.
        try {
            Window window = dialog.getWindow();
            window.getAttributes().windowAnimations = R.style.DialogSlideInAnimation;
            window.setBackgroundDrawableResource(R.drawable.generic_dialog_specific_primary_v2_bg);
        } catch (NullPointerException e) {

        }

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pinPromptDialogPositiveBtn: {
                // Input of any other length, such as 3 or 5 characters, is ignored and the dialog
                // stays open. With no listener set, even four characters leave it open.
                if (pinPromptEditText.getText().toString().length() == 4) {
                    if (listener != null) {
                        final String pin = pinPromptEditText.getText().toString();

                        closeDialog();
                        listener.onPinRecievedFromDialog(pin);
                    }
                }
            }
            break;
            case R.id.pinPromptDialogNegativeBtn:
                // With no listener set, the negative button neither dismisses nor reports.
                if (listener != null) {
                    closeDialog();
                    listener.onPinRecievedDialogCancelled();
                }
                break;
        }
    }

    /**
     * The keyboard is hidden before dismiss, while the edit text is still attached and can supply
     * its window token.
     */
    public void closeDialog() {
        hideKeyboard();
        this.dismiss();
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state; if
     * that state is later restored, the add may be lost.
     */
    @Override
    public void show(@NonNull final FragmentManager manager, final String tag) {
        final FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);

        fragmentTransaction.commitAllowingStateLoss();
    }

    public interface PinPromptDialogV2Listener {
        void onPinRecievedFromDialog(String pin);

        void onPinRecievedDialogCancelled();
    }

    /**
     * The fragment must be attached, because Objects.requireNonNull throws a NullPointerException
     * when getActivity() returns null.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity())
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(pinPromptEditText.getWindowToken(), 0);
        }
    }
}
