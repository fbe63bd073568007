/*
 * Binds TransactionWithLaterPinRequestActivity's toolbar views by id and clears them on unbind.
 * The one-argument constructor searches the window decor view. The toolbar is looked up as
 * optional, so its field can be null when the layout lacks it, while the other four views are
 * required and throw if missing.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class TransactionWithLaterPinRequestActivity_ViewBinding implements Unbinder {
    private TransactionWithLaterPinRequestActivity target;

    public TransactionWithLaterPinRequestActivity_ViewBinding(TransactionWithLaterPinRequestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransactionWithLaterPinRequestActivity_ViewBinding(TransactionWithLaterPinRequestActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarOptionTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarOptionTitle, "field 'toolbarOptionTitleTxtView'", TextView.class);
        target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
        target.gpsIcon = Utils.findRequiredViewAsType(source, R.id.toolbarGPSIcon, "field 'gpsIcon'", ImageView.class);
        // The divider is bound as a plain View with no class check, so any view carrying that id
        // is accepted.
        target.genericToolbarDivider = Utils.findRequiredView(source, R.id.generic_toolbar_divider, "field 'genericToolbarDivider'");
    }

    @Override
    public void unbind() {
        TransactionWithLaterPinRequestActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarOptionTitleTxtView = null;
        target.toolbarTitleTxtView = null;
        target.gpsIcon = null;
        target.genericToolbarDivider = null;
    }
}
