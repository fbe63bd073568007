/*
 * Wraps one airline filter row whose root view and check box are passed in ready-made rather than
 * looked up, and keeps both in public fields readable directly or through the methods.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

//Custom ViewHolder class objec
public class AirlineFilterViewHolder extends RecyclerView.ViewHolder {

    public CheckBox checkBox;
    public View view;

    /**
     * The caller must pass the check box that lives inside root.
     */
    public AirlineFilterViewHolder(View root, CheckBox checkBox) {
        super(root);
        this.view = root;
        this.checkBox = checkBox;
    }

    public void setCheckBoxName(String value){
        checkBox.setText(value);
    }

    public View getAirlineFilterViewHolderView(){

        return this.view;
    }
}
