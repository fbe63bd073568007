/*
 * Connects a SkyTvUserInputFragment to its layout: the constructor looks up seven views by id in
 * the given root and stores each in the matching fragment field, and unbind clears them all again.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SkyTvUserInputFragment_ViewBinding implements Unbinder {
    private SkyTvUserInputFragment target;

    public SkyTvUserInputFragment_ViewBinding(SkyTvUserInputFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another class, using
        // the quoted field description in its message, so a layout that drops one of these ids
        // fails at binding time.
        target.customerIdEdTxt = Utils.findRequiredViewAsType(source, R.id.tvCableCustomerIdEdTxt, "field 'customerIdEdTxt'", CustomOuterInput.class);
        target.smartCardOrCasIdEdTxt = Utils.findRequiredViewAsType(source, R.id.tvSmartCardOrCasId, "field 'smartCardOrCasIdEdTxt'", CustomOuterInput.class);
        target.tvCableCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.tvCableCustomerMobileNumberEdtTxt, "field 'tvCableCustomerMobileNumberEdtTxt'", CustomOuterInput.class);
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.tvCableProceedBtn, "field 'proceedBtn'", Button.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainerView = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainerView'", LinearLayout.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    }

    @Override
    public void unbind() {
        SkyTvUserInputFragment target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customerIdEdTxt = null;
        target.smartCardOrCasIdEdTxt = null;
        target.tvCableCustomerMobileNumberEdtTxt = null;
        target.proceedBtn = null;
        target.favLayout = null;
        target.recentContainerView = null;
        target.fab = null;
    }
}
