/*
 * ButterKnife binding for ShopFragment. The constructor looks up four views by ID in source and
 * assigns them to the fragment's fields, failing if any view is missing or has the wrong type.
 * unbind sets those fields back to null.
 */
package com.velvivan.imepaymerchant.features.shops;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.searchShopEditText = Utils.findRequiredViewAsType(source, R.id.searchShopEditText, "field 'searchShopEditText'", ImePayEditText.class);
    target.nearByShopRecycleView = Utils.findRequiredViewAsType(source, R.id.nearByShopRecycleView, "field 'nearByShopRecycleView'", RecyclerView.class);
    target.nearByShopsRecycleViewHeader = Utils.findRequiredViewAsType(source, R.id.nearByShopsRecycleViewHeader, "field 'nearByShopsRecycleViewHeader'", NunitoSemiBoldTextView.class);
    target.distanceSpinner = Utils.findRequiredViewAsType(source, R.id.distanceSpinner, "field 'distanceSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchShopEditText = null;
    target.nearByShopRecycleView = null;
    target.nearByShopsRecycleViewHeader = null;
    target.distanceSpinner = null;
  }
}
