/*
 * Lets a row slide left over an action view beneath it. onFinishInflate picks the children,
 * onLayout pins the action view to the right edge, and it puts an open row back in place after
 * each layout. A ViewDragHelper moves only the main view, and only horizontally, between the left
 * padding edge and that edge minus the action view's width. A released drag and calls to open or
 * close all go through setState, which records the state, jumps or animates the row and tells the
 * listener; computeScroll drives the animation frames.
 */
package com.velvivan.imepaymerchant.views.components.customview.swaplayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row that slides sideways to reveal actions behind it. The first child is the action layout
 * (kept at the right edge), the second the main row; dragging the main row left opens the layout,
 * dragging it back (or close) hides the actions again.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * Told when the layout settles open or closed.
     */
    interface StateListener {
        /**
         * Called from setState on every open or close request, even when the state is unchanged,
         * and before any slide animation finishes.
         */
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private View mainView;
    private View secondaryView;
    /**
     * This is the requested state, set before the row reaches it; onLayout uses it to keep an open
     * row open.
     */
    private boolean opened;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With one child there is no action view, so revealWidth is 0 and the row cannot move.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (secondaryView != null) {
            int width = secondaryView.getMeasuredWidth();
            int parentRight = getWidth() - getPaddingRight();
            // Only the horizontal position is forced, to the right inner edge; FrameLayout's
            // vertical placement is kept.
            secondaryView.layout(parentRight - width, secondaryView.getTop(), parentRight, secondaryView.getBottom());
        }
        if (mainView != null && opened) {
            // Moves the row so its left edge sits revealWidth to the left of the padding edge;
            // with padding 0, width 120 and left 0 after layout, the offset is -120 - 0 = -120.
            mainView.offsetLeftAndRight(-revealWidth() - (mainView.getLeft() - getPaddingLeft()));
        }
    }

    private int revealWidth() {
        // This is the width from the last layout, so it is 0 before the first layout pass.
        return secondaryView == null ? 0 : secondaryView.getWidth();
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        setState(true, animation);
    }

    public void close(boolean animation) {
        setState(false, animation);
    }

    private void setState(boolean open, boolean animation) {
        opened = open;
        // The state is stored even without a main view, so a later layout can still apply it.
        if (mainView == null) return;
        int targetLeft = getPaddingLeft() - (open ? revealWidth() : 0);
        if (animation) {
            // smoothSlideViewTo returns true when movement is needed, and computeScroll then
            // continues it frame by frame.
            if (dragHelper.smoothSlideViewTo(mainView, targetLeft, mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Any running slide is stopped before the row jumps straight to its target.
            dragHelper.abort();
            mainView.offsetLeftAndRight(targetLeft - mainView.getLeft());
        }
        if (stateListener != null) stateListener.onStateChanged(this, open);
    }

    void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts only once it sees a drag it can capture, so taps still reach the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mainView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = getPaddingLeft() - revealWidth();
            // Keeps the row between fully open (left edge at the padding minus revealWidth) and
            // closed (at the padding).
            return Math.max(min, Math.min(left, getPaddingLeft()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The vertical position never changes during a drag.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper capture horizontal drags; with no action view it is
            // 0.
            return revealWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Any leftward fling opens and any rightward fling closes; with no speed, the row
            // opens only when dragged past half. With width 120, a 70px drag is more than 60 and
            // opens, while a 50px drag closes.
            boolean open = xvel < 0 || (xvel == 0 && (getPaddingLeft() - releasedChild.getLeft()) > revealWidth() / 2);
            setState(open, true);
        }
    }
}
