/*
 * Shows a cancelable pop-up offering two ways to add money, online or through an agent, and
 * reports the choice to an optional listener. The caller sets the listener and then shows the
 * fragment. onCreateDialog inflates the layout and wires the three clickable views to this
 * fragment. onClick then dismisses the dialog before calling the matching listener method.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

public class AddMoneyPromptDialog extends DialogFragment implements View.OnClickListener {

    View closeDialog, addMoneyOnlineView, addMoneyThroughAgentView;
    /**
     * Optional. When it is null, choices still dismiss the dialog but no one is told.
     */
    private AddMoneyPromptDialogResultListener listener = null;

    public void setListener(AddMoneyPromptDialogResultListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_add_money_prompt, null);
        builder.setView(view);
        // A back press or an outside tap also dismisses the dialog, with no listener callback.
        setCancelable(true);
        addMoneyOnlineView = view.findViewById(R.id.addMoneyPromptDialogAddOnlineView);
        addMoneyThroughAgentView = view.findViewById(R.id.addMoneyPromptDialogAddThroughAgentView);
        closeDialog = view.findViewById(R.id.addMoneyPromptDialogCloseView);
        addMoneyOnlineView.setOnClickListener(this);
        addMoneyThroughAgentView.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
        AlertDialog dialog = builder.create();
        // getWindow can return null. The NullPointerException is swallowed so the dialog still
        // shows, only without the pop-up animation.
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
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
            case R.id.addMoneyPromptDialogAddOnlineView:
                // Dismiss is requested before the listener runs.
                closeDialog();
                if (listener != null) {
                    listener.onAddMoneyOnlineSelected();
                }
                break;
            case R.id.addMoneyPromptDialogAddThroughAgentView:
                closeDialog();
                if (listener != null) {
                    listener.onAddMoneyThroughAgentSelected();
                }
                break;
            case R.id.addMoneyPromptDialogCloseView:
                // The close view only dismisses; neither listener method fires.
                closeDialog();
                break;
        }
    }

    private void closeDialog() {
        dismiss();
    }

    public interface AddMoneyPromptDialogResultListener {
        void onAddMoneyOnlineSelected();

        void onAddMoneyThroughAgentSelected();

    }

}
