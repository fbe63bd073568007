/*
 * Renders CleverTap inbox messages in a RecyclerView. Each row shows the first content entry of a
 * message: its date, title, text and an optional image, and tapping the row opens that entry's
 * action URL. onCreateViewHolder picks one of two holders by view type, and onBindViewHolder hands
 * the position to the holder, which reads its message from the shared list. A loading row is a
 * trailing null in that same list, marked by isLoaderVisible, so addLoading and removeLoading must
 * be called in pairs. The constructor keeps the caller's list itself, so addItems, addLoading,
 * removeLoading and clear all change that caller's list.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.AppInbox.View.ViewHolder.AppInboxBaseViewHolder;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppInboxAdapter extends RecyclerView.Adapter<AppInboxBaseViewHolder> {
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * True while a null placeholder sits at the end of the list; getItemViewType reads it to
     * decide whether the last row is a loading row.
     */
    private boolean isLoaderVisible = false;
    /**
     * Set from the parent in onCreateViewHolder and used by the row click listener to start
     * activities; it is null until the first holder is created.
     */
    Context context;

    /**
     * getItemCount returns 0 when this list is null, but addItems, addLoading, removeLoading,
     * clear and onBind all need it non-null.
     */
    private ArrayList<CTInboxMessage> inboxMessagesList;

    public AppInboxAdapter(ArrayList<CTInboxMessage> inboxMessage) {
        this.inboxMessagesList = inboxMessage;
    }

    @NonNull
    @Override
    public AppInboxBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here so the click listener in AppInboxViewHolder can start an activity without
        // holding its own context.
        context = parent.getContext();
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new AppInboxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clevertap_messages_item, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progressbar, parent, false));

        }
        // Reached only for a view type other than the two constants, and getItemViewType never
        // returns another value.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AppInboxBaseViewHolder holder, int position) {
        // The holder fetches its own message from inboxMessagesList, so position must be a valid
        // index into that list.
        holder.onBind(position);
    }

    /**
     * Holder for the loading row: it shows the inflated progress layout and has no state of its
     * own to clear.
     */
    public class ProgressHolder extends AppInboxBaseViewHolder {
        ProgressHolder(View root) {
            super(root);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Looks its views up once at construction, so each onBind only sets content on them.
     */
    public class AppInboxViewHolder extends AppInboxBaseViewHolder {
        RelativeLayout root;
        TextView title, date, desc, btnText, btnInfo;
        ImageView imageView;

        public AppInboxViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            btnText = itemView.findViewById(R.id.tv_btnText);
            btnInfo = itemView.findViewById(R.id.tv_btnInfo);
            imageView = itemView.findViewById(R.id.iv_messageImage);
            root = itemView.findViewById(R.id.root_container);

        }

        /**
         * Fills the row from the message at position and installs fresh click listeners on every
         * bind.
         */
        @Override
        public void onBind(int position) {
            super.onBind(position);

            // Every field below comes from the first content entry, so a message with an empty
            // contents list throws IndexOutOfBoundsException at get(0).
            CTInboxMessage inboxMessage = inboxMessagesList.get(position);

            Log.d("clevertap", "onBind: " + new Gson().toJson(inboxMessage.getInboxMessageContents()));
            date.setText(Utils.getFormattedDateFromMillis(inboxMessage.getDate(), "yyyy-MM-dd hh:mm:ss"));
            desc.setText(inboxMessage.getInboxMessageContents().get(0).getMessage());
            title.setText(inboxMessage.getInboxMessageContents().get(0).getTitle());

            // Both branches set visibility because holders are recycled: a row reused after
            // showing an image must hide the image view again when the new message has null or ""
            // media. Otherwise Glide decodes the image as a bitmap, shows the placeholder drawable
            // until it arrives, and caches the decoded resource on disk.
            if (inboxMessage.getInboxMessageContents().get(0).getMedia() == null || inboxMessage.getInboxMessageContents().get(0).getMedia().equalsIgnoreCase("")) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .placeholder(R.drawable.add_money_message)
                        .load(inboxMessage.getInboxMessageContents().get(0).getMedia())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imageView);


            }


            // The listener is replaced on each bind so that a recycled row opens the URL of the
            // message it now shows, which it captures as inboxMessage.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A message without an action URL has nothing to open.
                    if (inboxMessage.getInboxMessageContents().get(0).getActionUrl() == null) return;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Uri.parse accepts any string, so the URL is only checked when startActivity
                    // looks for an app to handle it.
                    intent.setData(Uri.parse(inboxMessage.getInboxMessageContents().get(0).getActionUrl()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the phone opens this URL, so the tap opens nothing.
                    }
                }
            });

            btnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }

        @Override
        protected void clear() {

        }
    }


    @Override
    public int getItemViewType(int position) {
        // With 5 messages plus the null placeholder, the size is 6: position 5 is the loading row
        // and positions 0 to 4 are normal rows.
        if (isLoaderVisible) {
            return position == inboxMessagesList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null placeholder while it is present.
        return inboxMessagesList != null ? inboxMessagesList.size() : 0;
    }


    /**
     * Call removeLoading first, so the placeholder stays last; the whole list is redrawn
     * afterwards.
     */
    public void addItems(List<CTInboxMessage> messages) {
        inboxMessagesList.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Appends a null placeholder that the last-row loading layout stands for; removeLoading takes it
     * off again.
     */
    public void addLoading() {
        isLoaderVisible = true;
        inboxMessagesList.add(null);
        // Notifies only the new last row, so existing rows are not rebound.
        notifyItemInserted(inboxMessagesList.size() - 1);

    }

    public void removeLoading() {
        isLoaderVisible = false;
        int position = inboxMessagesList.size() - 1;
        // The null check makes extra calls, or calls with no placeholder, only clear the flag;
        // position >= 0 guards an empty list.
        if (position >= 0 && getItem(position) == null) {
            inboxMessagesList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Also drops any placeholder, while isLoaderVisible keeps its current value.
        inboxMessagesList.clear();
        notifyDataSetChanged();
    }

    /**
     * Used by removeLoading to test for the placeholder; it throws for an index outside the list.
     */
    CTInboxMessage getItem(int position) {
        return inboxMessagesList.get(position);
    }
}
