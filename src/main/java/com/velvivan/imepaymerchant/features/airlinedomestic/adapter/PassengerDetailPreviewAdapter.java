/*
 * Shows a read-only summary row for each passenger: a serial number, type, full name, nationality
 * label and per-person price. The price is worked out again on every bind from the outbound flight
 * details. When inbound details are also given, the price of that leg is added. Each leg costs its
 * adult or child fare plus its tax plus its fuel surcharge.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerInfoEntity;

import java.util.List;

public class PassengerDetailPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<PassengerInfoEntity> passengerList;
    float adultFare, childFare;
    FlightDetails outboundDetails;
    FlightDetails inboundDetails;

    String country;

    public PassengerDetailPreviewAdapter(List<PassengerInfoEntity> passengerList, float adultFare, float childFare, FlightDetails outboundDetails, FlightDetails inboundDetails) {
        this.passengerList = passengerList;
        this.adultFare = adultFare;
        this.outboundDetails = outboundDetails;
        this.inboundDetails = inboundDetails;
        this.childFare = childFare;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_passenger_list, parent, false);
        return new PassengerDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PassengerDetailViewHolder viewHolder = (PassengerDetailViewHolder) holder;

        // The serial number is 1-based, so position 0 shows "1".
        viewHolder.serialNo.setText((position + 1) + "");
        viewHolder.type.setText(passengerList.get(position).getType());
        viewHolder.name.setText(passengerList.get(position).getFirstName() + " " + passengerList.get(position).getLastName());
        System.out.println("passenger nationality: 22" + passengerList.get(position).getNationality());

        String nationality = "";
        // Only the code "IN", in any letter case, shows "Indian"; every other code, such as "NP",
        // shows "Nepali". getNationality must not return null here.
        if (passengerList.get(position).getNationality().equalsIgnoreCase("IN") ){


            nationality = "Indian";
        }
        else {
            nationality = "Nepali";
        }


        viewHolder.nationality.setText(nationality);


        float adultFare = 0, childFare = 0;
        // A non-null inbound leg means a return trip, so both legs are summed. Example: outbound
        // and inbound each have adult fare 3000, tax 200 and surcharge 500, so the adult price is
        // 3700 + 3700 = 7400. Without the inbound leg it is 3700.
        if (inboundDetails != null) {
            System.out.println("Value are == " + outboundDetails.getAdultFare() + "==" + outboundDetails.getTax() + "==" + outboundDetails.getFuelSurcharge() + "==" +
                    inboundDetails.getAdultFare() + "==" + inboundDetails.getTax() + "==" + inboundDetails.getFuelSurcharge());
            // A child pays the same tax and fuel surcharge per leg as an adult; only the base fare
            // differs.
            childFare = outboundDetails.getChildFare() + outboundDetails.getTax() + outboundDetails.getFuelSurcharge() + inboundDetails.getChildFare() + inboundDetails.getTax() + inboundDetails.getFuelSurcharge();
            adultFare = outboundDetails.getAdultFare() + outboundDetails.getTax() + outboundDetails.getFuelSurcharge() + inboundDetails.getAdultFare() + inboundDetails.getTax() + inboundDetails.getFuelSurcharge();


        } else {
            // outboundDetails is read on both branches, so it must never be null.
            adultFare = outboundDetails.getAdultFare() + outboundDetails.getTax() + outboundDetails.getFuelSurcharge();
            childFare = (outboundDetails.getChildFare() + outboundDetails.getTax() + outboundDetails.getFuelSurcharge());

        }

        // Any type other than "ADULT" (in any letter case) gets the child price. The float is
        // printed as is, for example "Rs 3700.0".
        if (passengerList.get(position).getType().equalsIgnoreCase("ADULT")) {
            viewHolder.price.setText("Rs " + adultFare);
        } else {
            viewHolder.price.setText("Rs " + childFare);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return passengerList == null ? 0 : passengerList.size();
    }


    /**
     * Holds the five text views of one itemview_passenger_list row.
     */
    public class PassengerDetailViewHolder extends RecyclerView.ViewHolder {
        TextView name, type, nationality, price, serialNo;

        public PassengerDetailViewHolder(View view) {
            super(view);
            serialNo = view.findViewById(R.id.tv_serial_no);
            name = view.findViewById(R.id.tv_name);
            nationality = view.findViewById(R.id.tv_nationality);
            price = view.findViewById(R.id.tv_price);
            type = view.findViewById(R.id.tv_type);

        }
    }

}
