/*
 * Binds the NT fiber fragment's views: the constructor looks up six required views by id in the
 * source view and stores them in the fragment's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, so the layout must
 * contain all six ids.
 */
package com.velvivan.imepaymerchant.features.internet.NTFiber;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class NTFiberFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as already cleared.
     */
    private NTFiberFragment target;

    public NTFiberFragment_ViewBinding(NTFiberFragment target, View source) {
        this.target = target;

        target.accNoEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAccNoEdTxt, "field 'accNoEdTxt'", CustomOuterInput.class);
        target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.internetAmountEdTxt, "field 'amountEdTxt'", CustomOuterInput.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NTFiberFragment target = this.target;
        // A second unbind call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later unbind sees null and throws.
        this.target = null;

        target.accNoEdTxt = null;
        target.amountEdTxt = null;
        target.recyclerView = null;
        target.proceedBtn = null;
        target.favLayout = null;
        target.recentContainer = null;
    }
}
