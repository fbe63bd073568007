/*
 * Binds AdvancedWebActivity's web view, progress bar, title and share icon to views under a root
 * view. It also routes clicks on the share icon and the back arrow to onViewClicked. The
 * one-argument constructor uses the activity window's decor view as that root. Both click views
 * are kept so unbind can detach their listeners as well as null the activity's fields, and unbind
 * may run only once.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.AdvancedWebView;

public class AdvancedWebActivity_ViewBinding implements Unbinder {
  private AdvancedWebActivity target;

  private View view7f0a0820;

  private View view7f0a009e;

  public AdvancedWebActivity_ViewBinding(AdvancedWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvancedWebActivity_ViewBinding(final AdvancedWebActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The share view is looked up once and used both as the shareIcon field, cast to ImageView,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.share, "field 'shareIcon' and method 'onViewClicked'");
    target.shareIcon = Utils.castView(view, R.id.share, "field 'shareIcon'", ImageView.class);
    view7f0a0820 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled on the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onViewClicked'");
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvancedWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.shareIcon = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures.
    view7f0a0820.setOnClickListener(null);
    view7f0a0820 = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
  }
}
