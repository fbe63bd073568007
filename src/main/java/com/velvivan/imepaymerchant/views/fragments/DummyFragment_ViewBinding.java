/*
 * Binds the fragment's text field and button from its root view when constructed and clears both
 * on unbind, so unbind must follow construction and run only once.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class DummyFragment_ViewBinding implements Unbinder {
  private DummyFragment target;

  public DummyFragment_ViewBinding(DummyFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.dummyTextView, "field 'textView'", EditText.class);
    target.dummyBtn = Utils.findRequiredViewAsType(source, R.id.dummyButton, "field 'dummyBtn'", Button.class);
  }

  @Override
  public void unbind() {
    DummyFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.dummyBtn = null;
  }
}
