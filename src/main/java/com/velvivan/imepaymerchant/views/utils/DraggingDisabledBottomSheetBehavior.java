/*
 * BottomSheetBehavior that ignores direct touches and nested flings on the sheet, so those
 * gestures never move it.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DraggingDisabledBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public DraggingDisabledBottomSheetBehavior() {
        super();
    }

    public DraggingDisabledBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, MotionEvent event) {
        // Returning false in both touch hooks keeps the behavior from claiming or handling any
        // gesture on the sheet.
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                    @NonNull View target, float velocityX, float velocityY) {
        // Refusing the pre-fling keeps a nested scrolling child's fling from moving the sheet.
        return false;
    }
}
