/*
 * Shows the same movie details as PopUpMovieDetailsDialog, but as a plain Fragment placed inside
 * an activity's layout rather than in a dialog window. onCreateView inflates the layout and fills
 * the texts from the shared MovieNowShowingResponse instance. It then registers a layout listener
 * that caps the scroll area so the title and OK bar fit. OK goes through the activity's back
 * handling instead of notifying a listener.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class PopUpMovieDetailsDialogNew extends Fragment implements View.OnClickListener {
    private PopUpMovieDetailDialog listener;
    private TextView tvImdb, tvCast,tvDirector,tvGenre,tvSynopsis;
    private TextView tvTitleTextView;
    private LinearLayout rootView, rlRoot;
    private LinearLayout ll_btn,ll_scroll;
    private ScrollView scrollView;
    private TextView tvOk;
    Bundle bundle;
    int viewHeight=0, headerHeight=0, footerHeight=0, scrollHeight=0, maxHeight=0;
    int count=0;

    private SpringAnimation springAnim, springAnim2;
    private SpringForce springForce, springForce2;



    public void setListener(PopUpMovieDetailDialog listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.dialog_popup_movie_details_new, container, false);
        rootView = view.findViewById(R.id.root_container);
        ll_scroll = view.findViewById(R.id.ll_scroll);
        tvTitleTextView = view.findViewById(R.id.tv_Title);
        tvImdb = (TextView) view.findViewById(R.id.tv_imdb);
        tvCast = (TextView) view.findViewById(R.id.tv_cast_crew);
        tvDirector = (TextView) view.findViewById(R.id.tv_director);
        tvGenre= (TextView) view.findViewById(R.id.tv_genre);
        tvSynopsis = (TextView) view.findViewById(R.id.tv_synopsis);
        tvOk = view.findViewById(R.id.tv_ok);
        scrollView = view.findViewById(R.id.scrollViewMain);
        rlRoot = view.findViewById(R.id.rl_root);
        ll_btn = view.findViewById(R.id.ll_bottom_ok);
        tvOk.setOnClickListener(this);
        // Reads the shared current instance with no null check, so that instance must be set
        // before this fragment is created.
        showDetails();
        // The order against showDetails does not matter for sizing, because the listener runs on
        // later layout passes after the texts are measured.
        setScrollViewHeight();
        return view;
    }

    private void setScrollViewHeight() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Handles only the first three layout passes, so the relayout requested below
                // stops re-triggering the calculation.
                if (count > 2) {
                    return;
                }
                viewHeight = rootView.getHeight();
                headerHeight = tvTitleTextView.getHeight();
                footerHeight = ll_btn.getHeight();
                scrollHeight = ll_scroll.getHeight();
                System.out.println("linear layout height: "+viewHeight);
                System.out.println("linear layout height: "+ headerHeight);
                System.out.println("linear layout height: "+footerHeight);
                System.out.println("linear layout height: "+scrollHeight);
                // Same budget as in the dialog version: root height minus the title, the button
                // bar and 33dp in pixels, e.g. 1400 - (90 + 140 + 99) = 1071.
                maxHeight = viewHeight - (headerHeight + footerHeight + Utils.densityIndependentToPx(33, getActivity()));
                // Shorter content keeps its own height; longer content is capped and scrolls.
                if (scrollHeight < maxHeight) {
                    ll_scroll.getLayoutParams().height = scrollHeight;
                } else {
                    ll_scroll.getLayoutParams().height = maxHeight;
                    System.out.println("linear layout height: "+scrollHeight);

                    // Hiding and showing the root, then requesting layout, forces it to re-measure
                    // with the new height.
                    rootView.setVisibility(View.GONE);
                    rootView.setVisibility(View.VISIBLE);
                    rootView.requestLayout();

                }
                count++;

            }
        });
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_ok) {
            // Delegates to the activity's back handling, which can for example pop this fragment
            // if it was added to the back stack.
            getActivity().onBackPressed();
        }
    }

    private void showDetails() {
        tvTitleTextView.setText(MovieNowShowingResponse.getCurrentInstance().getMovieName());
        // The rating gets a " Star" suffix here, unlike the dialog's trailing space.
        tvImdb.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getImdbRating() + " Star");
        tvDirector.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getDirector());
        tvCast.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getCasts());
        tvGenre.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getGenre());
        tvSynopsis.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getSynopsis());


    }




    public interface PopUpMovieDetailDialog {
        public void onPositiveButtonClicked();

    }


}
