/*
 * Adapts a list of OptionsItem packages to a Spinner, showing each item's name. The closed spinner
 * view and the drop-down rows are both built through the superclass's drop-down path. The name
 * then overwrites the text that the superclass filled in. The row layout's root must be a TextView
 * with id simpleTxtView, because the superclass casts the root to TextView and the lookup then
 * finds it by that id.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.tvcable.merotv.model.OptionsItem;

import java.util.List;

public class MeroTvPackageArrayAdapter extends ArrayAdapter<OptionsItem> {

    /**
     * The same list given to the superclass, so a spinner position indexes the same item here and
     * in getItem.
     */
    List<OptionsItem> list;

    public MeroTvPackageArrayAdapter(@NonNull Context context, int resource, List<OptionsItem> list) {
        super(context, resource, list);
        this.list = list;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        TextView textView = v.findViewById(R.id.simpleTxtView);
        textView.setText(list.get(position).getName());
        return v;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Uses the drop-down path so the closed spinner shows a row built exactly like the list
        // rows.
        View v = super.getDropDownView(position, convertView, parent);
        TextView textView = v.findViewById(R.id.simpleTxtView);
        textView.setText(list.get(position).getName());
        return v;
    }
}
