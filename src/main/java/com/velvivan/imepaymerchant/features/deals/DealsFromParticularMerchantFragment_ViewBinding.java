/*
 * Wires the merchant-deals fragment's eight view fields to views in its inflated layout, and
 * clears them again on unbind. The constructor assigns each view straight into the fragment's
 * package-visible fields, checking that it exists and has the expected type. The fragment's
 * onDestroyView calls unbind, which nulls the same fields so they no longer point at destroyed
 * views.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DealsFromParticularMerchantFragment_ViewBinding implements Unbinder {
    private DealsFromParticularMerchantFragment target;

    public DealsFromParticularMerchantFragment_ViewBinding(DealsFromParticularMerchantFragment target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or the view has the wrong type, so a
        // layout missing any of these views fails as soon as binding starts.
        target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
        target.tvDealerAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealer_address, "field 'tvDealerAddress'", TextView.class);
        target.tvPersonalRating = Utils.findRequiredViewAsType(source, R.id.tv_personal_rating, "field 'tvPersonalRating'", TextView.class);
        target.rbPersonalRate = Utils.findRequiredViewAsType(source, R.id.rb_personal_rate, "field 'rbPersonalRate'", RatingBar.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.dealsRecyclerview = Utils.findRequiredViewAsType(source, R.id.deals_recyclerview, "field 'dealsRecyclerview'", RecyclerView.class);
        // The store logo must be a CircleImageView, because the fragment's Glide call loads
        // straight into this field.
        target.ivStoreImage = Utils.findRequiredViewAsType(source, R.id.iv_store_image, "field 'ivStoreImage'", CircleImageView.class);
        target.ivSmallImage = Utils.findRequiredViewAsType(source, R.id.iv_small_image, "field 'ivSmallImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        DealsFromParticularMerchantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind call throw at the null check above,
        // which keeps teardown to one pass.
        this.target = null;

        // All eight fields are nulled in the same set the constructor filled, so after the view is
        // gone none of them still refers to an old view.
        target.tvDealerName = null;
        target.tvDealerAddress = null;
        target.tvPersonalRating = null;
        target.rbPersonalRate = null;
        target.linearLayout = null;
        target.dealsRecyclerview = null;
        target.ivStoreImage = null;
        target.ivSmallImage = null;
    }
}
