/*
 * ButterKnife view binding for FeatureSearchKeyAdapter.ViewHolder: the constructor looks up the
 * three row views by id and assigns them to the holder's fields, and unbind sets those fields back
 * to null.
 */
package com.velvivan.imepaymerchant.features.featureSearch.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

/**
 * Binds a feature search result row (item_key_feature_search): its title, icon and clickable container.
 */
public class FeatureSearchKeyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeatureSearchKeyAdapter.ViewHolder target;

  public FeatureSearchKeyAdapter$ViewHolder_ViewBinding(FeatureSearchKeyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iVFeature = Utils.findRequiredViewAsType(source, R.id.iv_feature, "field 'iVFeature'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FeatureSearchKeyAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iVFeature = null;
    target.container = null;
  }
}
