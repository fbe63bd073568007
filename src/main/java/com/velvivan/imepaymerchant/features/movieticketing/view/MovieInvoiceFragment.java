/*
 * Shows the result of a completed movie purchase and lets the user open the invoice or download
 * the ticket. The description, transaction id and both document links are read from the fragment
 * arguments. Each button records which document it wants in flag, then checks storage permissions.
 * When they are missing, the request goes to the system and onRequestPermissionsResult later
 * resumes the same download using that flag, while a refusal shows a dialog whose OK button asks
 * again.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.Iconics;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class MovieInvoiceFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.btn_view_invoice)
    TextView btnView;
    @BindView(R.id.btn_download_ticket)
    TextView btnDownload;

    @BindView(R.id.tv_description)
    NunitoRegularTextView tvDescription;
    @BindView(R.id.tv_tranDate)
    TextView tvTranDate;
    @BindView(R.id.tv_tranId)
    TextView tvTranId;

    /**
     * flag is "I" for the invoice and "T" for the ticket; it is set on each button press and read
     * again when the permission result arrives.
     */
    private String desc, tranId, ticketLink, invoiceLink, flag;

    public MovieInvoiceFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_invoice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    void init() {
        btnView.setOnClickListener(this);
        btnDownload.setOnClickListener(this);

        Bundle bundle = getArguments();
        // Without arguments all four strings stay null, and the text views below show empty text.
        if (bundle != null) {
            ticketLink = bundle.getString("TicketLink");
            invoiceLink = bundle.getString("InvoiceLink");
            desc = bundle.getString("ResponseDescription");
            tranId = bundle.getString("TransactionId");
        }

        tvDescription.setText(desc);
        tvTranId.setText(tranId);
        // The date shown is the device's current date at display time, not a value taken from the
        // arguments.
        tvTranDate.setText(Utils.getCurrentDate());

        Log.d(Iconics.TAG, "init: " + ticketLink);

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_invoice:
                // flag is set before the permission check so a deferred permission result still
                // knows which link to open.
                flag = "I";
                if (!isPermissionGranted())
                    return;
                downloadTicket(invoiceLink);
                break;
            case R.id.btn_download_ticket:
                flag = "T";
                if (!isPermissionGranted())
                    return;
                downloadTicket(ticketLink);
                break;
        }
    }

    private void downloadTicket(String link) {
        if (flag.equals("I")) {
            new PdfDownload(link, getActivity(), false);
        } else {
            new PdfDownload(link, getActivity(), false);
        }
    }


    private boolean isPermissionGranted() {
        //check for android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Storage permissions are granted at install time below API 23, so only newer versions
            // check them at run time, and both must be held to proceed.
            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    PermissionManager.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))
                return true;
            else {
                // Request code 1003 is matched in onRequestPermissionsResult, which continues the
                // download when both permissions are granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);

                //if permission is not granted
                //ask for the permission or cancel
                return false;
            }
        } else
            return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1003) {
            // Requires results for both permissions; an empty array, as after an interrupted
            // request, or any denial falls through to the dialog.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (flag.equals("I")) {
                    downloadTicket(invoiceLink);
                } else if (flag.equals("T")) {
                    downloadTicket(ticketLink);
                }
            } else {

                //not granted show not granted dialog
                showPermissionRequiredDialog();

            }
        }
    }


    private void showPermissionRequiredDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the user must pick OK or Not Now to close it.
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.permission_grant_title));
        alertDialog.setMessage(getString(R.string.permission_request_message));
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            // The return value is ignored; if permission is still missing this issues a fresh
            // request whose answer comes back through onRequestPermissionsResult with flag
            // unchanged.
            isPermissionGranted();
            dialog.dismiss();
        });


        alertDialog.setNegativeButton("Not Now", (dialog, which) -> dialog.dismiss());

        alertDialog.show();
    }
}
