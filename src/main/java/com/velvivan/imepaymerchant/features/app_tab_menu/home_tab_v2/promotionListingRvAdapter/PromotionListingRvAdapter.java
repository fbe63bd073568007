/*
 * Shows promotion banners as rounded images and turns a tap into navigation. Glide loads each
 * item's link appended to the image base URL. Each item's extra text serves as a menu code, which
 * the click handler routes, in order, to the movie screen, the flight screen, a web activity, a
 * web-view fragment for URLs, an e-commerce fragment, or a fragment found from the icon code.
 * Fragments are shown through the activity operator. The list and operator passed in are kept as
 * given and read on every bind and tap.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.promotionListingRvAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.PromotionListItem;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.promotionListingRvAdapter.viewholder.PromotionListingViewHolder;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.views.activity.AdvancedWebActivity;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.fragments.WebUrlMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

public class PromotionListingRvAdapter extends RecyclerView.Adapter<PromotionListingViewHolder> {

    /**
     * Read by index on every bind and click, so its size is the item count.
     */
    private List<PromotionListItem> data;
    private HomeScreenActivityOperator operator;

    public PromotionListingRvAdapter(List<PromotionListItem> data, HomeScreenActivityOperator operator) {
        this.data = data;
        this.operator = operator;
    }

    @NonNull
    @Override
    public PromotionListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_promotion_listing, parent, false);
        return new PromotionListingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionListingViewHolder holder, int position) {
        final Context context = holder.getImagePlaceholderView().getContext();
        // The RESOURCE cache keeps the decoded bitmap on disk, so a recycled row can show the
        // image again without downloading it.
        Glide.with(context).asBitmap()
                .load(Constants.IMAGE_BASE_URL + data.get(position).getLink())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new BitmapImageViewTarget(holder.getImagePlaceholderView()) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the default bitmap display so the banner gets rounded corners
                        // of 4 dp, converted to pixels, with anti-aliasing to smooth their edges.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(Utils.dpToPx(4, context));
                        circularBitmapDrawable.setAntiAlias(true);
                        holder.getImagePlaceholderView().setImageDrawable(circularBitmapDrawable);
                    }
                });
        // Holders are reused, so an empty menu code must clear any listener left over from an
        // earlier item; otherwise this banner would open that item's target.
        if (data.get(position).getExtratext().isEmpty()) {
            holder.getImagePlaceholderView().setOnClickListener(null);
        } else {
            holder.getImagePlaceholderView().setOnClickListener(view -> {
                String menuCode = data.get(position).getExtratext();
                Bundle bundle = new Bundle();
                Log.d("Extra Text", menuCode);
                // Looked up before the special codes are tested, though its result is used only
                // when none of them matched.
                int pos = IconMapper.getFragmentLayoutIdFromIconCode(menuCode);
                // Codes 2021 and 2020 open their own activities, passing a layout id and a title
                // as the fragmentId and fragmentTitle extras.
                if (menuCode.equalsIgnoreCase("2021")) {

                    Intent intent = new Intent(holder.itemView.getContext(), MovieHomeActivity.class);
                    intent.putExtra("fragmentId", R.layout.activity_movie_home);
                    intent.putExtra("fragmentTitle", holder.itemView.getContext().getResources().getString(R.string.movie_ticket_booking));
                    holder.itemView.getContext().startActivity(intent);

                } else if (menuCode.equalsIgnoreCase("2020")){
                    Intent intent = new Intent(holder.itemView.getContext(), AirlineActivity.class);
                    intent.putExtra("fragmentId", R.layout.fragment_flight_home);
                    intent.putExtra("fragmentTitle", "Flight Booking");
                    holder.itemView.getContext().startActivity(intent);

                } else if (menuCode.equalsIgnoreCase("Covid19")) {
                    // For Covid19 the web address comes from the item's short description and the
                    // screen title from its title.
                    Intent intent = new Intent(holder.itemView.getContext(), AdvancedWebActivity.class);
                    intent.putExtra("webUrlKey", data.get(position).getShortDescription());
                    intent.putExtra("Title", data.get(position).getTitle());
                    intent.putExtra("from", menuCode);
                    holder.itemView.getContext().startActivity(intent);

                }

                else if (pos == -1) {
                    // It is an URL handle that here
                    URL url = null;
                    String urlString = null;
                    // A lookup result of -1 treats the code as a URL, which opens only if both URL
                    // parsing and URI conversion succeed. For example, a bare word with no scheme
                    // makes new URL throw, so the trace is printed and the tap does nothing.
                    try {
                        url = new URL(menuCode);
                        urlString = url.toURI().toString();
                    } catch (MalformedURLException | URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if (url != null && urlString != null) {
                        bundle.putString("webUrlKey", urlString);
                        operator.showFragmentInActivityOnly(R.layout.fragment_webview, "IMEpay", bundle);
                    }
                } else if (pos == R.layout.fragment_ecommerce) {
                    // It is an E-Commerce Fragment
                    bundle.putString("ecommerceUrlKey", WebUrlMapper.getUrl(menuCode));
                    // E-commerce codes pass the mapped web address under ecommerceUrlKey and take
                    // their title from the special fragment names.
                    operator.showFragmentInActivityOnly(pos, FragmentTitleMapper.getSpecialFragmentName(menuCode), bundle);
                } else {
                    // Every remaining code is forwarded as menuCode so the opened fragment can
                    // tell which entry launched it.
                    bundle.putString("menuCode", data.get(position).getExtratext());
                    // These menu codes take their title from the special fragment names
                    if (menuCode.equals("2004") || menuCode.equals("2007") || menuCode.equals("2008")
                            || menuCode.equals("2009") || menuCode.equals("2010")) {
                        bundle.putString("menuName", FragmentTitleMapper.getSpecialFragmentName(menuCode));
                        operator.showFragmentInActivityOnly(pos, FragmentTitleMapper.getSpecialFragmentName(menuCode), bundle);
                    } else {
                        // Other codes take both the menuName extra and the screen title from the
                        // fragment name mapped to the layout id.
                        bundle.putString("menuName", FragmentTitleMapper.getFragmentName(pos));
                        operator.showFragmentInActivityOnly(pos, FragmentTitleMapper.getFragmentName(pos), bundle);
                    }
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
