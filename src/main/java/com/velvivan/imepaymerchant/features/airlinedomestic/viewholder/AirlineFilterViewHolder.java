/*
 * Holds a RecyclerView row and the checkbox inside it, letting callers set the checkbox label or
 * reach the checkbox directly. The checkbox is passed in rather than looked up, and parentView is
 * not set here.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class AirlineFilterViewHolder extends RecyclerView.ViewHolder {

    public View view;
    public LinearLayout parentView;
    public CheckBox checkBox;

    public AirlineFilterViewHolder(View itemView, CheckBox checkBox) {
        super(itemView);
        this.view = itemView;
        this.checkBox = checkBox;
    }

    public void setCheckBoxText(String text) {
        checkBox.setText(text);
    }

    /**
     * Returns the stored checkbox unchanged, so callers can set its checked state or listeners.
     */
    public CheckBox setCheckBox() {
        return checkBox;
    }

    public View getAirlineFilterViewHolder() {
        return view;
    }
}
