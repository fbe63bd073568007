/*
 * Connects the fragment's title TextView and list RecyclerView to views in its layout by id, and
 * clears both fields on unbind. A missing view or a view of the wrong type fails at bind time.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class PackageDetailBottomSheetFragment_ViewBinding implements Unbinder {
  private PackageDetailBottomSheetFragment target;

  public PackageDetailBottomSheetFragment_ViewBinding(PackageDetailBottomSheetFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGenericList = Utils.findRequiredViewAsType(source, R.id.rv_generic_list, "field 'rvGenericList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageDetailBottomSheetFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvGenericList = null;
  }
}
