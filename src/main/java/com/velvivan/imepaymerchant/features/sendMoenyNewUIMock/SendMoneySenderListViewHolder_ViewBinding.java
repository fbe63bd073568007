/*
 * Binds the views of one sender list row to the holder's fields by resource id, and clears them
 * again. The constructor looks up each required view in the row's root view and casts it to the
 * field's type. unbind nulls the same fields and the stored target, so each binding can be
 * released only once.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMECircularRadioButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class SendMoneySenderListViewHolder_ViewBinding implements Unbinder {
    private SendMoneySenderListViewHolder target;

    public SendMoneySenderListViewHolder_ViewBinding(SendMoneySenderListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type. The quoted field name is only used in that error message.
        target.radioButtonSend = Utils.findRequiredViewAsType(source, R.id.rb_send, "field 'radioButtonSend'", IMECircularRadioButton.class);
        target.senderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'senderName'", NunitoSemiBoldTextView.class);
        target.senderPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_sender_phone_number, "field 'senderPhoneNumber'", NunitoRegularTextView.class);
        target.senderListRootView = Utils.findRequiredViewAsType(source, R.id.cnst_layout_senderListRootView, "field 'senderListRootView'", ConstraintLayout.class);
        target.senderProfile = Utils.findRequiredViewAsType(source, R.id.tv_sender_profile, "field 'senderProfile'", NumitoBoldTextView.class);
        target.constMain = Utils.findRequiredViewAsType(source, R.id.const_main, "field 'constMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the clearing below still
        // reaches the holder.
        SendMoneySenderListViewHolder target = this.target;
        // A second unbind finds the target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButtonSend = null;
        target.senderName = null;
        target.senderPhoneNumber = null;
        target.senderListRootView = null;
        target.senderProfile = null;
        target.constMain = null;
    }
}
