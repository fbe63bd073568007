/*
 * Connects NearestAgentViewHolder's fields to views found by id in the item layout and releases
 * them later. The constructor runs one lookup per field and unbind nulls the same eight fields, so
 * a field added to the holder needs a matching line in both places.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class NearestAgentViewHolder_ViewBinding implements Unbinder {
  private NearestAgentViewHolder target;

  public NearestAgentViewHolder_ViewBinding(NearestAgentViewHolder target, View source) {
    this.target = target;

    // agentInfoView is declared as a plain View, so no type cast is requested; the other lookups
    // also check the view's class and fail with the quoted field name when the id is missing or
    // the type differs.
    target.agentInfoView = Utils.findRequiredView(source, R.id.agentInfoView, "field 'agentInfoView'");
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agentName, "field 'agentName'", TextView.class);
    target.agentContact = Utils.findRequiredViewAsType(source, R.id.agentContact, "field 'agentContact'", TextView.class);
    target.agentMsisdn = Utils.findRequiredViewAsType(source, R.id.agentMsisdn, "field 'agentMsisdn'", TextView.class);
    target.agentDistance = Utils.findRequiredViewAsType(source, R.id.agentDistance, "field 'agentDistance'", TextView.class);
    target.agentNameShortTxtView = Utils.findRequiredViewAsType(source, R.id.agentNameShortTxtView, "field 'agentNameShortTxtView'", TextView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.llContact, "field 'callLayout'", LinearLayout.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'locationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NearestAgentViewHolder target = this.target;
    // A second unbind call stops here, because target is cleared just below before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentInfoView = null;
    target.agentName = null;
    target.agentContact = null;
    target.agentMsisdn = null;
    target.agentDistance = null;
    target.agentNameShortTxtView = null;
    target.callLayout = null;
    target.locationLayout = null;
  }
}
