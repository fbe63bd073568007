/*
 * Connects the about screen's six view fields to their views in the inflated layout and clears
 * them on unbind.
 */
package com.velvivan.imepaymerchant.features.navigation_drawer_menus;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Required lookups fail at once, naming the field in the message, if a view is missing or has
   * another type.
   */
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.tvVerDev = Utils.findRequiredViewAsType(source, R.id.tvVerDev, "field 'tvVerDev'", NunitoSemiBoldTextView.class);
    target.tv_support_number = Utils.findRequiredViewAsType(source, R.id.tv_support_number, "field 'tv_support_number'", NunitoSemiBoldTextView.class);
    // The field name and the layout id differ here: tv_support_toll_free_number is found under
    // R.id.tv_toll_free_support_number.
    target.tv_support_toll_free_number = Utils.findRequiredViewAsType(source, R.id.tv_toll_free_support_number, "field 'tv_support_toll_free_number'", NunitoSemiBoldTextView.class);
    target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    target.ivInsta = Utils.findRequiredViewAsType(source, R.id.iv_insta, "field 'ivInsta'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerDev = null;
    target.tv_support_number = null;
    target.tv_support_toll_free_number = null;
    target.ivWeb = null;
    target.ivFacebook = null;
    target.ivInsta = null;
  }
}
