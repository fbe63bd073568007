/*
 * Shows news posts in a RecyclerView, where each row has a date, a time, an HTML-rendered title
 * and excerpt, and an image loaded through Glide. The constructor and setData append items to an
 * internal list, clearAllValues empties it, and each change redraws every row. Tapping a row
 * passes its NewsItem to the RowClickListener, which is called without a null check, so it must be
 * set before rows can be tapped. A loading row type and holder exist, but getItemViewType returns
 * the news type for every position, so only news rows are created.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.NewsItem;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter to provide News posts
 */

public class NewsRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor and setData copy elements into this list instead of keeping the caller's
     * list.
     */
    private List<NewsItem> list = new ArrayList<>();
    private Context context;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private RowClickListener rowClickListener;

    /**
     * Constructor for class NewsRvAdapter
     * @param list: List of NewsItem objects to show
     */
    public NewsRvAdapter(List<NewsItem> list, Context context) {
        // Copies the given list's elements, so later changes to the caller's list do not reach the
        // adapter.
        this.list.addAll(list);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_news, parent, false);
            return new NewsListViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_progressbar, parent, false);
            return new ViewHolderLoading(view);
        }
        // Any view type other than the two known ids yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders that are not news rows receive no binding.
        if (holder instanceof NewsListViewHolder) {
            NewsListViewHolder newsListViewHolder = (NewsListViewHolder) holder;

            newsListViewHolder.tvPostDate.setText(list.get(position).getPostCreatedDate());
            newsListViewHolder.tvPostTime.setText(list.get(position).getPostCreatedTime());
            // Title and excerpt are parsed as HTML, so markup and entities in the post text render
            // as styled text.
            newsListViewHolder.tvPostTitle.setText(Html.fromHtml(list.get(position).getPostTitle()));
            newsListViewHolder.tvPostExcerpt.setText(Html.fromHtml(list.get(position).getPostExcerpt()));
            newsListViewHolder.listItem.setOnClickListener(view -> {
                rowClickListener.onCLick(list.get(position));
            });

            // The image is loaded only when the post link is non-empty; otherwise the view falls
            // back to the launcher icon.
            if(!list.get(position).getPostLink().isEmpty()){

                Objects.requireNonNull(context);
                // Loads the post image as a bitmap, shows a placeholder until it arrives, caches
                // the transformed result on disk, and center-crops it into the row's image view.
                Glide.with(context)
                        .asBitmap()
                        .load(list.get(position).getPostImage())
                        .placeholder(R.drawable.about_us_bg)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(newsListViewHolder.imageView));

            }else{
                // Clearing first cancels any earlier Glide load for this recycled view, so it
                // cannot land after the fallback has been set.
                Glide.with(context).clear(newsListViewHolder.imageView);
                newsListViewHolder.imageView.setImageDrawable(null);
                newsListViewHolder.imageView.setBackground(context.getResources().getDrawable(R.mipmap.ic_launcher));
            }

        }
    }

    /**
     * Method to set listener for row-click callback
     * @param rowClickListener //
     */
    public void setRowClickListener(RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    /**
     * Method to update the existing list with new list item
     * @param list // list of objects received
     */
    public void setData(List<NewsItem> list) {
        // Appends rather than replaces, so successive pages accumulate; call clearAllValues first
        // to start over.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Method to clear the values on the List
     */
    public void clearAllValues() {
        // Empties the adapter's own list in place and redraws, leaving the list instance itself in
        // use.
        list.clear();
        notifyDataSetChanged();
    }


    /*
     * This is the NewsListViewHolder class to hold the view-items
     * */
    private class NewsListViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout listItem;
        ImageView imageView;
        NunitoSemiBoldTextView tvPostTitle, tvPostTime, tvPostDate;
        NunitoRegularTextView tvPostExcerpt;

        NewsListViewHolder(View view) {
            super(view);
            listItem = view.findViewById(R.id.clMainHolderLayout);
            imageView = view.findViewById(R.id.ivPostImage);
            tvPostTitle = view.findViewById(R.id.tvPostTitle);
            tvPostExcerpt = view.findViewById(R.id.tvPostExcerpt);
            tvPostTime = view.findViewById(R.id.tvPostTime);
            tvPostDate = view.findViewById(R.id.tvPostDate);
        }
    }

    private class ViewHolderLoading extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ViewHolderLoading(View view) {
            super(view);
            progressBar = view.findViewById(R.id.itemProgressbar);
        }
    }

    /**
     * Adds the words of fullLabel one at a time while the text, measured with a serif face at
     * textSize and wrapped at maxWidth, stays within maxHeight, and returns the last word that
     * fitted. For example, if "a b c " fits but "a b c d " is taller than maxHeight, the result is
     * "c". If even the first word overflows, the initial lastWord is returned unchanged.
     */
    private String formatStringToFitInTextView(int maxWidth, int maxHeight, String fullLabel, float textSize) {
        final Typeface TF = Typeface.SERIF;
        String[] words = fullLabel.split(" ");
        String label="";
        String lastWord = "";
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(TF);
        textPaint.setTextSize(textSize);
        StaticLayout staticLayout;
        for (String word : words) {
            staticLayout =  measure(textPaint, label + word +" ", maxWidth);
            // Stops at the first word that overflows, so later, shorter words are never tried.
            if(staticLayout.getHeight()>maxHeight)break;
            label += word + " ";
            lastWord=word;
        }
        return lastWord;
    }

    private StaticLayout measure(TextPaint textPaint, String text, Integer maxWidth) {
        // A null, zero or negative width means no wrapping limit, so Integer.MAX_VALUE is passed
        // instead.
        int width = (maxWidth == null || maxWidth <= 0) ? Integer.MAX_VALUE : maxWidth;

        // Uses a line spacing multiplier of 1, no extra spacing and no font padding, so the
        // measured height depends only on the text and the paint.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, width,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        return staticLayout;
    }

    /**
     * Returns the news type for every position, so onCreateViewHolder only ever builds
     * NewsListViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * Receives the NewsItem of the tapped row.
     */
    public interface RowClickListener {
        void onCLick(NewsItem newsItem);
    }

}
