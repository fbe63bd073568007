/*
 * Holds a bank row's title, logo and wrapper layout, bound from ids by ButterKnife, together with
 * the row's root view. Callers set text and image through the setters. They reach the wrapper and
 * root through getters, for example to attach click handling.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class BankItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bankSelectTitleTxtView)
    TextView bankTitle;

    @BindView(R.id.bankSelectImageView)
    ImageView bankImage;

    View view;

    @BindView(R.id.wrapper)
    RelativeLayout wrapper;

    public RelativeLayout getWrapper() {
        return wrapper;
    }

    /**
     * Replaces the bound wrapper, so later getWrapper calls return this object rather than the one
     * found in the layout.
     */
    public void setWrapper(RelativeLayout wrapper) {
        this.wrapper = wrapper;
    }

    public BankItemViewHolder(View itemView) {
        super(itemView);
        // Binding runs before the root is stored, and both refer to the same itemView.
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

}
