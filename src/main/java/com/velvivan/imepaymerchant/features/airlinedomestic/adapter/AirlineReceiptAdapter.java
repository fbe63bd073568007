/*
 * Lists the passengers on a booking receipt, one row per passenger. Each row shows a numbered type
 * label and a full name built from the passenger's title, first name and last name.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerInfoEntity;

import java.util.List;

public class AirlineReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PassengerInfoEntity> passengerList;

    public AirlineReceiptAdapter(List<PassengerInfoEntity> passengerList) {
        this.passengerList = passengerList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_passenger_list_in_receipt, parent, false);
        return new AirlineReceiptViewHolder(view);
    }

    /**
     * The number is the list position plus one, counted across all passengers rather than per
     * type. For example, with [Adult, Child] the child row shows "Child 2". The type label and the
     * name are built the same way for every passenger.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AirlineReceiptViewHolder viewHolder = (AirlineReceiptViewHolder) holder;
        // getType() must be non-null here, because equals is called on it.
        if (passengerList.get(position).getType().equals("Adult")) {
            viewHolder.type.setText(passengerList.get(position).getType() + " " + (position + 1));
            viewHolder.name.setText(passengerList.get(position).getTitle() + " " + passengerList.get(position).getFirstName() + " " + passengerList.get(position).getLastName());
        } else {
            viewHolder.type.setText(passengerList.get(position).getType() + " " + (position + 1));
        }
        viewHolder.name.setText(passengerList.get(position).getTitle() + " " + passengerList.get(position).getFirstName() + " " + passengerList.get(position).getLastName());

    }

    @Override
    public int getItemCount() {
        // A null list shows an empty receipt instead of throwing.
        return passengerList == null ? 0 : passengerList.size();
    }

    /**
     * Holds the two text views, which are looked up once per inflated row.
     */
    public class AirlineReceiptViewHolder extends RecyclerView.ViewHolder {

        TextView type, name;

        public AirlineReceiptViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_passenger_type);
            name = itemView.findViewById(R.id.tv_passenger_name);
        }
    }

}
