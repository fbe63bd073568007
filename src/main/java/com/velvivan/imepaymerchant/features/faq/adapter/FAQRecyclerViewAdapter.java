/*
 * Shows FAQ entries in a RecyclerView: each row gets the entry's title as text and its answer
 * wrapped in an HTML page loaded into the holder's web view. A tap on the row's collapsible area
 * reports the entry and its current position to the optional listener, then rebinds that row. The
 * list is replaced wholesale through setData or showData, which behave the same.
 */
package com.velvivan.imepaymerchant.features.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.faq.model.FAQModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.FAQViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FAQRecyclerViewAdapter extends RecyclerView.Adapter<FAQViewHolder> {
    private Context context;
    private List<FAQModel> data;
    /**
     * Stays null when built with the Context constructor; clicks then only rebind the row.
     */
    private FAQItemClickListener listener = null;

    public FAQRecyclerViewAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    public FAQRecyclerViewAdapter(FAQItemClickListener listener) {
        this.listener = listener;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_faq_rv, parent, false);
        return new FAQViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FAQViewHolder holder, int position) {
        holder.title.setText(data.get(position).getFaqTitle());
        holder.textBody.getSettings().setJavaScriptEnabled(true);
        // The inline body style selects 'arial', which the @font-face rule maps to the bundled
        // nunito_regular asset, so it overrides the stylesheet's 'verdana' rule.
        String customHtml = "<html>" +
                "<head>" +
                    "<style>" +
                        "@font-face {" +
                        "font-family: 'arial';" +
                        "src: url('file:///android_asset/fonts/nunito_regular.ttf');" +
                        "}" +
                        "body {" +
                        "font-family: 'verdana';" +
                        "}" +
                    "</style>" +
                "</head>" +
                "<body style = \"font-family: arial\">" +
            data.get(position).getFaqAnswer() +
                "</body>" +
                "</html>";

        holder.textBody.loadDataWithBaseURL(null, customHtml, "text/html", "utf-8", null);
        holder.collapsebleView.setOnClickListener(v -> {
            // Read at click time rather than using the bound position, since items may have moved
            // since binding; NO_POSITION means the row was removed or not laid out yet.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (listener != null)
                listener.onFAQClicked(data.get(pos), pos);
            // Rebinds the row after the listener runs so any change it made to the entry shows.
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<FAQModel> data) {
        // Keeps the given list itself, not a copy; it must not be null because getItemCount reads
        // its size.
        this.data = data;
        notifyDataSetChanged();
    }

    public void showData(List<FAQModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface FAQItemClickListener {
        void onFAQClicked(FAQModel faqModel, int position);
    }
}
