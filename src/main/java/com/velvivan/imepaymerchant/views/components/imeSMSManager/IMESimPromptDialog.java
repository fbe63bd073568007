/*
 * Shows a two-choice SIM prompt whose labels come from setSimTitle, which must run before the
 * dialog is created because onCreateDialog copies the stored titles into the views. A tap on
 * either SIM view reports index 0 or 1 to the select callback and leaves dismissal to the caller.
 * A back press or an outside tap instead reaches the cancel callback through onCancel.
 */
package com.velvivan.imepaymerchant.views.components.imeSMSManager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

public class IMESimPromptDialog extends DialogFragment implements View.OnClickListener {
    private String title1, title2;
    private View sim1, sim2;
    private TextView sim1TxtView, sim2TxtView;
    private SimSelectCallback callback;
    private SimPromptCancelCallback cancelCallback = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Build the dialog and set up the button click handlers
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The view is inflated with no parent because the AlertDialog supplies its own container
        // once setView is called.
        View inflatedView = getActivity().getLayoutInflater().inflate(R.layout.dialog_ime_simprompt, null);
        builder.setView(inflatedView);

        sim1 = inflatedView.findViewById(R.id.imeSimPromptDialogSim1);
        sim2 = inflatedView.findViewById(R.id.imeSimPromptDialogSim2);

        sim1TxtView = inflatedView.findViewById(R.id.imeSimPromptDialogSim1TxtView);
        sim2TxtView = inflatedView.findViewById(R.id.imeSimPromptDialogSim2TxtView);

        sim1.setOnClickListener(this);
        sim2.setOnClickListener(this);

        sim1TxtView.setText(title1);
        sim2TxtView.setText(title2);

        setCancelable(true);

        final Dialog d = builder.create();

        // getWindow can return null; the NullPointerException is then swallowed and the dialog
        // shows without the custom animation.
        try {
            d.getWindow().getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
        } catch (NullPointerException e) {
        }

        return d;
    }

    public void setSimTitle(String title1, String title2) {
        this.title1 = title1;
        this.title2 = title2;
    }

    public void setSimSelectListener(SimSelectCallback callback) {
        this.callback = callback;
    }

    public void setOnCancelCallback(SimPromptCancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /**
     * This runs only when the dialog is cancelled, not on dismiss(), so picking a SIM never
     * triggers onCancelled.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelCallback != null) {
            cancelCallback.onCancelled();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two SIM views fall through with no callback.
        switch (view.getId()) {
            case R.id.imeSimPromptDialogSim1:
                callback.onSimSelect(0);
                break;
            case R.id.imeSimPromptDialogSim2:
                callback.onSimSelect(1);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaching the listeners stops taps that arrive after dismissal from reaching the
        // callback again.
        sim1.setOnClickListener(null);
        sim2.setOnClickListener(null);
    }

    public interface SimSelectCallback {
        void onSimSelect(int sim);
    }

    public interface SimPromptCancelCallback {
        void onCancelled();
    }
}
