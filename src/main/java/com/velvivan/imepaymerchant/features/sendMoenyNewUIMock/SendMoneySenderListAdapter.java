/*
 * Lists contacts in a RecyclerView as single-choice rows with a radio button. The adapter
 * remembers one checked position. After each tap it rebinds every row, so only that row shows as
 * checked, and it reports the tapped contact to a SenderClickListener. A featureCode of "sender"
 * preselects the first row and shows each row's profile view. A tap on a profile view is reported
 * with isManageSender true, and a tap on the row with false.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class SendMoneySenderListAdapter extends RecyclerView.Adapter<SendMoneySenderListViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setSenderListData supplies a list.
     */
    private List<ContactModel> senderListModelData = new ArrayList<>();
    private SenderClickListener mSenderClickListener;
    /**
     * -1 matches no row, so nothing is checked. In "sender" mode the constructor sets it to 0.
     */
    private int lastCheckedPosition = -1;
    private String featureCode;

    public SendMoneySenderListAdapter(SenderClickListener mSenderClickListener, String featureCode) {
        this.mSenderClickListener = mSenderClickListener;
        // featureCode must not be null, or equals throws here.
        if (featureCode.equals("sender")) {
            lastCheckedPosition = 0;
        }
        this.featureCode = featureCode;
    }

    @Override
    public SendMoneySenderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sender_list_view_holder, parent, false);
        return new SendMoneySenderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SendMoneySenderListViewHolder holder, int position) {
        holder.setSenderName(senderListModelData.get(position).getContactName(), true);
        holder.setSenderPhoneNumber(senderListModelData.get(position).getContactNumber(), true);
        if(featureCode.equals("sender")){
            holder.getSenderProfile().setVisibility(View.VISIBLE);
        }else {
            holder.getSenderProfile().setVisibility(View.GONE);
        }

        // In "sender" mode, every bind of the checked row calls onSenderClicked again. That
        // includes each rebind caused by notifyDataSetChanged, so the listener can hear about the
        // same contact many times.
        if (position == lastCheckedPosition) {
            holder.getRadioButtonView().setChecked(true);
            if(featureCode.equals("sender")) {
                mSenderClickListener.onSenderClicked(senderListModelData.get(holder.getAdapterPosition()),false);
            }
        } else {
            holder.getRadioButtonView().setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, while the contact is looked
                // up through getAdapterPosition.
                lastCheckedPosition = position;
                mSenderClickListener.onSenderClicked(senderListModelData.get(holder.getAdapterPosition()),false);
                // Rebinds all rows. For example, if row 0 was checked and row 2 is tapped, row 0
                // is rebound unchecked and row 2 checked.
                notifyDataSetChanged();
            }
        });

        holder.getSenderProfile().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;
                // Checks the radio at once. The rebind that follows sets the same state from
                // lastCheckedPosition.
                holder.getRadioButtonView().setChecked(true);
                mSenderClickListener.onSenderClicked(senderListModelData.get(holder.getAdapterPosition()),true);
                notifyDataSetChanged();
            }
        });
    }

    public void setSenderListData(List<ContactModel> senderListModelData) {
        // A null list is ignored and the current data kept. Otherwise the caller's list itself is
        // stored, so later changes the caller makes to it show up here.
        if (senderListModelData != null) {
            this.senderListModelData = senderListModelData;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return senderListModelData.size();
    }

    /**
     * Receives the tapped contact. isManageSender is true only when the tap was on the profile
     * view.
     */
    public interface SenderClickListener {
        void onSenderClicked(ContactModel contactModel, boolean isManageSender);
    }
}
