/*
 * Lets the user choose one of two ways to link a bank account, mobile banking or branch, and asks
 * for a PIN before doing anything. onViewCreated binds the two option rows, registers this
 * fragment as their click listener and keeps its arguments. A click writes an "isMobileBanking"
 * flag into that bundle and passes it to requestForPin. onPinReceivedSuccessfully later reads the
 * flag back to decide whether to open the bank list. Two dialog helpers, one for KYC status and
 * one for unlinking, build their content from dialog layouts.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;

import java.util.Objects;

public class BankLinkOptionsFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    /**
     * Both rows are assigned by ButterKnife.bind in onViewCreated and are null before that.
     */
    @BindView(R.id.rl_via_MobileBanking) RelativeLayout viaMobileBanking;
    @BindView(R.id.rl_via_branch) RelativeLayout viaBranch;
    /**
     * Holds the arguments and carries the chosen option into the PIN request. When the fragment
     * has arguments, the flag is written into that same bundle object.
     */
    private Bundle b;

    /**
     * The framework recreates fragments through a public no-argument constructor, so any state has
     * to arrive through the arguments.
     */
    public BankLinkOptionsFragment () {
        //Required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_link_options,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init sets listeners on the bound rows.
        ButterKnife.bind(this,view);
        init();

    }

    private void init () {
        viaMobileBanking.setOnClickListener(this);
        viaBranch.setOnClickListener(this);
        // This can be null when no arguments were supplied; onClick then creates a fresh bundle.
        b = getArguments();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The default of true means that data without the flag is treated as mobile banking. For
        // example, a bundle holding false opens the list, while a bundle without the key does
        // nothing.
        boolean value = getDataAssociatedWithPin().getBoolean("isMobileBanking",true);
        // Only the branch option opens the bank list here
        if(!value)
        {
            addNewBankRequest();
        }

    }

    private void addNewBankRequest () {
        String title = getString(R.string.link_account);
        // Opens the fragment_unlinked_bank_list layout in a new activity, titled with link_account
        // and passed no arguments.
        requestFragmentInNewActivity(R.layout.fragment_unlinked_bank_list, title, null);
    }


    /**
     * Shows a KYC alert that cannot be cancelled. By default it asks the user to complete KYC
     * before linking, and its ok button opens CustomerREGNKYCUploadActivity.
     */
    private void showLinkKYCDialog() {
        Context context = getContext();
        // Throws NullPointerException when the fragment has no context, before any dialog is
        // built.
        Objects.requireNonNull(context);
        Context mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);
        final TextView titleTxtView = (TextView) dialogView.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView messageTxtView = (TextView) dialogView.findViewById(R.id.genericNoteV2MessageTxtView);
        // The stored flag defaults to "Y" when it is absent. Only "U", in any letter case,
        // switches the dialog to the pending text.
        String status = IMEPAYApplication.getStorage().getString("isUserKycVerified","Y");
        TextView btn_ok = (TextView) dialogView.findViewById(R.id.genericNoteV2OkButton);
        TextView btn_cancel = (TextView) dialogView.findViewById(R.id.genericNoteV2CancelButton);
        titleTxtView.setText(getResources().getString(R.string.kyc_status_alert_link));
        messageTxtView.setText(getResources().getString(R.string.linkaccount_kyc_mesz));
        // In the pending case the ok button is hidden and cancel is relabelled as ok, so the only
        // remaining action dismisses the dialog without opening the upload screen.
        if(status.equalsIgnoreCase("U") ){
            titleTxtView.setText(getResources().getString(R.string.kyc_status_alert));
            messageTxtView.setText(getResources().getString(R.string.kyc_status_pending_linkaccount));
            btn_ok.setVisibility(View.GONE);
            btn_cancel.setText(getResources().getString(R.string.ok));
        }

        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        // Back presses and outside touches do not close the dialog; only its two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getContext(), CustomerREGNKYCUploadActivity.class);
            startActivity(i);
        });


    }
    /**
     * Asks the user to confirm unlinking the named bank, with the name formatted into the
     * unlink_account_mesz string. Confirming dismisses the dialog and requests a PIN with no
     * associated data.
     */
    private void showUnlinkDialog(String name){
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_unlink_bank, null);
        TextView messageTxtView = (TextView)dialogView.findViewById(R.id.genericNoteV2MessageTxtView);
        TextView btn_ok = (TextView) dialogView.findViewById(R.id.genericNoteV2OkButton);
        TextView btn_cancel = (TextView) dialogView.findViewById(R.id.genericNoteV2CancelButton);
        String msg=getResources().getString(R.string.unlink_account_mesz,name);
        messageTxtView.setText(msg);
        builder.setView(dialogView);
        final Dialog dialog=builder.create();
        dialog.setCancelable(false);
        dialog.show();
        btn_cancel.setOnClickListener(v->{
            dialog.dismiss();
        });
        btn_ok.setOnClickListener(v->{
            dialog.dismiss();
            requestForPin(null);
        });

    }

    @Override
    public void onClick(View v) {
        // A fragment created without arguments gets a new bundle here, so the flag always has a
        // place to go.
        if(b==null)
            b = new Bundle();
        // A click on any other view id matches no case and requests no PIN.
        switch (v.getId()) {
            case R.id.rl_via_MobileBanking:
                b.putBoolean("isMobileBanking",true);
                requestForPin(b);
                break;
            case R.id.rl_via_branch:
                b.putBoolean("isMobileBanking",false);
                requestForPin(b);
                break;
        }

    }
}
