/*
 * Shows a list of ticket history entries in a RecyclerView and switches to an empty-state text
 * when there is nothing to show. init creates and attaches the adapter when the view is created,
 * and data that arrives later through onChandragiriTicketHistoryFetchSuccess goes to loadData.
 * Tapping an entry hands its URL to PdfDownload, but only while write-storage permission is held.
 * Otherwise the permission is requested with code 1003, and a denial shows a dialog whose OK
 * button asks again.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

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
import com.velvivan.imepaymerchant.features.chandragiri.adapter.ChandragiriTicketListAdapter;
import com.velvivan.imepaymerchant.features.chandragiri.model.TickeHistoryResponse.TicketHistoryResponse;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.util.List;

public class ChandragiriTIcketListFragment extends BaseTransactionWithLaterPinRequestFragment {


    /**
     * Filled in by the generated binding class from the inflated layout, and set back to null when
     * it unbinds.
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
     * Created in init. loadData treats a null adapter as a view that is not set up yet.
     */
    ChandragiriTicketListAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_flightbooking_history, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvHistory.setLayoutManager(linearLayoutManager);
        adapter = new ChandragiriTicketListAdapter();
        rvHistory.setAdapter(adapter);
        // The listener receives the URL of the tapped entry. When permission is missing, the tap
        // only starts the permission request, so the user must tap again once permission is
        // granted.
        adapter.registerListner((ticketUrl) -> {
            if (!isPermissionGranted()) {
                return;
            }
            new PdfDownload(ticketUrl, getActivity(), false);
        });
    }

    private boolean isPermissionGranted() {
        // Runtime permissions exist only from API 23 (M). Below that, the permission is granted at
        // install time, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return true;
            } else {
                // The request code 1003 must match the check in onRequestPermissionsResult, or the
                // denial dialog never appears.
                PermissionManager.multiplePermissionReq(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                return false;
            }
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes only reach the superclass.
        if (requestCode == 1003) {
            // only one permission is requested, so only the first result counts
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRequiredDialog();
            }
        }
    }

    private void showPermissionRequiredDialog() {
        // The dialog cannot be cancelled from outside, so the user must choose either OK or Not
        // Now.
        AlertDialog.Builder builder
                = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.permission_grant_title));
        builder.setMessage(getString(R.string.permission_request_message));
        builder.setPositiveButton("OK", (dialog, which) -> {
            // The return value is ignored. The call is made for its side effect of issuing the
            // permission request again when the permission is still missing.
            isPermissionGranted();
            dialog.dismiss();
        });
        builder.setNegativeButton("Not Now", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    public void onChandragiriTicketHistoryFetchSuccess(List<TicketHistoryResponse> response) {
        loadData(response);
    }

    /**
     * A null or empty list hides the RecyclerView and shows the empty-state text without touching
     * the adapter, so rows from earlier data stay in the adapter but are hidden. The null checks
     * on ivNoFlightTicket cover calls made after the views are unbound.
     */
    private void loadData(List<TicketHistoryResponse> response) {
        if (adapter != null) {
            if (response == null || response.size() == 0) {
                rvHistory.setVisibility(View.GONE);
                if (ivNoFlightTicket != null) {
                    ivNoFlightTicket.setVisibility(View.VISIBLE);
                }
            } else {
                rvHistory.setVisibility(View.VISIBLE);
                if (ivNoFlightTicket != null) {
                    ivNoFlightTicket.setVisibility(View.GONE);
                }
                adapter.setData(response);
            }
        } else {
            System.out.println("here >>>>>>>>..");
            if (ivNoFlightTicket != null) {
                ivNoFlightTicket.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
