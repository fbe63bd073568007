/*
 * Declares both sides of the deals screen. The nested presenter interface takes the screen's
 * requests: banners, the merchant list, one merchant's deals, a single deal and a rating. The
 * outer interface receives their results asynchronously, one callback per request. Apart from the
 * merchant list, the presenter shown reports failures through the inherited showError rather than
 * through these callbacks.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.app.Activity;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.AllMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.GetAllDealsBannerResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.ParticularDealFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant.RateMerchant;

public interface MerchantDealsFragmentContract extends BaseFragmentContract {

    interface MerchantDealsFragmentPresenterInterface extends BasePresenterInterface {

    void getAllDealBanners(Double latitude, Double longitude);
        /**
         * Latitude comes before longitude here, while the gateway method it leads to takes
         * longitude first.
         */
        void getAllMerchantList(String sort, int Page, int Size, double Latitude, double Longititude, Activity activity);

        /**
         * In the gateway shown, page reaches the request body as its Limit property.
         */
        void getAllDealsFromParticularMerchant(String merchantId, String dealId, String merchnatOrDeal, int page);

        void getParticularDealFromParticularMerchant(String merchantId, String dealId);

        void perfromRateParticluarMerchant(String merchantId, int rating);
    }

    void onDealBannerSuccess(GetAllDealsBannerResponse deals);
    /**
     * Also used for failures: then allMerchantResponse is null and errorMessage holds the reason.
     * On success errorMessage is "".
     */
    void onRetrieveMerchantListSuccess(AllMerchantResponse allMerchantResponse, String errorMessage);

    void onDealsFromParticularMerchantSuccess(DealsFromParticularMerchant deals);

    void onParticularDealFromParticularMerchantSuccess(ParticularDealFromParticularMerchant deals);

    void onRateParticluarMerchant(RateMerchant rateMerchant);
    /**
     * Called as the merchant-list request is being built, with the coordinates that request
     * carries, and not when its response arrives.
     */
    void sendLocation(Double Latitude, Double Longitude);
}
