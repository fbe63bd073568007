/*
 * Binds the package form fragment's views. The constructor looks up each required view by id in
 * source and stores it in a fragment field. It also attaches debounced click handlers to the fab,
 * the root layout and the self-number image, and these forward to the fragment's onViewClicked.
 * unbind reverses this by nulling the fields and detaching the listeners. It works once, and a
 * second call throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.uitlsview.TelecomProvierListView;

public class DataVoicePackageFormFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its record that the bindings were already
   * cleared.
   */
  private DataVoicePackageFormFragment target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View fabView;

  private View rootLayoutView;

  private View ivSelfNumberView;

  public DataVoicePackageFormFragment_ViewBinding(final DataVoicePackageFormFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.inputPackage = Utils.findRequiredViewAsType(source, R.id.input_package, "field 'inputPackage'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.recyclerViewContacts = Utils.findRequiredViewAsType(source, R.id.rv_suggestionContacts, "field 'recyclerViewContacts'", RecyclerView.class);
    target.telecomListView = Utils.findRequiredViewAsType(source, R.id.telecomProviderList, "field 'telecomListView'", TelecomProvierListView.class);
    // For clickable views, the lookup and the cast are separate steps, so the raw view can also be
    // kept in fabView for unbind.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    fabView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selfNumber, "field 'ivSelfNumber' and method 'onViewClicked'");
    target.ivSelfNumber = Utils.castView(view, R.id.iv_selfNumber, "field 'ivSelfNumber'", ImageView.class);
    ivSelfNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, this calls the no-argument onViewClicked overload, so the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DataVoicePackageFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    target.inputPackage = null;
    target.inputAmount = null;
    target.inputMobileNumber = null;
    target.recyclerViewContacts = null;
    target.telecomListView = null;
    target.fab = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.rootLayout = null;
    target.ivSelfNumber = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous handlers.
    fabView.setOnClickListener(null);
    fabView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    ivSelfNumberView.setOnClickListener(null);
    ivSelfNumberView = null;
  }
}
