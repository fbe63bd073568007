/*
 * Spinner adapter over a list of plain plan strings. The closed spinner and its dropdown rows are
 * both built through the base adapter's dropdown path, so they share the row layout given to the
 * constructor. Each row's simpleTxtView label is then set to the string at its position.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.internet.websurfer.model.AvailablePlansItem;

import java.util.ArrayList;
import java.util.List;

public class WebsurferPackageArrayAdapter extends ArrayAdapter<String> {

    private ArrayList<String> plans;
    private List<AvailablePlansItem> data;

    /**
     * The same list is handed to the base adapter and kept in plans, so adapter positions index
     * plans directly.
     */
    public WebsurferPackageArrayAdapter(@NonNull Context context, int simple_spinner_dropdown_item, ArrayList<String> plans) {
        super(context, simple_spinner_dropdown_item, plans);
        this.plans = plans;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // The base call inflates or reuses the row and fills it with the item's toString. The
        // label set below overwrites that text.
        View view = super.getDropDownView(position, convertView, parent);
        TextView label = view.findViewById(R.id.simpleTxtView);
        label.setText(plans.get(position));
        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = super.getDropDownView(position, convertView, parent);
        TextView label = view.findViewById(R.id.simpleTxtView);
        label.setText(plans.get(position));
        return view;
    }


}
