/*
 * Base RecyclerView holder for inbox rows. onBind records the adapter position first and then
 * calls the subclass's clear() to reset the row, so clear() can read getCurrentPosition().
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AppInboxBaseViewHolder extends RecyclerView.ViewHolder {
    private int mCurrentPosition;

    public AppInboxBaseViewHolder(View view) {
        super(view);
    }

    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }

    protected abstract void clear();

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
