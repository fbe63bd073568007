/*
 * Shows purchasable packages in two swipeable tabs, Data at position 0 and Voice at position 1,
 * each holding a PackageListFragment. The full item list arrives in the fragment arguments under
 * "allItem" and is split into data and voice lists by package type. The list for the current page
 * is wrapped in a PackageModel and pushed into the activity-scoped GenericViewModel, first for
 * Data when the view is created and again on every page change. Tab headers use custom text views
 * whose colour marks the selected tab. Buy clicks are forwarded to whatever nameListener was
 * registered through setCLickListener.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.PackageModel;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.PackagesItem;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectDataOrVoicePackageContainerFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;
    /**
     * Replaced in init by the argument list; the empty list only holds until then.
     */
    List<PackagesItem> packagesItemList = new ArrayList<>();
    PackageListFragment dataFragment;
    List<PackagesItem> dataList = new ArrayList<>();
    List<PackagesItem> voiceList = new ArrayList<>();
    /**
     * Null until setCLickListener is called; onBuyClicked ignores clicks while it is null.
     */
    nameListener listener;
    PackageListFragment voiceFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_data_voice_package_container, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Order matters: views must be bound before the pager is set up, and setUpTabLayout needs
        // the tabs that setupWithViewPager creates from the adapter.
        init();
        setupViewPager();
        setUpTabLayout();
    }

    private void init() {
        setTitleInToolbar("Data & Voice");
        dataFragment = null;
        voiceFragment = null;
        // Requires arguments carrying a parcelable list under "allItem"; with no arguments set,
        // getArguments returns null and this line throws.
        packagesItemList = getArguments().getParcelableArrayList("allItem");
        getDataList();
        // Publishes the Data list before the pager exists, matching the first page the pager
        // shows.
        emitTabCLickLiveData(dataList);
    }

    private void setupViewPager() {
        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        List<Fragment> fragmentList = new ArrayList<>();
        dataFragment =  new PackageListFragment();
        voiceFragment = new PackageListFragment();
        fragmentList.add(dataFragment);
        fragmentList.add(voiceFragment);
        nestedFragmentViewPagerAdapter.addFragments(fragmentList);
        viewPager.setAdapter(nestedFragmentViewPagerAdapter);
        // A limit of two keeps both pages alive, so switching tabs does not recreate either
        // PackageListFragment.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Creates one tab per adapter page, giving exactly two tabs here.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Positions follow the order the fragments were added: 0 is Data and 1 is Voice;
                // any other position emits nothing.
                switch (i){
                    case 0:
                    emitTabCLickLiveData(dataList);
                    break;
                    case 1:
                    emitTabCLickLiveData(voiceList);
                    break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Fills fresh data and voice lists on each call. Matching is case-insensitive, types
     * other than Data or Voice are dropped, and a null package type throws.
     */
    private void getDataList() {
        dataList = new ArrayList<>();
        voiceList = new ArrayList<>();
        for (PackagesItem item : packagesItemList){
            if (item.getPackageType().equalsIgnoreCase("Data")){
                dataList.add(item);
            }else if (item.getPackageType().equalsIgnoreCase("Voice")){
                voiceList.add(item);
            } }
    }

    private void setUpTabLayout() {
        // If fewer than two tabs exist, getTabAt returns null and the catch logs instead of
        // crashing, and the selection listener is then not attached.
        try {
            tabLayout.getTabAt( 0).setCustomView(R.layout.tab_data);
            tabLayout.getTabAt( 1).setCustomView(R.layout.tab_voice_pack);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int i = tab.getPosition();
                    setTabTextColor(i);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } catch (NullPointerException e) {
            Log.d("IMEEXCEPTION", "Please initialize tab adapter with proper data");
        }
        // Colours the initial Data tab as selected, since the listener only fires on later
        // selections.
        setTabTextColor(0);
    }



    /**
     * Resets both tabs to the message colour, then paints the tab at index with the primary
     * colour; for index 1, tab 0 keeps the message colour and tab 1 gets the primary colour. Index
     * must be 0 or 1, and both tabs need a TextView as their custom view.
     */
    private void setTabTextColor(int index) {
        TextView firstTabText = (TextView) tabLayout.getTabAt(0).getCustomView();
        firstTabText.setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        TextView secondTabText = (TextView) tabLayout.getTabAt(1).getCustomView();
        secondTabText.setTextColor(getResources().getColor(R.color.generic_dialog_message_text_color));
        TextView selectedTabText = (TextView) tabLayout.getTabAt(index).getCustomView();
        selectedTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * Forwards a chosen package to the registered listener; with none registered the click is
     * dropped.
     */
    public void onBuyClicked(PackagesItem item) {
        if (listener != null){
            listener.onClick(item);
        }

    }
    public interface nameListener{
        void onClick(PackagesItem item);
    }

    public void setCLickListener(nameListener listner){
        this.listener = listner;
    }

    /**
     * Wraps the list in a new PackageModel and hands it to the GenericViewModel scoped to the
     * hosting activity, so observers in that activity receive it; any exception is printed and the
     * update is dropped.
     */
    public void emitTabCLickLiveData(List<PackagesItem> itemlist) {
        try {
            PackageModel registrationModel = new PackageModel();
            registrationModel.setPackagesItemList(itemlist);
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(registrationModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
