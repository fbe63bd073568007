/*
 * Shows one row per ValuesItem with a 1-based serial number, the passenger type, the passenger
 * count and that row's total price. The list passed to the constructor is kept as is and read on
 * every bind. Each holder finds its four text views once, so binding only sets their text.
 */
package com.velvivan.imepaymerchant.features.chandragiri.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.ValuesItem;

import java.util.List;

public class ChandragiriPassengerInfoAdapter extends RecyclerView.Adapter<ChandragiriPassengerInfoAdapter.PassengerInfoHolder> {
    private List<ValuesItem> ticketDetailsList;

    public ChandragiriPassengerInfoAdapter(List<ValuesItem> list) {
        ticketDetailsList = list;
        // The list must be non-null here, because its size is read for the log line before any
        // binding.
        Log.d("listsize", "ChandragiriPassengerInfoAdapter: "+list.size());
    }

    @NonNull
    @Override
    public PassengerInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassengerInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chandragiri_passenger_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerInfoHolder holder, int position) {
        // The serial number is position plus one, so the first row shows "1".
        holder.tvSn.setText(String.valueOf(position + 1));
        // Count and price are both parsed as integers, so either one being null or non-numeric
        // throws a NumberFormatException during binding; for example, count "3" and price "150"
        // give 450, shown as "Rs 450".
        int passengerTotal=Integer.valueOf(ticketDetailsList.get(position).getPassengerCount())*Integer.valueOf(ticketDetailsList.get(position).getPrice());
        holder.tvPassengerType.setText(ticketDetailsList.get(position).getPassengerType());
        // The count is shown as the raw string from the item, not the parsed number.
        holder.passengerCount.setText(ticketDetailsList.get(position).getPassengerCount());
        holder.passengerAmount.setText("Rs "+passengerTotal);
    }

    @Override
    public int getItemCount() {
        return ticketDetailsList == null ? 0 : ticketDetailsList.size();
    }

    class PassengerInfoHolder extends RecyclerView.ViewHolder {
        TextView tvSn, tvPassengerType, passengerCount, passengerAmount;

        PassengerInfoHolder(@NonNull View itemView) {
            super(itemView);
            tvSn = itemView.findViewById(R.id.tv_sn);
            tvPassengerType = itemView.findViewById(R.id.tv_passenger_type);
            passengerCount = itemView.findViewById(R.id.passenger_count);
            passengerAmount = itemView.findViewById(R.id.passenger_amount);
        }
    }

}
