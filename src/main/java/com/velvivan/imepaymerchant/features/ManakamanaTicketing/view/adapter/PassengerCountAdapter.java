/*
 * Lets the user choose how many passengers of each type to book. Each row shows a type's
 * description and price, with minus and plus buttons around an editable count. Every tap first
 * reloads the shared localCounter from that row's text through setValueInitializer. It then
 * adjusts the value within 0 to 50, writes it back and reports the position, item and new count
 * text to the PassengerCountListner. Rows can be replaced in bulk with setData, which redraws, or
 * one at a time with setSpecificPositionData, which does not.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.adapter;

import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;

import java.util.List;

public class PassengerCountAdapter extends RecyclerView.Adapter<PassengerCountAdapter.PassangerCountViewHolder> {

    private List<ValuesItem> allTripTypeList;

    private PassengerCountListner passengerCountListner;
    /**
     * Counts add taps minus subtract taps over all rows and never goes below zero. Add taps at the
     * 50 cap do not count.
     */
    private int globalCounter = 0;

    /**
     * Scratch value shared by all rows, so it is only valid right after setValueInitializer has
     * read the tapped row's text.
     */
    private int localCounter;

    public PassengerCountAdapter(PassengerCountListner passengerCountListner, List<ValuesItem> allTripTypeList) {
        this.passengerCountListner = passengerCountListner;
        this.allTripTypeList = allTripTypeList;
    }


    @NonNull
    @Override
    public PassangerCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.traveller_count_item, parent, false);
        return new PassangerCountViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PassangerCountViewHolder holder, int position) {
        // Both click handlers capture this item and position, so a holder's taps report the row it
        // was last bound to.
        ValuesItem trip = allTripTypeList.get(position);

        holder.title.setText(trip.getPassengerTypeDesc());
        holder.tvPrice.setText("Rs " + trip.getPrice() + "/ticket");


        // globalCounter decreases only while above zero; at zero the field is first forced to "0".
        // localCounter was read before that reset, so if a user typed "5" with no prior taps, the
        // text becomes "0" and then "4" after the decrement below.
        holder.tvSubstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValueInitializer(holder);
                if (globalCounter > 0) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                    view.setHapticFeedbackEnabled(true);

                    globalCounter -= 1;

                } else {
                    holder.tvCount.setText("0");
                }
                // A count already at 0 stays at 0, and so does a negative typed value such as
                // "-2".
                if (localCounter > 0) {
                    localCounter--;
                    holder.tvCount.setText(String.format(String.valueOf(localCounter)));
                }

                // The listener gets the count as displayed text, not as a number.
                passengerCountListner.onTravellerSelected(position, trip, holder.tvCount.getText().toString());
            }
        });


        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValueInitializer(holder);
                // At 50 or above, for example a typed "75", the field is reset to "50" and
                // globalCounter is left unchanged.
                if (localCounter >= 50) {
                    holder.tvCount.setText("50");
                } else {
                    view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                    view.setHapticFeedbackEnabled(true);
                    localCounter = localCounter + 1;

                    // Formatting a plain digit string returns it unchanged, so this just writes
                    // the new count.
                    holder.tvCount.setText(String.format(String.valueOf(localCounter)));

                    globalCounter += 1;
                }

                passengerCountListner.onTravellerSelected(position, trip, holder.tvCount.getText().toString());

            }
        });


        // The initial count comes from the item, and negatives show as "0". A null count leaves
        // the field as it is. Count text that is not an integer throws NumberFormatException here.
        if (trip.getPassengerCount() != null)
            if (Integer.parseInt(trip.getPassengerCount()) > 0) {
                holder.tvCount.setText(trip.getPassengerCount());
            } else {
                holder.tvCount.setText("0");
            }

    }

    @Override
    public int getItemCount() {
        return allTripTypeList == null ? 0 : allTripTypeList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only reused for the same
        // position, so its field text and listeners stay with one row.
        return position;
    }

    public class PassangerCountViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView tvAdd, tvSubstract;
        private EditText tvCount;

        private TextView tvPrice;

        public PassangerCountViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tvAdd = itemView.findViewById(R.id.iv_plus);
            tvSubstract = itemView.findViewById(R.id.iv_minus);
            tvCount = itemView.findViewById(R.id.iv_count);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public void setData(List<ValuesItem> list) {
        // This mutates the list object passed to the constructor. If list is that same object,
        // clear() empties it before addAll, and no rows remain.
        allTripTypeList.clear();
        allTripTypeList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Without a notify call, the on-screen row keeps its old texts until it is next bound.
     */
    public void setSpecificPositionData(int pos, ValuesItem values) {
        allTripTypeList.set(pos, values);
    }


    /**
     * Text that is not a decimal integer, such as an empty field, counts as 0 and is shown as "0".
     */
    public void setValueInitializer(PassangerCountViewHolder viewHolder) {

        if (viewHolder.tvCount.getText().toString().equalsIgnoreCase("0")) {
            localCounter = 0;
        } else {
            try {
                // Negative text such as "-2" parses and is kept as -2; only a plus tap can raise
                // it.
                localCounter = Integer.parseInt(viewHolder.tvCount.getText().toString());
            } catch (NumberFormatException e) {
                localCounter = 0;
                viewHolder.tvCount.setText("0");
            }
        }
    }

    /**
     * Called after every minus or plus tap, including taps that leave the count unchanged.
     */
    public interface PassengerCountListner {
        void onTravellerSelected(int position, ValuesItem trip, String text);
    }
}
