/*
 * Supplies rows for a list or spinner from UserKYCModel items, showing each item's name in the
 * spinner_text view of the layout resource passed to the constructor. Rows are reused through
 * convertView, whose tag caches the text view, so each row layout is inflated and searched by id
 * only once.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;

import java.util.ArrayList;

public class UserKYCDataAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<UserKYCModel> arrayList;
    private int resource;

    public UserKYCDataAdapter(Context context, ArrayList<UserKYCModel> arrayList, int resource) {
        this.context = context;
        this.arrayList = arrayList;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just the positions, so an id follows the slot rather than the item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DistrictAdapter.ViewHolder lViewHolder = null;
        if (convertView == null) {
            lViewHolder = new DistrictAdapter.ViewHolder();
            // With a null parent the inflated row gets no layout params from the parent; the
            // resource must contain a TextView with id spinner_text for the lookup below.
            convertView = mInflater.inflate(resource, null);
            lViewHolder.tTitle = convertView.findViewById(R.id.spinner_text);
            convertView.setTag(lViewHolder);
        } else {
            // A reused row already carries the holder set when it was first inflated, so no lookup
            // by id is repeated.
            lViewHolder = (DistrictAdapter.ViewHolder) convertView.getTag();
        }

        lViewHolder.tTitle.setText(arrayList.get(position).getName());

        return convertView;

    }

    static class ViewHolder {
        public TextView tTitle;
    }
}
