/*
 * Connects FragmentAgentREGNTwo's annotated fields to views in its layout; ButterKnife.bind
 * locates and instantiates this class by its name. The constructor looks up each id in the source
 * view, checks its type and assigns it. unbind clears those fields again, and it can run only
 * once.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FragmentAgentREGNTwo_ViewBinding implements Unbinder {
  private FragmentAgentREGNTwo target;

  public FragmentAgentREGNTwo_ViewBinding(FragmentAgentREGNTwo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.coiContactName = Utils.findRequiredViewAsType(source, R.id.coi_contactName, "field 'coiContactName'", CustomOuterInput.class);
    target.coiMobileNumber = Utils.findRequiredViewAsType(source, R.id.coi_mobileNumber, "field 'coiMobileNumber'", CustomOuterInput.class);
    target.coiPhoneNumber = Utils.findRequiredViewAsType(source, R.id.coi_phoneNumber, "field 'coiPhoneNumber'", CustomOuterInput.class);
    target.coiEmail = Utils.findRequiredViewAsType(source, R.id.coi_email, "field 'coiEmail'", CustomOuterInput.class);
    target.coiContactName2 = Utils.findRequiredViewAsType(source, R.id.coi_contactName2, "field 'coiContactName2'", CustomOuterInput.class);
    target.coiMobileNumber2 = Utils.findRequiredViewAsType(source, R.id.coi_mobileNumber2, "field 'coiMobileNumber2'", CustomOuterInput.class);
    // The field coiPhoneNumber2 is bound to the id coi_contactPhone2, the same id the fragment
    // registers with its validator.
    target.coiPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.coi_contactPhone2, "field 'coiPhoneNumber2'", CustomOuterInput.class);
    target.coiEmail2 = Utils.findRequiredViewAsType(source, R.id.coi_email2, "field 'coiEmail2'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    FragmentAgentREGNTwo target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling fields twice.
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
