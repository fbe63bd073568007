/*
 * Shows a prompt offering two ways to withdraw money, online or through an agent, plus a close
 * control. onCreateDialog inflates the layout, wires the three views to onClick and sets a pop-up
 * window animation. onClick dismisses the dialog first and then reports the choice to the optional
 * listener.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

import java.util.Objects;

public class WithdrawMoneyPromptDialog extends DialogFragment implements View.OnClickListener {

    View withdrawMoneyOnlineView;
    View withdrawMoneyThroughAgentView;
    View closeDialog;
    /**
     * Stays null unless setListener is called before a tap; in that case the dialog only closes.
     */
    private WithdrawMoneyPromptDialogResultListener listener=null;

    public void setListener(WithdrawMoneyPromptDialogResultListener listener){
        this.listener=listener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_withdraw_money_prompt, null);

        builder.setView(view);
        // Back presses and outside touches also dismiss it, without any listener call.
        this.setCancelable(true);


        withdrawMoneyOnlineView=view.findViewById(R.id.withdrawMoneyPromptDialogAddOnlineView);
        withdrawMoneyThroughAgentView=view.findViewById(R.id.withdrawMoneyPromptDialogAddThroughAgentView);
        closeDialog=view.findViewById(R.id.withdrawMoneyPromptDialogCloseView);

        withdrawMoneyOnlineView.setOnClickListener(this);
        withdrawMoneyThroughAgentView.setOnClickListener(this);
        closeDialog.setOnClickListener(this);

        Dialog dialog = builder.create();
        try {
            // The animation must be set on the window attributes before the dialog is shown; a
            // null window throws here and is caught, leaving the default animation.
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
        } catch (NullPointerException ignored) {
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        // Each choice dismisses first and then calls the listener, so the callback runs while the
        // dismissal is already under way and can open another screen or dialog.
        switch (v.getId()){
            case R.id.withdrawMoneyPromptDialogAddOnlineView: {
                closeDialog();
                if (listener != null) {
                    listener.onWithdrawMoneyOnlineSelected();
                }
            }
                break;
            case R.id.withdrawMoneyPromptDialogAddThroughAgentView: {
                closeDialog();
                if (listener != null) {
                    listener.onWithdrawMoneyThroughAgentSelected();
                }
                break;
            }
            // Closes without notifying the listener, the same outcome as cancelling.
            case R.id.withdrawMoneyPromptDialogCloseView:{
                closeDialog();
            }
                break;
            default:break;
        }
    }
    private void closeDialog() {
        dismiss();
    }


    public interface WithdrawMoneyPromptDialogResultListener {
        void onWithdrawMoneyOnlineSelected();
        void onWithdrawMoneyThroughAgentSelected();
    }
}
