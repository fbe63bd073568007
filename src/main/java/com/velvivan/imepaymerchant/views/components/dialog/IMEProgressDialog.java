/*
 * Shows a progress dialog with one line of text holding a message set by the caller, and it cannot
 * be cancelled. Call setMessage before show so onCreateDialog can write the message into the text
 * view. onDestroyView clears the message, so a reused instance shows blank text unless setMessage
 * is called again.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

import java.util.Objects;

public class IMEProgressDialog extends DialogFragment {

    private TextView progressBarTxt;

    private String message = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_imeprogressbar, null);

        progressBarTxt = view.findViewById(R.id.imeProgressDialogTextView);
        progressBarTxt.setText(message);

        builder.setView(view);

        // A back press or an outside tap cannot dismiss it, so the caller must dismiss it in code.
        setCancelable(false);

        return builder.create();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBarTxt.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        message = "";
    }
}
