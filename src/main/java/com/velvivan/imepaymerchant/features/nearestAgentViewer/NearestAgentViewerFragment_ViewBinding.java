/*
 * Connects the fragment's five view fields to the layout's views by id on construction, and sets
 * them back to null on unbind.
 */
package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class NearestAgentViewerFragment_ViewBinding implements Unbinder {
  private NearestAgentViewerFragment target;

  public NearestAgentViewerFragment_ViewBinding(NearestAgentViewerFragment target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws IllegalStateException naming the field if the id
    // is absent or, for typed fields, if the view has another type.
    target.nearByAgentRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearByAgentRecycleView, "field 'nearByAgentRecyclerView'", RecyclerView.class);
    target.progressBarContainer = Utils.findRequiredView(source, R.id.progressbarContainer, "field 'progressBarContainer'");
    target.retryContainer = Utils.findRequiredView(source, R.id.retryContainer, "field 'retryContainer'");
    target.retryText = Utils.findRequiredViewAsType(source, R.id.retryTxtView, "field 'retryText'", TextView.class);
    target.failureReasonTxtView = Utils.findRequiredViewAsType(source, R.id.failureReasonTxtView, "field 'failureReasonTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    NearestAgentViewerFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding its views after unbind.
    target.nearByAgentRecyclerView = null;
    target.progressBarContainer = null;
    target.retryContainer = null;
    target.retryText = null;
    target.failureReasonTxtView = null;
  }
}
