/*
 * Offers two ways to link a bank account, through mobile banking or at a bank branch, in a popup
 * built from a custom layout. Each option first dismisses the dialog and then, if a listener was
 * set, reports the choice through it. The close view only dismisses. setListener should be called
 * before the user can tap, because without a listener a choice is not reported anywhere.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

public class BankLinkOptionsDialog extends DialogFragment implements View.OnClickListener {

    LinearLayout viaMbanking, viaBankBranch;
    View noteClose;
    /**
     * Optional, and while it is null a tap on an option only closes the dialog.
     */
    private LinkBankOptionsDialogListener listener = null;

    public void setListener(LinkBankOptionsDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Empty public constructor, which the fragment framework calls when it recreates the dialog.
     */
    public BankLinkOptionsDialog(){


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies its own container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_link_bank_account, null);
        builder.setView(view);
        setCancelable(true);

        viaMbanking = view.findViewById(R.id.ll_link_via_mBanking);
        viaBankBranch = view.findViewById(R.id.ll_link_via_bankBranch);
        noteClose = view.findViewById(R.id.dialogNoteClose);

        viaMbanking.setOnClickListener(this);
        viaBankBranch.setOnClickListener(this);
        noteClose.setOnClickListener(this);

        final AlertDialog alertDialog = builder.create();

        // getWindow may return null, and the catch lets the dialog still be returned in that case,
        // only without the animation and background change.
        try{

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        catch (NullPointerException ex) {

        }

        return alertDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id, and any other id is ignored.
        switch (view.getId()) {

            case R.id.dialogNoteClose:
                closeDialog();
                break;

            case R.id.ll_link_via_mBanking:
                // The listener is called after dismiss, so it runs while the fragment is already
                // being removed.
                closeDialog();
                if (listener != null){
                    listener.onLinkBankViaMobileBankingClick();
                }

                break;

            case R.id.ll_link_via_bankBranch:
                closeDialog();
                if (listener != null){
                    listener.onLinkBankViaBankBranchClick();
                }
                break;

            default:
                break;

        }
    }

    private void closeDialog() {
        this.dismiss();
    }

    public interface LinkBankOptionsDialogListener {
        void onLinkBankViaMobileBankingClick();
        void onLinkBankViaBankBranchClick();
    }
}
