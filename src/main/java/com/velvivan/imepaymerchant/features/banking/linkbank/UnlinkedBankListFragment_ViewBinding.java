/*
 * Assigns the recycler view found under R.id.suggestedPaySourceRecyclerView to
 * UnlinkedBankListFragment's recyclerView field, throwing if source lacks that id. unbind must be
 * called once, and a second call throws.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

/**
 * Binds UnlinkedBankListFragment's bank list (its one bound view).
 */
public class UnlinkedBankListFragment_ViewBinding implements Unbinder {
   private UnlinkedBankListFragment target;

   public UnlinkedBankListFragment_ViewBinding(UnlinkedBankListFragment target, View source) {
      this.target = target;
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPaySourceRecyclerView, "field 'recyclerView'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      UnlinkedBankListFragment target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.recyclerView = null;
   }
}
