/*
 * Hosts the merchant-pay screen as a map-and-list parent. initializeFragment turns the menuCode in
 * the request bundle into merchant info and adds one GenericMerchantPayFragment child.
 * performDefaultAction then builds the presenter from that info, and the subscribe methods hand
 * observers to it for cached and fresh merchant lists. Tapping a merchant or a map marker opens a
 * bottom sheet whose onProceed stores code, amount, reference and cashback in fields and asks for
 * a PIN, and onPinReceivedSuccessfully sends those fields to the presenter. Presenter callbacks
 * close the sheet and show the outcome, and lifecycle events are forwarded to the presenter.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.adapter.GenericMerchantRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments.MerchantBottomSheetDialogFragment;
import com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments.OnMerchantProceedListener;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;
import com.velvivan.imepaymerchant.views.fragments.MerchantFragmentMapper;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class GenericMerchantPayMapHolderFragment
        extends MapBasedParentFragment<Observer<GenericMapBasedModelResponse>>
        implements GenericMerchantRecyclerViewAdapter.MerchantItemClickListener,
        MerchantPayFragmentContract,
        OnMerchantProceedListener {

    /**
     * Assigned only in performDefaultAction, yet every lifecycle and subscribe method dereferences
     * it, so performDefaultAction must have run before any of them.
     */
    private MerchantPayFragmentContract.MerchantPayFragmentPresenterInterface merchantFragmentPresenter;
    /**
     * Payment inputs saved by onProceed and read by onPinReceivedSuccessfully; hideBottomSheet
     * resets code, amount and reference to empty strings.
     */
    private String restaurantCode, restaurantAmount, restaurantCashback, restaurantReferenceValue;
    /**
     * Holds the most recently created sheet; each merchant click replaces it, so onProceed and
     * hideBottomSheet dismiss only the latest one.
     */
    private BottomSheetDialogFragment bottomSheetDialogFragment;
    private MerchantFragmentMapper.MerchantInfo merchantInfo;
    /**
     * Static, so one value is shared by all instances and is overwritten by each
     * initializeFragment call that finds a bundle; it starts as an empty string.
     */
    public static String menuName = "";

    @Override
    protected boolean initializeFragment(List<Fragment> fragmentHolder) {
        // Returns false and adds no child when the holder is null, when no request bundle exists,
        // or when the menuCode maps to no merchant info; a missing menuCode is read as an empty
        // string.
        if (fragmentHolder != null) {
            Bundle fragData = getDataAssociatedWithRequestedFragment();
            if (fragData != null) {
                String menuCode = fragData.getString("menuCode", "");
                menuName = fragData.getString("menuName", "");
                merchantInfo = MerchantFragmentMapper
                        .getMerchantInfoFromMenuCode(menuCode);
                if (merchantInfo == null) {
                    return false;
                }
                GenericMerchantPayFragment genericFragment = new GenericMerchantPayFragment();
                // The request bundle itself gains merchantSearchText and becomes the child's
                // arguments, so the child receives menuCode, menuName and the search text
                // together.
                fragData.putString("merchantSearchText", merchantInfo.getSearchText());
                genericFragment.setArguments(fragData);
                fragmentHolder.add(genericFragment);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void subscribeToCacheDataFeedEvent(String latitude,
                                              String longitude,
                                              Observer<GenericMapBasedModelResponse> observer) {
        // Latitude and longitude are ignored; the cached list is requested without any position.
        merchantFragmentPresenter.subscribeToCachedMerchantList(observer);
    }

    @Override
    public void subscribeToUpdateFavEvent(String distance,
                                          String latitude,
                                          String longitude,
                                          Observer<GenericMapBasedModelResponse> observer) {
        // One network request feeds both the caller's observer and the map's observer when one
        // exists, so the list and the map receive the same fresh data.
        List<Observer<GenericMapBasedModelResponse>> observers = new ArrayList<>();
        observers.add(observer);

        Observer<GenericMapBasedModelResponse> mapObserver = getMapDataObserver();
        if (mapObserver != null) {
            observers.add(mapObserver);
        }

        merchantFragmentPresenter.subscribeToFreshMerchantListFromNetwork(distance,
                latitude,
                longitude,
                observers);
    }

    @Override
    public void onMerchantPayTransactionComplete(String message) {
        hideBottomSheet();
        showPositiveResult(message,
                getActivity().getResources().getString(R.string.perform_another_transaction),
                null);
    }

    @Override
    public void promptMerchantPayTransactionOffline(String message) {
        promptUserForOfflineTransaction(message,
                getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void showMessageInSnackBar(String msg) {
        // A NullPointerException raised while building or showing the snackbar is caught, and the
        // message is dropped without any other notice.
        try {
            Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
        } catch (NullPointerException ex) {

        }
    }

    @Override
    protected void onMarkerSelected(Bundle data) {
        if (data != null) {
            // A marker bundle that lacks either key passes an empty string in its place.
            onMerchantClick(data.getString("restaurantName", ""),
                    data.getString("restaurantCode", ""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        merchantFragmentPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        merchantFragmentPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        merchantFragmentPresenter.onDestroy();
    }

    @Override
    protected void onViewListShown() {
        // Switching to the list view or the map view closes any open sheet and clears the saved
        // inputs.
        hideBottomSheet();
    }

    @Override
    protected void onViewMapShown() {
        hideBottomSheet();
    }

    @Override
    protected void performDefaultAction() {
        merchantFragmentPresenter = new MerchantPayFragmentPresenter(this, merchantInfo);
        setMapType(MAPTYPE.RESTAURANT);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The cashback string is empty unless onProceed had cashback enabled; for example,
        // enableCashback true with "50" picks the cashback call, while enableCashback false stores
        // "" and picks the plain call.
        if (restaurantCashback.length() > 0) {
            merchantFragmentPresenter.performMerchantPayWithCashback(restaurantCode,
                    restaurantAmount, restaurantReferenceValue,
                    restaurantCashback, getPin());
        } else {
            merchantFragmentPresenter.performMerchantPayWithoutCashback(restaurantCode,
                    restaurantAmount, restaurantReferenceValue, getPin());
        }
    }

    private boolean validate() {
        // Both code and amount must be non-empty; the reference may be empty.
        return restaurantAmount.length() > 0
                && restaurantCode.length() > 0;
    }

    @Override
    public void showLoadingDialog(boolean toShow, String msg) {
        showProgressBar(toShow, msg);
    }

    @Override
    public void showToastMessage(String msg) {
        showPopUpMessage(msg);
    }

    @Override
    public void showError(String msg) {
        hideBottomSheet();
        showNegativeResult(msg, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onProceed(String restaurantCode,
                          String restaurantAmount,
                          String restaurantReferenceValue,
                          boolean enableCashback,
                          String cashbackValue) {
        // The sheet closes first, so input that fails validate leaves no open sheet and no PIN
        // request.
        bottomSheetDialogFragment.dismiss();
        this.restaurantAmount = restaurantAmount;
        this.restaurantCode = restaurantCode;
        this.restaurantReferenceValue = restaurantReferenceValue;
        // When cashback is disabled, any typed value is discarded, which later routes the payment
        // to the path without cashback.
        if (enableCashback) {
            this.restaurantCashback = cashbackValue;
        } else {
            this.restaurantCashback = "";
        }

        if (validate()) {
            requestForPin(null);
        }
    }

    private void hideBottomSheet() {
        // Does nothing before the first merchant click has created a sheet; after that it
        // dismisses the last sheet and clears code, amount and reference.
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.dismiss();
            restaurantAmount = "";
            restaurantCode = "";
            restaurantReferenceValue = "";
        }
    }

    @Override
    public void onMerchantClick(String merchantCode, String merchantName) {
        // Creates a new sheet on each click with this fragment as its proceed listener and shows
        // it through the child fragment manager.
        bottomSheetDialogFragment = MerchantBottomSheetDialogFragment
                .newInstance(merchantCode,
                        merchantName,
                        this);
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.show(getChildFragmentManager(),
                    bottomSheetDialogFragment.getTag());
        }
    }

    @Override
    public void onMerchantFavStatusUpdate(Observer<Boolean> observer,
                                          boolean fav,
                                          String restaurantCode) {
        // Passes the request straight to the presenter, which reports the outcome to the given
        // observer.
        merchantFragmentPresenter.subscribeToUpdateMerchantFavouriteStatus(observer, fav, restaurantCode);
    }
}
