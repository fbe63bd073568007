/*
 * Animates expand and collapse of FAQ rows in a RecyclerView in place of the default change
 * cross-fade. canReuseUpdatedViewHolder returning true makes RecyclerView reuse the same holder
 * for a change, so animateChange works on the views already on screen. The body text's current
 * visibility picks the direction: hidden expands and visible collapses. Each body animation
 * reports completion through dispatchAddFinished.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.views.components.viewHolders.FAQViewHolder;

import java.util.List;

public class FAQItemAnimator extends DefaultItemAnimator {

    @Override
    public ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder, int changeFlags, @NonNull List<Object> payloads) {
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
    }

    @Override
    public ItemHolderInfo recordPostLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder) {
        return super.recordPostLayoutInformation(state, viewHolder);
    }

    /**
     * Returning true tells RecyclerView to keep the existing holder for change animations instead
     * of building a second copy.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        return true;
    }

    @Override
    public boolean animateChange(@NonNull final RecyclerView.ViewHolder oldHolder, @NonNull final RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // The cast needs every holder the adapter creates to be a FAQViewHolder.
        final FAQViewHolder holder = (FAQViewHolder) newHolder;
        if (holder.textBody.getVisibility() != View.VISIBLE) {
            animateExpandView(holder);
        } else {
            animateCollapseView(holder);
        }
        // Returning false asks RecyclerView for no later runPendingAnimations call, because both
        // animations start right away here.
        return false;

    }

    private void animateCollapseView(FAQViewHolder holder) {

        // The body slides down by its own height over 300ms and becomes GONE only when the slide
        // ends, so it stays drawn during the slide.
        holder.textBody.animate().translationY(holder.textBody.getHeight()).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                holder.textBody.setVisibility(View.GONE);
                dispatchAddFinished(holder);
            }
        }).start();

        // The arrow rotates back from 90 to 0 degrees alongside the slide.
        ObjectAnimator toggleButton = ObjectAnimator.ofFloat(holder.showMoreIcon, View.ROTATION, 90f, 0f).setDuration(200);
        toggleButton.setInterpolator(new AccelerateDecelerateInterpolator());
        toggleButton.start();
    }

    private void animateExpandView(FAQViewHolder holder) {

        // The body's height is only known after a layout pass, so the animation waits for the next
        // global layout.
        holder.textBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the animation runs once, not on every later
                // layout.
                holder.textBody.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int height = holder.textBody.getHeight();
                // The body starts offset by its full height, for example 180px, and animates up to
                // 0 over 700ms.
                holder.textBody.setTranslationY(height);
                holder.textBody.setVisibility(View.VISIBLE);
                holder.textBody.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(700).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        dispatchAddFinished(holder);
                    }
                }).start();

                ObjectAnimator toggleButton = ObjectAnimator.ofFloat(holder.showMoreIcon, View.ROTATION, 0f, 90f).setDuration(200);
                toggleButton.setInterpolator(new AccelerateDecelerateInterpolator());
                toggleButton.start();
            }
        });
        // INVISIBLE lets the body take part in layout and get a real height while not yet drawn.
        // This change triggers the layout that fires the listener registered above.
        holder.textBody.setVisibility(View.INVISIBLE);
    }


}
