/*
 * Compound view for a module offer label. The attribute-set constructor inflates the offer item
 * layout, keeps its label, creates an offer handler and loads fade-in and fade-out animations. The
 * plain constructor only sets vertical orientation and inflates nothing.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.ModuleOfferHandler;

public class OfferView extends LinearLayoutCompat {
    private TextView offerLbl;
    ModuleOfferHandler offerHandler;
    Animation fadeIn, fadeOut;

    public OfferView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public OfferView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as the single child of this view.
        View view = inflater.inflate(R.layout.itemview_linearlayout_offer, null);

        offerLbl = (TextView) view.findViewById(R.id.tv_offerLbl);


        addView(view);
        offerHandler = new ModuleOfferHandler(context);
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_animation);
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_animation);

    }

    public void setOffer(Constants.OfferModule offerModule) {

        // Whatever module is passed, the view is hidden with GONE, so it takes no space in its
        // parent.
        setVisibility(View.GONE);

    }
}
