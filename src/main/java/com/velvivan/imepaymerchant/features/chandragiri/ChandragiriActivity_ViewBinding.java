/*
 * Binds the activity's toolbar and its title TextView on top of the parent binding's views, and
 * clears both again on unbind.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity_ViewBinding;

public class ChandragiriActivity_ViewBinding extends TransactionWithLaterPinRequestActivity_ViewBinding {
  private ChandragiriActivity target;

  /**
   * Uses the window's decor view as the root, so both ids are looked up across the whole activity
   * layout.
   */
  public ChandragiriActivity_ViewBinding(ChandragiriActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChandragiriActivity_ViewBinding(ChandragiriActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the quoted field in the error.
    target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChandragiriActivity target = this.target;
    // A second unbind fails here, before any field or the parent binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTxtView = null;
    target.toolbar = null;

    super.unbind();
  }
}
