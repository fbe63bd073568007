/*
 * Shows the current movie's title, rating, director, cast, genre and synopsis in a cancelable
 * dialog that fills the screen. The values come from the shared MovieNowShowingResponse instance,
 * which must be set before the dialog is created. onCreateDialog inflates and binds the views,
 * then registers a layout listener. Once layout runs, that listener caps the scrollable details
 * area so the title and OK bar stay visible. OK only notifies the listener; dismissal is left to
 * closeDialog.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

public class PopUpMovieDetailsDialog extends DialogFragment implements View.OnClickListener {
    private PopUpMovieDetailDialog listener;
    private TextView tvImdb, tvRottenTomatoes, tvMetaCritic,tvCast,tvDirector,tvGenre,tvSynopsis;
    private TextView tvTitleTextView;
    private LinearLayout container,rlRoot;
    private LinearLayout ll_btn,ll_scroll;
    private NestedScrollView scrollView;
    private TextView tvOk;
    Bundle bundle;
    Dialog dialog;
    /**
     * Pixel heights captured by the layout listener; count limits how many layout passes it acts
     * on.
     */
    int viewHeight=0, headerHeight=0, footerHeight=0, scrollHeight=0, maxHeight=0;
    int count=0;

    private SpringAnimation springAnim, springAnim2;
    private SpringForce springForce, springForce2;



    public void setListener(PopUpMovieDetailDialog listener) {
        this.listener = listener;
    }
    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                Objects.requireNonNull(getActivity()));
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_popup_movie_details, null);
        builder.setView(view);
        // Unlike the fare dialog, back presses and outside taps dismiss this one.
        setCancelable(true);
        container = view.findViewById(R.id.root_container);
        ll_scroll = view.findViewById(R.id.ll_scroll);
        tvTitleTextView = view.findViewById(R.id.tv_Title);
        tvImdb = (TextView) view.findViewById(R.id.tv_imdb);
        tvRottenTomatoes = (TextView) view.findViewById(R.id.tv_rotten_tomatoes);
        tvMetaCritic = (TextView) view.findViewById(R.id.tv_meta_critic);
        tvCast = (TextView) view.findViewById(R.id.tv_cast_crew);
        tvDirector = (TextView) view.findViewById(R.id.tv_director);
        tvGenre= (TextView) view.findViewById(R.id.tv_genre);
        tvSynopsis = (TextView) view.findViewById(R.id.tv_synopsis);
        tvOk = view.findViewById(R.id.tv_ok);
        scrollView = view.findViewById(R.id.scrollViewMain);
        rlRoot = view.findViewById(R.id.rl_root);
        ll_btn = view.findViewById(R.id.ll_bottom_ok);
        tvOk.setOnClickListener(this);
        dialog = builder.create();
        try {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.generic_dialog_primary_v2_bg);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
        }

        // Only registers a listener here; the heights are read later, when layout passes run.
        setScrollViewHeight();
        // Throws a NullPointerException if no current movie instance has been set.
        showDetails();
        return dialog;
    }

    /**
     * Springs the view's vertical translation toward 1 px; a damping ratio of 0.6 is below 1, so
     * it overshoots before settling.
     */
    private void setAnimationToDialog(View view) {
        float finalYPosition = 1f;
        SpringAnimation springAnim2 = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y);
        SpringForce springForce2 = new SpringForce(finalYPosition);
        springForce2.setStiffness(1500f);
        springForce2.setDampingRatio(0.6f);
        springAnim2.setSpring(springForce2);
        springAnim2.start();
    }

    private void setScrollViewHeight() {
        // Acts on the first three layout passes (count 0, 1 and 2) and returns on every later one,
        // so the relayout it requests does not keep re-running the calculation.
        container.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (count > 2) {
                return;
            }
            viewHeight = container.getHeight();
            headerHeight = tvTitleTextView.getHeight();
            footerHeight = ll_btn.getHeight();
            scrollHeight = ll_scroll.getHeight();

            // Space left for the details is the container height minus the title, the button bar
            // and a 33dp margin in pixels, e.g. 1600 - (100 + 150 + 99 at density 3) = 1251.
            maxHeight = viewHeight - (headerHeight + footerHeight + Utils.densityIndependentToPx(33, Objects.requireNonNull(getContext())));
            // Short content keeps its measured height; longer content is capped at maxHeight so
            // the scroll view handles the overflow.
            if (scrollHeight < maxHeight) {
                ll_scroll.getLayoutParams().height = scrollHeight;
            } else {
                ll_scroll.getLayoutParams().height = maxHeight;
                // Toggling visibility and then requesting layout makes the container re-measure
                // with the capped height.
                container.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                container.requestLayout();

            }
            count++;

        });

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Done in onStart because the dialog's window exists by then; the window fills the
            // screen, which bounds the container height read in setScrollViewHeight.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Only the OK view is wired to this listener.
        if(v.getId() == R.id.tv_ok) {
            if(listener!=null) {
                listener.onPositiveButtonClicked();
            }
        }
    }

    private void showDetails() {
        tvTitleTextView.setText(Objects.requireNonNull(MovieNowShowingResponse.getCurrentInstance()).getMovieName());

        // The rating is shown with a trailing space appended.
        tvImdb.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getImdbRating() + " ");
        tvDirector.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getDirector());
        tvCast.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getCasts());
        tvGenre.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getGenre());
        tvSynopsis.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getSynopsis());
    }

    /**
     * Lets the host dismiss the dialog after handling onPositiveButtonClicked.
     */
    public void closeDialog() {
        dismiss();
    }


    /**
     * Implemented by the host to react to the OK button.
     */
    public interface PopUpMovieDetailDialog {
        public void onPositiveButtonClicked();

    }


}
