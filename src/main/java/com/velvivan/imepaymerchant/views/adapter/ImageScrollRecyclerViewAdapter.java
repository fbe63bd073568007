/*
 * Shows a horizontal run of images loaded by Glide from the string list, one per row. It sizes
 * each image's parent to a fixed width-to-height ratio once layout has measured it, and reports
 * any image tap to an optional listener. The list is held by reference, and its size gives the row
 * count.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.viewHolders.ImageScrollItemViewHolder;

import java.util.List;

public class ImageScrollRecyclerViewAdapter extends RecyclerView.Adapter<ImageScrollItemViewHolder> {
    List<String> data;

    public interface ImageScrollHoveringTextClickListener {
        void onImageHoveringTextClicked();
    }

    private final ImageScrollHoveringTextClickListener listener;

    public ImageScrollRecyclerViewAdapter(List<String> data, ImageScrollHoveringTextClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ImageScrollItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_image_scroll, parent, false);
        return new ImageScrollItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageScrollItemViewHolder holder, int position) {
        // Width is known only after layout, so the height is set from a one-shot global layout
        // listener that unregisters itself on its first call. The SDK check picks
        // removeOnGlobalLayoutListener on API 16 and above, and the older
        // removeGlobalOnLayoutListener below that.
        holder.getOfferItemImgViewParentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.getOfferItemImgViewParentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    holder.getOfferItemImgViewParentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                ViewGroup.LayoutParams layoutParams = holder.getOfferItemImgViewParentView().getLayoutParams();
                // Height is width divided by 2.75, truncated to int; for example, a 1100 px wide
                // parent becomes 400 px tall.
                layoutParams.height = (int) (holder.getOfferItemImgViewParentView().getWidth() / 2.75);
                holder.getOfferItemImgViewParentView().setLayoutParams(layoutParams);
            }
        });

        Glide.with(holder.getImagePlaceholderView().getContext()).load(data.get(position)).into(holder.getImagePlaceholderView());
        holder.getImagePlaceholderView().setOnClickListener(view -> {
            // A null listener is allowed and makes taps do nothing.
            if (listener != null) {
                listener.onImageHoveringTextClicked();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Scales by horizontal physical dpi over DENSITY_DEFAULT (160) and rounds; for example, 10 dp
     * at an xdpi of 320 gives 20 px.
     */
    private int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
}
