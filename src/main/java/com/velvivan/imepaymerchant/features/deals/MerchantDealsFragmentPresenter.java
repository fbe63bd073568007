/*
 * Connects the deals screen to the network gateway. Each request method forwards to its own
 * MerchantDealsFragmentGateway with the auth token and msisdn read from that gateway, and every
 * one except the merchant list first shows a loading dialog. Each result callback hides the
 * dialog, then sends success to the matching view callback and failure to showError. The merchant
 * list is the exception: both its outcomes go to one view callback. The presenter passes itself to
 * the gateway as the interactor, so it, or its base class, answers the gateway's checkUIState and
 * scheduleUITaskToBePerformedLater calls.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.app.Activity;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.AllMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.GetAllDealsBannerResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.ParticularDealFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant.RateMerchant;

public class MerchantDealsFragmentPresenter extends BasePresenter implements MerchantDealsFragmentContract.MerchantDealsFragmentPresenterInterface, MerchantDealsFragmentInteractor {

    private final MerchantDealsFragmentContract view;
    /**
     * The gateway owned by this presenter. It also supplies getAuth and getUserMsisdn for each
     * request.
     */
    private final MerchantDealsGateway data;

    public MerchantDealsFragmentPresenter(MerchantDealsFragmentContract view) {
        this.view = view;
        // Passing this lets the gateway call back into the presenter. No request is sent until one
        // of the get or rate methods runs.
        data = new MerchantDealsFragmentGateway(this);
    }



    @Override
    public void getAllDealBanners(Double Latitude, Double Longitude) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        data.postDataToGetAllDealsBanner(Latitude, Longitude);
    }

    @Override
    public void getAllMerchantList(String sort, int Page, int Size, double Latitude, double Longititude, Activity activity) {
        // No loading dialog is shown here, although onMerchantListComplete still hides one.
        // Longitude is passed before latitude to match the gateway's order, and activity is not
        // forwarded.
        data.postToGetAllMerchantList(data.getAuth(), Longititude, Latitude, sort, Page, Size);
    }

    @Override
    public void getAllDealsFromParticularMerchant(String merchantId, String dealId, String merchnatOrDeal, int page) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        data.postToGetAllDealsFromParticularMerchant(data.getAuth(), merchantId, dealId, merchnatOrDeal, page, data.getUserMsisdn());
    }


    @Override
    public void getParticularDealFromParticularMerchant(String merchantId, String dealId) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        data.postToGetParticularDealFromParticularMerchant(data.getAuth(), merchantId, dealId);
    }

    @Override
    public void perfromRateParticluarMerchant(String merchantId, int rating) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        data.postToPerfromRateParticluarMerchant(data.getAuth(), merchantId, data.getUserMsisdn(), rating);
    }


    @Override
    public void onMerchantListComplete(AllMerchantResponse serviceChargeResponse, String message) {
        // The dialog is hidden on every outcome, before the view callback runs.
        view.showLoadingDialog(false, "");
        // Failures go to onRetrieveMerchantListSuccess with a null response rather than to
        // showError, so the view decides how to present them.
        if (serviceChargeResponse == null) {
            view.onRetrieveMerchantListSuccess(null, message);
        } else {
            // On success the message is replaced by an empty string, whatever the gateway passed.
            view.onRetrieveMerchantListSuccess(serviceChargeResponse, "");
        }
    }

    @Override
    public void onDealsBannerComplete(GetAllDealsBannerResponse getAllDealsBannerResponse, String message) {
        view.showLoadingDialog(false, "");
        if (getAllDealsBannerResponse != null) {
            view.onDealBannerSuccess(getAllDealsBannerResponse);
        } else {
            view.showError(message);
        }
    }

    @Override
    public void onGetAllDealsFromParticularMerchant(DealsFromParticularMerchant serviceChargeResponse, String message) {
        view.showLoadingDialog(false, "");
        if (serviceChargeResponse == null) {
            view.showError(message);
        } else {
            view.onDealsFromParticularMerchantSuccess(serviceChargeResponse);
        }
    }

    @Override
    public void onGetParticularDealFromParticularMerchant(ParticularDealFromParticularMerchant serviceChargeResponse, String message) {
        view.showLoadingDialog(false, "");
        if (serviceChargeResponse == null) {
            view.showError(message);
        } else {
            view.onParticularDealFromParticularMerchantSuccess(serviceChargeResponse);
        }
    }

    @Override
    public void onRateParticluarMerchant(RateMerchant serviceChargeResponse, String message) {
        view.showLoadingDialog(false, "");
        // A null result, including a success whose payload was null, ends in showError with the
        // gateway's message, which is empty in the success case.
        if (serviceChargeResponse == null) {
            view.showError(message);
        } else {
            view.onRateParticluarMerchant(serviceChargeResponse);
        }
    }

    @Override
    public void sendLocation(Double Latitude, Double Longitude) {

        // Only relays the coordinates to the view. It runs when the gateway starts a merchant-list
        // request, not when that request completes.
        view.sendLocation(Latitude,Longitude);
    }



}
