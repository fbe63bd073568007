/*
 * Shows a message dialog whose title, body, button texts, cancelability and close-view visibility
 * are set by the caller before it is shown. The setters only store values in fields.
 * onCreateDialog binds the layout's views, and init() copies the stored values onto them, so
 * values set after the dialog is built are not shown; hideCloseButton is the one setter that also
 * updates an already bound view. Clicks go to onClick, which reports a positive or negative action
 * to the optional GenericNoteDialogV2Listener and then dismisses the dialog.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

public class GenericNoteDialogV2 extends DialogFragment implements View.OnClickListener {

    TextView okButton;
    TextView cancelButton;
    View closeDialog;

    private TextView titleTextView;
    private TextView messageTextView;

    private boolean shouldBeCancelable = true;
    private String messageTitle = null;
    private String messageBody = null;
    /**
     * Defaults to true, so the close view stays hidden unless hideCloseButton(false) is called.
     */
    private boolean hideCloseButton = true;
    private String okButtonText = null;
    private String cancelButtonText = null;
    private GenericNoteDialogV2Listener listener;

    public interface GenericNoteDialogV2Listener {
        void onPositiveButtonPressedGenericDialogV2();

        void onNegativeButtonPressedGenericDialogV2();
    }

    public void setOnActionListener(GenericNoteDialogV2Listener listener) {
        this.listener = listener;
    }

    /**
     * Changes the view at once if onCreateDialog has already bound it, and stores the flag so that
     * a later onCreateDialog applies it too.
     */
    public void hideCloseButton(boolean hide) {
        if (closeDialog != null) {
            closeDialog.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        hideCloseButton = hide;
    }

    public void setTitle(String title) {
        this.messageTitle = title;
    }

    public void setMessage(String message) {
        this.messageBody = message;
    }

    public void setPositiveButtonText(String txt) {
        okButtonText = txt;
    }

    public void setNegativeButtonText(String txt) {
        cancelButtonText = txt;
    }

    public void setDialogCancellable(boolean b) {
        shouldBeCancelable = b;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_generic__v2, null);
        builder.setView(view);

        // This is the DialogFragment setting, so it decides whether a back press or an outside tap
        // can dismiss the dialog this fragment shows.
        setCancelable(shouldBeCancelable);

        okButton = view.findViewById(R.id.genericNoteV2OkButton);
        cancelButton = view.findViewById(R.id.genericNoteV2CancelButton);
        closeDialog = view.findViewById(R.id.genericNoteV2CloseView);

        titleTextView =  view.findViewById(R.id.genericNoteV2TitleTxtView);
        messageTextView =  view.findViewById(R.id.genericNoteV2MessageTxtView);

        closeDialog.setVisibility(hideCloseButton ? View.GONE : View.VISIBLE);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeDialog.setOnClickListener(this);

        // init() must come after the findViewById calls above, because it writes to the views they
        // bind.
        init();

        Dialog dialog = builder.create();

        // The transparent window background lets the layout's own background show through; if
        // getWindow() returns null, the default background is kept.
        try {
            dialog.getWindow().setBackgroundDrawable(

                    new ColorDrawable(Color.TRANSPARENT));

        } catch (NullPointerException e) {

        }

        return dialog;

    }

    private void init() {
        if (messageTitle != null) {
            titleTextView.setText(messageTitle);
        }
        // A title that is null or empty hides the title view and turns the cancel text red.
        if (messageTitle == null || messageTitle.equals("")) {
            titleTextView.setVisibility(View.GONE);
            cancelButton.setTextColor(Color.RED);
        }

        if (messageBody != null) {
            messageTextView.setText(messageBody);
        }

        // The cancel-text branch below sets the cancel button's visibility again, so only a
        // non-null negative text decides whether it shows.
        if (hideCloseButton) {
            cancelButton.setVisibility(View.GONE);
        }

        if (okButtonText != null) {
            okButton.setText(okButtonText);
        }

        if (cancelButtonText != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelButtonText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        // The close view and the cancel button both report a negative action, and the ok button
        // reports a positive one. The listener is called before dismissal and may be null; every
        // branch ends in dismiss.
        switch (view.getId()) {
            case R.id.genericNoteV2CloseView: {
                // Negative Button Case
                if (listener != null) {
                    listener.onNegativeButtonPressedGenericDialogV2();
                }

                closeDialog();
            }
            break;
            case R.id.genericNoteV2OkButton: {
                // Positive Button Case
                if (listener != null) {
                    listener.onPositiveButtonPressedGenericDialogV2();
                }

                closeDialog();
            }
            break;
            case R.id.genericNoteV2CancelButton: {
                // Negative Button Case
                if (listener != null) {
                    listener.onNegativeButtonPressedGenericDialogV2();
                }

                closeDialog();
            }
            break;
            default: {
                closeDialog();
            }
            break;
        }
    }

    private void closeDialog() {
        this.dismiss();
    }
}
