/*
 * Looks up the three notification TextViews by id for NotificationItemViewHolder and clears them
 * again on unbind.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class NotificationItemViewHolder_ViewBinding implements Unbinder {
  private NotificationItemViewHolder target;

  public NotificationItemViewHolder_ViewBinding(NotificationItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view found is not a TextView.
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notificationTitle, "field 'notificationTitle'", TextView.class);
    target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notificationDate, "field 'notificationDate'", TextView.class);
    target.notificationStatus = Utils.findRequiredViewAsType(source, R.id.notificationStatus, "field 'notificationStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationItemViewHolder target = this.target;
    // Guards against unbinding twice, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitle = null;
    target.notificationDate = null;
    target.notificationStatus = null;
  }
}
