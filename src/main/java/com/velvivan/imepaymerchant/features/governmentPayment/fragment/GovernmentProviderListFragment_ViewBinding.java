/*
 * Connects a provider-list fragment to its layout. The constructor finds four required views by id
 * under the given root and stores them, cast to their expected types, in the fragment's fields;
 * unbind releases them when the view goes away.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class GovernmentProviderListFragment_ViewBinding implements Unbinder {
  private GovernmentProviderListFragment target;

  @UiThread
  public GovernmentProviderListFragment_ViewBinding(GovernmentProviderListFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in the error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_mobile_or_csid, "field 'etSearch'", ImePayEditText.class);
    target.recentRv = Utils.findRequiredViewAsType(source, R.id.recentRv, "field 'recentRv'", RecyclerView.class);
    target.allGovPaymentProviders = Utils.findRequiredViewAsType(source, R.id.allGovPaymentProviders, "field 'allGovPaymentProviders'", RecyclerView.class);
    target.recentItemHeader = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'recentItemHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentProviderListFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recentRv = null;
    target.allGovPaymentProviders = null;
    target.recentItemHeader = null;
  }
}
