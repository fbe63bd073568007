/*
 * Spinner adapter for the renew options that the confirm fragment shows in setupSpinnerRenew. Both
 * the closed view and the dropdown rows come from the base adapter's dropdown path. The
 * simpleTxtView label is then set to the option's plan name.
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
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkRenewPackageData;

import java.util.List;

public class WorldLinkDirectRenewArrayAdapter extends ArrayAdapter<WorldLinkRenewPackageData> {

    private List<WorldLinkRenewPackageData> data;
    private String title;

    /**
     * data is the list given to the base adapter as well, so a position from the spinner indexes
     * it directly.
     */
    public WorldLinkDirectRenewArrayAdapter(@NonNull Context context, int simple_spinner_dropdown_item, List<WorldLinkRenewPackageData> data) {
        super(context,simple_spinner_dropdown_item,data);
        this.data = data;

    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = super.getDropDownView(position, convertView, parent);
        TextView label = view.findViewById(R.id.simpleTxtView);
        label.setText(data.get(position).getPlanName());
        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // getView also uses the dropdown path, so the selected item and the list rows share one
        // look.
        View view = super.getDropDownView(position, convertView, parent);
        TextView label = view.findViewById(R.id.simpleTxtView);
        label.setText(data.get(position).getPlanName());
        return view;
    }

}
