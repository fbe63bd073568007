/*
 * Butter Knife binding that fills the activity's toolbar title view and toolbar fields from a view
 * hierarchy after the parent class binds its own views. unbind clears those fields, then the
 * parent's.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class MerchantDealsDetailsActivity_ViewBinding extends TransactionWithLaterPinRequestActivity_ViewBinding {
    private MerchantDealsDetailsActivity target;

    @UiThread
    public MerchantDealsDetailsActivity_ViewBinding(MerchantDealsDetailsActivity target) {
        // With no source view given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantDealsDetailsActivity_ViewBinding(MerchantDealsDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup fails at bind time if the id is missing or has another view type.
        target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MerchantDealsDetailsActivity target = this.target;
        // Calling unbind a second time throws, because the target reference is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTxtView = null;
        target.toolbar = null;

        super.unbind();
    }
}
