/*
 * Shows a review screen for a domestic flight booking and drives the purchase through
 * AirlineActivity. After the view is bound, init reads the outbound leg, an optional inbound leg,
 * sector labels and the JSON-encoded passenger details from the fragment arguments; setHeaderData
 * and totalFare then fill the header and price lines. Buying takes three activity round-trips:
 * onBuyTicket asks the activity to reserve, onTicketReserveSuccess turns the returned pin into a
 * TicketIssueRequest, and onTicketCompleteSuccess replaces this screen with the receipt layout.
 * msisdn and associatedBundle carry data from the earlier steps to the later ones, so those
 * callbacks rely on this order.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.PassengerDetailPreviewAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerDetailEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerInfoEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketIssueRequest;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class AirlinePassengerDetailsPreviewFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.tv_fight_from_caps)
    TextView tvFlightFromCaps;
    @BindView(R.id.tv_flight_from_details)
    TextView tvFlightFromDetails;
    @BindView(R.id.tv_flight_to_caps)
    TextView tvFlightToCaps;
    @BindView(R.id.tv_flight_to_details)
    TextView tvFlightToDetails;
    @BindView(R.id.tv_passenger_name)
    TextView tvContactPersonName;
    @BindView(R.id.tv_passenger_contact)
    TextView tvContactNumber;
    @BindView(R.id.tv_flight_amount)
    TextView tvFlightAmount;
    @BindView(R.id.tv_cashBack)
    TextView tvCashBack;
    @BindView(R.id.tv_refundable)
    TextView tvRefundable;
    @BindView(R.id.btn_buy_tickets)
    IMERedButton btnBuyTickets;
    @BindView(R.id.rv_passenger_info)
    RecyclerView recyclerView;
    @BindView(R.id.twoWayArrow)
    ImageView twoWayArrow;
    /**
     * Set only in onBuyTicket and read in issueTicket, so the reserve call must come first or the
     * issue request carries null.
     */
    private String msisdn;

    /**
     * Null means a one-way trip; totalFare and onBuyTicket branch on this value, and issueTicket
     * and onTicketCompleteSuccess pass it on as is.
     */
    private FlightDetails inboundFlightDetails;
    private FlightDetails outboundFlightDetails;
    private PassengerDetailEntity detailEntity = null;
    /**
     * Kept after init so that onTicketCompleteSuccess can reuse the original frag_title for the
     * receipt screen.
     */
    private Bundle associatedBundle;
    private String sectorTo;
    private String sectorFrom;


    public AirlinePassengerDetailsPreviewFragment() {
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_airline_ticket_details, container, false);
    }

    /**
     * Order matters: ButterKnife.bind must fill the view fields before init, setHeaderData and
     * totalFare write to them, and init must load the flight details that the other two read.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        setHeaderData();
        totalFare();
    }


    /**
     * Preconditions: the arguments must be set and must hold parcelableOutbound and a detailEntity
     * JSON string; parcelableInbound may be absent, which leaves the inbound leg null.
     */
    private void init() {

        associatedBundle = getArguments();
        outboundFlightDetails = associatedBundle.getParcelable("parcelableOutbound");
        inboundFlightDetails = associatedBundle.getParcelable("parcelableInbound");
        sectorTo = associatedBundle.getString("valueDataTo");
        sectorFrom = associatedBundle.getString("valueDataFrom");
        String intentStringData = associatedBundle.getString("detailEntity");
        // The passenger details arrive as JSON text and Gson decodes them into
        // PassengerDetailEntity; onTicketCompleteSuccess re-encodes the same object the same way
        // for the receipt.
        detailEntity = new Gson().fromJson(intentStringData, PassengerDetailEntity.class);


        // The adapter gets the outbound per-passenger fares as separate values and also receives
        // both legs' details.
        Float adultFare = outboundFlightDetails.getAdultFare();
        Float childFare = outboundFlightDetails.getChildFare();

        List<PassengerInfoEntity> passengerInfoEntities = detailEntity.getPassengerList();

        tvContactNumber.setText(detailEntity.getContactNumber());
        tvContactPersonName.setText(detailEntity.getContactPerson());

        PassengerDetailPreviewAdapter passengerDetailPreviewAdapter = new PassengerDetailPreviewAdapter(passengerInfoEntities,
                adultFare, childFare, outboundFlightDetails, inboundFlightDetails);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(passengerDetailPreviewAdapter);
        passengerDetailPreviewAdapter.notifyDataSetChanged();
    }


    private void setHeaderData() {

        // Airport details come only from the outbound leg; sectorFrom and sectorTo are shown
        // exactly as given in the arguments.
        tvFlightFromDetails.setText(outboundFlightDetails.getDeparture());
        tvFlightToDetails.setText(outboundFlightDetails.getArrival());
        tvFlightFromCaps.setText(sectorFrom);
        tvFlightToCaps.setText(sectorTo);

    }

    /**
     * The per-passenger price is fare plus tax plus fuel surcharge, summed over both legs for a
     * round trip, then multiplied by the adult and child counts. Example, one-way: adult fare
     * 3000, tax 200 and fuel 500 give adultTotal 3700, and a child fare of 2000 gives childTotal
     * 2700. With 2 adults and 1 child the total is 2*3700 + 1*2700 = 10100, shown as "Rs 10100.0"
     * because float concatenation keeps the decimal.
     */
    private void totalFare() {


        float childTotal = 0, adultTotal = 0, cashBack = 0;
        String refundableFare = "";


        if (inboundFlightDetails != null) {
            twoWayArrow.setVisibility(View.VISIBLE);
            // Tax and fuel surcharge are added for each passenger on each leg, the same for
            // children as for adults; only the base fare differs.
            childTotal = outboundFlightDetails.getChildFare() + outboundFlightDetails.getTax() + outboundFlightDetails.getFuelSurcharge() + inboundFlightDetails.getChildFare() + inboundFlightDetails.getTax() + inboundFlightDetails.getFuelSurcharge();

            adultTotal = outboundFlightDetails.getAdultFare() + outboundFlightDetails.getTax() + outboundFlightDetails.getFuelSurcharge() + inboundFlightDetails.getAdultFare() + inboundFlightDetails.getTax() + inboundFlightDetails.getFuelSurcharge();

            // Cashback is summed per leg and, unlike the fare, is not multiplied by the passenger
            // count.
            cashBack = outboundFlightDetails.getCashback() + inboundFlightDetails.getCashback();

            // A round trip gets a two-line label with one ticket type per leg; a one-way trip gets
            // the bare ticket type.
            refundableFare = "Departure: " + Utils.getTicketType(outboundFlightDetails.getRefundable()) + "\n" + "Return: " + Utils.getTicketType(inboundFlightDetails.getRefundable());

        } else {

            adultTotal = (outboundFlightDetails.getAdultFare() + outboundFlightDetails.getTax()) + outboundFlightDetails.getFuelSurcharge();

            childTotal = (outboundFlightDetails.getChildFare() + outboundFlightDetails.getTax()) + outboundFlightDetails.getFuelSurcharge();

            cashBack = outboundFlightDetails.getCashback();
            refundableFare = Utils.getTicketType(outboundFlightDetails.getRefundable());

        }


        // Passenger counts come only from the outbound leg, so both legs are priced for the same
        // head count.
        float totalAmount = (adultTotal * outboundFlightDetails.getAdult()) + (childTotal * outboundFlightDetails.getChild());

        tvFlightAmount.setText("Rs " + totalAmount);
        tvCashBack.setText(getResources().getString(R.string.review_commission_amount1) + " Rs " + cashBack);
        tvRefundable.setText(refundableFare);
    }

    public void ticketDownload(String name, String ticketUrl) {
        new PdfDownload(ticketUrl, getActivity(), true);
    }

    @OnClick(R.id.btn_buy_tickets)
    protected void onBuyTicket() {
        // Falls back to an empty string when no mobile number is stored; for a one-way trip the
        // inbound flight id and airline are sent as empty strings.
        msisdn = IMEPAYApplication.getStorage().getString("user_mobile_number", "");

        ((AirlineActivity)getActivity()).reserveFlightTicket(msisdn,
                outboundFlightDetails.getFlightId(), inboundFlightDetails == null ? "" : inboundFlightDetails.getFlightId()
                , outboundFlightDetails.getAirline(), inboundFlightDetails != null ? inboundFlightDetails.getAirline() : "");
    }

    /**
     * Callback for a successful reservation; the pin it receives goes straight into the ticket
     * issue request.
     */
    public void onTicketReserveSuccess(String pin) {
        issueTicket(pin);
    }
    private void issueTicket(String pin) {

        // Built from state left by earlier steps: msisdn from onBuyTicket, contact and passenger
        // data from the entity init decoded, and both legs, with the inbound leg left null for a
        // one-way trip.
        TicketIssueRequest ticketIssueRequest = new TicketIssueRequest();
        ticketIssueRequest.setMsisdn(msisdn);
        ticketIssueRequest.setPin(pin);
        ticketIssueRequest.setContactEmail(detailEntity.getContactEmail());
        ticketIssueRequest.setContactNumber(detailEntity.getContactNumber());
        ticketIssueRequest.setContactPerson(detailEntity.getContactPerson());
        ticketIssueRequest.setPassengerList(detailEntity.getPassengerList());
        ticketIssueRequest.setOutboundFlightDetail(outboundFlightDetails);
        ticketIssueRequest.setInboundFlightDetail(inboundFlightDetails);
        ((AirlineActivity)getActivity()).issueFlightTicket(ticketIssueRequest);
    }

    public void onTicketCompleteSuccess(String linkUrl) {

        // Repackages the same argument keys that init reads, plus ticketUrl, so the receipt screen
        // receives the legs, the passengers and the ticket link; the title is the one this
        // fragment was opened with.
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelableOutbound", outboundFlightDetails);
        bundle.putParcelable("parcelableInbound", inboundFlightDetails);
        bundle.putString("detailEntity", new Gson().toJson(detailEntity));
        bundle.putString("ticketUrl", linkUrl);
        ((AirlineActivity)getActivity()).replaceFragment(R.layout.fragment_flight_reciept, associatedBundle.getString("frag_title"), bundle);
    }


}
