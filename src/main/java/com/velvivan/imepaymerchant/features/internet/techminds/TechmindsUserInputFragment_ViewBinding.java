/*
 * Assigns the fragment's five view fields from the inflated layout by id and clears them again on
 * unbind.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class TechmindsUserInputFragment_ViewBinding implements Unbinder {
    private TechmindsUserInputFragment target;

    public TechmindsUserInputFragment_ViewBinding(TechmindsUserInputFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has a different type,
        // so layout and fields must stay in step.
        target.usernameEdTxt = Utils.findRequiredViewAsType(source, R.id.techmindsUsernameEdtTxt, "field 'usernameEdTxt'", CustomOuterInput.class);
        target.internetCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.internetCustomerMobileNumberEdtTxt, "field 'internetCustomerMobileNumberEdtTxt'", CustomOuterInput.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TechmindsUserInputFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameEdTxt = null;
        target.internetCustomerMobileNumberEdtTxt = null;
        target.favLayout = null;
        target.proceedBtn = null;
        target.recentContainer = null;
    }
}
