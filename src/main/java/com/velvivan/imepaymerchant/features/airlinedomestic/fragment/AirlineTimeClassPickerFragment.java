/*
 * A bottom-sheet dialog that lets the user set flight filters on three tabs: airline names, a
 * refundable/class type, and price sorting. Each tab is an AirlineFilterFragment told its role
 * through a "filterType" argument. Apply reads the first two pages' selected lists and the third
 * page's sorting type, writes them as one JSON string under "filter" in application storage,
 * notifies the optional SheetCloseListner and dismisses the sheet. Clear stores an empty string
 * instead and then follows the same notify-and-dismiss steps. The sheet's peek height is set once,
 * after the first layout, to the full measured height of the content.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AirlineTimeClassPickerFragment  extends BottomSheetDialogFragment {


    @BindView(R.id.searchViewPager)
    ViewPager viewPager;

    @BindView(R.id.flightTabLayout)
    TabLayout tabLayout;

    View contentView;
    /**
     * Page order is airlines, type, then price; onApplyClick reads indices 0, 1 and 2 by that
     * order, and setUpTabLayout titles the tabs in the same order.
     */
    List<Fragment> fragmentsList;
    Bundle bundle;
    private SheetCloseListner sheetCloseListner;

    private BottomSheetBehavior mBottomSheetBehavior;
    private NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;
    private AirlineFilterFragment filterAirlines;
    private AirlineFilterFragment filterClass;
    private AirlineFilterFragment filterPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflates without a parent and binds before init(), because setupViewPager and
        // setUpTabLayout use the bound pager and tabs.
        contentView = View.inflate(getContext(),R.layout.fragment_airline_time_class,null);
        ButterKnife.bind(this, contentView);
        init();
        mBottomSheetBehavior = new BottomSheetBehavior();

        // set the peek height of the bottom sheet
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once so the peek height is set on the first layout pass only,
                // not on every later layout change.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = contentView.getMeasuredHeight();
                // The behavior is taken from the content's parent, the bottom-sheet container the
                // dialog wraps it in, which only exists once the view is attached; this replaces
                // the placeholder created above.
                mBottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
                // Using the whole measured content height as the peek height makes the sheet open
                // fully expanded instead of partly collapsed.
                mBottomSheetBehavior.setPeekHeight(height);
            }
        });
        return contentView;
    }


    private void init(){
        bundle = getArguments();
        setupViewPager();
        setUpTabLayout();
        filterAirlines =null;
        filterClass =null;
        filterPrice =null;
    }


    public interface SheetCloseListner{
        void onfilterApplied();
    }


    /**
     * Titles the three tabs created by setupWithViewPager; a missing tab raises
     * NullPointerException, which is ignored, so those titles stay unset.
     */
    private void setUpTabLayout(){
        try {
            tabLayout.getTabAt(0).setText("Airlines");
            tabLayout.getTabAt(1).setText("Type");
            tabLayout.getTabAt(2).setText("Price");

        }catch (NullPointerException e){
        }

    }

    private void setupViewPager() {
        // A new Bundle is made for each filter, so each AirlineFilterFragment carries only its own
        // filterType value.
        Bundle dataBundle =new Bundle();


        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        filterAirlines = new AirlineFilterFragment();
        dataBundle.putString("filterType",AirlineFilterFragment.AirlineFilterType.AIRLINES_NAME.name());
        filterAirlines.setArguments(dataBundle);


        dataBundle =new Bundle();
        filterClass = new AirlineFilterFragment();
        dataBundle.putString("filterType",AirlineFilterFragment.AirlineFilterType.AIRLINE_REFUNDABLE.name());
        filterClass.setArguments(dataBundle);


        dataBundle =new Bundle();
        filterPrice = new AirlineFilterFragment();
        dataBundle.putString("filterType",AirlineFilterFragment.AirlineFilterType.AIRLINE_PRICE.name());
        filterPrice.setArguments(dataBundle);
        fragmentsList = new ArrayList<>();

        fragmentsList.add(filterAirlines);
        fragmentsList.add(filterClass);
        fragmentsList.add(filterPrice);

        nestedFragmentViewPagerAdapter.addFragments(fragmentsList);
        // A limit of 3 keeps every filter page alive, so the selections on all tabs are still held
        // when Apply reads them.
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        viewPager.setAdapter(nestedFragmentViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Calls getFilteredList on the airline and type filters only; the price filter is read through
     * getSortingType in onApplyClick instead.
     */
    public void getFilteredList(){
        filterAirlines.getFilteredList();
        filterClass.getFilteredList();
    }



    @OnClick(R.id.tv_apply)
    protected void onApplyClick(){
        // The stored string has the shape {"airline": [...], "airlineClass": [...],
        // "airlinePrice": ...}, with both lists serialized as JSON arrays of strings through
        // listType.
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        Type listType = new TypeToken<List<String>>() {}.getType();
        try {
            System.out.println("Json vaules are  ="+"111");
            JsonObject filterJson = new JsonObject();
            JsonArray jsonArrayAirline = gson.toJsonTree(((AirlineFilterFragment)fragmentsList.get(0)).getFilteredList(), listType).getAsJsonArray();
            JsonArray jsonArrayClass = gson.toJsonTree(((AirlineFilterFragment)fragmentsList.get(1)).getFilteredList(), listType).getAsJsonArray();
            filterJson.add("airline", jsonArrayAirline);
            filterJson.add("airlineClass", jsonArrayClass);
            filterJson.addProperty("airlinePrice", ((AirlineFilterFragment)fragmentsList.get(2)).getSortingType());
            String airlinePref = gson.toJson(filterJson);
            IMEPAYApplication.getStorage().edit().putString("filter",airlinePref).apply();
        }
        catch (Exception e){

        }
        if (sheetCloseListner != null){
            sheetCloseListner.onfilterApplied();
        }
        dismiss();
    }

    @OnClick(R.id.tv_clear)
    protected void onClear(){
        // An empty string, not a removed key, marks the cleared state; the listener is then called
        // just as it is after Apply.
        IMEPAYApplication.getStorage().edit().putString("filter","").apply();
        if (sheetCloseListner != null){
            sheetCloseListner.onfilterApplied();
        }
        dismiss();
    }

    public void setListner(SheetCloseListner listner){
        this.sheetCloseListner = listner;
    }
}
