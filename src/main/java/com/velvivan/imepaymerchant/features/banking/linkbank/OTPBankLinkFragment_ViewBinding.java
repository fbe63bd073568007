/*
 * Binds OTPBankLinkFragment's OTP field and proceed row, and routes taps on that row to onProceed.
 * The row is looked up once and cast to RelativeLayout for the field. The same view receives a
 * debouncing click listener, which suppresses a tap that arrives before an earlier one is handled.
 * The view is kept in clickView so that unbind can remove the listener as well as null the fields.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class OTPBankLinkFragment_ViewBinding implements Unbinder {
   private OTPBankLinkFragment target;
   private View clickView;

   public OTPBankLinkFragment_ViewBinding(final OTPBankLinkFragment target, View source) {
      this.target = target;
      target.otp = Utils.findRequiredViewAsType(source, R.id.otp_pin_entry, "field 'otp'", EditText.class);
      // A single lookup serves both the proceed field and the click method, so the description
      // names both in case the id is missing.
      View view = Utils.findRequiredView(source, R.id.rl_btn_next, "field 'proceed' and method 'onProceed'");
      target.proceed = Utils.castView(view, R.id.rl_btn_next, "field 'proceed'", RelativeLayout.class);
      this.clickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onProceed();
         }
      });
   }

   @Override
   public void unbind() {
      OTPBankLinkFragment target = this.target;
      if(target != null) {
         this.target = null;
         target.otp = null;
         target.proceed = null;
         // Removing the listener stops the row from calling onProceed on a fragment whose views
         // have been released.
         this.clickView.setOnClickListener(null);
         this.clickView = null;
      } else {
         // A second unbind, after target has been cleared, throws here.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
