/*
 * Hosts two child lists in a swipeable pager with a tab bar, movies at index 0 and theatres at
 * index 1, and sits between them and the host MovieHomeActivity. The activity pushes fetched lists
 * or failure messages in through the public methods, which cache the list and forward it to the
 * matching child, while page scrolls ask the activity to fetch whichever list is still empty. The
 * child order in fragmentsList is shared state that the index-based casts in the forwarding
 * methods rely on. View setup runs in a fixed order: bind views, build the pager, then customise
 * the tabs it creates.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MovieHomeFragment extends BaseTransactionWithLaterPinRequestFragment {
    private MovieListFragment movieFragment;
    private HallListFragment hallFragment;
    /**
     * Starts empty and is replaced by whatever the activity delivers; while it is empty or null,
     * the movie page asks for a fetch when scrolled.
     */
    private List<MovieNowShowingResponse> movieList;
    /**
     * Position 0 must stay MovieListFragment and position 1 HallListFragment, because the
     * forwarding methods cast by index.
     */
    private List<Fragment> fragmentsList;

    @BindView(R.id.searchViewPager)
    ViewPager viewPager;

    @BindView(R.id.flightTabLayout)
    TabLayout tabLayout;

    private NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;
    private List<TheatreListResponse> theatreList;

    public MovieHomeFragment() {
        movieList = new ArrayList<>();
        theatreList = new ArrayList<>();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, since setupViewPager and setUpTabLayout dereference
        // viewPager and tabLayout.
        ButterKnife.bind(this, view);
        setTitleInToolbar(getResources().getString(R.string.movie_ticket_booking));
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        setupViewPager();
        // Tabs exist only after setupViewPager has linked the TabLayout to the pager, so this call
        // has to follow it.
        setUpTabLayout();
        movieFragment = null;
        hallFragment = null;

    }

    private void setupViewPager() {
        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        movieFragment = new MovieListFragment();
        hallFragment = new HallListFragment();
        fragmentsList = new ArrayList<>();
        fragmentsList.add(movieFragment);
        fragmentsList.add(hallFragment);

        nestedFragmentViewPagerAdapter.addFragments(fragmentsList);
        // With a limit of 2, both children stay attached while the user swipes, so neither list
        // view is destroyed and rebuilt between tabs.
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        viewPager.setAdapter(nestedFragmentViewPagerAdapter);
        // Creates one tab per adapter page, which setUpTabLayout then fills with custom views.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // load the list of the visible page if it has not been fetched yet
                switch (position) {
                    case 0:
                        setTitleInToolbar(getResources().getString(R.string.movie_ticket_booking));
                        // ViewPager calls this repeatedly during a swipe and after layout, with
                        // position being the leftmost visible page, so retry is requested on each
                        // call while movieList is null or empty.
                        if (movieList == null || movieList.size() <= 0)
                            ((MovieHomeActivity) getActivity()).retry();
                        break;
                    case 1:
                        setTitleInToolbar(getResources().getString(R.string.movie_ticket_booking));
                        // The same check for the theatre page: getTheatreList runs on each scroll
                        // callback until a non-empty theatreList has been stored.
                        if (theatreList == null || theatreList.size() <= 0)
                            ((MovieHomeActivity) getActivity()).getTheatreList();
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        setTitleInToolbar(getResources().getString(R.string.movie_ticket_booking));
                        break;
                    case 1:
                        setTitleInToolbar(getResources().getString(R.string.movie_ticket_booking));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Caches the list before forwarding it with category "M", the only category MovieListFragment
     * accepts; the child keeps the list itself if its view is not yet created.
     */
    public void getMovieListFromHomeActivity(List<MovieNowShowingResponse> nowShowingList) {
        movieList = nowShowingList;
        ((MovieListFragment) fragmentsList.get(0)).setUpListInListFragment("M", nowShowingList);
    }

    /**
     * The child does nothing with the message if its view is not bound yet.
     */
    public void movieDetailFetchFail(String message) {
        ((MovieListFragment) fragmentsList.get(0)).ifNoData(message);
    }

    public void HallListFetchFail(String message) {
        ((HallListFragment) fragmentsList.get(1)).ifNoData();
    }

    /**
     * Once this list is non-empty, the scroll handler stops asking the activity for theatres.
     */
    public void getTheatreListFromActivity(List<TheatreListResponse> theatreList) {
        this.theatreList = theatreList;
        ((HallListFragment) fragmentsList.get(1)).setUpTheatreList("H", this.theatreList);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);

    }

    private void setUpTabLayout() {
        try {
            // getTabAt returns null when the pager supplied fewer tabs, and the catch below turns
            // the resulting NullPointerException into a log line instead of a crash.
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_movie_movie);
            tabLayout.getTabAt(1).setCustomView(R.layout.tab_movie_hall);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // get the tab's position
                    int pos = tab.getPosition();

                    // highlight the selected tab's text
                    setTabTextColor(pos);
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


        // Colours the first tab as selected at start, since the listener only reacts to later
        // selections.
        setTabTextColor(0);
    }

    /**
     * This method will highlight the text color of the selected tab.
     *
     * @param pos position of the selected tab
     */
    private void setTabTextColor(int pos) {
        // Resets both tabs to the default colour before colouring pos, so the previous selection
        // loses its highlight; for pos 1, tab 0 gets the dialog text colour and tab 1 gets
        // colorPrimary. Each tab's custom view root must be a TextView or the cast fails.
        TextView tvOne = ((TextView) tabLayout.getTabAt(0).getCustomView());
        tvOne.setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        TextView tvTwo = ((TextView) tabLayout.getTabAt(1).getCustomView());
        tvTwo.setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        TextView tvSelected = ((TextView) tabLayout.getTabAt(pos).getCustomView());
        tvSelected.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Only a fresh creation forces the first page; after a restore the pager keeps the page it
        // saved.
        if (savedInstanceState == null)
            viewPager.setCurrentItem(0);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The PIN is forwarded only when the host is an AirlineActivity; a detached fragment or
        // another host receives nothing.
        if (getActivity() instanceof AirlineActivity)
            ((AirlineActivity) getActivity()).onPinReceivedFromDialog(getPin(), getDataAssociatedWithPin());
    }

    public void getMobileFromContact(Bundle bundle, ResultListener listener) {
        // ACTION_PICK on the phone-number content URI asks the user to choose a contact number;
        // the intent, listener and bundle go to the host, which must implement
        // BaseTransactionWithLaterPinRequestOperations or the cast throws ClassCastException.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(listener, intent, bundle);
    }
}
