/*
 * Shows data and voice packages as RecyclerView cards. Each row shows the name, the formatted
 * price, the short info text and a logo loaded with Glide, and it can switch to a longer
 * description. The list and the listener come in through the constructor, and the adapter only
 * reads the list by index. Tapping buy passes that row's PackagesItem to the ItemSelectListener.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.PackagesItem;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class DataVoicePackageAdapter extends RecyclerView.Adapter<DataVoicePackageAdapter.CustomViewHolder> {
    /**
     * Held by reference, so edits the caller makes appear on the next bind. It must be non-null
     * because getItemCount calls size().
     */
    List<PackagesItem> packagesItemList;
    ItemSelectListener listener;


    public DataVoicePackageAdapter(List<PackagesItem> packagesItemList, ItemSelectListener listener) {
        this.packagesItemList = packagesItemList;
        this.listener = listener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_voice_package_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        final PackagesItem packagesItem = packagesItemList.get(position);
        holder.tvAmount.setText("Rs. " + Utils.getDecimalFormatted(packagesItem.getPrice()));
        holder.title.setText((packagesItem.getPackageInfo()));
        holder.description.setText(packagesItem.getPackageDescription());
        holder.packageName.setText(packagesItem.getPackageName());
        // Visibility and the label are reset on every bind because holders are recycled. Without
        // this, a reused row could keep a previous item's expanded state.
        holder.title.setVisibility(View.VISIBLE);
        holder.description.setVisibility(View.GONE);
        holder.tvMoreLess.setText("MORE INFO");
        // Captures this position's item as final. Each bind replaces the handler, so a recycled
        // holder always reports its current item. listener is read from the field when the click
        // happens.
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(packagesItem);
            }
        });

        // Only one of title and description is visible at a time. For example, the first tap on a
        // freshly bound row shows the description, hides the title and changes the label to LESS
        // INFO. A second tap restores the title and MORE INFO.
        holder.tvMoreLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.description.getVisibility() != View.VISIBLE) {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                    holder.tvMoreLess.setText("LESS INFO");
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.description.setVisibility(View.GONE);
                    holder.tvMoreLess.setText("MORE INFO");

                }
            }
        });

        // The item's logo path is appended to Constants.IMAGE_BASE_URL. RESOURCE caches the
        // decoded and transformed image on disk, and the placeholder shows until loading finishes.
        Glide.with(holder.itemView.getContext())
                .load(Constants.IMAGE_BASE_URL + packagesItem.getLogoUrl())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.sample_placeholder)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return packagesItemList.size();
    }

    /**
     * Handlers read the listener field at click time, so the new listener applies at once to rows
     * that are already bound.
     */
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each row view once, when the holder is created, so binds reuse these references
     * instead of calling findViewById.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView packageName, tvAmount, title, description, tvBuy, tvMoreLess;

        public CustomViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_packageImage);
            packageName = view.findViewById(R.id.tv_package);
            title = view.findViewById(R.id.tv_package_title);
            description = view.findViewById(R.id.tv_desc);
            tvAmount = view.findViewById(R.id.tv_price);
            tvBuy = view.findViewById(R.id.tv_buy_now);
            tvMoreLess = view.findViewById(R.id.tv_more_less);

        }
    }


    /**
     * Called with the PackagesItem whose buy button was tapped.
     */
    public interface ItemSelectListener {
        void onItemClick(PackagesItem packagesItem);
    }
}
