/*
 * Binds the search screen's five views from an inflated layout into the fragment's fields, and
 * clears them again on unbind. The constructor looks up each view by resource id and casts it to
 * the declared type. A missing id or a mismatched view type therefore fails at bind time, with a
 * message naming the field. unbind nulls every field and can run only once.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.pay_to_tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null afterwards marks the bindings as cleared.
   */
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.searchTextView, "field 'searchTextView'", NunitoRegularTextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", ImePayEditText.class);
    target.searchRecycleView = Utils.findRequiredViewAsType(source, R.id.searchRecycleView, "field 'searchRecycleView'", RecyclerView.class);
    target.noHistoryLinearLayout = Utils.findRequiredViewAsType(source, R.id.noHistoryLinearLayout, "field 'noHistoryLinearLayout'", LinearLayout.class);
    target.searchResultMessage = Utils.findRequiredViewAsType(source, R.id.searchResultMessage, "field 'searchResultMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Guards against a double unbind: the first call sets target to null just below, so a repeat
    // call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextView = null;
    target.searchEditText = null;
    target.searchRecycleView = null;
    target.noHistoryLinearLayout = null;
    target.searchResultMessage = null;
  }
}
