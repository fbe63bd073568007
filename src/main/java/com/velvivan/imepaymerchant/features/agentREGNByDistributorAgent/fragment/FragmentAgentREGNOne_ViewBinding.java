/*
 * Wires the fragment's ten view fields to the views with matching ids under a root view, and
 * clears them on unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or its
 * view is not of the expected class.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FragmentAgentREGNOne_ViewBinding implements Unbinder {
  private FragmentAgentREGNOne target;

  /**
   * Fills the fields in declaration order right away, so the fragment can use them as soon as this
   * constructor returns.
   */
  public FragmentAgentREGNOne_ViewBinding(FragmentAgentREGNOne target, View source) {
    this.target = target;

    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_agentName, "field 'etAgentName'", CustomOuterInput.class);
    target.spnRegistrationType = Utils.findRequiredViewAsType(source, R.id.spn_registrationType, "field 'spnRegistrationType'", CustomOuterInput.class);
    target.spnDistrict = Utils.findRequiredViewAsType(source, R.id.spn_district, "field 'spnDistrict'", CustomOuterInput.class);
    target.spnBusinessType = Utils.findRequiredViewAsType(source, R.id.spn_bussinessType, "field 'spnBusinessType'", CustomOuterInput.class);
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spn_state, "field 'spnState'", CustomOuterInput.class);
    target.spnMunicipality = Utils.findRequiredViewAsType(source, R.id.spn_municipality, "field 'spnMunicipality'", CustomOuterInput.class);
    target.etWard = Utils.findRequiredViewAsType(source, R.id.et_wardNumber, "field 'etWard'", CustomOuterInput.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", CustomOuterInput.class);
    target.etTole = Utils.findRequiredViewAsType(source, R.id.et_tole, "field 'etTole'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    FragmentAgentREGNOne target = this.target;
    // A second unbind throws here, because the first one nulls the stored target before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they can be freed after
    // the fragment's view is destroyed.
    target.etAgentName = null;
    target.spnRegistrationType = null;
    target.spnDistrict = null;
    target.spnBusinessType = null;
    target.spnState = null;
    target.spnMunicipality = null;
    target.etWard = null;
    target.etCity = null;
    target.etTole = null;
    target.fab = null;
  }
}
