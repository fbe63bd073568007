/*
 * Binds the three views of an ImageScrollItemViewHolder by id with typed, required lookups, and
 * nulls them again on unbind. A missing id or a wrong view class fails the constructor.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ImageScrollItemViewHolder_ViewBinding implements Unbinder {
  private ImageScrollItemViewHolder target;

  public ImageScrollItemViewHolder_ViewBinding(ImageScrollItemViewHolder target, View source) {
    this.target = target;

    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.scrollItemImgView, "field 'imageBanner'", ImageView.class);
    // The parent must be a RelativeLayout; any other container class for this id fails the type
    // check.
    target.offerItemImgViewParent = Utils.findRequiredViewAsType(source, R.id.scrollItemImgViewParent, "field 'offerItemImgViewParent'", RelativeLayout.class);
    target.linkNowView = Utils.findRequiredViewAsType(source, R.id.scrollLinkNowTxt, "field 'linkNowView'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageScrollItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBanner = null;
    target.offerItemImgViewParent = null;
    target.linkNowView = null;
  }
}
