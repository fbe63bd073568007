/*
 * Hosts the restaurant list inside a map-and-list parent fragment and drives the pay-at-restaurant
 * flow. Picking a restaurant from the list or from a map marker opens a merchant bottom sheet. The
 * sheet's proceed callback stores amount, code, reference and cashback in fields and asks for a
 * PIN, and the PIN callback hands those fields to the presenter. The presenter reports back
 * through the contract methods here, which show progress, messages and the final positive or
 * negative result, closing the sheet on results. List and map data arrive by passing observers
 * into the presenter's cached and network streams.
 */
package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.adapter.RestaurantRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments.MerchantBottomSheetDialogFragment;
import com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments.OnMerchantProceedListener;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class RestaurantFragmentMapHolder extends MapBasedParentFragment<Observer<GenericMapBasedModelResponse>>
        implements RestaurantFragmentContract, OnMerchantProceedListener, RestaurantRecyclerViewAdapter.RestaurantItemClickListener {

    /**
     * The current merchant sheet; each restaurant click replaces it, and both hideBottomSheet and
     * onProceed dismiss it.
     */
    BottomSheetDialogFragment bottomSheetDialogFragment;
    RestaurantFragmentContract.RestaurantFragmentPresenterInterface restaurantFragmentPresenter;
    /**
     * Payment inputs kept between onProceed and onPinReceivedSuccessfully; hiding the sheet resets
     * amount, code and reference to empty but leaves cashback as it was.
     */
    String restaurantAmount;
    String restaurantCode;
    String restaurantCashback;
    String restaurantReferenceValue;

    /**
     * Adds the single RestaurantFragment child and returns true; when the parent passes no list,
     * nothing is added and false is returned.
     */
    @Override
    protected boolean initializeFragment(List<Fragment> fragments) {
        if (fragments != null) {
            fragments.add(new RestaurantFragment());
            return true;
        }
        return false;
    }

    @Override
    protected void performDefaultAction() {
        // The presenter is created here, and every subscribe, lifecycle and payment method below
        // dereferences it, so this must run before them.
        restaurantFragmentPresenter = new RestaurantFragmentPresenter(this);
        setMapType(MAPTYPE.RESTAURANT);
    }

    @Override
    public void subscribeToUpdateFavEvent(String mRad, String mLat, String mLon, Observer<GenericMapBasedModelResponse> observer) {
        // The caller's observer and, when the parent has one, the map's data observer are passed
        // together, so both the list and the map markers receive the fresh list.
        List<Observer<GenericMapBasedModelResponse>> observerList = new ArrayList<>();
        observerList.add(observer);
        Observer<GenericMapBasedModelResponse> mapObserver = getMapDataObserver();
        if (mapObserver != null) {
            observerList.add(mapObserver);
        }
        restaurantFragmentPresenter.subscribeToFreshRestaurantListFromNetwork(mRad, mLat, mLon, observerList);
    }

    @Override
    public void onPause() {
        super.onPause();
        restaurantFragmentPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        restaurantFragmentPresenter.onResume();
    }

    @Override
    protected void onViewMapShown() {
        hideBottomSheet();
    }

    @Override
    protected void onViewListShown() {
        hideBottomSheet();
    }

    @Override
    protected void onMarkerSelected(Bundle bundle) {
        // The marker bundle carries the restaurant name and code, and a missing key becomes an
        // empty string; a null bundle opens no sheet.
        if (bundle != null) {
            onRestaurantClick(bundle.getString("restaurantName", ""),
                    bundle.getString("restaurantCode", ""));
        }
    }

    @Override
    public void subscribeToCacheDataFeedEvent(String latitude, String longitude, Observer<GenericMapBasedModelResponse> observer) {
        // latitude and longitude are ignored here. The observer receives whatever list the presenter has
        // already cached, replayed on subscription.
        restaurantFragmentPresenter.subscribeToCachedRestaurantList(observer);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // A non-empty cashback, set only when the sheet's cashback option was chosen, selects the
        // cashback payment; otherwise the plain payment is sent.
        if (restaurantCashback.length() > 0) {
            restaurantFragmentPresenter.performRestaurantPayWithCashback(restaurantCode, restaurantAmount, restaurantReferenceValue, restaurantCashback, getPin());
        } else {
            restaurantFragmentPresenter.performRestaurantPayWithoutCashback(restaurantCode, restaurantAmount, restaurantReferenceValue, getPin());
        }
    }

    private boolean validate() {
        // Both amount and code must be non-empty; the reference may be empty because the presenter
        // falls back to the user's MSISDN.
        if (restaurantAmount.length() > 0 && restaurantCode.length() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void showMessageInSnackBar(String message) {
        // A NullPointerException or IllegalArgumentException while showing the message is
        // swallowed, so the message is dropped instead of crashing.
        try {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        } catch (NullPointerException | IllegalArgumentException ignored) {

        }
    }

    @Override
    public void showLoadingDialog(boolean showLoading, String message) {
        showProgressBar(showLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMsg) {
        hideBottomSheet();
        // Closes the sheet first, then shows the failure with a try-again label read from the host
        // activity's resources.
        showNegativeResult(errorMsg, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onRestaurantPayTransactionComplete(String message) {
        hideBottomSheet();
        showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);
    }

    @Override
    public void onProceed(String restCode, String amount, String reference, boolean cashback, String cashbackAmount) {
        // The sheet closes before the PIN is asked for; if validation fails, no PIN is requested
        // and the values simply stay stored.
        bottomSheetDialogFragment.dismiss();
        restaurantAmount = amount;
        restaurantCode = restCode;
        restaurantReferenceValue = reference;
        if (cashback)
            restaurantCashback = cashbackAmount;
        else
            restaurantCashback = "";
        if (validate()) {
            requestForPin(null);
        }
    }

    private void hideBottomSheet() {
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.dismiss();
            restaurantAmount = "";
            restaurantCode = "";
            restaurantReferenceValue = "";
        }
    }

    @Override
    public void onRestaurantClick(String restaurantName, String restaurantCode) {
        // A fresh sheet is built for each click and replaces the field, so hideBottomSheet later
        // dismisses only the newest sheet.
        bottomSheetDialogFragment = MerchantBottomSheetDialogFragment.newInstance(restaurantName, restaurantCode, this);
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
        }
    }

    @Override
    public void onRestaurantFavStatusUpdate(Observer<Boolean> fav, boolean status, String code) {
        // Forwards the favourite toggle; the result reaches the caller's observer through the
        // presenter.
        restaurantFragmentPresenter.subscribeToUpdateRestaurantFavouriteStatus(fav, status, code);
    }
}
