/*
 * Shows linked bank accounts with logo, bank title, account holder and account number, and reports
 * a tapped account to a LinkedBankClickListener. The tapped adapter position is recorded and
 * exposed through the BankHighlightCallback that RedBorderItemDecoration declares. The list starts
 * empty and is replaced through setData, and a constructor flag can hide each row's more-banks
 * navigation.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.LinkedBankItemViewHolder;
import com.velvivan.imepaymerchant.views.components.viewdecoration.RedBorderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LinkedBankAccountRecyclerViewAdapter extends RecyclerView.Adapter<LinkedBankItemViewHolder> implements RedBorderItemDecoration.BankHighlightCallback {
    List<GenericRecyclerViewModel> data;

    private final LinkedBankClickListener listener;
    /**
     * Static, so one value is shared by every instance, and each constructor resets it to -1,
     * which means no selection.
     */
    private static int selectedBankAdapterPosition;
    private boolean hideClickNavigation;

    public LinkedBankAccountRecyclerViewAdapter(LinkedBankClickListener listener) {
        this.listener = listener;
        data = new ArrayList<>();
        selectedBankAdapterPosition = -1;
        hideClickNavigation = false;
    }

    public LinkedBankAccountRecyclerViewAdapter(LinkedBankClickListener listener, boolean hideNavigator) {
        this.listener = listener;
        data = new ArrayList<>();
        selectedBankAdapterPosition = -1;
        hideClickNavigation = hideNavigator;
    }

    @Override
    public LinkedBankItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_linked_bank_select, parent, false);
        return new LinkedBankItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LinkedBankItemViewHolder holder, final int position) {
        if (data != null) {
            // Model fields map as follows: getExtra2 is the logo loaded by Glide, getView is the
            // bank title, getExtra is the holder name and getExtra1 is the account number.
            Glide.with(holder.getBankImage().getContext()).load(data.get(position).getExtra2()).into(holder.getBankImage());

            holder.setBankTitle(data.get(position).getView());
            holder.setAccountHolderName("Account Holder: " + data.get(position).getExtra());
            holder.setAccountNumber("Account No: " + data.get(position).getExtra1());
            holder.getView().setOnClickListener(view -> {
                // Reads getAdapterPosition at tap time rather than the bound position, so the
                // index is still current after items shift; only the tapped row is redrawn.
                selectedBankAdapterPosition = holder.getAdapterPosition();
                listener.onBankSelected(data.get(holder.getAdapterPosition()));
                notifyItemChanged(holder.getAdapterPosition());
            });

            holder.showMoreBanksNav(!hideClickNavigation);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getSelectedViewdapterPosition() {
        return selectedBankAdapterPosition;
    }

    public interface LinkedBankClickListener {
        void onBankSelected(GenericRecyclerViewModel linkedBankAccountModel);
    }

    /**
     * A null list is logged and ignored, keeping the current rows; otherwise the reference is kept
     * and every row is redrawn.
     */
    public void setData(List<GenericRecyclerViewModel> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        } else {
            Log.d("IMEEXCEPTION", "Gneric Recycler set Data is null");
        }
    }

}
