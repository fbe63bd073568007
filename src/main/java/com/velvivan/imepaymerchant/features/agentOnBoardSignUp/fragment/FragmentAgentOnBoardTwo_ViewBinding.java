/*
 * Looks up each of the fragment's nine views by id in the given root view, casts it to the
 * expected type and assigns it to the matching fragment field. findRequiredViewAsType throws,
 * naming the field, when a view is missing or of the wrong type. The constructor must run before
 * the fragment touches any bound field. unbind() clears those fields and may run only once.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FragmentAgentOnBoardTwo_ViewBinding implements Unbinder {
    /**
     * Held so unbind() knows which fragment to clear; nulling it there marks the bindings as
     * cleared.
     */
    private FragmentAgentOnBoardTwo target;

    public FragmentAgentOnBoardTwo_ViewBinding(FragmentAgentOnBoardTwo target, View source) {
        this.target = target;

        target.coiContactName = Utils.findRequiredViewAsType(source, R.id.coi_contactName, "field 'coiContactName'", CustomOuterInput.class);
        target.coiMobileNumber = Utils.findRequiredViewAsType(source, R.id.coi_mobileNumber, "field 'coiMobileNumber'", CustomOuterInput.class);
        target.coiPhoneNumber = Utils.findRequiredViewAsType(source, R.id.coi_phoneNumber, "field 'coiPhoneNumber'", CustomOuterInput.class);
        target.coiEmail = Utils.findRequiredViewAsType(source, R.id.coi_email, "field 'coiEmail'", CustomOuterInput.class);
        target.coiContactName2 = Utils.findRequiredViewAsType(source, R.id.coi_contactName2, "field 'coiContactName2'", CustomOuterInput.class);
        target.coiMobileNumber2 = Utils.findRequiredViewAsType(source, R.id.coi_mobileNumber2, "field 'coiMobileNumber2'", CustomOuterInput.class);
        // coiPhoneNumber2 is filled from coi_contactPhone2, the same id the fragment validates it
        // under.
        target.coiPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.coi_contactPhone2, "field 'coiPhoneNumber2'", CustomOuterInput.class);
        target.coiEmail2 = Utils.findRequiredViewAsType(source, R.id.coi_email2, "field 'coiEmail2'", CustomOuterInput.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    }

    @Override
    public void unbind() {
        FragmentAgentOnBoardTwo target = this.target;
        // A second unbind() call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coiContactName = null;
        target.coiMobileNumber = null;
        target.coiPhoneNumber = null;
        target.coiEmail = null;
        target.coiContactName2 = null;
        target.coiMobileNumber2 = null;
        target.coiPhoneNumber2 = null;
        target.coiEmail2 = null;
        target.fab = null;
    }
}
