/*
 * A row of four telecom provider icons plus a selected-provider group made of an icon and a title.
 * showSelectedTelecomProvider fills that group, maps the drawable id to the matching icon in the
 * row, and fades the other three out while the group fades in. At the same time the chosen icon
 * slides to the row's left edge, and the group's own icon appears when the slide ends.
 * resetSelectedTelecomProvider cancels those animations, hides the group, restores the icons and
 * slides the whole row in from the left. The animator fields are shared so each method can cancel
 * what the other started.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.velvivan.imepaymerchant.R;

import java.util.ArrayList;
import java.util.List;

public class TelecomProvierListView extends RelativeLayout {

    private LinearLayout selectedTelecomProviderViewGroup;
    private LinearLayout allTelecomProviderViewGroup;
    private ImageView telecomProvierNTC;
    private ImageView telecomProvierNCELL;
    private ImageView telecomProvierSMART;
    private ImageView telecomProvierUTL;
    private ImageView selectedTelecomProviderIcon;

    private TextView selectedTelecomProviderTitle;

    private List<ImageView> telecomProviderList;

    public TelecomProvierListView(Context context) {
        super(context);
        init();
    }

    public TelecomProvierListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TelecomProvierListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TelecomProvierListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        // Inflating with this as the root attaches the children directly, so the findViewById
        // calls below search this view.
        inflate(getContext(), R.layout.itemview_telecom_provider, this);
        selectedTelecomProviderViewGroup = (LinearLayout) findViewById(R.id.ll_telecom_brand_containainer);
        allTelecomProviderViewGroup = (LinearLayout) findViewById(R.id.allMobileRechargeTelecomProviderLL);
        selectedTelecomProviderTitle = (TextView) findViewById(R.id.mobileRechargeTelecomDesc);
        selectedTelecomProviderIcon = (ImageView) findViewById(R.id.mobileRechargeTelecomIcon);
        telecomProvierNTC = (ImageView) findViewById(R.id.telecomProviderNTC);
        telecomProvierNCELL = (ImageView) findViewById(R.id.telecomProviderNCELL);
        telecomProvierUTL = (ImageView) findViewById(R.id.telecomProviderUTL);
        telecomProvierSMART = (ImageView) findViewById(R.id.telecomProviderSMART);

        // The list holds exactly the four provider icons and is used to fade every icon but the
        // selected one.
        telecomProviderList = new ArrayList<>();

        telecomProviderList.add(telecomProvierNTC);
        telecomProviderList.add(telecomProvierNCELL);
        telecomProviderList.add(telecomProvierUTL);
        telecomProviderList.add(telecomProvierSMART);
    }

    /**
     * selectedProviderIcon is a drawable resource id that is both displayed and used as the key to
     * find the matching icon in the row.
     */
    public void showSelectedTelecomProvider(int selectedProviderIcon, String selectedProviderTitle) {
        this.selectedTelecomProviderIcon.setImageResource(selectedProviderIcon);
        this.selectedTelecomProviderTitle.setText(selectedProviderTitle);
        // The group's icon stays hidden until the sliding icon reaches the left, when
        // onAnimationEnd reveals it.
        selectedTelecomProviderIcon.setVisibility(View.INVISIBLE);
        ImageView selectedProviderView = getSelectedTelecomProviderFromList(selectedProviderIcon);
        startSelectedTelecomProviderAnimation(selectedProviderView);
    }


    /**
     * Any id other than the four topup drawables gives null. The caller then skips the animation,
     * leaving the title set and the group icon invisible.
     */
    private ImageView getSelectedTelecomProviderFromList(int selectedTelecomProviderIcon) {
        switch (selectedTelecomProviderIcon) {
            case R.drawable.topup_ncell:
                return telecomProvierNCELL;
            case R.drawable.topup_ntc:
                return telecomProvierNTC;
            case R.drawable.topup_smartcell:
                return telecomProvierSMART;
            case R.drawable.topup_utl:
                return telecomProvierUTL;
        }
        return null;
    }

    private ViewPropertyAnimatorCompat translateAnimation;
    private AnimatorSet fadeOutAnimSet;
    /**
     * The interpolators are static and shared by every instance.
     */
    private static AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private static int ANIMATION_DRATION = 300;
    private ViewPropertyAnimatorCompat reverseAnimation;
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

    private void startSelectedTelecomProviderAnimation(ImageView selectedProviderView) {
        if (selectedProviderView == null) {
            return;
        }
        // A reset slide still running is stopped so it does not fight the new fade and
        // translation.
        if (reverseAnimation != null) {
            reverseAnimation.cancel();
        }
        List<Animator> fadeOutAnimatorList = new ArrayList<>();
        // The selected view is excluded by reference, so exactly three animators result, matching
        // indices 0-2 used below.
        for (ImageView telecomProvider : telecomProviderList) {
            if (telecomProvider != selectedProviderView) {
                ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(telecomProvider, View.ALPHA, 1, 0);
                fadeOutAnimatorList.add(fadeOutAnim);
            }
        }
        // Alpha is set to 0 before VISIBLE so the group does not flash at full opacity before its
        // fade-in starts.
        selectedTelecomProviderViewGroup.setAlpha(0);
        selectedTelecomProviderViewGroup.setVisibility(View.VISIBLE);
        ObjectAnimator showSelectedTelecomProvider = ObjectAnimator.ofFloat(selectedTelecomProviderViewGroup, View.ALPHA, 0, 1);
        fadeOutAnimSet = new AnimatorSet();
        fadeOutAnimSet.playTogether(fadeOutAnimatorList.get(0), fadeOutAnimatorList.get(1), fadeOutAnimatorList.get(2), showSelectedTelecomProvider);
        fadeOutAnimSet.setDuration(ANIMATION_DRATION);
        fadeOutAnimSet.setInterpolator(interpolator);

        //Translation Animation
        translateAnimation = ViewCompat.animate(selectedProviderView).translationX(-selectedProviderView.getX()).setDuration(ANIMATION_DRATION).setInterpolator(interpolator).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                selectedTelecomProviderIcon.setVisibility(View.VISIBLE);
                // The moving copy is hidden and put back in its slot, so the row is ready for a
                // reset, which restores alpha to 1.
                view.setAlpha(0);
                view.setTranslationX(0);
            }

            @Override
            public void onAnimationCancel(View view) {
                // A cancelled slide returns the icon to its slot but leaves its alpha unchanged.
                view.setTranslationX(0);
            }
        });
        translateAnimation.start();
        fadeOutAnimSet.start();
    }

    public void resetSelectedTelecomProvider() {
        if (fadeOutAnimSet != null) {
            fadeOutAnimSet.cancel();
        }
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
        // Only a visible selection triggers a reset, so repeated calls do not replay the slide-in.
        if (selectedTelecomProviderViewGroup.getVisibility() != View.INVISIBLE) {
            selectedTelecomProviderViewGroup.setVisibility(View.INVISIBLE);
            // The row is parked one full width to the left, for example at -720px, and then
            // animated back to 0.
            allTelecomProviderViewGroup.setTranslationX(-allTelecomProviderViewGroup.getWidth());
            for (ImageView telecomProvider : telecomProviderList) {
                telecomProvider.setAlpha(1);
            }

            // A new slide starts only if none is pending; onAnimationEnd clears the field to allow
            // the next one. The overshoot interpolator makes the row pass 0 slightly before
            // settling over 750ms.
            if (reverseAnimation == null) {
                reverseAnimation = ViewCompat.animate(allTelecomProviderViewGroup).translationX(0).setDuration(750).setInterpolator(overshootInterpolator).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        reverseAnimation = null;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        view.setTranslationX(0);
                    }
                });
                reverseAnimation.start();
            }
        }
    }
}
