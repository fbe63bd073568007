/*
 * Connects a DematListingFragment to its layout: the constructor fills the fragment's view fields
 * from the source view, and unbind empties them again. Each binding can be unbound only once.
 */
package com.velvivan.imepaymerchant.features.Dmat.Views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

/**
 * Binds the four views of the demat listing layout onto the fragment's fields.
 * findRequiredViewAsType throws if an id is missing or has a different view type.
 */
public class DematListingFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a repeated unbind is detected.
   */
  private DematListingFragment target;

  public DematListingFragment_ViewBinding(DematListingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_generic_list, "field 'recyclerView'", RecyclerView.class);
    target.searchProvider = Utils.findRequiredViewAsType(source, R.id.et_search_tv, "field 'searchProvider'", ImePayEditText.class);
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'llErrorLayout'", LinearLayout.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    DematListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the check above instead of running
    // again.
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from this layout.
    target.recyclerView = null;
    target.searchProvider = null;
    target.llErrorLayout = null;
    target.tvErrorText = null;
  }
}
