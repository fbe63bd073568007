/*
 * Shows each PlanDetailsItem by its duration text, both in the open dropdown and in the closed
 * spinner. Both views are built by the superclass dropdown view from the row layout given as
 * textViewResourceId, and that layout must contain R.id.simpleTxtView.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.internet.arrownet.model.PlanDetailsItem;

import java.util.List;

public class ArrowNetSpinnerArrayAdapter extends ArrayAdapter<PlanDetailsItem> {

    /**
     * The list given to the constructor, read by position to fill each row.
     */
    private List<PlanDetailsItem> data;
    private String title;

    public ArrowNetSpinnerArrayAdapter(Context context, int textViewResourceId, List<PlanDetailsItem> objects) {
        super(context, textViewResourceId, objects);

        this.data = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = super.getDropDownView(position, convertView, parent);
        TextView txt = row.findViewById(R.id.simpleTxtView);
        txt.setText(data.get(position).getDuration());
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the dropdown row here too, so the selected item looks the same as a list row.
        View row = super.getDropDownView(position, convertView, parent);
        TextView txt = row.findViewById(R.id.simpleTxtView);
        txt.setText(data.get(position).getDuration());
        return row;
    }

}
