/*
 * Shows a non-cancelable dialog whose text is a message supplied before showing. setMessage stores
 * the text, and onCreateDialog inflates the layout and applies it. onDestroyView clears the text,
 * so a reused instance starts blank unless setMessage is called again.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

public class DownloadProgressDialog extends DialogFragment {

    TextView progressBarTxt;
    TextView tvView,tvCancel;
    /**
     * Starts empty, so a dialog shown without setMessage displays no text.
     */
    private String message = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_dowloadprogress, null);
        progressBarTxt = view.findViewById(R.id.imeProgressDialogTextView);
        tvView = view.findViewById(R.id.tv_view);
        tvCancel = view.findViewById(R.id.tv_cancel);
        progressBarTxt.setText(message);

        builder.setView(view);
        // Back press and outside taps do not dismiss it, so the caller must dismiss it in code.
        setCancelable(false);
        return builder.create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the stored message again to the same text view.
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
