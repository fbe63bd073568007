/*
 * Looks up six views in the source view by id and assigns them to the fragment's fields, then
 * clears those fields in unbind. Utils.findRequiredViewAsType fails if a view is missing or of the
 * wrong type, so the layout must contain every listed id.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class LoopInternetFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    private LoopInternetFragment target;

    public LoopInternetFragment_ViewBinding(LoopInternetFragment target, View source) {
        this.target = target;

        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        target.inputUserName = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'inputUserName'", CustomOuterInput.class);
        target.inputCustomerName = Utils.findRequiredViewAsType(source, R.id.input_customer_name, "field 'inputCustomerName'", CustomOuterInput.class);
        target.inputCustomerNumber = Utils.findRequiredViewAsType(source, R.id.input_customer_number, "field 'inputCustomerNumber'", CustomOuterInput.class);
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    }

    @Override
    public void unbind() {
        LoopInternetFragment target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views after unbind.
        target.favLayout = null;
        target.recentContainer = null;
        target.inputUserName = null;
        target.inputCustomerName = null;
        target.inputCustomerNumber = null;
        target.proceedBtn = null;
    }
}
