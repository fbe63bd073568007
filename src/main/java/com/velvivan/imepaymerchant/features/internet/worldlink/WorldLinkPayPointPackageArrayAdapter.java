/*
 * Spinner adapter for pay-point packages. The closed spinner and its dropdown rows are both built
 * through the base adapter's dropdown path. Each row's simpleTxtView label is then set to the
 * package text from getPackage.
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
import com.velvivan.imepaymerchant.features.internet.worldlink.model.paypoint.WorldLinkPackageData;

import java.util.List;

public class WorldLinkPayPointPackageArrayAdapter extends ArrayAdapter<WorldLinkPackageData> {

    private List<WorldLinkPackageData> data;
    private String title;

    /**
     * The list is shared with the base adapter, so positions reported by the spinner index data
     * directly.
     */
    public WorldLinkPayPointPackageArrayAdapter(@NonNull Context context, int simple_spinner_dropdown_item, List<WorldLinkPackageData> data) {
        super(context,simple_spinner_dropdown_item,data);
        this.data = data;

    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = super.getDropDownView(position, convertView, parent);
        TextView label = view.findViewById(R.id.simpleTxtView);
        label.setText(data.get(position).getPackage());
        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // getView reuses the dropdown row path, so the closed spinner matches the dropdown rows.
        View view = super.getDropDownView(position, convertView, parent);
        TextView label = view.findViewById(R.id.simpleTxtView);
        label.setText(data.get(position).getPackage());
        return view;
    }

}
