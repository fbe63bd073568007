/*
 * Connects the language screen's five view fields to their views in the inflated layout and clears
 * them on unbind.
 */
package com.velvivan.imepaymerchant.features.navigation_drawer_menus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class LanguageFragment_ViewBinding implements Unbinder {
  private LanguageFragment target;

  /**
   * Each lookup is required and typed, so a missing id or a view of another class makes binding
   * fail at once with the field named.
   */
  public LanguageFragment_ViewBinding(LanguageFragment target, View source) {
    this.target = target;

    target.languageNepaliImageView = Utils.findRequiredViewAsType(source, R.id.languageNepaliImageView, "field 'languageNepaliImageView'", ImageView.class);
    target.rl_english = Utils.findRequiredViewAsType(source, R.id.rl_english, "field 'rl_english'", RelativeLayout.class);
    target.rl_nepali = Utils.findRequiredViewAsType(source, R.id.rl_nepali, "field 'rl_nepali'", RelativeLayout.class);
    target.languageEnglishImageView = Utils.findRequiredViewAsType(source, R.id.languageEnglishImageView, "field 'languageEnglishImageView'", ImageView.class);
    target.rl_btn_next = Utils.findRequiredViewAsType(source, R.id.rl_btn_next, "field 'rl_btn_next'", IMERedButton.class);
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be freed while the fragment object remains.
    target.languageNepaliImageView = null;
    target.rl_english = null;
    target.rl_nepali = null;
    target.languageEnglishImageView = null;
    target.rl_btn_next = null;
  }
}
