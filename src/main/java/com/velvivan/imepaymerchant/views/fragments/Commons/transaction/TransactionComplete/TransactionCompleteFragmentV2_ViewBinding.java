/*
 * Connects the fragment's view fields to the views inside its created layout. Each view is looked
 * up by ID, and the lookup fails at once if a view is missing or has the wrong type. Clicks on the
 * share container go to onShareClick through a listener that drops rapid repeat taps. unbind
 * reverses both steps and may run only once per binding; the fragment calls it from onDestroyView.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class TransactionCompleteFragmentV2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TransactionCompleteFragmentV2 target;

  /**
   * Kept so unbind can remove the click listener from the share container.
   */
  private View view7f0a0912;

  @UiThread
  public TransactionCompleteFragmentV2_ViewBinding(final TransactionCompleteFragmentV2 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is not in the view tree or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.tranCompleteIcon = Utils.findRequiredViewAsType(source, R.id.tranCompleteIcon, "field 'tranCompleteIcon'", ImageView.class);
    target.tranTitleTxtView = Utils.findRequiredViewAsType(source, R.id.tranCompleteTitleTxtView, "field 'tranTitleTxtView'", TextView.class);
    target.tranBodyTxtView = Utils.findRequiredViewAsType(source, R.id.tranCompleteBodyTxtView, "field 'tranBodyTxtView'", TextView.class);
    target.tranNoteTxtView = Utils.findRequiredViewAsType(source, R.id.tranCompleteNoteTxtView, "field 'tranNoteTxtView'", TextView.class);
    target.tranDateTxtView = Utils.findRequiredViewAsType(source, R.id.tranCompleteDateTxtView, "field 'tranDateTxtView'", TextView.class);
    target.tranIDTxtView = Utils.findRequiredViewAsType(source, R.id.tranCompleteIDTxtView, "field 'tranIDTxtView'", TextView.class);
    target.tranCompleteActionButton = Utils.findRequiredViewAsType(source, R.id.tranCompleteActionBtn, "field 'tranCompleteActionButton'", Button.class);
    // Stored as a plain View, since the fragment calls only setVisibility on the two containers.
    target.transactionReviewDynamicConatiner = Utils.findRequiredView(source, R.id.transactionReviewDynamicContainer, "field 'transactionReviewDynamicConatiner'");
    target.transactionReviewSimpleContainer = Utils.findRequiredView(source, R.id.transactionReviewSimpleContainer, "field 'transactionReviewSimpleContainer'");
    target.tranReviewRv = Utils.findRequiredViewAsType(source, R.id.tranReviewRV, "field 'tranReviewRv'", RecyclerView.class);
    target.tranTitle2TxtView = Utils.findRequiredViewAsType(source, R.id.tranDynamicTitle2TxtView, "field 'tranTitle2TxtView'", TextView.class);
    target.tranDynamicIconLogo = Utils.findRequiredViewAsType(source, R.id.tranDynamicIconLogo, "field 'tranDynamicIconLogo'", ImageView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tranCompleteShareContainer, "method 'onShareClick'");
    view7f0a0912 = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so one tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionCompleteFragmentV2 target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tranCompleteIcon = null;
    target.tranTitleTxtView = null;
    target.tranBodyTxtView = null;
    target.tranNoteTxtView = null;
    target.tranDateTxtView = null;
    target.tranIDTxtView = null;
    target.tranCompleteActionButton = null;
    target.transactionReviewDynamicConatiner = null;
    target.transactionReviewSimpleContainer = null;
    target.tranReviewRv = null;
    target.tranTitle2TxtView = null;
    target.tranDynamicIconLogo = null;
    target.shareLayout = null;

    // Removing the listener drops its reference to the fragment, so the share view can no longer
    // call into a fragment whose views are gone.
    view7f0a0912.setOnClickListener(null);
    view7f0a0912 = null;
  }
}
