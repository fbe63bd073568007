/*
 * Shows a non-cancelable fare breakdown for a domestic flight, built from a FlightDetails parcel
 * stored in the fragment arguments under "flightData". onCreateDialog inflates the layout, binds
 * each text view and then calls init. init fills the views from the parcel and derives the totals
 * by multiplying passenger counts by the per-head fare, fuel surcharge and tax. The Done button
 * only reports to the registered listener, and the dialog stays open until the caller invokes
 * closeDialog.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class PopUpFareBreakdownDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Optional; Done clicks are ignored when it has not been set.
     */
    private PopUpFareBreakdownListener listener;

    private TextView  tvRefundable,tvCashback,tvTotalFare,tvTax,tvFuelCharge,tvChildPassengerCount,tvAdultPassengerCount,
            tvChildPassengerAmount,tvAdultPassengerAmount,tvTotalPassenger,tvBaggage,tvPnr,flightClass;
    private TextView titleTextView;
    private RelativeLayout container,rlChildFareBreakdown;
    private TextView tvDone;
    private FlightDetails flightDetails;


    public void setListener(PopUpFareBreakdownListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fare_breakdown, null);
        builder.setView(view);
        // Back presses and outside taps do not dismiss it, so closing depends on the listener and
        // closeDialog.
        setCancelable(false);
        container = view.findViewById(R.id.rl_top_container);
        tvPnr = view.findViewById(R.id.tv_pnr);
        flightClass = view.findViewById(R.id.tv_flightclass);
        tvBaggage = view.findViewById(R.id.tv_Baggage);
        tvTotalPassenger = view.findViewById(R.id.tv_TotalPassenger);
        tvAdultPassengerAmount = view.findViewById(R.id.tv_adult_passenger_amount);
        tvChildPassengerAmount = view.findViewById(R.id.tv_child_passenger_amount);
        tvAdultPassengerCount = view.findViewById(R.id.tv_adult_passenger_amount1);
        rlChildFareBreakdown = view.findViewById(R.id.rl_child_fare_breakdown);
        tvChildPassengerCount = view.findViewById(R.id.tv_child_passenger_amount1);
        tvFuelCharge = view.findViewById(R.id.tv_fuel_charge);
        tvTax = view.findViewById(R.id.tv_tax);
        tvTotalFare = view.findViewById(R.id.tv_total_fare);
        tvCashback= view.findViewById(R.id.tv_cashback);
        tvRefundable= view.findViewById(R.id.tv_refundable);
        tvDone = view.findViewById(R.id.tv_done);
        tvDone.setOnClickListener(this);
        // Must run after the findViewById calls because init writes into these fields; it also
        // needs the arguments bundle to hold the "flightData" parcel.
        init();
        Dialog dialog = builder.create();
        // getWindow can return null here; the NullPointerException is caught so the dialog is
        // still returned. The transparent drawable is set last, so it is the background that
        // remains.
        try {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.generic_dialog_primary_v2_bg);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
        }
        return dialog;
    }

    private void init() {
        flightDetails = getArguments().getParcelable("flightData");
        System.out.println("flight data in PopUpFareBreakdownDialog: "+flightDetails.toString());
        tvPnr.setText(flightDetails.getFlightNo());
        tvBaggage.setText(flightDetails.getFreeBaggage());
        // Adults plus children, e.g. 2 adults and 1 child display "3".
        tvTotalPassenger.setText(String.valueOf(flightDetails.getAdult()+flightDetails.getChild()));
        tvAdultPassengerCount.setText(String.valueOf(flightDetails.getAdult())+getString(R.string.at_adult)+flightDetails.getCurrency()+" "+flightDetails.getAdultFare());
        // Amount is the count times the fare's float value, so 2 adults at 3000 show "6000.0"
        // after the rupees prefix.
        tvAdultPassengerAmount.setText(getString(R.string.rupees)+String.valueOf(flightDetails.getAdult()*flightDetails.getAdultFare().floatValue()));
        // With no children the child row is hidden; the child amount text below is still set
        // either way.
        if(flightDetails.getChild()==0) {
            rlChildFareBreakdown.setVisibility(View.GONE);
        } else {
            tvChildPassengerCount.setText(String.valueOf(flightDetails.getChild()) + getString(R.string.at_child) + flightDetails.getCurrency() + " " + flightDetails.getChildFare());
        }
        tvChildPassengerAmount.setText(getString(R.string.rupees) + String.valueOf(flightDetails.getChild() * flightDetails.getChildFare().floatValue()));
        tvFuelCharge.setText(getString(R.string.rupees)+getTotalFuelCharge());
        tvTax.setText(getString(R.string.rupees)+getTotalTax());
        tvTotalFare.setText(getString(R.string.rupees)+flightDetails.getGrandTotal());
        tvCashback.setText(getString(R.string.review_commission_amount1)+flightDetails.getCashback());
        tvRefundable.setText(Utils.getTicketType(flightDetails.getRefundable()));
        flightClass.setText(flightDetails.getFlightClassCode().toUpperCase());
    }

    /**
     * The surcharge is charged per passenger, so 3 passengers at 150 give 450.0.
     */
    private Float getTotalFuelCharge() {
        return (flightDetails.getAdult()+flightDetails.getChild())*flightDetails.getFuelSurcharge();
    }

    /**
     * Same per-passenger scaling as the fuel charge, applied to the tax value.
     */
    private Float getTotalTax() {
        return (flightDetails.getAdult()+flightDetails.getChild())*flightDetails.getTax();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Only the Done view has this listener attached.
        switch (v.getId()) {
            case R.id.tv_done:
                if(listener!=null) {
                    listener.onPositiveButtonClicked();
                }
                break;
        }
    }

    /**
     * Lets the host dismiss the dialog after handling onPositiveButtonClicked, since Done does not
     * dismiss it.
     */
    public void closeDialog() {
        dismiss();
    }

    /**
     * Implemented by the host to react to the Done button.
     */
    public interface PopUpFareBreakdownListener {
        public void onPositiveButtonClicked();

    }
}
