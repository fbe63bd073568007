/*
 * Shows the itinerary for a selected flight, built from FlightDetails parcelables in the
 * fragment's arguments. The outbound card is always filled, and the return card is filled and made
 * visible only when "parcelableInbound" is present. Airline names are resolved by parsing the
 * "carrier_list" JSON argument. Ticket type comes from a "T"/"F" flag. Each fare-breakdown area
 * opens a dialog for its own leg. The book button hands the same arguments bundle on to the
 * passenger-detail screen through AirlineActivity.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineIconMapper;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.views.components.dialog.PopUpFareBreakdownDialog;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class AirlineFlightDetails extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.cl_top)
    CardView clTop;
    @BindView(R.id.cl_top_return)
    CardView clTopReturn;
    @BindView(R.id.tv_flight_date)
    TextView tvFlightDate;
    @BindView(R.id.tv_departure_time)
    TextView tvDepartureTime;
    @BindView(R.id.tv_sector_from)
    TextView tvSectorFrom;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_sector_to)
    TextView tvSectorTo;
    @BindView(R.id.iv_airline_logo)
    ImageView ivAirlineLogo;
    @BindView(R.id.tv_airline_name)
    TextView tvAirlineName;
    @BindView(R.id.iv_takeoff)
    ImageView ivTakeOff;
    @BindView(R.id.tv_flight_id)
    TextView tvFlightId;
    @BindView(R.id.tv_airport_from)
    TextView tvAirportFrom;
    @BindView(R.id.tv_terminal_from)
    TextView tvTerminalFrom;
    @BindView(R.id.tv_airport_to)
    TextView tvAirportTo;
    @BindView(R.id.tv_terminal_to)
    TextView tvTerminalTo;
    @BindView(R.id.btn_book_flight)
    Button btnBookFlight;
    @BindView(R.id.tv_refundable)
    TextView tvRefundable;
    @BindView(R.id.tv_flight_date_return)
    TextView tvFlightDateReturn;
    @BindView(R.id.tv_departure_time_return)
    TextView tvDepartureTimeReturn;
    @BindView(R.id.tv_sector_from_return)
    TextView tvSectorFromReturn;
    @BindView(R.id.tv_total_time_return)
    TextView tvTotalTimeReturn;
    @BindView(R.id.tv_arrival_time_return)
    TextView tvArrivalTimeReturn;
    @BindView(R.id.tv_sector_to_return)
    TextView tvSectorToReturn;
    @BindView(R.id.iv_airline_logo_return)
    ImageView getIvAirlineLogoReturn;
    @BindView(R.id.tv_airline_name_return)
    TextView tvAirlineNameReturn;
    @BindView(R.id.tv_flight_id_return)
    TextView tvFlightIdReturn;
    @BindView(R.id.tv_airport_from_return)
    TextView tvAirportFromReturn;
    @BindView(R.id.tv_terminal_from_return)
    TextView tvTerminalFromReturn;
    @BindView(R.id.tv_airport_to_return)
    TextView tvAirportToReturn;
    @BindView(R.id.tv_terminal_to_return)
    TextView tvTerminalToReturn;
    @BindView(R.id.tv_refundable_return)
    TextView tvRefundableReturn;
    @BindView(R.id.rl_view_breakdown)
    ViewGroup vgFareBreakdown;
    @BindView(R.id.rl_view_breakdown_return)
    ViewGroup vgFareBreakdownReturn;

    /**
     * Reassigned on every mapAirlineCodeToName() call, so it holds the most recent parse of the
     * carrier list.
     */
    FlightRelatedDataResponse carrier;
    Animation fadeInAnim;

    /**
     * Outbound is required by every display path. Inbound is null on one-way trips.
     */
    FlightDetails flightDataOutbound;
    FlightDetails flightDataInbound;

    /**
     * Kept as a field so onClick can forward it unchanged to the passenger-detail fragment and the
     * display methods can read "return_type" and "carrier_list".
     */
    Bundle associatedBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_details, viewGroup, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must precede the listener setup and data filling below, because they use the
        // bound views.
        ButterKnife.bind(this, view);
        fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);

        vgFareBreakdown.setOnClickListener(this);
        vgFareBreakdownReturn.setOnClickListener(this);
        btnBookFlight.setOnClickListener(this);

        setFlightDetailsData();
        // The same Animation instance drives both cards. clTopReturn animates even on one-way
        // trips, where it is left in its layout-defined visibility.
        clTop.startAnimation(fadeInAnim);
        clTopReturn.startAnimation(fadeInAnim);
    }

    private void setFlightDetailsData() {

        associatedBundle = getArguments();

        flightDataOutbound = associatedBundle.getParcelable("parcelableOutbound");
        flightDataInbound = associatedBundle.getParcelable("parcelableInbound");

        // A missing inbound parcelable marks a one-way trip. The date label is then restyled with
        // the primary color and no background instead of the round-trip look.
        if (associatedBundle.getParcelable("parcelableInbound") == null) {
            tvFlightDate.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvFlightDate.setBackground(null);
            setOneWayFlightDetails();
        } else {
            System.out.println("parcelable in AirlineFlightDetails: " + flightDataOutbound.toString());
            // Round trips reuse the one-way filler for the outbound card and add the return card.
            clTopReturn.setVisibility(View.VISIBLE);
            setOneWayFlightDetails();
            setTwoWayFlightDetails();

        }
    }

    private void setOneWayFlightDetails() {
        ivAirlineLogo.setImageResource(AirlineIconMapper.getAirlineIcon(flightDataOutbound.getAirline()));
        // The arguments must contain "return_type". Example: "Round Trip" with a given flight date
        // produces "Departure | " followed by Utils' formatted date; any other value shows the
        // formatted date alone.
        if (associatedBundle.getString("return_type").equalsIgnoreCase("Round Trip")) {
            tvFlightDate.setText("Departure" + " | " + Utils.getCustomDateFormat(flightDataOutbound.getFlightDate()));
        } else
            tvFlightDate.setText(Utils.getCustomDateFormat(flightDataOutbound.getFlightDate()));
        tvDepartureTime.setText(flightDataOutbound.getDepartureTime());
        tvSectorFrom.setText(flightDataOutbound.getDeparture());
        // Utils receives arrival first and departure second. Both times come from the same
        // outbound record.
        tvTotalTime.setText(Utils.getTotalFlightDuration(flightDataOutbound.getArrivalTime(), flightDataOutbound.getDepartureTime()));
        tvArrivalTime.setText(flightDataOutbound.getArrivalTime());
        tvSectorTo.setText(flightDataOutbound.getArrival());
        tvAirlineName.setText(mapAirlineCodeToName(flightDataOutbound.getAirline()));
        tvFlightId.setText(flightDataOutbound.getFlightId());
        tvAirportFrom.setText(flightDataOutbound.getDeparture());
        // Terminal fields are always blanked, because FlightDetails supplies no terminal values
        // here.
        tvTerminalFrom.setText("");
        tvAirportTo.setText(flightDataOutbound.getArrival());
        tvTerminalTo.setText("");
        tvRefundable.setText(getTicketType(flightDataOutbound.getRefundable()));
    }

    private void setTwoWayFlightDetails() {
        getIvAirlineLogoReturn.setImageResource(AirlineIconMapper.getAirlineIcon(flightDataInbound.getAirline()));
        // The return card always carries the "Return" prefix, since it is only filled on round
        // trips.
        tvFlightDateReturn.setText("Return" + " | " + Utils.getCustomDateFormat(flightDataInbound.getFlightDate()));
        tvDepartureTimeReturn.setText(flightDataInbound.getDepartureTime());
        tvSectorFromReturn.setText(flightDataInbound.getDeparture());
        tvTotalTimeReturn.setText(Utils.getTotalFlightDuration(flightDataInbound.getArrivalTime(), flightDataInbound.getDepartureTime()));
        tvArrivalTimeReturn.setText(flightDataInbound.getArrivalTime());
        tvSectorToReturn.setText(flightDataInbound.getArrival());
        tvAirlineNameReturn.setText(mapAirlineCodeToName(flightDataInbound.getAirline()));
        tvFlightIdReturn.setText(flightDataInbound.getFlightId());
        tvAirportFromReturn.setText(flightDataInbound.getDeparture());
        tvTerminalFromReturn.setText("");
        tvAirportToReturn.setText(flightDataInbound.getArrival());
        tvTerminalToReturn.setText("");
        tvRefundableReturn.setText(getTicketType(flightDataInbound.getRefundable()));

    }


    // Maps the "T"/"F" flag to a label; any other value is shown as it is
    private String getTicketType(String refundable) {
        String ticketType = refundable;
        // Example: "T" becomes "Refundable", "F" becomes "Non Refundable", and "X" falls through
        // the switch and is returned unchanged.
        switch (refundable) {
            case "F":
                ticketType = "Non Refundable";
                break;

            case "T":
                ticketType = "Refundable";
                break;
        }
        return ticketType;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The activity receives the original arguments bundle, so both parcelables and the
            // carrier list reach the passenger-detail screen.
            case R.id.btn_book_flight:
                ((AirlineActivity) getActivity()).replaceFragment(R.layout.fragment_passenger_detail, associatedBundle.getString("frag_title"), associatedBundle);
                break;
            // Each dialog gets only its own leg under the key "flightData". Its positive button
            // just closes it.
            case R.id.rl_view_breakdown:
                Bundle args = new Bundle();
                args.putParcelable("flightData", flightDataOutbound);
                PopUpFareBreakdownDialog fareBreakdownDialog = new PopUpFareBreakdownDialog();
                fareBreakdownDialog.setArguments(args);
                fareBreakdownDialog.setListener(new PopUpFareBreakdownDialog.PopUpFareBreakdownListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        fareBreakdownDialog.closeDialog();
                    }
                });

                // The child fragment manager ties the dialog to this fragment. Both breakdown
                // dialogs share the tag "POPDIALOG".
                fareBreakdownDialog.show(getChildFragmentManager(), "POPDIALOG");
                break;
            case R.id.rl_view_breakdown_return:
                Bundle argsReturn = new Bundle();
                argsReturn.putParcelable("flightData", flightDataInbound);
                PopUpFareBreakdownDialog fareBreakdownDialogReturn = new PopUpFareBreakdownDialog();
                fareBreakdownDialogReturn.setArguments(argsReturn);
                fareBreakdownDialogReturn.setListener(new PopUpFareBreakdownDialog.PopUpFareBreakdownListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        fareBreakdownDialogReturn.closeDialog();
                    }
                });

                fareBreakdownDialogReturn.show(getChildFragmentManager(), "POPDIALOG");
                break;

        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    // Looks up the airline name for a code in the carrier list passed in the arguments; falls back to the code
    private String mapAirlineCodeToName(String airCode) {
        String airName = airCode;
        try {
            Gson gson = new Gson();
            // The carrier list JSON is parsed again on every lookup; a round trip parses it twice.
            carrier = gson.fromJson(associatedBundle.getString("carrier_list"), FlightRelatedDataResponse.class);
            // Scans the whole list without stopping, so if a code appears twice the last matching
            // name wins. With no match, the code itself is returned.
            for (int i = 0; i < carrier.getAirlineList().size(); i++) {
                if (carrier.getAirlineList().get(i).getAirlineCode().equals(airCode)) {
                    airName = carrier.getAirlineList().get(i).getAirlineName();
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure, including a missing "carrier_list", is logged, and the
            // code is shown in place of a name.
            Log.e("Exception FlightDetail", e.getMessage());
        }
        return airName;
    }
}
