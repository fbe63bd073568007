/*
 * Shows a deals screen: a banner carousel that scrolls itself, above a two-page pager of nearby
 * and popular deal lists. Each list fetch goes through fetchMerchantData, which checks location
 * permission, then GPS, then observes the activity-scoped LocationManagerViewModel. Once a
 * location arrives, the presenter is asked for the merchant list. Results are published to an
 * activity-scoped GenericViewModel stored under the key held in sortType, while errors and
 * load-more requests travel through the default-key GenericViewModel. Separately, the presenter's
 * sendLocation callback asks for banners, and onDealBannerSuccess fills the carousel and restarts
 * its timer.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.AllMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.DealsBannerModel;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.GetAllDealsBannerResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.ErrorType;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.LoadmoreViewmodel;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.MerchantListDealsViewModelResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.ParticularDealFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant.RateMerchant;
import com.velvivan.imepaymerchant.views.activity.MerchantDealsDetailsActivity;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.adapter.deals.DealsBannerAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LinePagerIndicatorRight;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.LocationManagerViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentDealsListing extends BaseFragment implements DealsBannerAdapter.DealsBannerClickListener, MerchantDealsFragmentContract {
    /**
     * Page size used for every fresh (non-load-more) fetch.
     */
    private static final int SIZE = 10;
    /**
     * First page number; permission, GPS and tab-switch restarts always begin from here.
     */
    private static final int PAGE = 1;
    /**
     * Request code given to startResolutionForResult for the GPS dialog and matched in
     * onActivityResult.
     */
    private static final int DEFAULT_GOOGLE_DIALOG = 1000;
    /**
     * Request code sent with the location permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 12345;
    @BindView(R.id.rv_deals_banner)
    RecyclerView rvDealsBanner;
    @BindView(R.id.vp_dealsList)
    ViewPager vpDeals;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.tab_layout_deal_list)
    TabLayout tabLayoutDeals;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    Unbinder unbinder;
    private boolean isPopularTabClicked = false;
    private Disposable gpsSubscription;
    /**
     * Last load-more flag passed to fetchMerchantData, kept on the fragment.
     */
    private boolean isLoadMore;
    /**
     * Either "LOCATION" or "POPULARITY", set by the pager before each fetch. It is sent to the
     * presenter as the sort and is also the key of the GenericViewModel that receives the merchant
     * list.
     */
    private String sortType = "LOCATION";
    /**
     * Horizontal manager of the banner list; autoScroll reads its first visible position to decide
     * the next banner.
     */
    private LinearLayoutManager gridLayoutManager;
    private DealsBannerAdapter bannerAdapter;
    private FragmentNearbyDeals fragmentNearbyDeals;
    private FragmentNearbyDeals fragmentPopularDeals;
    private NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;
    private List<Fragment> fragmentsList;
    private MerchantDealsFragmentPresenterInterface presenter;
    private double longitude = 0.0;
    private double latitude = 0.0;
    /**
     * Index of the banner the carousel moves to next, wrapped back to 0 past the last banner.
     */
    private int scrollPosition = 0;
    private Animation fadeIn;
    /**
     * One timer per banner list: autoScroll replaces it and onDestroyView cancels it.
     */
    private Timer timer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals_listing, container, false);
        unbinder = ButterKnife.bind(this, view);
        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_dealsbanner);
        // Falls back to 0 when "deviceWidth" was never stored, which gives the toolbar zero width
        // and height.
        int deviceWidth = IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
        ViewGroup.LayoutParams layoutParams = collapsingToolbar.getLayoutParams();
        layoutParams.width = deviceWidth;
        // Height is 45% of width, so a stored width of 1080 gives a 486-pixel-high banner area.
        layoutParams.height = (int) (deviceWidth * 0.45f);
        // The placeholder stays until banners arrive; onDealBannerSuccess switches it off.
        enableShimmerEffect(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first, since it creates the presenter and pager that the fetch path and
        // fetchByLocation use.
        init();
        appBarScrollListener();
        // Opened from the menu the screen is visible at once (no pager calls setUserVisibleHint):
        // the nearby list loads now.
        fetchMerchantData(PAGE, SIZE, sortType, false);
    }

    private void appBarScrollListener() {
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> appBarLayout.post(() -> {
            int difference = Math.abs(verticalOffset) - appbar.getTotalScrollRange();
        }));
    }

    /**
     * true makes the placeholder visible and starts its animation; false stops the animation and
     * removes the view from layout.
     */
    private void enableShimmerEffect(Boolean aBoolean) {
        if (aBoolean) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmerAnimation();
        } else {
            shimmerFrameLayout.stopShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner carousel's timer would otherwise keep posting to the gone view.
        if (timer != null) timer.cancel();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards lifecycle to the presenter; it exists from onViewCreated, so these assume the
        // view was created.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    private void init() {
        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("imePaySharedPref", Context.MODE_PRIVATE);
        // Both pages are the same class, told apart only by the "TYPE" argument, whose values
        // match those of sortType.
        fragmentNearbyDeals = new FragmentNearbyDeals();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "LOCATION");
        fragmentNearbyDeals.setArguments(bundle);
        fragmentPopularDeals = new FragmentNearbyDeals();
        Bundle bundle1 = new Bundle();
        bundle1.putString("TYPE", "POPULARITY");
        fragmentPopularDeals.setArguments(bundle1);
        // The presenter reports back through this fragment's contract methods.
        presenter = new MerchantDealsFragmentPresenter(this);
        // Order matters: the banner setup also starts the load-more observer, and the pager must
        // be set before the tab layout, because setupWithViewPager creates the tabs that
        // setUpTabLayout styles.
        setUpBannerRecyclerView();
        setupViewPager();
        setUpTabLayout();

    }

    /**
     * Entry point for every list fetch. Without permission, it only asks for it; the given page,
     * size and sort are not kept, and onRequestPermissionsResult restarts at PAGE and SIZE with
     * the current sortType.
     */
    public void fetchMerchantData(int page, int size, String sortedData, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
        } else {
            getLocationUpdates(page, size, sortedData, isLoadMore);
        }
    }


    /**
     * Gives the two pager-created tabs custom text views. If a tab is missing, getTabAt returns
     * null, requireNonNull throws, and the exception is logged.
     */
    private void setUpTabLayout() {
        try {
            Objects.requireNonNull(tabLayoutDeals.getTabAt(0)).setCustomView(R.layout.tab_nearby_deals);
            Objects.requireNonNull(tabLayoutDeals.getTabAt(1)).setCustomView(R.layout.tab_popular_deals);
            tabLayoutDeals.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int selectedTabIndex = tab.getPosition();
                    setTabTextColor(selectedTabIndex);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }catch (NullPointerException e){
            Log.d("IMEEXCEPTION","Please initialize tab adapter with proper data");
        }
        // Highlights the first tab up front, because the selection listener only fires on later
        // changes.
        setTabTextColor(0);

    }

    /**
     * Paints both tabs in the message colour, then the selected one in the primary colour. Both
     * tabs must have TextView custom views.
     */
    private void setTabTextColor(int selectedTabIndex) {
        ((TextView) Objects.requireNonNull(Objects.requireNonNull(tabLayoutDeals.getTabAt(0)).getCustomView())).setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        ((TextView) Objects.requireNonNull(Objects.requireNonNull(tabLayoutDeals.getTabAt(1)).getCustomView())).setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        ((TextView) Objects.requireNonNull(Objects.requireNonNull(tabLayoutDeals.getTabAt(selectedTabIndex)).getCustomView())).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void setupViewPager() {
        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        fragmentsList = new ArrayList<>();
        fragmentsList.add(fragmentNearbyDeals);
        fragmentsList.add(fragmentPopularDeals);
        nestedFragmentViewPagerAdapter.addFragments(fragmentsList);
        // A limit of 2 keeps both pages alive, so switching tabs reuses them and their adapters
        // keep loaded data.
        vpDeals.setOffscreenPageLimit(fragmentsList.size());
        vpDeals.setAdapter(nestedFragmentViewPagerAdapter);
        tabLayoutDeals.setupWithViewPager(vpDeals);
        vpDeals.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                switch (position) {
                    case 0:
                        Objects.requireNonNull(getActivity()).setTitle(getResources().getString(R.string.nearby_deals));
                        break;
                    case 1:
                        Objects.requireNonNull(getActivity()).setTitle(getResources().getString(R.string.popular_deals));
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        sortType = "LOCATION";
                        fetchByLocation();
                        break;
                    case 1:
                        sortType = "POPULARITY";
                        fetchByLocation();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void setUpBannerRecyclerView() {
        bannerAdapter = new DealsBannerAdapter(this);
        gridLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvDealsBanner.setLayoutManager(gridLayoutManager);
        rvDealsBanner.setAdapter(bannerAdapter);
        // Snapping makes each swipe or scroll land on exactly one banner, and the decoration draws
        // the page indicator.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvDealsBanner);
        rvDealsBanner.addItemDecoration(new LinePagerIndicatorRight());
        listenLiveData();
    }

    /**
     * Each call cancels the previous timer, hides the list and jumps to the last banner. After 500
     * ms, and then every 5000 ms, the next step runs on the UI thread. With 3 banners, the first
     * tick sees position 2, advances to 3, wraps to 0, hides, scrolls to 0 and fades in. Later
     * ticks go to 1, 2, then back to 0.
     */
    private void autoScroll(RecyclerView r, int listSize) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        r.setVisibility(View.INVISIBLE);
        r.scrollToPosition(listSize - 1);
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                if (scrollPosition >= listSize) {
                    scrollPosition = 0;
                }
                // Scrolling must run on the UI thread, so the timer thread only posts the step.
                r.post(() -> {
                    scrollPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    scrollPosition++;
                    if (scrollPosition > listSize - 1) {
                        scrollPosition = 0;
                    }
                    // Hiding before the jump back to the first banner keeps the reverse scroll out
                    // of sight until the fade-in shows it.
                    if (scrollPosition == 0) {
                        r.setVisibility(View.INVISIBLE);
                    }
                    r.scrollToPosition(scrollPosition);
                    r.startAnimation(fadeIn);
                    r.setVisibility(View.VISIBLE);
                });
            }

        }, 500, 5000);
    }

    /**
     * Observes the default-key GenericViewModel for the view's lifetime. Only LoadmoreViewmodel
     * items start a fetch, so ErrorType items that emitError publishes to the same model are
     * ignored here.
     */
    private void listenLiveData() {
        try {
            ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(), o -> {
                if (o instanceof LoadmoreViewmodel) {
                    LoadmoreViewmodel loadmoreViewmodel = (LoadmoreViewmodel) o;
                    fetchMerchantData(loadmoreViewmodel.getPage(), loadmoreViewmodel.getSize(),
                            loadmoreViewmodel.getCategory(), loadmoreViewmodel.isLoadMore());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The touch listener returns the flag. With true, each tab consumes its touches so taps never
     * reach it; with false, taps pass through. fetchByLocation passes true before a fetch, and the
     * result and error paths pass false.
     */
    private void enableDisableTablayout(boolean enabled){
        if (tabLayoutDeals != null){
            LinearLayout layout = (LinearLayout) tabLayoutDeals.getChildAt(0);
            for (int i = 0; i<layout.getChildCount();i++){
                View tab = layout.getChildAt(i);
                tab.setOnTouchListener((v, event) -> enabled);
            }
        }
    }

    @Override
    public void onDealsBannerClicked(DealsBannerModel dealsBannerModel) {
        Intent intent = new Intent(getContext(), MerchantDealsDetailsActivity.class);
        intent.putExtra("fragmentId", R.layout.fragment_nearby_deals);
        intent.putExtra("fragmentTitle", "Deals");
        intent.putExtra("merchantId", dealsBannerModel.getMerchantId());
        intent.putExtra("storeName", dealsBannerModel.getStoreName());
        intent.putExtra("isFromBanner", true);
        intent.putExtra("dealId", dealsBannerModel.getDealId());
        startActivity(intent);
    }

    @Override
    public void onDealBannerSuccess(GetAllDealsBannerResponse response) {
        // The banner placeholder is hidden as soon as any banner response arrives, even an empty
        // one.
        enableShimmerEffect(false);
        List<DealsBannerModel> dealsBanners = new ArrayList<>();
        // Each deal must have a merchant address with a geotag, or this throws. Only the first
        // image is used for the banner; a deal with no image URLs loads nothing.
        for (int i = 0; i < response.getResponseData().size(); i++) {
            dealsBanners.add(new DealsBannerModel(
                    response.getResponseData().get(i).getDealId(),
                    response.getResponseData().get(i).getDealImageUrls().isEmpty() ? null : response.getResponseData().get(i).getDealImageUrls().get(0),
                    response.getResponseData().get(i).getMerchantId(),
                    response.getResponseData().get(i).getMerchantAddress().getGeotag().getAddress(),
                    response.getResponseData().get(i).getDealName(), response.getResponseData().get(i).getStoreName()));
        }
        // The adapter gets the freshly built list, and autoScroll then restarts the carousel timer
        // for the new size.
        bannerAdapter.setDealsBannerList(dealsBanners);
        autoScroll(rvDealsBanner, dealsBanners.size());
    }

    @Override
    public void onRetrieveMerchantListSuccess(AllMerchantResponse allMerchantResponse, String error) {
        if (allMerchantResponse != null) {
            MerchantListDealsViewModelResponse merchantListDealsViewModelResponse =
                    ((MerchantListDealsViewModelResponse) allMerchantResponse);
            if (sortType.equals("LOCATION")) {
                merchantListDealsViewModelResponse.setCategory(Constants.DEALS_FETCH_TYPE.LOCATION);
            } else {
                merchantListDealsViewModelResponse.setCategory(Constants.DEALS_FETCH_TYPE.POPULARITY);
            }
            if (getActivity() != null) {
                ViewModelProviders.of(getActivity()).get(sortType, GenericViewModel.class).select(merchantListDealsViewModelResponse);
            }

        } else {
            emitError(error, Constants.ERROR_TYPE.NO_INTERNET_EXCEPTION);
        }
        enableDisableTablayout(false);
    }

    @Override
    public void sendLocation(Double latitude, Double longitude) {
        // Banners are requested only while the carousel is empty, so repeated location callbacks
        // fetch them until one succeeds.
        if (bannerAdapter.getItemCount() <= 0) {
            presenter.getAllDealBanners(latitude, longitude);
        }
    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {
        // Only the nearby page's placeholder is toggled, whichever tab is showing.
        if (shouldShow) {
            fragmentNearbyDeals.enableShimmerEffect(shouldShow);
        } else {
            fragmentNearbyDeals.enableShimmerEffect(shouldShow);
        }
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        // Every presenter error message is reported as NO_INTERNET_EXCEPTION.
        emitError(message, Constants.ERROR_TYPE.NO_INTERNET_EXCEPTION);
    }

    @Override
    public void onDealsFromParticularMerchantSuccess(DealsFromParticularMerchant dealsFromParticularMerchant) {

    }

    @Override
    public void onParticularDealFromParticularMerchantSuccess(ParticularDealFromParticularMerchant particularDealFromParticularMerchant) {

    }

    @Override
    public void onRateParticluarMerchant(RateMerchant rateMerchant) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            fetchByLocation();
        }
    }

    /**
     * Fetches only when the current page's deals adapter is empty, so a tab that already has data
     * is not reloaded on switching. Before fetching, it clears any shown error by publishing
     * NO_ERROR with an empty message, blocks tab taps, and requests page 1.
     */
    private void fetchByLocation() {
        Fragment fragment = nestedFragmentViewPagerAdapter.getItem(vpDeals.getCurrentItem());
        if (fragment instanceof FragmentNearbyDeals){
            if (((FragmentNearbyDeals) fragment).dealsAdapter.getItemCount() <= 0){
                emitError("", Constants.ERROR_TYPE.NO_ERROR);
                enableDisableTablayout(true);
                fetchMerchantData(PAGE, SIZE, sortType, false);
            }

        }

    }

    /**
     * Errors go to the default-key GenericViewModel, not the sortType one. Tab touches are then
     * released so the user can switch tabs again.
     */
    private void emitError(String message, Constants.ERROR_TYPE errorType) {
        ErrorType errorTypeModel = new ErrorType();
        errorTypeModel.setMessage(message);
        errorTypeModel.setErrorType(errorType);
        if (getActivity() != null) {
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(errorTypeModel);
        }
        enableDisableTablayout(false);
    }

    private void getLocationUpdates(int page, int size, String sortedData, boolean isLoadMore) {
        // Only the GPS provider counts. When it is off, enableLocation asks the user to turn it
        // on, and the fetch resumes from onActivityResult with PAGE and SIZE rather than these
        // arguments.
        if (!isLocationEnabled(Objects.requireNonNull(getContext()))) {
            enableLocation();
        } else {
            listenLocationLiveData(page, size, sortedData, isLoadMore);
        }
    }

    private void listenLocationLiveData(int page, int size, String sortedData, boolean isLoadMore) {
        // The factory builds LocationManagerViewModel with this fragment's context and activity.
        // Because the model is activity-scoped, later calls get the same instance.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new LocationManagerViewModel(getContext(), getActivity());
            }
        };
        // Old observers are removed first, so repeated fetches don't stack observers that would
        // each call the presenter with their own captured page, size and sort.
        ViewModelProviders.of(getActivity(), factory).get(LocationManagerViewModel.class).getLocationMutableLiveData().removeObservers(this);
        ViewModelProviders.of(getActivity(), factory).get(LocationManagerViewModel.class).getLocationMutableLiveData().observe(this, locationResponse -> {
            // The four error types are passed on as they are. NO_ERROR with a location asks the
            // presenter for the list, and NO_ERROR without one reports LOCATION_NOT_INIT.
            switch (locationResponse.getErrorType()) {
                case GPS_OFF:
                case NO_INTERNET_EXCEPTION:
                case PERMISSION_DENIED:
                case PLAY_SERVICE_NOT_AVAILABLE:
                    emitError(locationResponse.getMessage(), locationResponse.getErrorType());
                    break;
                case NO_ERROR:
                    if (locationResponse.getLocation() != null) {
                        presenter.getAllMerchantList(sortedData, page, size, locationResponse.getLocation().getLatitude(), locationResponse.getLocation().getLongitude(), getActivity());
                    } else {
                        emitError("Could not obtain your device location at the moment to find nearby DEALS.",
                                Constants.ERROR_TYPE.LOCATION_NOT_INIT);
                    }
                    break;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked. Empty results, as
        // when the request is interrupted, change nothing.
        if (grantResults.length > 0) {
            boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                getLocationUpdates(PAGE, SIZE, sortType, false);
            } else {
                emitError("Please allow location permission to fetch the nearby deals data.", Constants.ERROR_TYPE.PERMISSION_DENIED);
            }
        }

    }

    private boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void enableLocation() {
        // Builds a client just for the settings check and disconnects it once the result is in.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(Objects.requireNonNull(getContext())).
                addApi(LocationServices.API).
                build();
        googleApiClient.connect();
        LocationRequest locationRequest = new LocationRequest();
        // A high-accuracy request with a 10 s interval and 5 s fastest interval. Its settings are
        // checked, and setAlwaysShow asks for the enable dialog to be shown.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            Status status = result1.getStatus();
            googleApiClient.disconnect();
            result1.getLocationSettingsStates();
            // Only RESOLUTION_REQUIRED acts here; any other status, including success, returns
            // without fetching.
            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // Asks the user to turn on GPS; the answer arrives in onActivityResult
                    status.startResolutionForResult(getActivity(), DEFAULT_GOOGLE_DIALOG);
                } catch (IntentSender.SendIntentException e) {
                    // If the dialog cannot be launched, the screen shows the GPS-off error
                    // instead.
                    emitError("Please turn on your GPS so that we can find nearby deals to you.",
                            Constants.ERROR_TYPE.GPS_OFF);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When the GPS dialog returns OK, the code goes straight to the location observer, since
        // permission and GPS were already handled, using PAGE, SIZE and the current sortType.
        // Cancelling reports GPS_OFF, and other request codes are ignored.
        switch (requestCode) {
            case DEFAULT_GOOGLE_DIALOG:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        listenLocationLiveData(PAGE, SIZE, sortType, false);
                        break;
                    case Activity.RESULT_CANCELED:
                        emitError("Please turn on your GPS so that we can find nearby deals to you.",
                                Constants.ERROR_TYPE.GPS_OFF);
                        break;
                }
                break;
        }
    }
}
