/*
 * Binds the parent fragment's viewPager field to the R.id.mapBasedFragmentViewPager view, and
 * clears it again on unbind.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class MapBasedParentFragment_ViewBinding implements Unbinder {
  private MapBasedParentFragment target;

  @UiThread
  public MapBasedParentFragment_ViewBinding(MapBasedParentFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mapBasedFragmentViewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBasedParentFragment target = this.target;
    // unbind works once. A second call throws because target was cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
