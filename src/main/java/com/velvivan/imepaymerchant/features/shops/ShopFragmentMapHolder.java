/*
 * Hosts ShopFragment as its child page and connects it to a presenter, which performDefaultAction
 * must create before any other call reaches it. List requests from the child go to the presenter,
 * and fresh ones also feed the map observer when one exists. Paying a shop runs in order: a list
 * click or map marker opens the merchant bottom sheet, and onProceed saves the entered values and
 * asks for a PIN when an amount and a code are present. onPinReceivedSuccessfully then picks the
 * cashback or plain payment, depending on whether a cashback value was saved. Both success and
 * failure close the sheet before showing the outcome.
 */
package com.velvivan.imepaymerchant.features.shops;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.adapter.ShopRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments.MerchantBottomSheetDialogFragment;
import com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments.OnMerchantProceedListener;
import com.velvivan.imepaymerchant.views.fragments.MapBasedParentFragment;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShopFragmentMapHolder extends MapBasedParentFragment<Observer<GenericMapBasedModelResponse>> implements ShopFragmentContract, OnMerchantProceedListener, ShopRecyclerViewAdapter.ShopItemClickListener {
    private ShopFragmentPresenterInterface shopFragmentPresenter;
    private String shopReferenceValue;
    private String shopAmount;
    private String shopCode;
    /**
     * An empty value means paying without cashback; onPinReceivedSuccessfully chooses the call by
     * its length.
     */
    private String shopCashback;
    private BottomSheetDialogFragment bottomSheetDialogFragment;
    @Override
    protected boolean initializeFragment(List<Fragment> fragmentList) {
        // Returns false and adds nothing when no list is given.
        if (fragmentList != null) {
            fragmentList.add(new ShopFragment());
            return true;
        }
        return false;
    }

    @Override
    public void subscribeToCacheDataFeedEvent(String latitude, String longitude, Observer<GenericMapBasedModelResponse> shopListSubscriberFromView) {
        // Latitude and longitude are not used; only the cached list is requested.
        shopFragmentPresenter.subscribeToCachedShopList(shopListSubscriberFromView);
    }

    @Override
    public void subscribeToUpdateFavEvent(String distance, String currentLatitude, String currentLongitude, Observer<GenericMapBasedModelResponse> shopListSubscriberFromView) {

        List<Observer<GenericMapBasedModelResponse>> shopListSubscribers = new ArrayList<>();
        shopListSubscribers.add(shopListSubscriberFromView);
        // getMapDataObserver may return null, in which case only the list receives this fetch.
        Observer<GenericMapBasedModelResponse> shopListSubscriberFromMap = getMapDataObserver();
        if (shopListSubscriberFromMap != null) {
            shopListSubscribers.add(shopListSubscriberFromMap);
        }

        shopFragmentPresenter.subscribeToFreshShopListFromNetwork(distance, currentLatitude, currentLongitude, shopListSubscribers);
    }


    @Override
    public void showMessageInSnackBar(String message) {

        try {
            // A missing view becomes a caught NullPointerException, so the message is dropped.
            Snackbar.make(Objects.requireNonNull(getView()), message, Snackbar.LENGTH_LONG).show();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    protected void onMarkerSelected(Bundle extras) {
        // The marker extras supply the shop name as the label and the shop code as the reference,
        // with empty strings for missing keys.
        if (extras != null)
            onShopClick(extras.getString("shopName", ""), extras.getString("shopCode", ""));
    }

    @Override
    protected void onViewListShown() {
        hideBottomSheet();
    }

    @Override
    protected void onViewMapShown() {
        hideBottomSheet();
    }

    @Override
    protected void performDefaultAction() {
        shopFragmentPresenter = new ShopFragmentPresenter(this);
        setMapType(MAPTYPE.SHOPS);
    }

    @Override
    public void showLoadingDialog(final boolean show, String message) {
        showProgressBar(show, message);
    }


    @Override
    public void showToastMessage(final String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String exception) {
        hideBottomSheet();
        // Clears the sheet and its saved values before showing the failure with a retry label.
        showNegativeResult(exception, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onShopPayTransactionComplete(String shortMessage) {
        hideBottomSheet();
        showPositiveResult(shortMessage, getActivity().getResources().getString(R.string.perform_another_transaction), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        shopFragmentPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        shopFragmentPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        shopFragmentPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onProceed(String label, String amount, String referenceNumber, boolean shouldUseCashback, String cashback) {
        // The sheet is dismissed directly rather than through hideBottomSheet, so the values saved
        // below are kept for the PIN step.
        bottomSheetDialogFragment.dismiss();
        this.shopAmount = amount;
        // The sheet's label is what gets sent as the shop code for payment.
        this.shopCode = label;
        this.shopReferenceValue = referenceNumber;
        if (shouldUseCashback) {
            shopCashback = cashback;
        } else {
            shopCashback = "";
        }
        // With an empty amount or code, no PIN is requested and nothing further happens.
        if (validate()) {
            requestForPin(null);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // A cashback of "50" sends the cashback payment with that value; an empty one sends the
        // plain payment.
        if (shopCashback.length() > 0) {
            shopFragmentPresenter.performShopPayWithCashback(shopCode, shopAmount, shopReferenceValue, shopCashback, getPin());
        } else {
            shopFragmentPresenter.performShopPayWithoutCashback(shopCode, shopAmount, shopReferenceValue, getPin());
        }
    }

    private boolean validate() {
        // Both values must be non-null; the reference may be empty.
        return shopAmount.length() > 0 && shopCode.length() > 0;
    }

    private void hideBottomSheet() {
        // Does nothing before a sheet has first been opened. shopCashback is not cleared, because
        // onProceed always sets it again.
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.dismiss();
            shopAmount = "";
            shopCode = "";
            shopReferenceValue = "";
        }
    }

    @Override
    public void onShopClick(String label, String referenceNumber) {
        // Each click makes a new sheet that replaces the stored one, so later dismissals affect
        // only the latest sheet.
        bottomSheetDialogFragment = MerchantBottomSheetDialogFragment.newInstance(label, referenceNumber, this);
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
        }
    }

    @Override
    public void onShopFavStatusUpdate(Observer<Boolean> shopFavSubscriber, boolean fromList, String id) {
        // The fromList flag is passed as the presenter's shopFavourite argument.
        shopFragmentPresenter.subscribeToUpdateShopFavouriteStatus(shopFavSubscriber, fromList, id);
    }
}
