/*
 * Shows a list of ticket history entries in a RecyclerView and lets the user download a ticket PDF
 * from the URL of a row. init wires a MankamanaTicketListAdapter whose download callback first
 * checks write access to external storage. When that access is missing, PermissionManager is asked
 * to request it with code 1003 and the click is dropped, so the user must tap download again after
 * granting. A denial shows a dialog whose OK button runs the check again. History data arrives
 * through onChandragiriTicketHistoryFetchSuccess, which switches between the list and the
 * empty-state view.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.TickeHistoryResponse.TicketHistoryResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.adapter.MankamanaTicketListAdapter;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.util.List;

public class ManakamanaTicketListFragment extends BaseTransactionWithLaterPinRequestFragment {


    /**
     * ButterKnife fills these fields from the inflated layout; they are null before binding.
     */
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.listLayout)
    RelativeLayout listLayout;
    @BindView(R.id.iv_no_flight_ticket)
    NumitoBoldTextView ivNoFlightTicket;
    @BindView(R.id.tv_error)
    NunitoSemiBoldTextView tvError;

    /**
     * Stays null until init runs, which is why loadData checks it before use.
     */
    MankamanaTicketListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flightbooking_history, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the bound views, so it must run after this binding.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvHistory.setLayoutManager(layoutManager);
        adapter = new MankamanaTicketListAdapter();
        rvHistory.setAdapter(adapter);

        // Called once per download tap in a row, with that ticket's URL.
        adapter.registerListner(new MankamanaTicketListAdapter.IOnDownloadClick() {
            @Override
            public void onTicketDownload(String url) {

                // When access is not yet held, this tap is ignored; granting later does not retry
                // it.
                if (!isPermissionGranted()) {
                    return;
                }

                // Only the constructor is called and the instance is not stored.
                PdfDownload pdfDownload = new PdfDownload(url
                        , getActivity(), false);
            }
        });
    }

    /**
     * Returns true below API level M, where runtime permissions do not exist, or when write access
     * is already held. Otherwise it starts a request with code 1003 and returns false, so false
     * means the request is still pending, not that it was refused.
     */
    private boolean isPermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return true;
            } else {
                PermissionManager.multiplePermissionReq(getActivity(), new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1003);
            }
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code 1003 used in isPermissionGranted; other codes are ignored.
        if (requestCode == 1003) {

            // Only one permission is requested here
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                // An empty result array, as from an interrupted request, counts as a denial.
                showPermissionRequiredDialog();
            }
        }
    }

    private void showPermissionRequiredDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed with back or an outside tap, so the user has to choose OK
        // or Not Now.
        builder.setCancelable(false);

        builder.setTitle(getString(R.string.permission_grant_title));
        builder.setMessage(getString(R.string.permission_request_message));

        // OK only repeats the check, which asks for access again if it is still missing; it does
        // not start a download.
        builder.setPositiveButton("OK", (dialog, which) -> {

            // User clicked OK button
            isPermissionGranted();
            dialog.dismiss();

        });

        builder.setNegativeButton("Not Now", (dialog, which) -> {

            // User cancelled the dialog
            dialog.dismiss();

        });

        // Create the AlertDialog
        AlertDialog dialog = builder.show();
    }


    /**
     * Public entry point for fetched history; it only hands the list to loadData.
     */
    public void onChandragiriTicketHistoryFetchSuccess(List<TicketHistoryResponse> response) {
        loadData(response);
    }


    /**
     * A null or empty list hides the list and shows the empty-state view. A non-empty list goes
     * to the adapter, shows the list and hides the empty-state view. With no adapter yet, the data
     * is dropped and the empty-state view is shown.
     */
    private void loadData(List<TicketHistoryResponse> response) {

        if (adapter != null) {
            if (response == null || response.size() == 0) {
                rvHistory.setVisibility(View.GONE);
                // The empty-state view is null-checked because it is cleared when the bindings are
                // released.
                if (ivNoFlightTicket != null)
                    ivNoFlightTicket.setVisibility(View.VISIBLE);
            } else {
                adapter.setData(response);
                rvHistory.setVisibility(View.VISIBLE);
                if (ivNoFlightTicket != null)
                    ivNoFlightTicket.setVisibility(View.GONE);
            }
        } else {
            if (ivNoFlightTicket != null)
                ivNoFlightTicket.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Required by the base class; this screen does nothing when a PIN arrives.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
