/*
 * Looks up the two views of a DynamicOptionViewHolder by id in the row view and stores them in its
 * fields, then lets unbind clear them again. A lookup fails at once if a view is absent or of
 * another type, and unbind may run only once for each binding.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class DynamicOptionViewHolder_ViewBinding implements Unbinder {
  private DynamicOptionViewHolder target;

  public DynamicOptionViewHolder_ViewBinding(DynamicOptionViewHolder target, View source) {
    this.target = target;

    target.bannerTextView = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'bannerTextView'", NunitoRegularTextView.class);
    target.dynamicOptionLayout = Utils.findRequiredViewAsType(source, R.id.dynamicOptionLayout, "field 'dynamicOptionLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DynamicOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind call throw.
    this.target = null;

    target.bannerTextView = null;
    target.dynamicOptionLayout = null;
  }
}
