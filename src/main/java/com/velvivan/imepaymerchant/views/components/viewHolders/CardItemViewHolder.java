/*
 * Shows one card option with a name, description, logo and radio button, all found by ButterKnife
 * in the row. The root view is kept so callers can attach clicks. The adapter fills the row
 * through the setters and marks the chosen card with setBankChecked.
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

public class CardItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_cardName)
    TextView cardName;

    @BindView(R.id.tv_cardDescription)
    TextView cardDescription;

    @BindView(R.id.iv_cardLogo)
    ImageView cardLogo;

    /**
     * Uses the same radio id as the add-money bank row, so both row layouts must name their radio
     * button this way.
     */
    @BindView(R.id.rb_bankChecked)
    RadioButton bankChecked;

    View view;

    public CardItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.view = itemView;
    }

    public void setTitle(String title){

        cardName.setText(title);
    }

    public void setCardDescription(String description)
    {
        cardDescription.setText(description);
    }

    /**
     * Expects a drawable resource id, not a loaded image.
     */
    public void setImage(int image){

        cardLogo.setImageResource(image);
    }

    public View getView() {return this.view; }


    public void setBankChecked(boolean checked){

        this.bankChecked.setChecked(checked);
    }
}
