/*
 * Feeds InsurancPolicyListItem entries into an ArrayAdapter and renders the selected view and
 * every drop-down row the same way. The superclass builds or recycles the row from its drop-down
 * resource, and the simpleTxtView text is then overwritten with getText of the item at that
 * position.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.InsurancPolicyListItem;

import java.util.List;

public class InsurancePolicyListAdapter extends ArrayAdapter<InsurancPolicyListItem> {
    /**
     * This keeps the same reference given to the superclass, so get(position) reads the entries
     * the adapter counts.
     */
    List<InsurancPolicyListItem> insurancPolicyListItemList;

    public InsurancePolicyListAdapter(Context context, int resource, List<InsurancPolicyListItem> list) {
        super(context, resource, list);
        this.insurancPolicyListItemList = list;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView1 = view.findViewById(R.id.simpleTxtView);
        textView1.setText(insurancPolicyListItemList.get(position).getText());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses getDropDownView rather than getView, so the closed view shares the drop-down row's
        // layout and the same simpleTxtView lookup.
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView1 = view.findViewById(R.id.simpleTxtView);
        textView1.setText(insurancPolicyListItemList.get(position).getText());
        return view;
    }
}
