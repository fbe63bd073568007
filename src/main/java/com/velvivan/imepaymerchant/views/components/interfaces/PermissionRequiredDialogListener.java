package com.velvivan.imepaymerchant.views.components.interfaces;

import android.content.DialogInterface;

/**
 * Callbacks for a dialog's negative and positive buttons, each given the dialog that was clicked.
 */
public interface PermissionRequiredDialogListener {
    void appDialogSetNegativeButton(DialogInterface dialog);
    void appDialogSetPositiveButton(DialogInterface dialog);
}
