/*
 * Shows a searchable list of items passed in through the fragment arguments, with an optional
 * "recent" section above it, and reports the item the user taps to a registered listener. init
 * reads the arguments, picks the toolbar title from the merchant code, sets hint, headers and
 * visibility per HistoryModule, builds the two adapters, attaches the search watcher and finally
 * adjusts the recent section. Typing filters the all-items adapter after a short delay and hides
 * the recent section; clearing the text shows it again for most modules. A tap notifies the
 * listener and then closes the screen with a back press.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.adapter.GenericSearchListAdapter;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants.HistoryModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment showing a searchable list of items (with an optional recent list) for the search list activity.
 */

public class GenericSearchListFragment extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.et_search_country)
    EditText etSearch;
    @BindView(R.id.tv_popular_countries)
    TextView recentItemHeader;
    @BindView(R.id.tv_all_countries)
    TextView allItemHeader;
    @BindView(R.id.popularCountriesRv)
    RecyclerView recentItemRv;
    @BindView(R.id.allCountriesRv)
    RecyclerView allItemRv;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    /**
     * Receives the chosen item; while it is null, taps on either list are ignored and the screen
     * stays open.
     */
    private nameListener listener;
    GenericSearchListAdapter allItemAdapter, recentItemAdapter;
    /**
     * Replaced in init by the "allItem" argument list, which both adapters then receive.
     */
    List<GenericSearchModel> allItemList = new ArrayList<>();

    /**
     * Most module cases in setHeaders replace this with a new empty list, and setRecyclerView,
     * which runs afterwards, hands that list to both adapters.
     */
    List<GenericSearchModel> recentItemList = new ArrayList<>();
    String merchantCode;
    @BindView(R.id.lin_recent)
    LinearLayout linRecent;

    /**
     * Parsed from the "ModuleName" argument; it drives headers, visibility rules and the
     * empty-search behaviour.
     */
    private HistoryModule moduleName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, because every step of init touches the bound views.
        ButterKnife.bind(this, view);
        int width = IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
        init();
    }

    private void init() {
        // Assumes arguments were set; a fragment created without them fails on the first lookup
        // below.
        Bundle bundle = getArguments();

        // If the "allItem" key is absent this is null, and the null is passed straight to the
        // adapters.
        allItemList = bundle.getParcelableArrayList("allItem");

        // The string must match a HistoryModule constant exactly; an unknown name throws
        // IllegalArgumentException and a missing one throws NullPointerException.
        moduleName = HistoryModule.valueOf(bundle.getString("ModuleName"));

        merchantCode = bundle.getString("MerchantCode");

        // Only a non-null, non-empty merchant code sets a toolbar title here; module cases in
        // setHeaders that set a title run afterwards and replace it.
        if (merchantCode != null) {
            if (!merchantCode.equalsIgnoreCase("")) {
                manageView(merchantCode);
            }
        }
        // Must run before setRecyclerView, since it may swap recentItemList for a new list that
        // the adapters need to hold.
        setHeaders(moduleName);

        setRecyclerView();

        setSearchFieldListener();

        // Runs last so its visibility choice overrides what setHeaders left for modules outside
        // its exclusion list.
        handleRecentItemCount();
    }

    /**
     * setting views for empty & recent
     */
    private void handleRecentItemCount() {
        // For the listed modules the recent header and list keep whatever visibility setHeaders
        // gave them; for every other module both are shown only when the recent list has items,
        // e.g. ELECTRICITY with an empty recent list ends with both hidden.
        if (moduleName.equals(HistoryModule.FORM_BASED_INTERNET) || moduleName.equals(HistoryModule.VEHICLE)
                || moduleName.equals(HistoryModule.DMAT) || moduleName.equals(HistoryModule.INSURANCE_LUMBINI)
                || moduleName.equals(HistoryModule.KYC_NATIONALITY)
                || moduleName.equals(HistoryModule.KYC_OCCUPATION)
                || moduleName.equals(HistoryModule.KYC_DISTRICT)
                || moduleName.equals(HistoryModule.ONBOARDING_COUNTRY)
                || moduleName.equals(HistoryModule.RELATIONSHIP)
                || moduleName.equals(HistoryModule.USAGE)
                || moduleName.equals(HistoryModule.PURPOSE)
                || moduleName.equals(HistoryModule.NETTV)
                || moduleName.equals(HistoryModule.PRABHU_PACKAGE)
                || moduleName.equals(HistoryModule.SELECT_DEVICE)
                || moduleName.equals(HistoryModule.SELECT_OFFER)
                || moduleName.equals(HistoryModule.SELECT_PACKAGE)
                || moduleName.equals(HistoryModule.DEFAULT)
                || moduleName.equals(HistoryModule.ADDITIONAL_DETAILS)
                || moduleName.equals(HistoryModule.KYC_MUNICIPALITY)
                || moduleName.equals(HistoryModule.SELECT_DATE)) {

        } else {
            if (recentItemList.size() == 0) {
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
            } else {
                recentItemHeader.setVisibility(View.VISIBLE);
                recentItemRv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * this class is used for setting headers for the search activity according to the header module name...!!!!
     *
     * @param moduleName module whose headers, hint and title are shown
     */
    private void setHeaders(HistoryModule moduleName) {
        // Modules with no case here fall through to default and keep the layout's own hint and
        // header texts. ELECTRICITY is the one case that keeps the existing recent list instead of
        // replacing it.
        switch (moduleName) {
            /* electricity*/
            case ELECTRICITY:
                etSearch.setHint("Search the branch of your counter");
                recentItemHeader.setText("Recent Branch");
                allItemHeader.setText("All Branch");
                break;
            /* mobile_topup*/
            case MOBILE_TOPUP:
                // Only the all-items header is hidden; the all-items list itself stays visible.
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search contacts");
                recentItemHeader.setText("Recent");
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar(getString(R.string.contact_book));
                break;
            case SEND_MONEY_CASH_PICKUP:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search the purpose");
                recentItemHeader.setText("Recent");
                allItemHeader.setText("All purposes");
                setTitleInToolbar(getString(R.string.select_purpose));
                break;
            case DEPOSIT_MONEY:
            case BANK_DEPOSIT:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search bank");
                recentItemHeader.setText("Recent");
                allItemHeader.setText("All Banks");
                setTitleInToolbar("Bank");
                break;
            case HONDA_EMI:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemHeader.setText("Recent");
                allItemHeader.setText("All Showroom");
                setTitleInToolbar("Syakar Investment");
                break;
            case DISTRICT:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search District");
                recentItemHeader.setText("Recent");
                allItemHeader.setText("All Districts");
                setTitleInToolbar("Syakar Investment");
                break;
            case NEPAL_KHANEPANI_SANSTHA:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Branch List");
                recentItemHeader.setText("Recent");
                allItemHeader.setText("All Branch");
                setTitleInToolbar(getString(R.string.nepal_khanepani_sanstha));
                break;
            case DIYALO:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Branch");
                // The recent list is not hidden here; handleRecentItemCount later hides it because
                // this module is not excluded there and the new recent list is empty.
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar(getString(R.string.title_water_payment));
                break;
            case FORM_BASED_INTERNET:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Package");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setText("Package");
                break;
            case DMAT:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("DEMAT");
                break;
            case PRABHU_PACKAGE:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Package");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Packages");
                break;
            case NETTV:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Net Tv");
                break;
            case RELATIONSHIP:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Relationship");
                break;
            case USAGE:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Usage");
                break;
            case PURPOSE:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Purpose");
                break;
            case SELECT_OFFER:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Offer");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setText("All offers");
                setTitleInToolbar("Select Offer");
                break;
            case SELECT_DEVICE:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Device");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setText("All devices");
                setTitleInToolbar("Select Device");
                break;
            case SELECT_PACKAGE:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Package");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setText("All packages");
                setTitleInToolbar("Select Package");
                break;
            case INSURANCE_LUMBINI:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Lumbini General Insurance");
                break;
            case INSURANCE_IME_GENERAL:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("IME General Insurance");
                break;
            case INSURANCE_NECO:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("NECO Insurance");
                break;
            case INSURANCE_NEPAL:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Nepal Insurance");
                break;
            case INSURANCE_EVEREST:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemRv.setVisibility(View.GONE);
                recentItemHeader.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                setTitleInToolbar("Everest Insurance");
                break;
            case VEHICLE:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setText("Vehicle Type");
                break;
            case KYC_OCCUPATION:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setText("Occupation");
                break;
            case KYC_NATIONALITY:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setText("Nationality");
                break;
            case KYC_DISTRICT:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setText("District");
                break;
            case SEND_MONEY:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Purpose");
                recentItemHeader.setText("Recent");
                allItemHeader.setText("All Purpose");
                break;
            case KYC_MUNICIPALITY:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setText("Municipality");
                break;
            case ONBOARDING_COUNTRY:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search Country");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setText("Available Countries");
                break;
            case SELECT_DATE:
                recentItemList = new ArrayList<>();
                etSearch.setHint("Search");
                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                allItemHeader.setVisibility(View.GONE);
                break;
            case DEFAULT:
                recentItemList = new ArrayList<>();
                // Set first and then overwritten from the arguments below.
                etSearch.setHint("Search");

                // Bundle.getString with a default returns "Search" when "SearchText" is absent, so
                // e.g. SearchText "Search bank name" becomes the hint and no key leaves "Search".
                if (getArguments().getString("SearchText", "Search") != null)
                    etSearch.setHint(getArguments().getString("SearchText", "Search"));

                recentItemHeader.setVisibility(View.GONE);
                recentItemRv.setVisibility(View.GONE);
                // The caller supplies the all-items header through "Title"; with no such key the
                // header is set to null text.
                allItemHeader.setText(Objects.requireNonNull(getArguments()).getString("Title"));
                break;
            default:
                break;
        }
    }

    /**
     * appbar scrolling....!!!!
     */
    private void appBarScrollListener() {
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                appBarLayout.post(() -> {
                    final int scrollRange = Math.abs(verticalOffset) - appbar.getTotalScrollRange();
                }));

    }

    /**
     * Maps a handful of merchant codes to toolbar titles; any other code leaves the toolbar title
     * unchanged.
     */
    private void manageView(String merchantCode) {
        switch (merchantCode) {
            case "RUDINT":
                setTitleInToolbar("Rapid Unique Network");
                break;
            case "DOENNET":
                setTitleInToolbar("Chitrawan Unique Net");
                break;
            case "METINT":
                setTitleInToolbar("Metrolink");
                break;
            case "PATVINT":
                setTitleInToolbar("Pathibhara Network");
                break;
            case "SKYBAND":
                setTitleInToolbar("Sky Broadband");
                break;
        }
    }

    /**
     * setting recycler view and their on item clicks...!!
     */
    private void setRecyclerView() {
        // Each RecyclerView gets its own LayoutManager, because one manager instance can be
        // attached to only one RecyclerView.
        LinearLayoutManager llayoutmanager = new LinearLayoutManager(getContext());
        // Both adapters receive the same two list references and differ only in the mode string
        // passed as the third argument.
        recentItemAdapter = new GenericSearchListAdapter(allItemList, recentItemList, "Recent");
        recentItemRv.setLayoutManager(llayoutmanager);
        recentItemRv.setAdapter(recentItemAdapter);
        // The listener is told first, then the screen is closed; requireNonNull throws if the
        // fragment is no longer attached to an activity.
        recentItemAdapter.setListener(genericSearchModel -> {
            if (listener != null) {
                listener.onNameClick(genericSearchModel);
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });

        /**all country rv*/
        LinearLayoutManager mlayoutmanager = new LinearLayoutManager(getContext());
        // This adapter is the one searchItem filters; the recent adapter is never filtered.
        allItemAdapter = new GenericSearchListAdapter(allItemList, recentItemList, "All");
        allItemRv.setLayoutManager(mlayoutmanager);
        allItemRv.setAdapter(allItemAdapter);
        allItemAdapter.setListener(genericSearchModel -> {

            if (listener != null) {
                listener.onNameClick(genericSearchModel);
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });

        // RECENT_EXCLUDED hides the whole recent container, header and list together, regardless
        // of the per-view visibility set elsewhere.
        if (moduleName.equals(HistoryModule.RECENT_EXCLUDED))
            linRecent.setVisibility(View.GONE);
        else
            linRecent.setVisibility(View.VISIBLE);
    }

    /**
     * adding text watcher listener that filters the list and toggles the recent views
     */
    private void setSearchFieldListener() {

        // Filtering reacts in onTextChanged; the other two callbacks are required by TextWatcher
        // and do nothing.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets the filter so the full list shows again.
                if (s.toString().length() <= 0) {
                    // DMAT and DEFAULT keep the recent section hidden when the text is cleared,
                    // since they never show it.
                    if (moduleName.equals(HistoryModule.DMAT) || moduleName.equals(HistoryModule.DEFAULT)) {
                        searchItem("");
                    } else {
                        // Every other module shows the recent header and list again on clear, even
                        // when setHeaders had hidden them.
                        recentItemRv.setVisibility(View.VISIBLE);
                        recentItemHeader.setVisibility(View.VISIBLE);
                        searchItem("");
                    }
                } else {
                    // While a query is typed only the filtered all-items list is shown.
                    recentItemRv.setVisibility(View.GONE);
                    recentItemHeader.setVisibility(View.GONE);
                    searchItem(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * filters the all-item list with the given query after a short delay
     *
     * @param charSequence query to filter by
     */

    private void searchItem(final CharSequence charSequence) {

        // The adapter is created in setRecyclerView, which init calls before the watcher is
        // attached, so it is normally set here.
        if (allItemAdapter != null) {
            // The no-argument Handler posts to the Looper of the calling thread, here the UI
            // thread that delivers text changes.
            Handler handler = new Handler();
            // Each keystroke posts its own task and none is cancelled, so typing "a" then "b"
            // queues filters for "a" and "ab", each run 80 ms after its keystroke and in that
            // order.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Do something after n milliseconds
                    allItemAdapter.getFilter().filter(charSequence);
                }
            }, 80);
        }

    }

    /**
     * interface of name listener: communication with activity
     */
    public interface nameListener {
        /**
         * Called with the tapped item just before the fragment closes the screen.
         */
        void onNameClick(GenericSearchModel genericSearchModel);
    }

    /**
     * The same click told as onItemClick.
     */
    public interface IItemClickListener extends nameListener {
        /**
         * Implementers only need onItemClick; the default onNameClick below forwards every name
         * click to it.
         */
        void onItemClick(GenericSearchModel model);

        @Override
        default void onNameClick(GenericSearchModel genericSearchModel) {
            onItemClick(genericSearchModel);
        }
    }

    /**
     * Must be set before the user taps an item, otherwise the tap is dropped and the screen stays
     * open.
     */
    public void setListener(nameListener listener) {
        this.listener = listener;
    }

    /**
     * Taps on the root layout are routed here and trigger no action.
     */
    @OnClick(R.id.rootLayout)
    public void onViewClicked() {
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
