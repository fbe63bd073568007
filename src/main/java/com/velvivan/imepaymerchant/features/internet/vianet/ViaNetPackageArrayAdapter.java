/*
 * Shows VianetBill items through Android's stock ArrayAdapter, which puts each item's toString()
 * into the TextView of the given layout resource.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velvivan.imepaymerchant.features.internet.vianet.model.VianetBill;

import java.util.List;

public class ViaNetPackageArrayAdapter extends ArrayAdapter<VianetBill> {
    public ViaNetPackageArrayAdapter(Context context, int resource, List<VianetBill> objects) {
        super(context, resource, objects);
    }
}
