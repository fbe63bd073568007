/*
 * Holds the title, date and status TextViews of one notification row and lets an adapter set their
 * text. ButterKnife binds the views in the constructor. Each name has two setter overloads: one
 * writes text into the bound view, and one replaces the field's view reference.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class NotificationItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.notificationTitle)
    TextView notificationTitle;

    @BindView(R.id.notificationDate)
    TextView notificationDate;

    @BindView(R.id.notificationStatus)
    TextView notificationStatus;

    public NotificationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setNotificationTitle(String notificationTitleCntnt) {
        notificationTitle.setText(notificationTitleCntnt);
    }

    public void setNotificationDate(String notificationDateCont) {
        notificationDate.setText(notificationDateCont);
    }

    public void setNotificationStatus(String notificationStatusCont) {
        notificationStatus.setText(notificationStatusCont);
    }

    public TextView getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * Replaces only the stored reference, not what is on screen; later
     * setNotificationTitle(String) calls write to the new view. A bare null argument matches both
     * overloads and needs a cast to compile.
     */
    public void setNotificationTitle(TextView notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public TextView getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(TextView notificationDate) {
        this.notificationDate = notificationDate;
    }

    public TextView getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(TextView notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
