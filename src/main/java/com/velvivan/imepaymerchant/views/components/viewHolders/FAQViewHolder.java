/*
 * Holds one FAQ row. The constructor looks up a title, a WebView for the answer body, an expand
 * icon and a collapsible container, and exposes them as public fields for the adapter to fill and
 * toggle.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;

public class FAQViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public WebView textBody;
    public ImageView showMoreIcon;
    public View collapsebleView;

    public FAQViewHolder(View faqItem) {
        super(faqItem);
        // findViewById returns null for an id absent from the layout, so no error is raised here
        // at construction.
        title = faqItem.findViewById(R.id.faqTitleTxtView);
        textBody = faqItem.findViewById(R.id.faqTitleTxtContainer);
        showMoreIcon = faqItem.findViewById(R.id.faqShowMoreIcon);
        collapsebleView = faqItem.findViewById(R.id.faqCollapseableView);
    }
}
