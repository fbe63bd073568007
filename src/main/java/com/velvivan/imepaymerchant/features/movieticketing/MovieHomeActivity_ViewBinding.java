/*
 * Binds the activity's toolbar and toolbar title views from the given root view, which defaults to
 * the window's decor view, after the superclass binds its own views. findRequiredViewAsType fails
 * when either view is missing or of the wrong type. unbind clears both fields before the
 * superclass unbinds.
 */
package com.velvivan.imepaymerchant.features.movieticketing;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity_ViewBinding;

public class MovieHomeActivity_ViewBinding extends TransactionWithLaterPinRequestActivity_ViewBinding {
  private MovieHomeActivity target;

  public MovieHomeActivity_ViewBinding(MovieHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieHomeActivity_ViewBinding(MovieHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MovieHomeActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTxtView = null;
    target.toolbar = null;

    super.unbind();
  }
}
