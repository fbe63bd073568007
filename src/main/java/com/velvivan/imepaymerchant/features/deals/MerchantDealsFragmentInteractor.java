/*
 * Defines the callbacks through which the network layer returns results to the presenter, and the
 * nested gateway interface the presenter calls to start each request. The gateway shown calls each
 * result callback either with a result and an empty message, or with null and an error message.
 * Depending on the UI state, the call is made at once or deferred.
 */
package com.velvivan.imepaymerchant.features.deals;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.AllMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.GetAllDealsBannerResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.ParticularDealFromParticularMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant.RateMerchant;

public interface MerchantDealsFragmentInteractor extends BaseFragmentInteractor {

    void onMerchantListComplete(AllMerchantResponse serviceCharge, String message);

    void onGetAllDealsFromParticularMerchant(DealsFromParticularMerchant deals, String message);

    void onDealsBannerComplete(GetAllDealsBannerResponse deals, String message);

    void onGetParticularDealFromParticularMerchant(ParticularDealFromParticularMerchant deals, String message);

    void onRateParticluarMerchant(RateMerchant deals, String message);

    /**
     * The gateway invokes this while building the merchant-list request, before it is queued.
     */
    void sendLocation(Double Latitude, Double Longitude);

    interface MerchantDealsGateway extends PrivilegedGatewayInterface {
        /**
         * Longitude comes before latitude, the reverse of the presenter-facing getAllMerchantList.
         */
        void postToGetAllMerchantList(String auth, Double Longititude, Double Latitude, String sort, int Page, int Size);

        /**
         * The implementation shown sends page as the request's Limit and does not send dealId or
         * merchnatOrDeal.
         */
        void postToGetAllDealsFromParticularMerchant(String auth, String merchantId, String dealId, String merchnatOrDeal, int page, String msisdn);

        void postToGetParticularDealFromParticularMerchant(String auth, String merchantId, String dealId);

        void postToPerfromRateParticluarMerchant(String auth, String merchantId, String msisdn, int rating);
       void postDataToGetAllDealsBanner(Double latitude, Double longitude);
    }

}
