/*
 * ButterKnife binding: when constructed, it looks up the toolbar title and toolbar in the source
 * view and sets them on the activity, and unbind clears them. The one-argument constructor uses
 * the window's decor view as the source. The parent binding handles the inherited fields.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity_ViewBinding;

public class ManakamanaActivity_ViewBinding extends TransactionWithLaterPinRequestActivity_ViewBinding {
  private ManakamanaActivity target;

  public ManakamanaActivity_ViewBinding(ManakamanaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManakamanaActivity_ViewBinding(ManakamanaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ManakamanaActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTxtView = null;
    target.toolbar = null;

    super.unbind();
  }
}
