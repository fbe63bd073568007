/*
 * Bank picker adapter with two row layouts chosen by isBanklist. Each row shows a Glide-loaded
 * logo from getExtra2 and a title from getView. It also serves RedBorderItemDecoration: the
 * decoration reads getSelectedViewdapterPosition. A tap stores that position, informs the listener
 * and refreshes the tapped row.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.BankItemViewHolder;
import com.velvivan.imepaymerchant.views.components.viewdecoration.RedBorderItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BankSelectRecyclerViewAdapter extends RecyclerView.Adapter<BankItemViewHolder>
        implements RedBorderItemDecoration.BankHighlightCallback {

    Context context;
    List<GenericRecyclerViewModel> data = new ArrayList<>();

    private final BankSelectRecyclerViewAdapter.BankClickListener listener;

    /**
     * Static, so it is shared by all instances. Each constructor resets it to -1, and it stays -1
     * until a row is tapped.
     */
    private static int  selectedBankAdapterPosition;

    /**
     * A boxed Boolean, so passing null to the three-argument constructor makes onCreateViewHolder
     * throw when it is unboxed.
     */
    private Boolean isBanklist =false;

    @Override
    public int getSelectedViewdapterPosition() {
        return selectedBankAdapterPosition;
    }

    public interface BankClickListener {
        void onBankSelected(GenericRecyclerViewModel item);
    }

    public BankSelectRecyclerViewAdapter(BankClickListener listener) {
        Objects.requireNonNull(listener, "Listener cannot be null");
        this.listener = listener;
        this.selectedBankAdapterPosition = -1;
    }

    public BankSelectRecyclerViewAdapter(BankClickListener listener, Boolean isBanklist, Context context) {
        Objects.requireNonNull(listener, "Listener cannot be null");
        this.listener = listener;
        this.isBanklist = isBanklist;
        this.context = context;
        this.selectedBankAdapterPosition = -1;
    }

    @NonNull
    @Override
    public BankItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // true selects the unlinked-bank row layout and false the bank-select layout. Both use the
        // same holder type.
        if(isBanklist){
            View iternview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_unlinked_bank, parent, false);
            return new BankItemViewHolder(iternview);
        }else {
            View iternview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_bank_select, parent, false);
            return new BankItemViewHolder(iternview);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BankItemViewHolder holder, int position) {
        // The default bank icon is shown while the logo loads and again if loading fails.
        Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(
                            data.get(position).getExtra2())
                    .placeholder(R.drawable.ico_bank)
                    .error(R.drawable.ico_bank)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.getBankImage());

        Log.d("url", "onBindViewHolder: "+data.get(position).getExtra2());
        holder.setTitle(data.get(position).getView());


        holder.getWrapper().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored position is the one captured at bind time, while the listener and the
                // refresh use getAdapterPosition at click time. Only the tapped row is redrawn.
                selectedBankAdapterPosition = position;
                listener.onBankSelected(data.get(holder.getAdapterPosition()));
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<GenericRecyclerViewModel> dg) {
        // The list is stored by reference. A null list is only logged, and the previous data stays
        // shown.
        if (dg != null) {
            this.data = dg;
            notifyDataSetChanged();
        } else {
            Log.d("IMEEXCEPTION", "Gneric Recycler set Data is null");
        }
    }
}
