/*
 * ButterKnife binding for GenericIntentOpenerFragment: the constructor finds each annotated view
 * by id in the inflated layout and assigns it to the fragment's field, and unbind clears the
 * fields. findRequiredViewAsType throws if an id is missing or the view has another type, so
 * layout changes must keep these ids and classes.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class GenericIntentOpenerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null value marks bindings that have already been cleared.
   */
  private GenericIntentOpenerFragment target;

  @UiThread
  public GenericIntentOpenerFragment_ViewBinding(GenericIntentOpenerFragment target, View source) {
    this.target = target;

    target.llTopWrapper = Utils.findRequiredViewAsType(source, R.id.llTopWrapper, "field 'llTopWrapper'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'llMiddle'", LinearLayout.class);
    target.tvFailedMessage = Utils.findRequiredViewAsType(source, R.id.resultFragmentMessageTxtView, "field 'tvFailedMessage'", NunitoRegularTextView.class);
    target.genericIntentOpenerProceedBtn = Utils.findRequiredViewAsType(source, R.id.resultFragmentBtn, "field 'genericIntentOpenerProceedBtn'", IMERedButtonV2.class);
    target.resultFragmentStatusTxtView = Utils.findRequiredViewAsType(source, R.id.resultFragmentStatusTxtView, "field 'resultFragmentStatusTxtView'", NunitoRegularTextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.resultFragmentCancelTxtView, "field 'tvClose'", NunitoRegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericIntentOpenerFragment target = this.target;
    // A second unbind fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the view hierarchy once its views are
    // gone.
    target.llTopWrapper = null;
    target.llMiddle = null;
    target.tvFailedMessage = null;
    target.genericIntentOpenerProceedBtn = null;
    target.resultFragmentStatusTxtView = null;
    target.tvClose = null;
  }
}
