package com.velvivan.imepaymerchant.views.components.viewdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in pixels) after every item but the last, across a horizontal list and
 * down a vertical one.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public PaddingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position == count - 1) return;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
