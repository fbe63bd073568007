/*
 * Supplies plan names to a list widget, writing each name into the row's simpleTxtView for both
 * the shown item and the dropdown rows.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvivan.imepaymerchant.R;

import java.util.ArrayList;

public class TechmindsPackageArrayAdapter extends ArrayAdapter<String> {

    /**
     * The same list that was passed to the constructor; rows read their text from it by position,
     * so an index past its end fails.
     */
    private ArrayList<String> plans;

    public TechmindsPackageArrayAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
        this.plans = objects;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // The inflated row must contain a TextView with id simpleTxtView, or the cast or setText
        // call fails.
        View v = super.getDropDownView(position, cnvtView, prnt);
        ((TextView) v.findViewById(R.id.simpleTxtView)).setText(plans.get(position));
        return v;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        View v = super.getDropDownView(pos, cnvtView, prnt);
        ((TextView) v.findViewById(R.id.simpleTxtView)).setText(plans.get(pos));
        return v;
    }

}
