/*
 * A BaseAdapter that gives a spinner or list one text row per DistrictModel, showing its district
 * name. The layout id is passed to the constructor, and that layout must contain a TextView with
 * id spinner_text. Views are reused through a ViewHolder stored as the row's tag, so each layout
 * is inflated and searched only once. The backing list belongs to the caller and is edited in
 * place by refreshData.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.DistrictModel;

import java.util.ArrayList;

public class DistrictAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DistrictModel> arrayList;
    private int resource;

    public DistrictAdapter(Context context, ArrayList<DistrictModel> arrayList, int resource) {
        this.context = context;
        this.arrayList = arrayList;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return (Object) arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across refreshData.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder view;
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // TextView is cached in the tag. Otherwise the cached holder is read back from the tag.
        if (convertView == null) {

            view = new ViewHolder();
            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // from the parent.
            convertView = inflator.inflate(resource, null);

            view.tTitle = (TextView) convertView.findViewById(R.id.spinner_text);

            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        view.tTitle.setText(arrayList.get(position).getDistrictName());


        return convertView;
    }

    /**
     * Clears and refills the same list the constructor received, so the caller's list changes too.
     * Passing that same list here keeps its contents.
     */
    public void refreshData(ArrayList<DistrictModel> data){
        // The copy is taken before clear() because data may be the very list held in arrayList.
        // Clearing first would also empty the source.
        ArrayList<DistrictModel> copy = new ArrayList<>(data);
        arrayList.clear();
        arrayList.addAll(copy);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView tTitle;
    }
}
