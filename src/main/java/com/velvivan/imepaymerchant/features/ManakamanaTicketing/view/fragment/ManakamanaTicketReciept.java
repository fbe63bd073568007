/*
 * Shows a booking receipt built from fragment arguments: a "URL" string and a "PassengerInfo"
 * BookTicketsRequestEntity. init fills in the customer name, phone, optional email and total, then
 * lists only the passenger types whose count is not zero. The buy-tickets button downloads the PDF
 * at url after checking both read and write access to external storage. If either is missing, the
 * fragment requests both itself with code 1003, and onRequestPermissionsResult starts the download
 * once both are granted. Otherwise it shows a dialog that can ask again.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.adapter.ManakamanaPassengerInfoAdapter;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class ManakamanaTicketReciept extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.iv_airlines)
    ImageView ivAirlines;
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
    @BindView(R.id.ll_one_way)
    LinearLayout llOneWay;
    @BindView(R.id.rl_email)
    RelativeLayout emailContainer;
    @BindView(R.id.btn_buy_tickets)
    IMERedButtonV2 btnBuyTickets;

    /**
     * Read from the arguments in init; setDataInView and setUpRecyclerView dereference it, so the
     * "PassengerInfo" argument is required.
     */
    BookTicketsRequestEntity bookTicketsRequestEntity;

    private ManakamanaPassengerInfoAdapter adapter;
    /**
     * Null when the fragment has no arguments.
     */
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chandragiri_reciept, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init reads the bound views, so it runs after binding.
        ButterKnife.bind(this, view);

        init();
    }

    void init() {
        // The arguments must hold "PassengerInfo"; without them the entity stays null and is
        // dereferenced on the next lines.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("URL");
            Log.d("url", "init: " + url);
            bookTicketsRequestEntity = bundle.getParcelable("PassengerInfo");
        }
        setDataInView(bookTicketsRequestEntity);
        setUpRecyclerView(bookTicketsRequestEntity.getTicketDetails());
        // The header icon is always this fixed drawable, whatever the booking holds.
        ivAirlines.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_manakamana));
    }

    private void setUpRecyclerView(List<ValuesItem> valuesItemList) {
        // Only passenger types with a non-zero count are shown
        List<ValuesItem> filteredValueItem = new ArrayList<>();
        for (ValuesItem itemList : valuesItemList) {
            // Example: counts "2", "0", "" and null keep only the "2" row. A count such as "00"
            // would still be kept, because only an exact "0" is filtered out.
            if (itemList.getPassengerCount() != null && !itemList.getPassengerCount().isEmpty() && !itemList.getPassengerCount().equalsIgnoreCase("0"))
                filteredValueItem.add(itemList);
        }
        adapter = new ManakamanaPassengerInfoAdapter(filteredValueItem);
        rvPassengerInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassengerInfo.setAdapter(adapter);
    }

    void setDataInView(BookTicketsRequestEntity bookingTicketsRequestEntity) {
        tvFullName.setText(bookingTicketsRequestEntity.getCustomerName());
        tvPhoneNumber.setText(bookingTicketsRequestEntity.getCustomerPhone());
        // A null or empty email hides the whole email row rather than showing it blank.
        if (bookingTicketsRequestEntity.getCustomerEmail() != null && !bookingTicketsRequestEntity.getCustomerEmail().equalsIgnoreCase("")) {
            tvEmail.setText(bookingTicketsRequestEntity.getCustomerEmail());
        } else {
            emailContainer.setVisibility(View.GONE);
        }

        // The price is shown as returned, with a prefix: a total of 500 becomes "Rs 500".
        tvTotalAmount.setText("Rs " + bookingTicketsRequestEntity.getTotalPrice());


    }

    @OnClick(R.id.btn_buy_tickets)
    protected void onTicketSave() {
        // When a request is pending, the download is left to onRequestPermissionsResult.
        if (!isPermissionGranted()) {
            return;
        }
        downloadTicket();
    }


    /**
     * Both permissions must be held. The request uses the fragment's own requestPermissions, so
     * the result comes back to this fragment's onRequestPermissionsResult.
     */
    private boolean isPermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionManager.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return true;
            } else {
                // The order of this array sets the order of grantResults, which the result handler
                // reads by index 0 and 1.
                this.requestPermissions(new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);
            }

        } else {
            return true;
        }

        return false;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 1003: {

                // The length check guards the reads of two indices; an empty or one-item result is
                // treated as a denial.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    downloadTicket();
                } else {
                    showPermissionRequiredDialog();
                }
                return;
            }
        }
    }

    private void showPermissionRequiredDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        builder.setTitle(getString(R.string.permission_grant_title));
        builder.setMessage(getString(R.string.permission_request_message));

        // OK runs the check again. If the user then grants both permissions, the result handler
        // starts the download.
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

    private void downloadTicket() {
        // Uses the url taken from the arguments in init.
        PdfDownload pdfDownload = new PdfDownload(url, getActivity(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Required by the base class; nothing happens here when a PIN arrives.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
