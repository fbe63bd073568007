/*
 * Connects a CustomerPayTabViewHolder to its layout. The constructor looks up four views in the
 * source view by id and writes them into the holder's package-visible fields, and unbind clears
 * them again. Each lookup is required, so a missing id or a view of another class makes
 * construction fail.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CustomerPayTabViewHolder_ViewBinding implements Unbinder {
  private CustomerPayTabViewHolder target;

  public CustomerPayTabViewHolder_ViewBinding(CustomerPayTabViewHolder target, View source) {
    this.target = target;

    // The quoted field description goes into the error message when the id is absent or the view
    // has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.payTabRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.payTabMenuTitle = Utils.findRequiredViewAsType(source, R.id.payTabMenuItemTitle, "field 'payTabMenuTitle'", TextView.class);
    target.nextItemImageView = Utils.findRequiredViewAsType(source, R.id.nextItemImageView, "field 'nextItemImageView'", ImageView.class);
    target.previuosItemImageView = Utils.findRequiredViewAsType(source, R.id.previuosItemImageView, "field 'previuosItemImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerPayTabViewHolder target = this.target;
    // unbind succeeds only once. target is cleared before the fields, so a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.payTabMenuTitle = null;
    target.nextItemImageView = null;
    target.previuosItemImageView = null;
  }
}
