/*
 * Fills the holder's two view fields by id from the source view and clears them again on unbind.
 * Each lookup through Utils.findRequiredViewAsType fails if the view is absent or has another
 * type, and the error names the field.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.promotionListingRvAdapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class PromotionListingViewHolder_ViewBinding implements Unbinder {
    private PromotionListingViewHolder target;

    @UiThread
    public PromotionListingViewHolder_ViewBinding(PromotionListingViewHolder target, View source) {
        this.target = target;

        target.imageBanner = Utils.findRequiredViewAsType(source, R.id.offerItemImgView, "field 'imageBanner'", ImageView.class);
        target.offerItemImgViewParent = Utils.findRequiredViewAsType(source, R.id.offerItemImgViewParent, "field 'offerItemImgViewParent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionListingViewHolder target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Dropping target before nulling the fields makes a second unbind throw the exception
        // above instead of quietly doing nothing.
        this.target = null;

        target.imageBanner = null;
        target.offerItemImgViewParent = null;
    }
}
