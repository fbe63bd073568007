/*
 * Pages through promotion banners. The constructor inflates one banner view per promotion ahead of
 * time, and instantiateItem reuses the view at that position. It loads the image from
 * Constants.IMAGE_BASE_URL plus the item's link with Glide and rounds its corners. It then wires a
 * click that routes the item's extratext code either to a webview, to the ecommerce fragment with
 * a path key, or to a mapped fragment. destroyItem only detaches a view from the container, so the
 * same view object returns when the page is instantiated again.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.PromotionListItem;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OfferTabViewpagerAdapter extends PagerAdapter {
    List<PromotionListItem> data;
    List<View> viewList = new ArrayList<>();
    HomeScreenActivityOperator operator;

    /**
     * The view list is built once from the data size, so getCount and the views stay aligned only
     * while data keeps that size.
     */
    public OfferTabViewpagerAdapter(Context context, List<PromotionListItem> data, HomeScreenActivityOperator operator) {
        this.data = data;
        this.operator = operator;
        for (int i = 0; i < data.size(); i++) {
            // Inflating with no parent means the root's layout params take effect only once
            // container.addView attaches the view.
            View itemView = LayoutInflater.from(context).inflate(R.layout.itemview_promotion_listing, null, false);
            viewList.add(itemView);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == (View) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        ImageView banner = (ImageView) view.findViewById(R.id.offerItemImgView);
        IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
        final Context context = container.getContext();
        Glide.with(context).asBitmap().load(Constants.IMAGE_BASE_URL + data.get(position).getLink())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new BitmapImageViewTarget(banner) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped in a rounded drawable with an 8dp corner radius,
                        // converted to pixels for this context, instead of being shown raw.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius((float) Utils.dpToPx(8, context));
                        circularBitmapDrawable.setAntiAlias(true);
                        banner.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // Promotions with no extratext get no click handler, so their banners do nothing when
        // tapped.
        if (data.get(position).getExtratext().isEmpty()) {
            banner.setOnClickListener(null);
        } else {
            banner.setOnClickListener(v -> {
                String menuCode = data.get(position).getExtratext();
                Bundle bundle = new Bundle();
                int fragmentId = IconMapper.getFragmentLayoutIdFromIconCode(menuCode);
                // A code that IconMapper cannot map to a fragment is passed as the web URL for the
                // webview fragment.
                if (fragmentId == -1) {
                    bundle.putString("webUrlKey", menuCode);
                    operator.showFragmentInActivityOnly(R.layout.fragment_webview, "IMEpay", bundle);
                } else if (fragmentId == R.layout.fragment_ecommerce) {
                    // Only codes 2011, 2012 and 2013 choose an ecommerce path. Any other code
                    // mapped to the ecommerce fragment opens it with an empty path.
                    if (menuCode.equals("2011")) {
                        bundle.putString("ecommerceUrlKey", "chandragiriDashboard");
                    } else if (menuCode.equals("2012")) {
                        bundle.putString("ecommerceUrlKey", "eventProductDetail?code=ime-dabangg");
                    } else if (menuCode.equals("2013")) {
                        bundle.putString("ecommerceUrlKey", "walletTickets/");
                    } else {
                        bundle.putString("ecommerceUrlKey", "");
                    }
                    operator.showFragmentInActivityOnly(fragmentId, FragmentTitleMapper.getSpecialFragmentName(menuCode), bundle);
                } else {
                    bundle.putString("menuCode", data.get(position).getExtratext());
                    // These five codes take their title from getSpecialFragmentName. All other
                    // mapped codes take it from the fragment id.
                    if (menuCode.equals("2004") || menuCode.equals("2007") || menuCode.equals("2008") || menuCode.equals("2009") || menuCode.equals("2010")) {
                        bundle.putString("menuName", FragmentTitleMapper.getSpecialFragmentName(menuCode));
                        operator.showFragmentInActivityOnly(fragmentId, FragmentTitleMapper.getSpecialFragmentName(menuCode), bundle);
                    } else {
                        bundle.putString("menuName", FragmentTitleMapper.getFragmentName(fragmentId));
                        operator.showFragmentInActivityOnly(fragmentId, FragmentTitleMapper.getFragmentName(fragmentId), bundle);
                    }
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
