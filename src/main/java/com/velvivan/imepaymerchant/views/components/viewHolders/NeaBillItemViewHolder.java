/*
 * Holds one bill row with three texts bound by ButterKnife: what the bill is for, its amount, and
 * a rebate or penalty figure. Each setter passes its string unchanged to one TextView, so any
 * formatting of amounts is left to the caller.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class NeaBillItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.neaBillOf)
    TextView billOf;
    @BindView(R.id.neaBillAmount)
    TextView amount;
    @BindView(R.id.neaRebatePenalty)
    TextView rebatePenalty;

    public NeaBillItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setBillOf(String billOf) {
        this.billOf.setText(billOf);
    }

    public void setAmount(String amount) {
        this.amount.setText( amount);
    }

    /**
     * The parameter is named amount but fills the rebatePenalty view, not the amount view.
     */
    public void setRebatePenalty(String amount) {
        this.rebatePenalty.setText(amount);
    }
}
