/*
 * Shows a titled note with an OK button, an optional Cancel button and a close icon, and reports
 * OK to an optional GenericNoteInterface. Callers set the text and listener through
 * setDialogInformation, and cancelability through setDialogCancelable, before calling show, since
 * onCreateDialog reads them once. Button labels and Cancel visibility are picked by comparing the
 * title against several string resources. show commits with state loss allowed.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

import java.util.Objects;

public class GenericNoteDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Copied into the views in onCreateDialog. A null title falls back to a plain Okay button.
     */
    private String title, body;
    private GenericNoteInterface genericNoteInterface = null;
    /**
     * When false, back press is blocked, the close icon is hidden and its click is ignored.
     */
    private boolean shouldAllowUserToCancelDialog = true;
    View closeDialog;

    public void setDialogInformation(String title, String body, GenericNoteInterface genericNoteInterface) {
        this.title = title;
        this.body = body;
        this.genericNoteInterface = genericNoteInterface;
    }

    public void setDialogCancelable(boolean allowCancelDialog) {
        this.shouldAllowUserToCancelDialog = allowCancelDialog;
    }


    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {

        // commitAllowingStateLoss avoids the IllegalStateException a normal commit throws after
        // the host's state is saved. The add can then be lost if the activity is restored.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_generic_note, null);
        builder.setView(view);
        this.setCancelable(shouldAllowUserToCancelDialog);
        NunitoRegularTextView okButton = view.findViewById(R.id.dialogOkButton);
        NunitoRegularTextView cancelButton = view.findViewById(R.id.dialogNegativeButton);
        closeDialog = view.findViewById(R.id.dialogNoteClose);
        NumitoBoldTextView title = view.findViewById(R.id.dialogNoteTitle);
        NunitoSemiBoldTextView body = view.findViewById(R.id.dialogNoteText);
        title.setText(this.title);
        body.setText(this.body);
        if (!shouldAllowUserToCancelDialog) {
            closeDialog.setVisibility(View.GONE);
        }
        // The exit, call, permission and restart titles need an exact case-insensitive match;
        // these pick Exit/Cancel, Call/Cancel, Settings/Cancel, or Restart with Cancel hidden. The
        // update title only needs to contain the update string. Any other title, or no title, gets
        // Okay with Cancel hidden.
        if (this.title != null) {
            if (this.title.equalsIgnoreCase(getString(R.string.exit_app_message_title))) {
                okButton.setText(getString(R.string.exit_app_message_title));
                cancelButton.setText(getString(R.string.cancel_button_dialog));
                okButton.setText(getString(R.string.exit_button_dialog));
                cancelButton.setVisibility(View.VISIBLE);
            } else if (this.title.contains(getString(R.string.update_app))) {
                okButton.setText(getString(R.string.update_app_message_title));
            } else if (this.title.equalsIgnoreCase(getResources().getString(R.string.call_confirm))) {
                okButton.setText(getString(R.string.call));
                cancelButton.setText(getString(R.string.cancel_button_dialog));
            } else if (this.title.equalsIgnoreCase(getResources().getString(R.string.permissions_required))) {
                okButton.setText(getString(R.string.settings_pf));
                cancelButton.setText(getString(R.string.cancel_button_dialog));
            } else if (this.title.equalsIgnoreCase(getString(R.string.restart_app))) {
                okButton.setText(getString(R.string.restart_app));
                cancelButton.setVisibility(View.GONE);
            } else {
                okButton.setText(getString(R.string.okay));
                cancelButton.setVisibility(View.GONE);
            }
        } else {
            okButton.setText(getString(R.string.okay));
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        AlertDialog dialog = builder.create();
        try {
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
        } catch (NullPointerException e) {

        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialogOkButton:
                closeDialog();
                // The callback gets two empty strings, not the dialog's title and body. Dismiss is
                // requested first.
                if (genericNoteInterface != null) {
                    genericNoteInterface.onGenericDialogDismissWithPositiveAction("", "");
                }
                break;
            case R.id.dialogNegativeButton:
                // Cancel only dismisses; the listener is not told.
                closeDialog();
                break;
            case R.id.dialogNoteClose:
                // The icon is already hidden when the dialog is not cancelable, and this check
                // keeps it inert as well.
                if (shouldAllowUserToCancelDialog) {
                    closeDialog();
                }
                break;
        }
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * Only the positive action is reported. Cancel, close and back press produce no callback.
     */
    public interface GenericNoteInterface {
        void onGenericDialogDismissWithPositiveAction(String title, String body);
    }

}
