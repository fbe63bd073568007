/*
 * Receipt screen for a ticket booking. It reads a download URL and a BookTicketsRequestEntity from
 * its arguments, then shows the customer name, phone, optional email and total price. It also
 * lists the ticket rows whose passenger count is nonzero. The buy-tickets button passes the URL to
 * PdfDownload. On Android M and later this happens only once both storage permissions are held;
 * otherwise they are requested under code 1003, and the download resumes from
 * onRequestPermissionsResult or a dialog offers to ask again. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.chandragiri.adapter.ChandragiriPassengerInfoAdapter;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class ChandragiriTicketReciept extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.tv_eTicket)
    NunitoSemiBoldTextView tvETicket;
    @BindView(R.id.tv_full_name)
    NunitoRegularTextView tvFullName;
    @BindView(R.id.tv_phoneNumber)
    NunitoRegularTextView tvPhoneNumber;
    @BindView(R.id.tv_email)
    NunitoRegularTextView tvEmail;
    @BindView(R.id.tv_total_amount)
    NunitoRegularTextView tvTotalAmount;
    @BindView(R.id.rv_passenger_info)
    RecyclerView rvPassengerInfo;
    @BindView(R.id.btn_buy_tickets)
    IMERedButtonV2 btnBuyTickets;
    @BindView(R.id.rl_email)
    RelativeLayout emailContainer;
    @BindView(R.id.ll_one_way)
    LinearLayout llOneWay;
    /**
     * The address given to PdfDownload, read from the "URL" argument in init.
     */
    String url;
    /**
     * The booking shown on screen, read from the "PassengerInfo" argument in init.
     */
    BookTicketsRequestEntity bookTicketsRequestEntity;
    private ChandragiriPassengerInfoAdapter adapter;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    public ChandragiriTicketReciept() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chandragiri_reciept, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, because setDataInView and setUpRecyclerView
        // write into them.
        init();
    }

    @OnClick(R.id.btn_buy_tickets)
    protected void onTicketSave() {
        // If permissions are missing, isPermissionGranted has already sent the request. The
        // download then continues from onRequestPermissionsResult rather than here.
        if (!isPermissionGranted()) {
            return;
        }

        downloadTicket();
    }

    /**
     * Both setDataInView and setUpRecyclerView dereference bookTicketsRequestEntity, so the
     * fragment needs a "PassengerInfo" argument to be present.
     */
    void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.url = bundle.getString("URL");
            Log.d("url", "init: " + url);
            bookTicketsRequestEntity = bundle.getParcelable("PassengerInfo");
        }
        setDataInView(bookTicketsRequestEntity);
        setUpRecyclerView(bookTicketsRequestEntity.getTicketDetails());

    }

    /**
     * Keeps only ticket rows whose passenger count is set, non-empty and not "0". For example,
     * counts "2", "0" and null give a single row. The filtered copy goes to the adapter, and the
     * booking's own list is left unchanged.
     */
    private void setUpRecyclerView(List<ValuesItem> ticketDetails) {

        List<ValuesItem> ticketDetailsNew = new ArrayList<>();
        for (ValuesItem valuesItem : ticketDetails) {
            if (valuesItem.getPassengerCount() != null && !valuesItem.getPassengerCount().isEmpty() && !valuesItem.getPassengerCount().equalsIgnoreCase("0")) {
                ticketDetailsNew.add(valuesItem);
            }
        }


        adapter = new ChandragiriPassengerInfoAdapter(ticketDetailsNew);

        rvPassengerInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassengerInfo.setAdapter(adapter);
    }

    void setDataInView(BookTicketsRequestEntity bookTicketsRequestEntity) {


        tvFullName.setText(bookTicketsRequestEntity.getCustomerName());
        tvPhoneNumber.setText(bookTicketsRequestEntity.getCustomerPhone());
        // Email is optional. If it is null or empty, the whole email row is hidden rather than
        // shown blank.
        if (bookTicketsRequestEntity.getCustomerEmail() != null && !bookTicketsRequestEntity.getCustomerEmail().equalsIgnoreCase("")) {
            tvEmail.setText(bookTicketsRequestEntity.getCustomerEmail());

        } else {
            emailContainer.setVisibility(View.GONE);
        }

        // Whatever getTotalPrice returns is appended to a fixed "Rs " prefix without formatting.
        // For example, 1500 is shown as "Rs 1500".
        tvTotalAmount.setText("Rs " + bookTicketsRequestEntity.getTotalPrice());

    }

    /**
     * Returns true at once below Android M, where these permissions are granted at install time.
     * On M and later both write and read are needed. If either is missing, it requests both under
     * code 1003 and returns false, so the caller must stop and wait for the result callback.
     */
    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.checkPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionManager.checkPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request is handled here. At least two results must be present and both
        // must be granted; a denied or cancelled request, which gives empty results, leads to the
        // dialog.
        if (requestCode == 1003)
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                downloadTicket();
            } else {

                showPermissionRequiredDialog();

            }
    }

    /**
     * A dialog that cannot be cancelled. OK calls isPermissionGranted again, which can re-request
     * the permissions and so come back into onRequestPermissionsResult. Not Now only closes the
     * dialog.
     */
    private void showPermissionRequiredDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getString(R.string.permission_grant_title));
        alertDialogBuilder.setMessage(getString(R.string.permission_request_message));
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            isPermissionGranted();
            dialog.dismiss();
        });

        alertDialogBuilder.setNegativeButton("Not Now", (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    private void downloadTicket() {
        // Constructing the PdfDownload is the entire call; the instance is not kept.
        new PdfDownload(url, getActivity(), true);

    }


    @Override
    public void onPinReceivedSuccessfully() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView harmless, since the binding
        // throws if it is unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }


}
