/*
 * Puts the layout's notificationRecyclerView onto the fragment's recyclerView field, and unbind
 * clears it again.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class PackageListFragment_ViewBinding implements Unbinder {
  private PackageListFragment target;

  public PackageListFragment_ViewBinding(PackageListFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notificationRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageListFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
