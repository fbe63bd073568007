/*
 * Both touch hooks return false, so the pager never takes a drag from its pages and never scrolls
 * by touch itself. setCurrentItem is therefore the only way to change the page. The two
 * constructors cover creation in code and inflation from XML.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change only from code (the home tabs), never by swiping.
 */
public class SwipeDisabledViewPager extends ViewPager {

    public SwipeDisabledViewPager(Context context) {
        super(context);
    }

    public SwipeDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches on the pages' own buttons and lists working.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
