/*
 * Shows a confirmation dialog that can be cancelled, with an ok view and a close view. Pressing ok
 * dismisses the dialog and then calls the registered LinkToBankConfiramtion callback. Any other
 * click only dismisses it. The callback must be set with setLinkToBankConfiramtion before the user
 * can press ok.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

public class LinkBankChargeDialog extends DialogFragment implements View.OnClickListener {
    View okButton;
    View closeDialog;

    private LinkToBankConfiramtion linkToBankConfiramtion;

    public interface LinkToBankConfiramtion {
        void onProceedToLinktoBank();
    }

    public void setLinkToBankConfiramtion(LinkToBankConfiramtion linkToBankConfiramtion) {
        this.linkToBankConfiramtion = linkToBankConfiramtion;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_link_bank_charge, null);
        builder.setView(view);

        // A back press or an outside tap also dismisses the dialog without calling the callback.
        setCancelable(true);

        okButton = view.findViewById(R.id.addMoneyOkButton);
        closeDialog = view.findViewById(R.id.addMoneyFinalDialogCloseView);

        okButton.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
        closeDialog.setOnClickListener(this);

        Dialog dialog = builder.create();

        // Applies the pop-up animation style to the window; if getWindow() returns null, the
        // default animation is kept.
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
        } catch (NullPointerException e) {

        }

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The callback runs after dismiss() and has no null check, so a listener must be
            // registered before this point.
            case R.id.addMoneyOkButton: {
                closeDialog();
                linkToBankConfiramtion.onProceedToLinktoBank();
            }
            break;
            default:
                closeDialog();
                break;
        }
    }

    private void closeDialog() {
        this.dismiss();
    }
}
