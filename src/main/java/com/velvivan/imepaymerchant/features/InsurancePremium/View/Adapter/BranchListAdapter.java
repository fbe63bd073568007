/*
 * Supplies spinner rows for a list of BranchListItem: both the closed view and each drop-down row
 * come from ArrayAdapter's drop-down path, and the text of the simpleTxtView child is then
 * replaced with the item's getText value.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.BranchListItem;

import java.util.List;

public class BranchListAdapter extends ArrayAdapter<BranchListItem> {
    /**
     * The same list instance is handed to the superclass, so position indexes match the entries
     * ArrayAdapter counts.
     */
    List<BranchListItem> listItemList;
    public BranchListAdapter(Context context, int resource, List<BranchListItem> list) {
        super(context, resource, list);
        this.listItemList = list;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The row layout must contain simpleTxtView; otherwise findViewById returns null and
        // setText throws.
        TextView textView1 = view.findViewById(R.id.simpleTxtView);
        textView1.setText(listItemList.get(position).getText());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView1 = view.findViewById(R.id.simpleTxtView);
        textView1.setText(listItemList.get(position).getText());
        return view;
    }
}
