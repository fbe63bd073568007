/*
 * Shows one row per passenger type with its price and a minus and plus stepper, whose current
 * count lives in the row's EditText. Before each tap, the shared localCounter is reloaded from
 * that row's text. The tap then changes the row count and the cross-row globalCounter and reports
 * the displayed count to the listener. Each row is capped at 50. Because getItemViewType returns
 * the position, a holder is only ever reused for its own position.
 */
package com.velvivan.imepaymerchant.features.chandragiri.adapter;

import android.os.Vibrator;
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
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.ValuesItem;

import java.util.List;

public class PassengerCountAdapter extends RecyclerView.Adapter<PassengerCountAdapter.PassangerCountViewHolder> {
    private List<ValuesItem> allTripTypeList;
    private PassengerCountListner passengerCountListner;
    /**
     * Running total of adds minus subtracts across all rows; it is only decremented while above
     * zero.
     */
    private int globalCounter = 0;
    /**
     * Scratch value shared by every row, valid only after setValueInitializer has loaded it from
     * the tapped row.
     */
    private int localCounter;
    private Vibrator myVib;

    public PassengerCountAdapter(PassengerCountListner passengerCountListner, List<ValuesItem> allTripTypeList) {
        this.passengerCountListner = passengerCountListner;
        this.allTripTypeList = allTripTypeList;

    }

    @NonNull
    @Override
    public PassangerCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassangerCountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.traveller_count_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PassangerCountViewHolder holder, int position) {
        ValuesItem trip = allTripTypeList.get(position);
        holder.title.setText(trip.getPassengerType());
        holder.tvPrice.setText("Rs " + trip.getPrice() + "/ticket");
        holder.tvSubstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValueInitializer(holder);
                // Subtract: if the total is already zero the row text is forced to "0". For
                // example, a row showing "2" with a total of 3 ends at 1 with a total of 2.
                if (globalCounter > 0) {
                    v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                    v.setHapticFeedbackEnabled(true);
                    globalCounter--;
                } else {
                    holder.tvCount.setText("0");
                }
                if (localCounter > 0) {
                    localCounter--;
                    holder.tvCount.setText(String.format(String.valueOf(localCounter)));
                }
                // The listener gets the text as displayed after the change, not localCounter.
                passengerCountListner.onTravellerSelected(position, trip, holder.tvCount.getText().toString());
            }
        });

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValueInitializer(holder);
                // At 50 or more the text is reset to "50" and neither counter moves. For example,
                // "49" plus one gives "50", and a further tap keeps it at "50".
                if (localCounter >= 50) {
                    holder.tvCount.setText("50");
                } else {
                    v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                    v.setHapticFeedbackEnabled(true);
                    localCounter++;
                    holder.tvCount.setText(String.format(String.valueOf(localCounter)));
                    globalCounter++;
                }
                passengerCountListner.onTravellerSelected(position, trip, holder.tvCount.getText().toString());
            }
        });
        // A non-null model count sets the row text; it must be numeric or parseInt throws, and a
        // null count leaves the current text untouched.
        if (trip.getPassengerCount() != null) {
            if (Integer.parseInt(trip.getPassengerCount()) > 0) {
                holder.tvCount.setText(trip.getPassengerCount());
            } else {
                holder.tvCount.setText("0");
            }
        }
    }

    @Override
    public int getItemCount() {
        return allTripTypeList == null ? 0 : allTripTypeList.size();
    }

    class PassangerCountViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView tvAdd, tvSubstract;
        private EditText tvCount;
        private TextView tvPrice;

        PassangerCountViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tvAdd = itemView.findViewById(R.id.iv_plus);
            tvSubstract = itemView.findViewById(R.id.iv_minus);
            tvCount = itemView.findViewById(R.id.iv_count);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Clears and refills the list object passed to the constructor, so the caller's list changes
     * too; passing that same list empties it before it is copied back, leaving no rows.
     */
    public void setData(List<ValuesItem> passengerList) {
        allTripTypeList.clear();
        allTripTypeList.addAll(passengerList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the stored item without notifying, so the row shows the new item only when it is
     * next bound.
     */
    public void setSpecificPositionData(int pos, ValuesItem item) {
        this.allTripTypeList.set(pos, item);
    }

    /**
     * The row's text is parsed as an int; empty or non-numeric text counts as 0 and is shown as
     * "0", so the count reported afterwards is always a number.
     */
    private void setValueInitializer(PassengerCountAdapter.PassangerCountViewHolder viewHolder) {
        if (viewHolder.tvCount.getText().toString().equalsIgnoreCase("0")) {
            localCounter = 0;
        } else {
            try {
                localCounter = Integer.parseInt(viewHolder.tvCount.getText().toString());
            } catch (NumberFormatException e) {
                localCounter = 0;
                viewHolder.tvCount.setText("0");
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Callback fired on every plus or minus tap with the row position, its item and the displayed
     * count text.
     */
    public interface PassengerCountListner {
        void onTravellerSelected(int pos, ValuesItem item, String passengerCount);
    }
}
