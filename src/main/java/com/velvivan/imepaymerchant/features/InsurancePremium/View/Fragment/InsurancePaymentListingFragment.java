/*
 * Lists insurance providers for one agent menu, filters them by typed text and routes a tapped
 * provider to its own payment screen. onViewCreated binds views, loads sub-menu rows from the
 * local Room database into data, hands them to the recycler adapter, then registers a back-stack
 * listener. Each row's value is a sub-menu id, and onItemPicked switches on it to add a provider
 * fragment, open a layout in a new activity, or fall back to ImeGeneralInsuranceFragment. For some
 * codes the chosen insuranceName is first pushed through an activity-scoped GenericViewModel. The
 * back-stack listener is added in onViewCreated and removed in onDestroyView.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsuranceModel;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod.AjodInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ImeGeneralInsurance.ImeGeneralInsuranceFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.LumbiniInsurance.LumbiniInsuranceFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG.NLGInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.PremierInsurance.PremierInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance.ReliableInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.SagarmathaInsurance.SagarmathaInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance.NepalLifeInsuranceBillFetchFragment;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.views.adapter.SpecialMerchantListingRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InsurancePaymentListingFragment extends BaseTransactionWithLaterPinRequestFragment implements
        SpecialMerchantListingRecyclerViewAdapter.GenericRvItemClickListener {
    private String TAG = "InsurancePaymentListingFragment";
    @BindView(R.id.insuranceListingRv)
    RecyclerView insuranceRV;
    @BindView(R.id.et_search_insurance)
    ImePayEditText searchInsurance;
    @BindView(R.id.ll_error_layout)
    LinearLayout llErrorLayout;
    @BindView(R.id.tv_error_text)
    NunitoRegularTextView tvErrorText;

    private SpecialMerchantListingRecyclerViewAdapter listingRecyclerViewAdapter;

    /**
     * Rows built by prepareData; this stays null until onViewCreated runs, and init hands it to
     * the adapter by reference.
     */
    List<GenericRecyclerViewModel> data = null;
    /**
     * Provider name set in onItemPicked and read by emitLiveData; it persists from one pick to the
     * next.
     */
    String insuranceName;

    /**
     * Held so onDestroyView can remove exactly the listener registered here.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.insurance_premium_listing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // prepareData has to run before init, because init passes data to the adapter; in the
        // other order the adapter would receive null instead of the rows.
        prepareData();
        init();
        fragmentStackChangeListener();
    }

    private void init() {
        setTitleInToolbar("Insurance Payment");

        listingRecyclerViewAdapter = new SpecialMerchantListingRecyclerViewAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        insuranceRV.setLayoutManager(layoutManager);
        insuranceRV.setAdapter(listingRecyclerViewAdapter);
        listingRecyclerViewAdapter.setData(data);
        listingRecyclerViewAdapter.notifyDataSetChanged();

        setSearchFieldListener();

        // Pops every entry from the first one inclusive, which leaves this manager's back stack
        // empty; with no entries nothing is popped.
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    private void prepareData() {
        data = new ArrayList<>();
        Bundle localBundle = getArguments();
        // A missing bundle or missing key gives an empty menu code, which is passed straight to
        // the DAO query.
        String menuCode = localBundle != null ? localBundle.getString("menuCode", "") : "";
        List<SubMenuItem> menuItemList = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getAllSubMenuByMainMenuId(menuCode);
        for (int i = 0; i < menuItemList.size(); i++) {
            // The sub-menu id becomes the row value that onItemPicked switches on; the icon id
            // from IconMapper is turned into a string by concatenation with an empty string, so an
            // id of 42 is stored as "42".
            data.add(new GenericRecyclerViewModel(menuItemList.get(i).getSubMenuName(), menuItemList.get(i).getSubMenuId(), IconMapper.getUtilityIconFromSubMenu(menuItemList.get(i).getSubMenuId()) + "", "", ""));
        }
    }

    private void setSearchFieldListener() {
        searchInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is passed as an empty string literal and non-empty text as the
                // CharSequence itself; both go through the adapter's filter.
                if (s.toString().length() <= 0) {
                    searchContestant("");
                } else {
                    searchContestant(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Does nothing until init has created the adapter. The completion callback ignores its count
     * argument and instead reads getItemCount from the adapter before showing or hiding the
     * empty-state layout.
     */
    private void searchContestant(CharSequence s) {
        if (listingRecyclerViewAdapter != null) {
            // Filtering finishes asynchronously. The count is read once the results have been
            // published.
            listingRecyclerViewAdapter.getFilter().filter(s, count ->
                    setErrorLayoutVisiblity(listingRecyclerViewAdapter.getItemCount()));
        }
    }

    /**
     * Any size of zero or less shows the error layout with its message; for example, 3 matches
     * hide it and 0 matches show it.
     */
    public void setErrorLayoutVisiblity(int size) {
        if (size <= 0) {
            llErrorLayout.setVisibility(View.VISIBLE);
            tvErrorText.setText("No Insurance providers found");
        } else {
            llErrorLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemPicked(GenericRecyclerViewModel model) {
        Bundle localBundle = new Bundle();
        // FragmentKey is put only when the value is present. This bundle goes to the Lumbini,
        // generic and new-activity screens, while NPLIFE and the RELIABLE group build a separate
        // bundle with the code under "key".
        if (model != null && model.getValue() != null) {
            localBundle.putString("FragmentKey", model.getValue());
        }

        // Cases ending in return open their own screen and skip the fallback below. NECO, NIPP,
        // EVEREST and IGIPP only set insuranceName and break, so they reach the generic screen.
        // Matching here is case-sensitive.
        switch (model.getValue()) {
            case "PIPP":
                insuranceName = "";
                addFragmentToHostActivity(new PremierInsuranceBillFetchFragment(), "");
                return;
            case "NECO":
                insuranceName = "NECO";
                break;
            case "NIPP":
                insuranceName = "nepalIns";
                break;
            case "EVEREST":
                insuranceName = "everestIns";
                break;
            case "IGIPP":
                insuranceName = "ImeGeneral";
                break;
            case "LGIPP":
                insuranceName = "LumbiniGeneral";
                // The name is pushed to the shared ViewModel before the Lumbini fragment is added.
                emitLiveData();
                LumbiniInsuranceFragment lumbiniInsuranceFragment = new LumbiniInsuranceFragment();
                lumbiniInsuranceFragment.setArguments(localBundle);
                addFragmentToHostActivity(lumbiniInsuranceFragment, "");
                return;
            case "SIPP":
                insuranceName = "";
                addFragmentToHostActivity(new SagarmathaInsuranceBillFetchFragment(), "");
                return;
            // Opens the input layout in a separate activity with the same bundle; when that
            // activity returns a result, the host activity is finished.
            case "SLIFE":
                requestFragmentInNewActivityAndListenForResult(R.layout.fragment_surya_insurance_user_input,
                        "Surya Life Insurance", localBundle,
                        null, new ResultListener() {
                    @Override
                    public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle localBundle) {
                        getActivity().finish();
                    }
                });
                return;

            case "JLIFE":
                requestFragmentInNewActivityAndListenForResult(R.layout.fragment_jyoti_insurance_user_input,
                        "Jyoti Life Insurance", localBundle,
                        null, new ResultListener() {
                    @Override
                    public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle localBundle) {
                        getActivity().finish();
                    }
                });
                return;
            case "GENERAL":
                requestFragmentInNewActivityAndListenForResult(R.layout.fragment_general_insurance_user_input,
                        "General Life Insurance", localBundle,
                        null, new ResultListener() {
                    @Override
                    public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle localBundle) {
                        getActivity().finish();
                    }
                });
                return;
            case "NPLIFE":
                insuranceName = "";
                NepalLifeInsuranceBillFetchFragment fragment = new NepalLifeInsuranceBillFetchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", model.getValue());
                fragment.setArguments(bundle);
                addFragmentToHostActivity(fragment, "");
                return;
            case "RELIANCE":
            // RELIANCE, CITIZEN and RELIABLE share one fetch fragment and are told apart only by
            // the code stored under "key"; insuranceName is not changed here.
            case "CITIZEN":
            case "RELIABLE":
                ReliableInsuranceBillFetchFragment reliableInsuranceBillFetchFragment = new ReliableInsuranceBillFetchFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("key", model.getValue());
                reliableInsuranceBillFetchFragment.setArguments(bundle2);
                addFragmentToHostActivity(reliableInsuranceBillFetchFragment, "");
                return;
            case "NLG":
                insuranceName = "";
                addFragmentToHostActivity(new NLGInsuranceBillFetchFragment(), "");
                return;
            case "AJOD":
                insuranceName = "";
                addFragmentToHostActivity(new AjodInsuranceBillFetchFragment(), "");
                return;
        }
        // Reached by the four break cases and by any code the switch does not list; unlisted codes
        // keep the insuranceName from the previous pick, or null on the first. Because this check
        // ignores case, a value such as "sipp" misses the case-sensitive switch and is then
        // excluded here, so nothing opens.
        if(!model.getValue().equalsIgnoreCase("SIPP") && !model.getValue().equalsIgnoreCase("PIPP")){
            emitLiveData();
            ImeGeneralInsuranceFragment imeGeneralInsuranceFragment = new ImeGeneralInsuranceFragment();
            imeGeneralInsuranceFragment.setArguments(localBundle);
            addFragmentToHostActivity(imeGeneralInsuranceFragment, "");
        }

    }

    /**
     * Wraps insuranceName in a DirectInsuranceModel and passes it to the GenericViewModel scoped
     * to the host activity, so fragments of that activity that obtain the same ViewModel see the
     * same instance. Any exception, including the one requireNonNull throws when the fragment is
     * detached, is printed and swallowed.
     */
    private void emitLiveData(){
        try{
            DirectInsuranceModel directInsuranceModel = new DirectInsuranceModel();
            directInsuranceModel.setInsuranceName(insuranceName);
            GenericViewModel model = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
            model.select(directInsuranceModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void fragmentStackChangeListener() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // Runs on every back-stack change; when the container's current fragment is the review
            // screen, it sets that screen's toolbar title to the review-details string.
            backStackChangedListener = () -> {
                if (getCurrentFragment() instanceof TransactionReviewFragmentV2) {
                    ((TransactionReviewFragmentV2) getCurrentFragment()).setTitleInToolbar(getString(R.string.title_review_details));
                } else {
                    if (getCurrentFragment() instanceof WalletPinFragment) {
                    }
                }
            };
            fm.addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView, so the manager, which outlives this view, no longer
        // holds and calls this fragment's lambda.
        FragmentManager fm = getFragmentManager();
        if (fm != null && backStackChangedListener != null) {
            fm.removeOnBackStackChangedListener(backStackChangedListener);
        }
        backStackChangedListener = null;
        super.onDestroyView();
    }

    /**
     * Looks up the fragment in transactionActivityFragmentContainer; with no manager it returns
     * null, which fails both instanceof checks in the listener.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        } else return null;
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

}
