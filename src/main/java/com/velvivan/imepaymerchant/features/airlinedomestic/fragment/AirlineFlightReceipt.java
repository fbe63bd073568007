/*
 * Shows a booked-flight receipt built from the fragment's arguments: an outbound FlightDetails
 * parcelable, an optional inbound one, a PassengerDetailEntity parsed from JSON and a ticket URL.
 * init() fills the outbound section and, when an inbound flight is present, also reveals and fills
 * the return section. Each leg's fare lines are computed from per-person amounts times passenger
 * counts. The contact details and one shared passenger adapter are applied to both sections. A
 * save tap downloads the ticket file, but first, on API 23 and later, it checks for storage read
 * and write permission. If either is missing it requests both under request code 1003, and the
 * result callback retries the download.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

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

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineIconMapper;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.AirlineReceiptAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerDetailEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerInfoEntity;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class AirlineFlightReceipt extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.tv_pnr)
    NunitoRegularTextView tvPnr;
    @BindView(R.id.tv_full_name)
    NunitoRegularTextView tvFullName;
    @BindView(R.id.tv_phoneNumber)
    NunitoRegularTextView tvPhoneNumber;
    @BindView(R.id.tv_email)
    NunitoRegularTextView tvEmail;
    @BindView(R.id.tv_tax)
    NunitoRegularTextView tvTax;
    @BindView(R.id.tv_sector)
    NunitoRegularTextView tvSector;
    @BindView(R.id.tv_departure_date)
    NunitoRegularTextView tvDepartureDate;
    @BindView(R.id.tv_arrival_date)
    NunitoRegularTextView tvArrivalDate;
    @BindView(R.id.tv_flight_name)
    NunitoRegularTextView tvFlightName;
    @BindView(R.id.tv_adult_fare)
    NunitoRegularTextView tvAdultFare;
    @BindView(R.id.tv_child_fare)
    NunitoRegularTextView tvChildFare;
    @BindView(R.id.tv_fuel_charge)
    NunitoRegularTextView tvFuelCharge;
    @BindView(R.id.tv_total_amount)
    NunitoRegularTextView tvTotalAmount;
    @BindView(R.id.rv_passenger_info)
    RecyclerView recyclerView;
    @BindView(R.id.iv_airlines)
    ImageView logoOneWay;
    @BindView(R.id.iv_airlines1)
    ImageView logoTwoWay;
    @BindView(R.id.tv_sector_return)
    NunitoRegularTextView tvSectorReturn;
    @BindView(R.id.tv_pnr_return)
    NunitoRegularTextView tvPnrReturn;
    @BindView(R.id.tv_full_name_return)
    NunitoRegularTextView tvFullNameReturn;
    @BindView(R.id.tv_phoneNumber_return)
    NunitoRegularTextView tvPhoneNumberReturn;
    @BindView(R.id.tv_email_return)
    NunitoRegularTextView tvEmailReturn;
    @BindView(R.id.tv_tax_return)
    NunitoRegularTextView tvTaxReturn;
    @BindView(R.id.tv_departure_date_return)
    NunitoRegularTextView tvDepartureDateReturn;
    @BindView(R.id.tv_arrival_date_return)
    NunitoRegularTextView tvArrivalDateReturn;
    @BindView(R.id.tv_flight_name_return)
    NunitoRegularTextView tvFlightNameReturn;
    @BindView(R.id.tv_adult_fare_return)
    NunitoRegularTextView tvAdultFareReturn;
    @BindView(R.id.tv_child_fare_return)
    NunitoRegularTextView tvChildFareReturn;
    @BindView(R.id.tv_fuel_charge_return)
    NunitoRegularTextView tvFuelChargeReturn;
    @BindView(R.id.tv_total_amount_return)
    NunitoRegularTextView tvTotalAmountReturn;
    @BindView(R.id.rv_passenger_info_return)
    RecyclerView recyclerViewReturn;
    @BindView(R.id.rl_child_fare)
    RelativeLayout rlChildFare;
    @BindView(R.id.rl_child_fare_return)
    RelativeLayout rlChildFareReturn;
    @BindView(R.id.ll_two_way)
    LinearLayout twoWay;
    /**
     * Inbound stays null for a one-way booking, and init() uses that to choose the layout.
     */
    FlightDetails flightDataOutbound;
    FlightDetails flightDataInbound;
    Bundle associatedBundle;
    List<PassengerInfoEntity> passengerList = new ArrayList<>();
    PassengerDetailEntity detailEntity = null;
    /**
     * Working values shared by both receipt methods; each method overwrites them, so after a
     * two-way receipt they hold the inbound leg's figures.
     */
    float tax;
    float totalChildFare;
    float fuelSurcharge;
    /**
     * Float, so it prints with a decimal in the fare texts, e.g. "3.0".
     */
    float totalpassenger = 0;
    float totalAmount = 0;
    float totalAdultfare = 0;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_flight_reciept, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init(), which writes to the bound views.
        ButterKnife.bind(this, view);
        this.init();
    }

    public void init() {
        // Arguments must be set and contain "detailEntity" as PassengerDetailEntity JSON; the
        // contact lines below read from the parsed object without a null check.
        associatedBundle = getArguments();
        Bundle data = getArguments();
        flightDataOutbound = data.getParcelable("parcelableOutbound");
        flightDataInbound = data.getParcelable("parcelableInbound");
        detailEntity = new Gson().fromJson(associatedBundle.getString("detailEntity"), PassengerDetailEntity.class);
        Log.d("AirlineFLightReceipt", "init: " + flightDataInbound);
        Log.d("AirlineFLightReceipt", "init: " + detailEntity);
        // Same test as flightDataInbound == null: a missing inbound parcelable means one-way, and
        // the return section stays in its layout-defined visibility.
        if (data.getParcelable("parcelableInbound") == null) {
            recieptOneWay();
        } else {
            twoWay.setVisibility(View.VISIBLE);
            // The outbound section is filled first, then the return one; both reuse the shared
            // totals fields, which each method recomputes before use.
            recieptOneWay();
            receiptTwoWay();
        }

        // Contact details are copied into both sections, so the return section shows the same
        // person as the outbound one.
        tvFullName.setText(detailEntity.getContactPerson());
        tvPhoneNumber.setText(detailEntity.getContactNumber());
        tvEmail.setText(detailEntity.getContactEmail());
        tvFullNameReturn.setText(detailEntity.getContactPerson());
        tvPhoneNumberReturn.setText(detailEntity.getContactNumber());
        tvEmailReturn.setText(detailEntity.getContactEmail());
        passengerList = detailEntity.getPassengerList();
        // One adapter instance serves both RecyclerViews, so both sections list the same
        // passengers; each view gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        AirlineReceiptAdapter airlineReceiptAdapter = new AirlineReceiptAdapter(passengerList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(airlineReceiptAdapter);
        recyclerViewReturn.setLayoutManager(layoutManager1);
        recyclerViewReturn.setAdapter(airlineReceiptAdapter);
        airlineReceiptAdapter.notifyDataSetChanged();

    }

    /**
     * Fills the outbound section. Example: 2 adults at 4000, 1 child at 3000, surcharge 500, tax
     * 200 gives adult 8000, child 3000, 3 passengers, fuel 1500, tax 600, total 13100.
     */
    public void recieptOneWay() {


        totalAdultfare = flightDataOutbound.getAdult() * flightDataOutbound.getAdultFare();
        totalChildFare = flightDataOutbound.getChild() * flightDataOutbound.getChildFare();
        totalpassenger = flightDataOutbound.getChild() + flightDataOutbound.getAdult();
        // Fuel surcharge and tax are per person and apply to adults and children alike, so they
        // are multiplied by the combined passenger count.
        fuelSurcharge = flightDataOutbound.getFuelSurcharge() * totalpassenger;
        tax = flightDataOutbound.getTax() * totalpassenger;
        totalAmount = totalAdultfare + totalChildFare + fuelSurcharge + tax;

        // The PNR view is filled with the flight number.
        tvPnr.setText(flightDataOutbound.getFlightNo());
        tvSector.setText(flightDataOutbound.getDeparture() + " - " + flightDataOutbound.getArrival());
        tvDepartureDate.setText(flightDataOutbound.getFlightDate() + " | " + flightDataOutbound.getDepartureTime());
        // Arrival uses the same flight date as departure; only the time differs.
        tvArrivalDate.setText(flightDataOutbound.getFlightDate() + " | " + flightDataOutbound.getArrivalTime());
        tvFlightName.setText(flightDataOutbound.getAirline());
        tvAdultFare.setText(flightDataOutbound.getAdultFare() + "x" + flightDataOutbound.getAdult() + "=" + totalAdultfare + " NPR");
        // With no children the whole child-fare row is hidden rather than showing a zero line.
        if (flightDataOutbound.getChild() == 0) {
            rlChildFare.setVisibility(View.GONE);
        } else
            tvChildFare.setText(flightDataOutbound.getChildFare() + "x" + flightDataOutbound.getChild() + "=" + totalChildFare + " NPR");
        tvFuelCharge.setText(flightDataOutbound.getFuelSurcharge() + "x" + totalpassenger + "=" + fuelSurcharge + " NPR");
        tvTax.setText(flightDataOutbound.getTax() + " x " + totalpassenger + "=" + tax + " NPR");
        tvTotalAmount.setText(totalAmount + " NPR");
        logoOneWay.setImageResource(AirlineIconMapper.getAirlineIcon(flightDataOutbound.getAirline()));
    }

    /**
     * Same computation as the outbound method, applied to the inbound flight and the "Return"
     * views; requires flightDataInbound to be non-null.
     */
    public void receiptTwoWay() {
        totalAdultfare = flightDataInbound.getAdult() * flightDataInbound.getAdultFare();
        totalChildFare = flightDataInbound.getChild() * flightDataInbound.getChildFare();
        totalpassenger = flightDataInbound.getChild() + flightDataInbound.getAdult();
        fuelSurcharge = flightDataInbound.getFuelSurcharge() * totalpassenger;
        tax = flightDataInbound.getTax() * totalpassenger;
        totalAmount = totalAdultfare + totalChildFare + fuelSurcharge + tax;

        tvPnrReturn.setText(flightDataInbound.getFlightNo());
        tvSectorReturn.setText(flightDataInbound.getDeparture() + "-" + flightDataInbound.getArrival());
        tvDepartureDateReturn.setText(flightDataInbound.getFlightDate() + "|" + flightDataInbound.getDepartureTime());
        tvArrivalDateReturn.setText(flightDataInbound.getFlightDate() + "|" + flightDataInbound.getArrivalTime());
        tvFlightNameReturn.setText(flightDataInbound.getAirline());
        tvAdultFareReturn.setText(flightDataInbound.getAdultFare() + "x" + flightDataInbound.getAdult() + "=" + totalAdultfare + "NPR");
        if (flightDataInbound.getChild() == 0) {
            rlChildFareReturn.setVisibility(View.GONE);
        } else
            tvChildFareReturn.setText(flightDataInbound.getChildFare() + "x" + flightDataInbound.getChild() + "=" + totalChildFare + " NPR");
        tvFuelChargeReturn.setText(flightDataInbound.getFuelSurcharge() + "x" + totalpassenger + "=" + fuelSurcharge + " NPR");
        tvTaxReturn.setText(flightDataInbound.getTax() + " x " + totalpassenger + "=" + tax + " NPR");
        tvTotalAmountReturn.setText(totalAmount + " NPR");
        logoTwoWay.setImageResource(AirlineIconMapper.getAirlineIcon(flightDataInbound.getAirline()));



    }

    /**
     * Bound to the save view; the download starts only if permissions are already held, otherwise
     * the permission result callback retries it.
     */
    @OnClick(R.id.tv_save)
    protected void onTicketSave() {
        if (!isPermissionGranted()) return;
        downloadTicket();
    }

    private void downloadTicket() {
        // The URL comes from the "ticketUrl" argument; when it is absent, nothing happens.
        String imgUrl = associatedBundle.getString("ticketUrl");
        // Relative ticket paths are resolved against the image base URL
        if (imgUrl != null && !imgUrl.contains("http")) {
            imgUrl = Constants.IMAGE_BASE_URL + imgUrl;
            new PdfDownload(imgUrl, getActivity(), true);
        } else if (imgUrl != null) {
            new PdfDownload(imgUrl, getActivity(), true);
        }
    }


    /**
     * Below API 23 storage permissions are granted at install time, so it returns true. On newer
     * versions both read and write must already be held; otherwise both are requested and it
     * returns false.
     */
    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    && (PermissionManager.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))) {
                return true;
            } else {
                // Code 1003 links this request to onRequestPermissionsResult.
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
        if (requestCode == 1003) {
            // Both results must be present and granted, in the order requested (write, then read);
            // a cancelled request gives an empty array and goes to the dialog.
            if ((grantResults.length > 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED && (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                downloadTicket();
            } else {
                showPermissionRequiredDialog();
            }
        }
    }

    private void showPermissionRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.permission_grant_title));
        builder.setMessage(getString(R.string.permission_request_message));
        builder.setPositiveButton("OK", (dialog, which) -> {
            // OK re-runs the check, which re-requests any missing permission; its result arrives
            // through onRequestPermissionsResult. The returned boolean is ignored here, so if both
            // are already held, this tap starts no download.
            isPermissionGranted();
            dialog.dismiss();
        });

        builder.setNegativeButton("Not Now", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
