/*
 * Each property call appends one ObjectAnimator on the view to a list. start wraps them all in one
 * AnimatorSet that plays them at once with a shared duration, 300 ms unless duration is called,
 * and returns the set so the caller can add listeners or cancel it. Calling start again builds a
 * new set from the same animators.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a view animation fluently: ViewAnimator.animate(view).translationX(100, 0).alpha(0, 1)
 * .duration(400).start() runs the listed property changes together.
 */
public class ViewAnimator {

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    /**
     * Applied to the whole set in start, so it overrides each animator's own duration.
     */
    private long duration = 300;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator translationX(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, values));
        return this;
    }

    public ViewAnimator alpha(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorSet start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
        return set;
    }
}
