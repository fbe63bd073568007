/*
 * Fills the fragment's three view fields from the inflated layout by id and sets them back to null
 * on unbind.
 */
package com.velvivan.imepaymerchant.features.banking.ministatement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class BankMiniStatementFragment_ViewBinding implements Unbinder {
  private BankMiniStatementFragment target;

  public BankMiniStatementFragment_ViewBinding(BankMiniStatementFragment target, View source) {
    this.target = target;

    // A required lookup fails when the id is absent from the layout; the quoted text names the
    // field in that error.
    target.errHeaderTxtView = Utils.findRequiredViewAsType(source, R.id.bankMinistatementHeadingTxtView, "field 'errHeaderTxtView'", TextView.class);
    target.noteView = Utils.findRequiredView(source, R.id.bankMinistatementNoteView, "field 'noteView'");
    target.bankListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bankListRecyclerView, "field 'bankListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankMiniStatementFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errHeaderTxtView = null;
    target.noteView = null;
    target.bankListRecyclerView = null;
  }
}
