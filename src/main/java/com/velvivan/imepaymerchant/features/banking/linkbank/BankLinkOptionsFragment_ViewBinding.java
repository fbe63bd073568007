/*
 * Binds BankLinkOptionsFragment's two option rows from the given root view and releases them on
 * unbind. Each lookup throws, naming its field, if the id is missing or is not a RelativeLayout.
 * unbind nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class BankLinkOptionsFragment_ViewBinding implements Unbinder {
   private BankLinkOptionsFragment target;

   public BankLinkOptionsFragment_ViewBinding(BankLinkOptionsFragment target, View source) {
      this.target = target;
      target.viaMobileBanking = Utils.findRequiredViewAsType(source, R.id.rl_via_MobileBanking, "field 'viaMobileBanking'", RelativeLayout.class);
      target.viaBranch = Utils.findRequiredViewAsType(source, R.id.rl_via_branch, "field 'viaBranch'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      BankLinkOptionsFragment target = this.target;
      if(target != null) {
         this.target = null;
         target.viaMobileBanking = null;
         target.viaBranch = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
