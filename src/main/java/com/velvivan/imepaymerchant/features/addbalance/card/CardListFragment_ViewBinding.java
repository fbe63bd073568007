/*
 * Wires CardListFragment's annotated fields to views found in the given root view and routes
 * proceed-button taps to onProceedClicked; unbind reverses this. Every lookup is required, so a
 * layout missing any of the four ids fails while binding rather than leaving a field null.
 */
package com.velvivan.imepaymerchant.features.addbalance.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's fab field has been
   * cleared.
   */
  private View fabProceedView;

  @UiThread
  public CardListFragment_ViewBinding(final CardListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPaySourceRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.addMoneyAmountEdTxt, "field 'amount'", CustomOuterInput.class);
    target.denoRecycler = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'denoRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'fab' and method 'onProceedClicked'");
    target.fab = Utils.castView(view, R.id.fab_proceed, "field 'fab'", CustomFloatingButton.class);
    fabProceedView = view;
    // DebouncingOnClickListener ignores a second tap posted before the first has been handled,
    // which stops a double tap from requesting the PIN twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.amount = null;
    target.denoRecycler = null;
    target.fab = null;

    // Removing the listener stops the view from holding a reference back to the fragment through
    // target.
    fabProceedView.setOnClickListener(null);
    fabProceedView = null;
  }
}
