/*
 * Connects a WorldLinkUserInputFragment instance to its inflated layout: the constructor looks up
 * each widget by id, stores it in the fragment's fields, and attaches a click listener to the
 * floating button that calls onfabClicked. unbind reverses this, clearing every field and the
 * button's listener so neither the binding nor the fragment keeps holding those views.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class WorldLinkUserInputFragment_ViewBinding implements Unbinder {
  private WorldLinkUserInputFragment target;

  private View fabView;

  /**
   * Each lookup fails with an IllegalStateException naming the field if the id is absent from
   * source or the view has the wrong type, so the layout must contain all eight ids.
   */
  public WorldLinkUserInputFragment_ViewBinding(final WorldLinkUserInputFragment target,
      View source) {
    this.target = target;

    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.coiCustomerId = Utils.findRequiredViewAsType(source, R.id.coi_customerId, "field 'coiCustomerId'", CustomOuterInput.class);
    target.coiNumber = Utils.findRequiredViewAsType(source, R.id.coi_number, "field 'coiNumber'", CustomOuterInput.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", NunitoRegularTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onfabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    // The button view is kept here so unbind can still remove its listener after the fragment's
    // field is cleared.
    fabView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been let
    // through, so rapid taps call onfabClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorldLinkUserInputFragment target = this.target;
    // Clearing target first makes a second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerView = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.coiCustomerId = null;
    target.coiNumber = null;
    target.ivFav = null;
    target.tvFav = null;
    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
