/*
 * Holds one mini-statement row whose only bound view is a wallet-id text. ButterKnife binds it in
 * the constructor and setTvWalletId writes it.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class MiniStatementViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_wallet_id)
    TextView tvWalletId;

    public MiniStatementViewHolder(View statementItem)
    {
        super(statementItem);
        ButterKnife.bind(this,statementItem);
    }

    /**
     * Passes the string straight through with no formatting.
     */
    public void setTvWalletId(String walletId)
    {
        tvWalletId.setText(walletId);
    }
}
