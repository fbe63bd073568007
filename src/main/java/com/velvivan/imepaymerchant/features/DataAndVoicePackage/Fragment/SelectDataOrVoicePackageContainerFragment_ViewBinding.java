/*
 * Binds and releases the two views the container fragment needs. The constructor looks up
 * tabLayout and viewPager in the given root view and assigns them straight into the fragment's
 * package-private fields; unbind clears them again.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class SelectDataOrVoicePackageContainerFragment_ViewBinding implements Unbinder {
  private SelectDataOrVoicePackageContainerFragment target;

  public SelectDataOrVoicePackageContainerFragment_ViewBinding(
      SelectDataOrVoicePackageContainerFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SelectDataOrVoicePackageContainerFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
