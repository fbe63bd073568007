/*
 * Shows InsuranceTypeListItem entries in a spinner-style ArrayAdapter. Both the closed view and
 * the drop-down rows are built through the superclass drop-down path, then simpleTxtView receives
 * the item's getText value for that position.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.InsuranceTypeListItem;

import java.util.List;

public class InsuranceTypeAdapter extends ArrayAdapter<InsuranceTypeListItem> {
    /**
     * This is the same list object passed to super, so counts and positions stay aligned with what
     * ArrayAdapter reports.
     */
    List<InsuranceTypeListItem> list;

    public InsuranceTypeAdapter(Context context, int resource, List<InsuranceTypeListItem> list) {
        super(context, resource, list);
        this.list = list;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // If the row layout lacks simpleTxtView, findViewById returns null and this setText
        // throws.
        TextView textView1 = view.findViewById(R.id.simpleTxtView);
        textView1.setText(list.get(position).getText());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView1 = view.findViewById(R.id.simpleTxtView);
        textView1.setText(list.get(position).getText());

        return view;
    }
}
