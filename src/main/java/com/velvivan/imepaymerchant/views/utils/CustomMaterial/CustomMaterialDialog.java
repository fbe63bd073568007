/*
 * Builds an AlertDialog from a title, a message and button settings stored in the object, then
 * forwards the pressed button to one listener. setButtonProperty and the listener are read only
 * when showDialog runs, so they must be set before it. By default only a positive button with the
 * OK type's label is shown.
 */
package com.velvivan.imepaymerchant.views.utils.CustomMaterial;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * A title and message dialog with a positive button and, optionally, a negative one; the
 * listener hears which one was pressed.
 */
public class CustomMaterialDialog {

    public interface MaterialButtonClickListener {
        void onPositiveButtonCLick();

        void onNegativeButtonClick();
    }

    private final Activity activity;
    private MaterialButtonClickListener listener;
    private boolean showNegativeButton = false;
    private Constants.PostiveButtonType positiveButtonType = Constants.PostiveButtonType.OK;
    private Constants.NegativeButtonType negativeButtonType = Constants.NegativeButtonType.CANCEL;

    public CustomMaterialDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCustomMaterialDialogListener(MaterialButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param showNegativeButton false shows the positive button only
     */
    public void setButtonProperty(boolean showNegativeButton, Constants.PostiveButtonType positiveButtonType,
                                  Constants.NegativeButtonType negativeButtonType) {
        this.showNegativeButton = showNegativeButton;
        this.positiveButtonType = positiveButtonType;
        this.negativeButtonType = negativeButtonType;
    }

    public void showDialog(String title, String message) {
        // A missing or finishing activity has no window to show the dialog in, so the call does
        // nothing then.
        if (activity == null || activity.isFinishing()) return;
        // The dialog can't be cancelled by the back key or by outside taps, so it closes only
        // through a button or a dismiss from code.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonType.getValue(), (dialog, which) -> {
                    dialog.dismiss();
                    // The dialog is dismissed first; with a null listener the press goes unheard.
                    if (listener != null) listener.onPositiveButtonCLick();
                });
        // Without this flag no negative button exists, so onNegativeButtonClick never fires.
        if (showNegativeButton) {
            builder.setNegativeButton(negativeButtonType.getValue(), (dialog, which) -> {
                dialog.dismiss();
                if (listener != null) listener.onNegativeButtonClick();
            });
        }
        builder.show();
    }
}
