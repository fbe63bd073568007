/*
 * Wires the fragment's rvChargeSlab field to the view with id rv_charge_slab and clears it again
 * on unbind. The target reference is kept only so unbind can reach the fragment.
 */
package com.velvivan.imepaymerchant.features.sendMoney;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ChargeSlabBottomSheetFragment_ViewBinding implements Unbinder {
    private ChargeSlabBottomSheetFragment target;

    public ChargeSlabBottomSheetFragment_ViewBinding(ChargeSlabBottomSheetFragment target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view is not a RecyclerView. The quoted text
        // names the field in that error.
        target.rvChargeSlab = Utils.findRequiredViewAsType(source, R.id.rv_charge_slab, "field 'rvChargeSlab'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChargeSlabBottomSheetFragment target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChargeSlab = null;
    }
}
