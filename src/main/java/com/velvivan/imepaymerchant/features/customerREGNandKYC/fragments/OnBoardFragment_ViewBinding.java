/*
 * ButterKnife binding for OnBoardFragment: the constructor assigns the logo image and description
 * text by id, throwing if either is missing or of the wrong type, and unbind nulls them and throws
 * if called again.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class OnBoardFragment_ViewBinding implements Unbinder {
    private OnBoardFragment target;

    @UiThread
    public OnBoardFragment_ViewBinding(OnBoardFragment target, View source) {
        this.target = target;

        target.logoImage = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImage'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        OnBoardFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoImage = null;
        target.description = null;
    }
}
