/*
 * Connects each annotated field of AgentItemViewHolder to its view in the row and later releases
 * them. The constructor looks up every id in source, and for TextView and ImageView fields it also
 * checks the view's class. The holder's fields stay null until this runs. unbind drops the target
 * reference and then every field, so a second unbind throws instead of silently repeating.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AgentItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are gone.
   */
  private AgentItemViewHolder target;

  public AgentItemViewHolder_ViewBinding(AgentItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error.
    target.agentInfoView = Utils.findRequiredView(source, R.id.agentInfoView, "field 'agentInfoView'");
    // The AsType variant also casts, so a layout element of another class makes binding fail at
    // once instead of at first use.
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agentName, "field 'agentName'", TextView.class);
    target.agentMsisdn = Utils.findRequiredViewAsType(source, R.id.agentMsisdn, "field 'agentMsisdn'", TextView.class);
    target.agentDistance = Utils.findRequiredViewAsType(source, R.id.agentDistance, "field 'agentDistance'", TextView.class);
    target.agentImage = Utils.findRequiredViewAsType(source, R.id.agentImage, "field 'agentImage'", ImageView.class);
    target.agentFavButton = Utils.findRequiredView(source, R.id.agentFavouriteButton, "field 'agentFavButton'");
    target.agentFavImage = Utils.findRequiredViewAsType(source, R.id.agentFavouriteImage, "field 'agentFavImage'", ImageView.class);
    target.agentActionButton = Utils.findRequiredView(source, R.id.agentActionButton, "field 'agentActionButton'");
    target.agentActionImage = Utils.findRequiredViewAsType(source, R.id.agentActionImage, "field 'agentActionImage'", ImageView.class);
    target.agentActionTitle = Utils.findRequiredViewAsType(source, R.id.agentActionTitle, "field 'agentActionTitle'", TextView.class);
    target.agentDirectionButton = Utils.findRequiredView(source, R.id.agentDirectionButton, "field 'agentDirectionButton'");
    target.agentActionDetailView = Utils.findRequiredView(source, R.id.agentActionDetailView, "field 'agentActionDetailView'");
    target.agentFavouriteText = Utils.findRequiredViewAsType(source, R.id.agentFavouriteText, "field 'agentFavouriteText'", TextView.class);
    target.agentNameShortTxtView = Utils.findRequiredViewAsType(source, R.id.agentNameShortTxtView, "field 'agentNameShortTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the views so they are not kept alive
    // through it.
    target.agentInfoView = null;
    target.agentName = null;
    target.agentMsisdn = null;
    target.agentDistance = null;
    target.agentImage = null;
    target.agentFavButton = null;
    target.agentFavImage = null;
    target.agentActionButton = null;
    target.agentActionImage = null;
    target.agentActionTitle = null;
    target.agentDirectionButton = null;
    target.agentActionDetailView = null;
    target.agentFavouriteText = null;
    target.agentNameShortTxtView = null;
  }
}
