/*
 * Lists charge slabs in a RecyclerView, one row per ChargeSlab, showing its text as the amount
 * range and its value as the charge. Rows inflate item_charge_slab_list, and each ViewHolder binds
 * its two TextViews through ButterKnife.
 */
package com.velvivan.imepaymerchant.features.sendMoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.sendMoney.model.ChargeSlab;

import java.util.List;

public class ChargeSlabAdapter extends RecyclerView.Adapter<ChargeSlabAdapter.ViewHolder> {
    /**
     * This is the same List that was given to the constructor; setData changes it in place, so it
     * must be non-null and modifiable.
     */
    private List<ChargeSlab> chargeSlabs;
    private Context context;

    public ChargeSlabAdapter(Context context, List<ChargeSlab> chargeSlabs) {
        this.context = context;
        this.chargeSlabs = chargeSlabs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_charge_slab_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChargeSlabAdapter.ViewHolder viewHolder, int i) {
        ChargeSlab chargeSlab = chargeSlabs.get(i);
        viewHolder.tvAmountRange.setText(chargeSlab.getText());
        viewHolder.tvCharge.setText(chargeSlab.getValue());
    }

    @Override
    public int getItemCount() {
        return chargeSlabs.size();
    }

    public void setData(List<ChargeSlab> newChargeSlabs){
        // Clearing and refilling keeps the same list instance, then notifyDataSetChanged rebinds
        // every row; for example, 3 old slabs and 5 new ones leave getItemCount at 5.
        chargeSlabs.clear();
        chargeSlabs.addAll(newChargeSlabs);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount_range)
        TextView tvAmountRange;
        @BindView(R.id.tv_charge)
        TextView tvCharge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
