/*
 * Connects the search box, the list and the error layout of the listing screen to fields of
 * InternetListingFragment, and disconnects them again. Each lookup throws if its id is missing or
 * the view has an unexpected class. unbind clears the three fields and the target, so a second
 * call throws.
 */
package com.velvivan.imepaymerchant.features.internet;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class InternetListingFragment_ViewBinding implements Unbinder {
  private InternetListingFragment target;

  public InternetListingFragment_ViewBinding(InternetListingFragment target, View source) {
    this.target = target;

    target.etSearchInternet = Utils.findRequiredViewAsType(source, R.id.et_search_internet, "field 'etSearchInternet'", ImePayEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.internetListingRv, "field 'recyclerView'", RecyclerView.class);
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'llErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InternetListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail at the null check
    // above.
    this.target = null;

    target.etSearchInternet = null;
    target.recyclerView = null;
    target.llErrorLayout = null;
  }
}
