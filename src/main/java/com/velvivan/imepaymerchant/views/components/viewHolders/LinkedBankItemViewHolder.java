/*
 * Holds one linked bank account row. ButterKnife binds the title, holder name, account number, a
 * bank image, a show-more control and the root container, and the constructor also keeps the whole
 * item view. Setters write the three texts, getters return the image and the item view, and
 * showMoreBanksNav toggles the show-more control.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class LinkedBankItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root_container)
    LinearLayout container;

    @BindView(R.id.linkedBankTitleTxtView)
    TextView bankTitle;
    @BindView(R.id.linkedBankAccountHolderTxtView)
    TextView accountHolderName;
    @BindView(R.id.linkedBankAccountNoTxtView)
    TextView accountNumber;

    @BindView(R.id.linkedBankSelectImageView)
    ImageView bankImage;

    @BindView(R.id.showMoreNavButton)
    View showMoreNavButton;
    /**
     * Not bound by ButterKnife. It is assigned in the constructor from itemView, the same object
     * the base class holds as itemView.
     */
    View view;


    public LinkedBankItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.view = itemView;
    }

    public void setBankTitle(String bankTitle) {
        this.bankTitle.setText(bankTitle);
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName.setText(accountHolderName);
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber.setText(accountNumber);
    }

    public ImageView getBankImage() {
        return bankImage;
    }

    public View getView() {
        return view;
    }

    /**
     * false uses INVISIBLE, so the control keeps its space and the row's layout is the same
     * whether or not it shows.
     */
    public void showMoreBanksNav(boolean show) {
        if (show) {
            showMoreNavButton.setVisibility(View.VISIBLE);
        } else {
            showMoreNavButton.setVisibility(View.INVISIBLE);
        }
    }
}
