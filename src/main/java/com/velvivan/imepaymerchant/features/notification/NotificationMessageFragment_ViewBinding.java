/*
 * Binds NotificationMessageFragment's recycler view and shimmer container from an inflated view
 * and releases them on unbind. Lookups throw when an id is missing or the view has another type,
 * and a second unbind throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;

public class NotificationMessageFragment_ViewBinding implements Unbinder {
    private NotificationMessageFragment target;

    @UiThread
    public NotificationMessageFragment_ViewBinding(NotificationMessageFragment target, View source) {
        this.target = target;

        target.notificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificationRecyclerView, "field 'notificationRecyclerView'", RecyclerView.class);
        target.shimmmerContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_container, "field 'shimmmerContainer'", ShimmerFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the check above rejects any repeat
        // call.
        this.target = null;

        target.notificationRecyclerView = null;
        target.shimmmerContainer = null;
    }
}
