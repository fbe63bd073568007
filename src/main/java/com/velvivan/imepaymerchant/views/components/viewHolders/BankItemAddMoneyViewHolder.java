/*
 * Shows one bank choice in an add-money list, with a title, logo, radio button and coming-soon
 * label bound by ButterKnife. Status strings from the caller decide visibility:
 * setComingSoonStatus hides the label for "1", and activateView dims the row and hides the radio
 * for "2".
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class BankItemAddMoneyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bankSelectTitleTxtView)
    TextView bankTitle;

    @BindView(R.id.bankSelectImageView)
    ImageView bankImage;

    @BindView(R.id.rb_bankChecked)
    RadioButton bankChecked;

    @BindView(R.id.tv_comingsoon)
    TextView comingSoon;

    /**
     * The whole row, kept so activateView can change its alpha.
     */
    View view;

    public BankItemAddMoneyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.view = itemView;
    }

    public void setTitle(String title){

        bankTitle.setText(title);
    }

    public void setImage(int image){

        bankImage.setImageResource(image);
    }

    public ImageView getBankImage(){

        return bankImage;
    }

    public View getView(){

        return this.view;
    }

    public void setBankChecked(boolean checked){

        this.bankChecked.setChecked(checked);
    }

    /**
     * Any value other than "1", compared ignoring case, shows the label, and a null status throws
     * NullPointerException.
     */
    public void setComingSoonStatus(String status){

        if(status.equalsIgnoreCase("1"))
        {
            this.comingSoon.setVisibility(View.GONE);
        }
        else{
            this.comingSoon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "2" gives half opacity and makes the radio INVISIBLE so it keeps its space. Any other value
     * restores full opacity and a visible radio, which a recycled holder relies on. A null
     * argument throws.
     */
    public void activateView(String isSelected){

        if(isSelected.equalsIgnoreCase("2")){

            view.setAlpha(.5f);
            bankChecked.setVisibility(View.INVISIBLE);
        }
        else{
            view.setAlpha(1.0f);
            bankChecked.setVisibility(View.VISIBLE);
        }
    }
}
