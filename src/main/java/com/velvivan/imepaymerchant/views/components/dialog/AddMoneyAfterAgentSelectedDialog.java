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

/**
 * Shown once an agent is chosen for adding money: it tells the user to hand the cash to that
 * agent, who loads it into the wallet. OK closes it.
 */
public class AddMoneyAfterAgentSelectedDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);
        TextView title = view.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView message = view.findViewById(R.id.genericNoteV2MessageTxtView);
        TextView okButton = view.findViewById(R.id.genericNoteV2OkButton);
        TextView cancelButton = view.findViewById(R.id.genericNoteV2CancelButton);
        title.setText("Add Money");
        message.setText("Please visit the selected agent and hand over the cash. The agent will load the amount into your wallet.");
        cancelButton.setVisibility(View.GONE);
        okButton.setOnClickListener(v -> dismiss());
        builder.setView(view);
        return builder.create();
    }
}
