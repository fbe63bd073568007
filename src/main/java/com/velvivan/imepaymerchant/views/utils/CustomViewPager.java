/*
 * ViewPager whose swiping can be switched off and whose linked TabLayout tabs can be made to
 * swallow touches. setTabLayout must run before disableScroll or setPagingEnabled, because both
 * dereference the stored TabLayout.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class CustomViewPager extends ViewPager {

    TabLayout tabLayout;
    private Boolean disable = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, returning false means the pager never intercepts a touch, so it cannot
        // start a swipe.
        return !this.disable ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !this.disable ? super.onTouchEvent(ev) : false;
    }

    public void disableScroll(Boolean disable) {
        this.disable = disable;
        tabLayout.setClickable(disable);
        setPagingEnabled(disable);
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setPagingEnabled(final boolean enabled) {
        // Assumes the TabLayout's first child is a LinearLayout holding one view per tab; each
        // listener returns the flag, and a touch listener returning true consumes the event, so
        // tabs ignore touches while it is true.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return enabled;
                }
            });
        }
    }
}
