/*
 * Shows a user's messages with simple paging. Whenever a page of 10 or more messages arrives, a
 * trailing load-more placeholder row is appended. Tapping that row swaps it for a progress row and
 * passes the row's index to the click callback. The next page then comes in through
 * addMessageData, which first drops the trailing placeholder. getItemViewType decides each row's
 * type from its message text and status, and onCreateViewHolder and onBindViewHolder both follow
 * that choice.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.UserMessageListModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.LoadMoreItemViewHolder;
import com.velvivan.imepaymerchant.views.components.viewHolders.NotificationItemViewHolder;
import com.velvivan.imepaymerchant.views.components.viewHolders.ProgressItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NotificationRecyclerView";
    /**
     * Holds real messages plus at most one trailing placeholder row whose message is empty and
     * whose status is "2" (load more) or "3" (progress).
     */
    private List<UserMessageListModel> messages = new ArrayList<>();
    private static final int VIEW_ITEM_MESSAGE = 1;
    private static final int VIEW_ITEM_LOAD_MORE = 2;
    private static final int VIEW_ITEM_PROGRESS = 3;
    /**
     * Receives the index of the progress row once the load-more button has been tapped.
     */
    private RecyclerViewItemOnClickInterface recyclerViewItemOnClickInterface;

    public NotificationRecyclerViewAdapter(RecyclerViewItemOnClickInterface recyclerViewItemOnClickInterface) {
        this.recyclerViewItemOnClickInterface = recyclerViewItemOnClickInterface;
    }


    public interface RecyclerViewItemOnClickInterface {
        void onLoadMoreClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_ITEM_MESSAGE: {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_notification, parent, false);
                viewHolder = new NotificationItemViewHolder(item);
                break;
            }
            case VIEW_ITEM_LOAD_MORE: {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_load_more_, parent, false);
                viewHolder = new LoadMoreItemViewHolder(item);
                break;
            }
            case VIEW_ITEM_PROGRESS: {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_progress, parent, false);
                viewHolder = new ProgressItemViewHolder(item);
                break;
            }
            // Unknown view types fall back to the progress layout, so a holder is still returned.
            default: {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_progress, parent, false);
                viewHolder = new ProgressItemViewHolder(item);
            }
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NotificationItemViewHolder) {
            NotificationItemViewHolder notificationItemViewHolder = (NotificationItemViewHolder) holder;
            try {
                // The 'T' between date and time is replaced with a space before formatting. If
                // parsing fails, the raw date string is shown unchanged.
                notificationItemViewHolder.setNotificationDate(Utils.getDateTimeFormatted(messages.get(position).getMsgDate().replaceAll("T", " ")));
            } catch (ParseException e) {
                notificationItemViewHolder.setNotificationDate(messages.get(position).getMsgDate());

            }
            notificationItemViewHolder.setNotificationTitle(messages.get(position).getMessage());
            // Status "0", with case ignored, reads "Sent". Every other status reads "Pending".
            if (messages.get(position).getStatus().equalsIgnoreCase("0")) {
                notificationItemViewHolder.setNotificationStatus("Sent");
            } else {
                notificationItemViewHolder.setNotificationStatus("Pending");
            }
        } else if (holder instanceof LoadMoreItemViewHolder) {
            LoadMoreItemViewHolder loadMoreItemViewHolder = (LoadMoreItemViewHolder) holder;
            loadMoreItemViewHolder.getLoadMoreButton().setOnClickListener(v -> {
                // Replace the trailing load-more/progress placeholder with a progress item
                if (messages.get(messages.size() - 1).getStatus().equals("2") || messages.get(messages.size() - 1).getStatus().equals("3")) {
                    // With 11 rows, index 10 is removed, and notifyItemRemoved(10) then uses the
                    // new size, which equals the old last index.
                    messages.remove(messages.size() - 1);
                    notifyItemRemoved(messages.size());
                }
                messages.add(new UserMessageListModel("", "", "3"));
                notifyItemInserted(messages.size() - 1);
                // The index passed is that of the progress row just appended, for example 10 when
                // 10 messages precede it.
                recyclerViewItemOnClickInterface.onLoadMoreClick(messages.size() - 1);
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Any row with message text counts as a message, whatever its status. Only empty-message
        // rows are sorted by status, and statuses other than "2" or "3" fall back to load-more.
        if (!messages.get(position).getMessage().isEmpty()) {
            return VIEW_ITEM_MESSAGE;
        } else if (messages.get(position).getStatus().equals("2")) {
            return VIEW_ITEM_LOAD_MORE;
        } else if (messages.get(position).getStatus().equals("3")) {
            return VIEW_ITEM_PROGRESS;
        } else {
            return VIEW_ITEM_LOAD_MORE;

        }

    }


    public void setMessageData(List<UserMessageListModel> messages) {
        // The field now refers to the caller's list itself, so the placeholder below is appended
        // to that same list.
        this.messages = messages;
        // Exactly 10 messages give 11 rows, the last being load-more. With 9 messages no load-more
        // row is added.
        if (messages.size() >= 10) {
            this.messages.add(new UserMessageListModel("", "", "2"));
        }
        notifyDataSetChanged();
    }

    public void addMessageData(List<UserMessageListModel> messages) {
        // Expects at least one row to be present. A trailing load-more or progress placeholder is
        // removed before the new page is appended.
        if (this.messages.get(this.messages.size() - 1).getStatus().equals("2") || this.messages.get(this.messages.size() - 1).getStatus().equals("3")) {
            this.messages.remove(this.messages.size() - 1);
        }
        this.messages.addAll(messages);
        // The threshold is checked against the size of the incoming page, not the combined total.
        if (messages.size() >= 10) {
            this.messages.add(new UserMessageListModel("", "", "2"));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * Removes the last row whatever its type, and the list must not be empty. The notified index
     * equals the removed row's former position.
     */
    public void removedLastItem() {
        messages.remove(messages.size() - 1);
        notifyItemRemoved(messages.size());
    }
}
