/*
 * Adapter for a spinner or list that shows each UserKYCModel's name in the TextView with id
 * spinner_text inside the given row layout. Rows are reused: a ViewHolder holding that TextView is
 * stored in the row's tag when the row is first inflated.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;

import java.util.ArrayList;

public class FlightCityAdapter extends BaseAdapter {
    private int resource;
    private ArrayList<UserKYCModel> arrayList;
    private Context context;

    public FlightCityAdapter(Context activity, ArrayList<UserKYCModel> arrayList, int resource) {
        this.context = activity;
        this.arrayList = arrayList;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the widget shows no rows instead of failing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; the widget asks only for positions below getCount, which is
        // 0 for a null list.
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so layout params from the row's root are not
            // applied.
            vi = inflater.inflate(resource,null);
            holder.tTitle = (TextView) vi.findViewById(R.id.spinner_text);
            vi.setTag(holder);
        } else {
            // A recycled row was inflated by this adapter and already carries its holder in the
            // tag.
            holder = (ViewHolder) vi.getTag();
        }

        holder.tTitle.setText(arrayList.get(position).getName());
        return vi;
    }

    static class ViewHolder {
        public TextView tTitle;
    }
}
