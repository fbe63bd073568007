/*
 * Single-choice bank list for adding money. Each row shows a name, a Glide-loaded logo, a checked
 * mark and a status. The localized name is used when the default locale equals
 * LocaleUtils.ne_language. Tapping a row that is not status "2" clears every item's checked flag,
 * sets the tapped one, tells the listener and redraws the whole list. The checked state lives on
 * the BankModel objects, so it survives rebinding and is shared with whoever owns the list given
 * to setData.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.BankItemAddMoneyViewHolder;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BankListRecyclerViewAdapter extends RecyclerView.Adapter<BankItemAddMoneyViewHolder> {

    List<BankModel> data = new ArrayList<>();

    private final BankListRecyclerViewAdapter.BankClickListener listener;

    /**
     * Static, so every instance of this adapter shares one value, and each constructor call resets
     * it to -1.
     */
    private static int  selectedBankAdapterPosition;

    public interface BankClickListener {
        void onBankSelected(BankModel item);
    }

    public BankListRecyclerViewAdapter(BankClickListener listener) {
        Objects.requireNonNull(listener, "Listener cannot be null");
        this.listener = listener;
        this.selectedBankAdapterPosition = -1;
    }

    @NonNull
    @Override
    public BankItemAddMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View iternview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_bank_list, parent, false);
        return new BankItemAddMoneyViewHolder(iternview);
    }

    @Override
    public void onBindViewHolder(@NonNull BankItemAddMoneyViewHolder holder, int position) {
        holder.setTitle(LocaleUtils.getDefaultLocale().equalsIgnoreCase(LocaleUtils.ne_language) ? data.get(position).getBankNameLocale() : data.get(position).getBankName());
        String url = data.get(position).getBankLogo();
        // Clearing first cancels any load still pending for a recycled row, so an earlier row's
        // logo cannot land in it.
        Glide.with(holder.getView().getContext()).clear(holder.getBankImage());
        if(url != null) {
            // Only values containing "http" are loaded. Otherwise the row's image stays
            // cleared.
            if(url.contains("http")) {
                Glide.with(holder.getView().getContext())
                        .asBitmap()
                        .load(url)
                        .error(R.drawable.ico_bank)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.getBankImage());
            }
        }

        if(data.get(position).isChecked()){
            holder.setBankChecked(true);
        }else{
            holder.setBankChecked(false);
        }
        holder.setComingSoonStatus(data.get(position).getBankStatus());
        holder.activateView(data.get(position).getBankStatus());
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "2" rows ignore taps. A null status throws here.
                if(data.get(position).getBankStatus().equalsIgnoreCase("2")){
                    // Left empty. Not supposed to do anything.
                }else{
                    // The position is re-read at click time. NO_POSITION means the row no longer
                    // has an adapter position, and the tap is dropped.
                    int clickedPosition = holder.getAdapterPosition();
                    if (clickedPosition == RecyclerView.NO_POSITION)
                        return;
                    selectedBankAdapterPosition = clickedPosition;
                    updateCheckedStatus(selectedBankAdapterPosition);
                    listener.onBankSelected(data.get(selectedBankAdapterPosition));
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Example: tapping row 2 of 4 leaves only item 2 checked, since all flags are reset first.
     */
    private void updateCheckedStatus(int position){
        for(BankModel item:data) {
            item.setChecked(false);
        }
        data.get(position).setChecked(true);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<BankModel> dg) {
        // The given list is stored by reference, so the caller's later changes show after the next
        // notify. A null list is logged and the old data is kept.
        if (dg != null) {
            this.data = dg;
            notifyDataSetChanged();
        } else {
            Log.d("IMEEXCEPTION", "Gneric Recycler set Data is null");
        }
    }
}
