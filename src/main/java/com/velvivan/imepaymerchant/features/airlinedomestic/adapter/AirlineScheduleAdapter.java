/*
 * Shows flight search results as selectable cards and narrows and orders them by airline, refund
 * class and price direction. The full result list stays in data, while filteredResults holds the
 * rows on screen. applyFilter stores the criteria and runs the Filter: performFiltering builds a
 * new list from data, and publishResults swaps it in and finds the highlighted flight again.
 * Airline names come from carrier data saved in app storage, which is parsed once when the adapter
 * is created. A click reports the adapter position and the flight to the caller's listener.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineIconMapper;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.viewholder.AirlineScheduleViewHolder;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirlineScheduleAdapter extends RecyclerView.Adapter<AirlineScheduleViewHolder> implements Filterable {
    private Context context;
    private List<FlightDetails> data;
    /**
     * Rows actually displayed. It starts as a copy of every result and is replaced, not edited, on
     * each filter pass.
     */
    private List<FlightDetails> filteredResults = new ArrayList<>();
    private String flighData = IMEPAYApplication.getStorage().getString("flightDataResponse", "");
    List<String> airlineList;
    List<String> classList;
    String priceType;
    /**
     * Carrier data parsed once, when the adapter is built, from the response saved in storage.
     * Each bound row uses it to turn an airline code into a name.
     */
    private FlightRelatedDataResponse carriersEntities = new Gson().fromJson(flighData, FlightRelatedDataResponse.class);
    /**
     * Index into filteredResults of the highlighted card, or NO_POSITION when no card is
     * highlighted.
     */
    int selectedPos = RecyclerView.NO_POSITION;

    private GenericRvItemClickListener listener;

    public interface GenericRvItemClickListener {
        void onItemSelected(int position, FlightDetails selectedItem);
    }

    /**
     * The caller's data list is kept by reference and read again on every filter pass. Only
     * filteredResults receives a copy.
     */
    public AirlineScheduleAdapter(Context context, List<FlightDetails> data, GenericRvItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.filteredResults.addAll(data);
    }

    @Override
    public AirlineScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_flight_search, parent, false);
        RelativeLayout rlAirlineViewHolder = v.findViewById(R.id.rl_ticket_booking);
        ImageView ivAirlineScheduleLogo = v.findViewById(R.id.iv_airlines);
        TextView tvAirlineScheduleName = v.findViewById(R.id.tv_airlines_name);
        TextView tvFlightTime = v.findViewById(R.id.tv_flight_time);
        TextView tvFlightDuration = v.findViewById(R.id.tv_time);
        TextView tvFlightFromTo = v.findViewById(R.id.tv_toFrom);
        TextView tvTicketAmount = v.findViewById(R.id.tv_ticket_amount);
        TextView tvCashBack = v.findViewById(R.id.tv_cashBack);
        TextView tvRefundable = v.findViewById(R.id.tv_isRefundable);
        AirlineScheduleViewHolder viewHolder = new AirlineScheduleViewHolder(v, rlAirlineViewHolder, ivAirlineScheduleLogo, tvAirlineScheduleName, tvFlightTime, tvFlightDuration, tvFlightFromTo, tvTicketAmount, tvCashBack, tvRefundable);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final AirlineScheduleViewHolder holder, int position) {
        final FlightDetails airline = filteredResults.get(position);
        // Only the selected row gets the selected background. Every other row is reset explicitly,
        // because a recycled view may still carry the selected background.
        if (selectedPos != RecyclerView.NO_POSITION && selectedPos == position) {
            holder.parentView.setBackgroundResource(R.drawable.flight_card_select);
        } else {
            holder.parentView.setBackgroundResource(R.drawable.flight_card_usselect);
        }
        holder.setAirlineName(Utils.mapAirlineCodeToName(true, airline.getAirline(), carriersEntities.getAirlineList()));
        // The logo is chosen by airline code, and an unknown code gets the generic flight icon.
        holder.setAirlineScheduleLogo()
                .setBackgroundResource(AirlineIconMapper.getAirlineIcon(airline.getAirline()));

        holder.setFlightTime(airline.getDepartureTime() + " - " + airline.getArrivalTime());
        holder.setFlightDuration(Utils.getTotalFlightDuration(airline.getArrivalTime(), airline.getDepartureTime()));
        holder.setFlightToAndFrom("Class " + airline.getFlightClassCode());
        holder.setTicketAmount(airline.getCurrency() + " " + airline.getGrandTotal());
        // The cashback is shown as its absolute value after the string prefix, so -25.5 displays
        // as 25.5.
        holder.setCashBank(context.getString(R.string.review_commission_amount1) + String.valueOf(Math.abs(airline.getCashback().floatValue())));
        holder.setRefundable(getTicketType(airline.getRefundable()));
        holder.getAirlineViewHolderView().setOnClickListener(v -> {
            // The position is read at click time instead of using the bound position, so it stays
            // correct after rows move.
            listener.onItemSelected(holder.getAdapterPosition(), airline);
        });
    }

    private String getCityCode(String toairport) {
        switch (toairport) {
            case "KATHMANDU":
                return "KTM";
            case "POKHARA":
                return "PKR";
        }
        return toairport;
    }

    /**
     * Maps the T/F flag to a label. Any other value is shown unchanged, and a null flag throws in
     * the switch.
     */
    private String getTicketType(String refundable) {
        String ticketType = refundable;
        switch (refundable) {
            case "T":
                ticketType = "Refundable";
                break;
            case "F":
                ticketType = "Non Refundable";
                break;
        }
        return ticketType;
    }

    /**
     * Returns null for a position at or past the end. Callers must not pass a negative position,
     * which reaches get and throws.
     */
    public FlightDetails getItemAt(int position) {
        if (filteredResults != null && filteredResults.size() > position) {
            return filteredResults.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.filteredResults.size();
    }

    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // The query text is ignored. The criteria come from the fields that applyFilter sets.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread and reads data and the criteria fields from
                // there.
                List<FlightDetails> results = getFilteredResults();
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The selected flight is captured before the list is swapped, so the highlight can
                // follow it to its new index. If the flight was filtered out, indexOf gives -1,
                // which equals NO_POSITION and removes the highlight.
                FlightDetails selectedItem = selectedPos != RecyclerView.NO_POSITION ? getItemAt(selectedPos) : null;
                filteredResults = (List<FlightDetails>) filterResults.values;
                selectedPos = selectedItem != null ? filteredResults.indexOf(selectedItem) : RecyclerView.NO_POSITION;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The airline step adds a flight once for each matching code, so a code listed twice adds the
     * flight twice. The class step compares the localized refundable label with each class entry.
     * A null or empty list skips its step. The result is then sorted by FlightDetails' natural
     * order, and priceType must already be non-null.
     */
    protected List<FlightDetails> getFilteredResults() {
        List<FlightDetails> finalList = new ArrayList<>();
        List<FlightDetails> summaryList = new ArrayList<>();

        if (airlineList != null && airlineList.size() > 0) {

            for (FlightDetails flightSummaryResponses : data) {
                for (String string : airlineList) {
                    if (string.equalsIgnoreCase(flightSummaryResponses.getAirline())) {
                        finalList.add(flightSummaryResponses);
                    }
                }
            }
        } else {
            finalList.addAll(data);
        }

        if (classList != null && classList.size() > 0) {
            for (FlightDetails flightSummaryResponses : finalList) {
                for (String string : classList) {
                    if (string.equalsIgnoreCase(getRefundableText(flightSummaryResponses.getRefundable())))
                        summaryList.add(flightSummaryResponses);
                }
            }
        } else {
            summaryList.addAll(finalList);
        }
        Collections.sort(summaryList);
        // "HTL" reverses the sorted order and any other value keeps it. For example, a sorted [A,
        // B, C] becomes [C, B, A].
        if (priceType.equalsIgnoreCase("HTL"))
            Collections.reverse(summaryList);

        return summaryList;
    }

    /**
     * Null or empty lists turn off their filter step, and priceType must be non-null. The filter
     * then runs on a worker thread and publishes its result back to the adapter.
     */
    public void applyFilter(List<String> airlineList, List<String> classList, String priceType) {
        this.airlineList = airlineList;
        this.classList = classList;
        this.priceType = priceType;
        getFilter().filter("");

    }

    /**
     * Any flag other than "T" (case-insensitive), including "F", counts as non-refundable.
     */
    private String getRefundableText(String refundable) {
        if (refundable.equalsIgnoreCase("T")) {
            return context.getResources().getString(R.string.filter_refundable);
        } else {
            return context.getResources().getString(R.string.filter_nonrefundable);
        }
    }

}
