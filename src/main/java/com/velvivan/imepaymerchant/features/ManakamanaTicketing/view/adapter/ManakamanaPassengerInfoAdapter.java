/*
 * Shows a read-only summary of a ticket's passenger lines in a RecyclerView, one row per
 * ValuesItem with serial number, passenger type, count and line total. The list is given once to
 * the constructor and the field holds that same reference, with no setter to replace it.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;

import java.util.List;

public class ManakamanaPassengerInfoAdapter extends RecyclerView.Adapter<ManakamanaPassengerInfoAdapter.PassengerInfoHolder> {

    private List<ValuesItem> ticketDetailsList;

    public ManakamanaPassengerInfoAdapter(List<ValuesItem> ticketDetailsList) {
        this.ticketDetailsList = ticketDetailsList;
        // The list must not be null here because size() is called on it.
        Log.d("listsize", "ManakamanaPassengerInfoAdapter: " + ticketDetailsList.size());


    }


    @NonNull
    @Override
    public PassengerInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chandragiri_passenger_detail_item, parent, false);
        return new PassengerInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerInfoHolder holder, int position) {

        // Rows whose count is null, empty or "0" get no texts set, so such a row keeps whatever
        // the layout or a previously bound row left in its views.
        if (ticketDetailsList.get(position).getPassengerCount() != null && !ticketDetailsList.get(position).getPassengerCount().isEmpty() && !ticketDetailsList.get(position).getPassengerCount().equalsIgnoreCase("0")) {
            // The serial number is the 1-based position, so skipped rows still use up numbers: if
            // row 0 is skipped, the next shown row reads 2.
            holder.tvSn.setText(String.valueOf(position + 1));
            // The count is parsed from text and multiplied by the price, so a count of "3" at a
            // price of 150 gives 450, shown as "Rs 450". Count text that is not an integer throws
            // NumberFormatException.
            int totatAmount = (Integer.valueOf(ticketDetailsList.get(position).getPassengerCount()) * Integer.valueOf(ticketDetailsList.get(position).getPrice()));
            holder.tvPassengerType.setText(ticketDetailsList.get(position).getPassengerType());
            holder.passengerCount.setText(ticketDetailsList.get(position).getPassengerCount());
            holder.passengerAmount.setText("Rs " + totatAmount);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return ticketDetailsList == null ? 0 : ticketDetailsList.size();
    }


    /**
     * Looks up the four row TextViews once per holder, so binding only sets their text.
     */
    public class PassengerInfoHolder extends RecyclerView.ViewHolder {
        TextView tvSn;
        TextView tvPassengerType;
        TextView passengerCount;
        TextView passengerAmount;

        public PassengerInfoHolder(@NonNull View itemView) {
            super(itemView);

            tvSn = itemView.findViewById(R.id.tv_sn);
            tvPassengerType = itemView.findViewById(R.id.tv_passenger_type);
            passengerCount = itemView.findViewById(R.id.passenger_count);
            passengerAmount = itemView.findViewById(R.id.passenger_amount);
        }
    }
}
