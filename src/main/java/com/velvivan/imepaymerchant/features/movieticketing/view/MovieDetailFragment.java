/*
 * Shows one movie's banner, details and show times for three dates, and opens the ticket screen
 * for a chosen show. On view creation it reads the movie held by
 * MovieNowShowingResponse.getCurrentInstance(), flattens every theatre, auditorium and show into
 * AuditoriumModel rows written through IMEDBHelper, then queries the current date's shows back per
 * theatre and hands them to a MovieRunnerAdapter. Picking a date tab re-queries the database for
 * that date and builds a new adapter, whose load callback decides between the list and the no-show
 * message. A collapsing app bar switches the toolbar between an expanded look and a titled look
 * while scrolling. A chosen show is serialized with Gson and passed with theatre and date values
 * to the host activity's replaceFragment.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.features.movieticketing.adapter.MovieRunnerAdapter;
import com.velvivan.imepaymerchant.features.movieticketing.model.AuditoriumListItem;
import com.velvivan.imepaymerchant.features.movieticketing.model.AuditoriumModel;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowListListItem;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListItem;
import com.velvivan.imepaymerchant.views.components.dialog.PopUpMovieDetailsDialog;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class MovieDetailFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, MovieRunnerAdapter.MovieRunnerAdapterListener {
    @BindView(R.id.rv_hallList)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_movie_banner)
    ImageView ivMovieBanner;
    @BindView(R.id.tv_movie_name)
    TextView tvMovieName;
    @BindView(R.id.tv_movie_type)
    TextView tvMovieType;
    @BindView(R.id.tv_movie_duration)
    TextView tvMovieDuration;
    private TextView tvViewDetail;
    /**
     * Collects one AuditoriumModel per show while getAssociatedBundleData fills the database.
     */
    private List<AuditoriumModel> showTimeList = new ArrayList<>();
    /**
     * Shows for the date currently displayed; each reload assigns a new list rather than clearing
     * this one.
     */
    private List<ShowListListItem> timeList = new ArrayList<>();
    /**
     * Holds the yyyy-MM-dd dates behind the date tabs, in tab order, so tab position n reads
     * dateList.get(n).
     */
    private List<String> dateList = new ArrayList<>();
    @BindView(R.id.tab_layout_movie_dates)
    TabLayout tabLayoutMovieDates;
    @BindView(R.id.tv_no_show_available)
    TextView tvNoShowAvailable;
    private int tabPosition;
    private int displayWidth;
    private Animation dateChangeAnim;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    String selectedDate;
    @BindView(R.id.layoutMovieDetailsButton_layout)
    RelativeLayout detailsButtonLayout;
    /**
     * Both icons are loaded once in onViewCreated so the app-bar offset listener can swap them on
     * every scroll step without reloading resources.
     */
    private Drawable whiteNavigation;
    private Drawable greyNavigation;
    private int greyTitleColor;
    /**
     * Raw date given to the latest setTheatreAdapter call, forwarded to the ticket screen as
     * "datevalue".
     */
    String datevalue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_details_new, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Set transparent theme
        Objects.requireNonNull(getContext()).getTheme().applyStyle(R.style.TransparentStatusBarTheme, true);
        // Binding must run before any @BindView field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(
                displayMetrics);
         // Kept for populateInitialInfo, which sizes the banner from the screen width.
         displayWidth = displayMetrics.widthPixels;

        dateChangeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.movie_datechange_anim);
        tvViewDetail = collapsingToolbarLayout.findViewById(R.id.tv_view_detail);
        tvViewDetail.setOnClickListener(this);
        tabLayoutMovieDates.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        // Runs before the tabs are built, so the database and the first list of shows are ready
        // before any tab listener exists.
        getAssociatedBundleData();

        setTabLayout();
        populateInitialInfo();
        listenForTabSelection();
        whiteNavigation = getResources().getDrawable(R.drawable.ico_left_white);
        greyNavigation = getResources().getDrawable(R.drawable.ic_round_arrow_back_24px);

        greyTitleColor = getResources().getColor(R.color.md_black_1000);
        appBarScrollListener();

    }

    /**
     * With true, KitKat gets a translucent status bar and Lollipop or later lays content out full
     * screen under the status bar; with false only Lollipop or later reacts, clearing
     * FLAG_LAYOUT_NO_LIMITS.
     */
    private void setTransparentStatusbar(boolean cond) {
        if (cond) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Hides the activity's own action bar and divider, then installs this fragment's toolbar as
     * the support action bar with an up arrow; every cast requires the host to be a
     * MovieHomeActivity.
     */
    public void setToolbarAttributes() {
        Objects.requireNonNull(((MovieHomeActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).hide();
        ((MovieHomeActivity) getActivity()).hideToolbarDivider(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ico_left_white));
        ((MovieHomeActivity) getActivity()).setSupportActionBar(toolbar);
        Objects.requireNonNull(((MovieHomeActivity) getActivity()).getSupportActionBar()).show();
        Objects.requireNonNull(((MovieHomeActivity) getActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(((MovieHomeActivity) getActivity()).getSupportActionBar()).setDisplayShowHomeEnabled(true);
    }

    /**
     * With true the toolbar becomes transparent with a blank " " title; with false it turns white
     * with the movie name in black and the grey back arrow, which needs a current
     * MovieNowShowingResponse instance.
     */
    private void toolbarSettings(boolean cond) {
        toolbar.setNavigationIcon(R.drawable.ico_left_white);
        if (cond) {
            collapsingToolbarLayout.setTitleEnabled(false);
            toolbar.setTitle(" ");
            collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        } else {
            toolbar.setTitle(Objects.requireNonNull(MovieNowShowingResponse.getCurrentInstance()).getMovieName());
            toolbar.setTitleTextColor(getResources().getColor(R.color.md_black_1000));
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_round_arrow_back_24px));
        }
    }

    private void appBarScrollListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, final int verticalOffset) {
                // Work is posted so the view changes run after the current offset callback
                // returns, not in the middle of it.
                appBarLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Gives 0 when fully collapsed and grows more negative as the bar expands;
                        // with a scroll range of 600, offsets 0, -500 and -600 give -600, -100 and
                        // 0.
                        int offset = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
                        // Below -165, at least 165 px away from full collapse, the expanded look
                        // is used: white arrow, no title, details button shown. Otherwise the bar
                        // counts as collapsed.
                        if (offset != 0 && offset < -165) {
                            collapsingToolbarLayout.setTitleEnabled(false);
                            toolbar.setTitle(" ");
                            toolbar.setNavigationIcon(whiteNavigation);
                            detailsButtonLayout.setVisibility(View.VISIBLE);

                        } else if (toolbar != null) {
                            collapsingToolbarLayout.setTitleEnabled(false);
                            toolbar.setNavigationIcon(greyNavigation);
                            toolbar.setTitle(MovieNowShowingResponse.getCurrentInstance().getMovieName());
                            toolbar.setTitleTextColor(greyTitleColor);
                            collapsingToolbarLayout.setAlpha(1f);
                            detailsButtonLayout.setVisibility(View.GONE);

                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing when no current movie exists, leaving the list empty.
     */
    public void getAssociatedBundleData() {
        if (MovieNowShowingResponse.getCurrentInstance() != null) {
            // Clearing first means the queries below only see rows written for this movie.
            IMEDBHelper.getInstance(getContext().getApplicationContext()).clearAuditoriumTable();
            for (TheatreListItem theatreList : MovieNowShowingResponse.getCurrentInstance().getTheatreList()) {
                for (AuditoriumListItem auditoriumList : theatreList.getAuditoriumList()) {
                    for (ShowListListItem showListList : auditoriumList.getShowListList()) {
                        AuditoriumModel auditoriumModel = new AuditoriumModel();
                        auditoriumModel.setMovieId(MovieNowShowingResponse.getCurrentInstance().getMovieId());
                        auditoriumModel.setHallId(theatreList.getTheatreName());
                        auditoriumModel.setAuditoriumId(auditoriumList.getAuditoriumId());
                        auditoriumModel.setAuditoriumName(auditoriumList.getAuditoriumName());
                        auditoriumModel.setShowId(showListList.getShowId());
                        // One show time feeds two fields, through Utils.getMovieDateTime with true
                        // for the time field and false for the date field.
                        auditoriumModel.setShowMovieTime(Utils.getMovieDateTime(showListList.getShowTime(), true));
                        auditoriumModel.setShowMovieDate(Utils.getMovieDateTime(showListList.getShowTime(), false));
                        auditoriumModel.setTheatreApi(showListList.getTheatreApi());
                        showTimeList.add(auditoriumModel);
                        IMEDBHelper.getInstance(getContext().getApplicationContext()).insertAuditoriumData(auditoriumModel);
                    }
                }
            }

            timeList = new ArrayList<>();
            // Per-theatre results are concatenated in theatre order, so the list groups shows by
            // theatre for the adapter.
            for (TheatreListItem theatreList : MovieNowShowingResponse.getCurrentInstance().getTheatreList()) {
                timeList.addAll(IMEDBHelper.getInstance(getContext().getApplicationContext()).getShowTimeByDateAndName(Utils.getCurrentDate(), MovieNowShowingResponse.getCurrentInstance().getMovieId(), theatreList.getTheatreId()));
            }
            // The query above uses Utils.getCurrentDate() while the adapter receives
            // Utils.getDate(); these are two separate helpers.
            setTheatreAdapter(timeList, Utils.getDate());
        }
    }

    /**
     * Builds today, tomorrow and the day after from one Calendar; add rolls over month and year,
     * so Jan 31 is followed by Feb 1.
     */
    private void setTabLayout() {
        Calendar calendar = Calendar.getInstance();
        dateList.add(Utils.getFormattedDateFromMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dateList.add(Utils.getFormattedDateFromMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dateList.add(Utils.getFormattedDateFromMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));

        try {

            // Assumes the tab layout already holds tabs at positions 0 to 2. A missing tab makes
            // getTabAt return null, and the NullPointerException is caught and logged below.
            tabLayoutMovieDates.getTabAt(0).setCustomView(R.layout.tab_movie_today);
            tabLayoutMovieDates.getTabAt(1).setCustomView(R.layout.tab_movie_today);
            tabLayoutMovieDates.getTabAt(2).setCustomView(R.layout.tab_movie_today);

            for (int position = 0; position < 3; position++) {
                ((TextView) tabLayoutMovieDates.getTabAt(position).getCustomView()).setText(Utils.getCustomDateFormatForMovie(dateList.get(position)));
            }

            // This listener only recolours labels; data loading on selection is registered
            // separately in listenForTabSelection.
            tabLayoutMovieDates.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    setTabTextColor(position);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (NullPointerException npe) {
            Log.d("IMEEXCEPTION", "Please initialize tab adapter with proper data");
        }
        //We are setting color as the first element is selected on tablayout creation
        setTabTextColor(0);
    }


    /**
     * Positions 0 to 2 choose the matching dateList entry, and any other position falls back to
     * Utils.getDate(). getTimeListFromDb has to run first because it replaces the timeList field
     * that setTheatreAdapter then reads.
     */
    private void listenForTabSelection() {
        tabLayoutMovieDates.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                switch (tabPosition) {
                    case 0:
                        selectedDate = dateList.get(0);
                        getTimeListFromDb(selectedDate);
                        setTheatreAdapter(timeList, selectedDate);
                        break;

                    case 1:
                        selectedDate = dateList.get(1);
                        getTimeListFromDb(selectedDate);
                        setTheatreAdapter(timeList, selectedDate);
                        break;
                    case 2:
                        selectedDate = dateList.get(2);
                        getTimeListFromDb(selectedDate);
                        setTheatreAdapter(timeList, selectedDate);
                        break;

                    default:
                        getTimeListFromDb(Utils.getDate());
                        setTheatreAdapter(timeList, Utils.getDate());
                        break;


                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Resets all three labels to the default colour, then highlights one; position must be 0 to 2
     * or getTabAt returns null.
     */
    private void setTabTextColor(int position) {
        ((TextView) tabLayoutMovieDates.getTabAt(0).getCustomView()).setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        ((TextView) tabLayoutMovieDates.getTabAt(1).getCustomView()).setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        ((TextView) tabLayoutMovieDates.getTabAt(2).getCustomView()).setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        ((TextView) tabLayoutMovieDates.getTabAt(position).getCustomView()).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Queries the rows saved by getAssociatedBundleData, once for each theatre of the current
     * movie; that movie instance must be non-null.
     */
    private void getTimeListFromDb(String date) {
        timeList = new ArrayList<>();
        for (TheatreListItem theatreList : MovieNowShowingResponse.getCurrentInstance().getTheatreList()) {
            timeList.addAll(IMEDBHelper.getInstance(getContext().getApplicationContext()).getShowTimeByDateAndName(date, MovieNowShowingResponse.getCurrentInstance().getMovieId(), theatreList.getTheatreId()));
        }
    }

    /**
     * Each call builds a new adapter and layout manager and records the date for onMovieSelected.
     * The list is shown first and stays visible until the adapter's callback reports whether any
     * show exists.
     */
    public void setTheatreAdapter(List<ShowListListItem> movieShowTime, String date) {
        datevalue = date;
        tvNoShowAvailable.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        MovieRunnerAdapter movieRunnerAdapter = new MovieRunnerAdapter(getContext(), this, MovieNowShowingResponse.getCurrentInstance().getTheatreList(), movieShowTime, date);
        LinearLayoutManager holderLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Turned off so the list scrolls together with the surrounding nested scroll view instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(holderLayoutManager);
        recyclerView.setAdapter(movieRunnerAdapter);
        movieRunnerAdapter.setLoadCompleteListner(new MovieRunnerAdapter.IShowTimeLoadListner() {
            @Override
            public void onLoadingCompleted(boolean noShowAvailable) {
                // With no shows, the list's animation is cleared and it is hidden behind the
                // no-show text. Otherwise the date-change animation plays each time a date loads
                // with shows.
                if (noShowAvailable) {
                    recyclerView.clearAnimation();
                    recyclerView.setVisibility(View.GONE);
                    tvNoShowAvailable.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.startAnimation(dateChangeAnim);
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoShowAvailable.setVisibility(View.GONE);
                }
            }
        });
        movieRunnerAdapter.notifyDataSetChanged();
    }

    private void populateInitialInfo() {
        /*
    populates movie initial info such as title, language, duration and banner.
     */

        if (MovieNowShowingResponse.getCurrentInstance() != null) {

            // The banner height is 58% of the screen width, so a 1080 px wide screen gives a 626
            // px banner.
            ivMovieBanner.getLayoutParams().height = (int) (displayWidth * 0.58f);

            // The placeholder is shown until the bitmap arrives, and RESOURCE caching stores the
            // fitted result on disk.
            Glide.with(Objects.requireNonNull(getContext())).asBitmap().
                    load(Constants.IMAGE_BASE_URL + MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getBannerImageUrl())
                    .placeholder(R.drawable.about_us_bg)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new BitmapImageViewTarget(ivMovieBanner));
            tvMovieName.setText(MovieNowShowingResponse.getCurrentInstance().getMovieName());
            tvMovieType.setText(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getLanguage());

            // A null length shows "N/A" instead of calling the formatter.
            if (MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getLengthInMinutes() != null) {
                tvMovieDuration.setText(Utils.getHourAndMinute(MovieNowShowingResponse.getCurrentInstance().getMovieDetails().getLengthInMinutes()));
            } else {
                tvMovieDuration.setText("N/A");
            }


        }
    }

    @Override
    public void onClick(View view) {
        // The tab layout and toolbar also send clicks here, but only the view-detail text opens
        // anything: a cancelable details dialog whose listener closes it.
        if (view.getId() == R.id.tv_view_detail) {
            PopUpMovieDetailsDialog dialog = new PopUpMovieDetailsDialog();
            dialog.setCancelable(true);
            dialog.setListener(dialog::closeDialog);
            dialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "MoviePopUp");
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @OnClick(R.id.layoutMovieDetailsButton__layout)
    protected void onHeaderClick() {



    }

    @Override
    public void onMovieSelected(ShowListListItem showTimeList, String theatreName, String theatreAddress) {
        // Navigation is offered only when a network is available; otherwise an error toast is
        // shown and the screen stays as it is.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Bundle bundle = new Bundle();
            bundle.putString("showListObject", new Gson().toJson(showTimeList));
            // "selected_date" is the display label of the selected tab's date, so tab 1 sends
            // tomorrow's label, while "datevalue" keeps the raw date passed to the last
            // setTheatreAdapter call.
            bundle.putString("selected_date", Utils.getCustomDateFormatForMovie(dateList.get(tabLayoutMovieDates.getSelectedTabPosition())));
            bundle.putString("theatre_name", theatreName);
            bundle.putString("theatre_address", theatreAddress);
            bundle.putString("datevalue", datevalue);
            ((MovieHomeActivity) Objects.requireNonNull(getActivity())).replaceFragment(R.layout.fragment_movie_ticket, Objects.requireNonNull(MovieNowShowingResponse.getCurrentInstance()).getMovieName(), bundle);
        } else {
            Utils.showErrorToast(getActivity(), getString(R.string.no_network_connected));
        }

    }
}
