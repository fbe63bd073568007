/*
 * Binds the profile fragment's fields by resource id and releases them on unbind. Each lookup
 * requires the view to exist in the inflated layout with the expected type. unbind nulls every
 * bound field and the stored target.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.ZoomableImageView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class SendMoneyUserProfile_ViewBinding implements Unbinder {
    private SendMoneyUserProfile target;

    /**
     * Any missing or mistyped view throws during construction. That happens while ButterKnife.bind
     * runs in onViewCreated, before init can touch the fields.
     */
    public SendMoneyUserProfile_ViewBinding(SendMoneyUserProfile target, View source) {
        this.target = target;

        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", NunitoSemiBoldTextView.class);
        target.userMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_number, "field 'userMobileNumber'", NunitoSemiBoldTextView.class);
        target.isImePayUser = Utils.findRequiredViewAsType(source, R.id.tv_is_ime_pay_user, "field 'isImePayUser'", NunitoSemiBoldTextView.class);
        target.idNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'idNumber'", NunitoSemiBoldTextView.class);
        target.ivCitizenship = Utils.findRequiredViewAsType(source, R.id.iv_citizenship, "field 'ivCitizenship'", ZoomableImageView.class);
    }

    @Override
    public void unbind() {
        SendMoneyUserProfile target = this.target;
        // A repeated unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userMobileNumber = null;
        target.isImePayUser = null;
        target.idNumber = null;
        target.ivCitizenship = null;
    }
}
