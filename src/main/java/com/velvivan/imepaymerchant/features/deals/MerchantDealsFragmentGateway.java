/*
 * Builds JSON request bodies for the deals endpoints, sends them asynchronously through the shared
 * APIClient and hands each outcome back to the interactor. Every callback follows one rule. If
 * interactor.checkUIState() is true, the result is delivered at once; otherwise the same delivery
 * is queued with scheduleUITaskToBePerformedLater to run later. Success passes the response or its
 * getResponseData() with an empty message. Errors and connection failures pass null plus the
 * message, so the receiver tells the outcomes apart by the null. The auth token and msisdn come
 * from the caller or from the inherited PrivilegedGateway helpers.
 */
package com.velvivan.imepaymerchant.features.deals;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.GetAllDealsByMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.GetAllDealsBannerResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.MerchantListDealsViewModelResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.GetDealDetailsByMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant.RateMerchantResponse;

public class MerchantDealsFragmentGateway extends PrivilegedGateway implements MerchantDealsFragmentInteractor.MerchantDealsGateway {

    /**
     * Receives every result. It is also the object asked for the UI state and the one used to
     * defer deliveries.
     */
    private MerchantDealsFragmentInteractor interactor;

    public MerchantDealsFragmentGateway(MerchantDealsFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Passes the coordinates to the interactor before the request is queued, so the view gets them
     * whether or not the call succeeds. Note that longitude comes first in the parameter list. For
     * example, Longititude 20.25, Latitude 10.5, Page 1, Size 10 and sort "distance" give the body
     * {"Longititude":20.25,"Latitude":10.5,"Page":1,"Size":10,"SortBy":"distance","Msisdn":...}.
     */
    @Override
    public void postToGetAllMerchantList(String auth, Double Longititude, Double Latitude, final String sort, int Page, int Size) {
        interactor.sendLocation(Latitude, Longititude);
        JsonObject jsonObject = new JsonObject();
        // Keys are sent exactly as written, including the spelling Longititude, and must match
        // what the endpoint reads. Gson stores a null Double as JSON null.
        jsonObject.addProperty("Longititude", Longititude);
        jsonObject.addProperty("Latitude", Latitude);
        jsonObject.addProperty("Page", Page);
        jsonObject.addProperty("Size", Size);
        jsonObject.addProperty("SortBy", sort);
        // Here Msisdn comes from the inherited getUserMsisdn. The per-merchant and rating requests
        // take it from their caller instead.
        jsonObject.addProperty("Msisdn", getUserMsisdn());

        APIClient.getInstance().getAllMerchantList(auth, jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<MerchantListDealsViewModelResponse>() {
                    @Override
                    public void onSuccess(MerchantListDealsViewModelResponse serviceCharge) {
                        // When the UI is not ready, the same call is wrapped in a lambda and
                        // deferred. The captured response is delivered unchanged when the task
                        // runs.
                        if (interactor.checkUIState()) {
                            interactor.onMerchantListComplete(serviceCharge, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMerchantListComplete(serviceCharge, ""));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onMerchantListComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMerchantListComplete(null, message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {

                        if (interactor.checkUIState()) {
                            interactor.onMerchantListComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMerchantListComplete(null, message));
                        }
                    }
                })
        );

    }

    /**
     * Sends only MerchantId, Msisdn and Limit. extraOne and extraTwo are not put in the body, and
     * Limit gets the caller's page value.
     */
    @Override
    public void postToGetAllDealsFromParticularMerchant(String auth, String merchantId, String extraOne, String extraTwo, int limit, String msisdn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MerchantId", merchantId);
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("Limit", limit);

        APIClient.getInstance().getDealsFromParticularMerchant(auth, jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<GetAllDealsByMerchantResponse>() {
                    @Override
                    public void onSuccess(GetAllDealsByMerchantResponse getAllDealsByMerchantResponse) {
                        if (interactor.checkUIState()) {
                            // Only the payload from getResponseData() is forwarded. In the
                            // deferred branch below, getResponseData() is read when the task runs,
                            // not when the response arrives.
                            interactor.onGetAllDealsFromParticularMerchant(getAllDealsByMerchantResponse.getResponseData(), "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetAllDealsFromParticularMerchant(getAllDealsByMerchantResponse.getResponseData(), ""));
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onGetAllDealsFromParticularMerchant(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetAllDealsFromParticularMerchant(null, s));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onGetAllDealsFromParticularMerchant(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetAllDealsFromParticularMerchant(null, s));
                        }
                    }
                }));
    }

    /**
     * Requests one deal's details, identified by both the merchant id and the deal id. Msisdn
     * comes from the inherited getUserMsisdn.
     */
    @Override
    public void postToGetParticularDealFromParticularMerchant(String auth, String merchantId, String dealId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MerchantId", merchantId);
        jsonObject.addProperty("DealId", dealId);
        jsonObject.addProperty("Msisdn", getUserMsisdn());

        APIClient.getInstance().getParticularDealsFromParticularMerchnat(auth, jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<GetDealDetailsByMerchantResponse>() {
                    @Override
                    public void onSuccess(GetDealDetailsByMerchantResponse getDealDetailsByMerchantResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onGetParticularDealFromParticularMerchant(getDealDetailsByMerchantResponse.getResponseData(), "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetParticularDealFromParticularMerchant(getDealDetailsByMerchantResponse.getResponseData(), ""));
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onGetParticularDealFromParticularMerchant(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetParticularDealFromParticularMerchant(null, s));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onGetParticularDealFromParticularMerchant(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetParticularDealFromParticularMerchant(null, s));
                        }
                    }
                }
        ));

    }

    /**
     * Sends the rating exactly as given. Nothing here checks its range, so any int from the caller
     * reaches the server.
     */
    @Override
    public void postToPerfromRateParticluarMerchant(String auth, String merchantId, String msisdn, int rating) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("Rating", rating);
        jsonObject.addProperty("MerchantId", merchantId);

        APIClient.getInstance().rateMerchant(auth, jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<RateMerchantResponse>() {
                    @Override
                    public void onSuccess(RateMerchantResponse rateSuccess) {
                        if (interactor.checkUIState()) {
                            // A null RateMerchant payload on success is passed on as it is. The
                            // presenter treats it like a failure and shows the empty message.
                            interactor.onRateParticluarMerchant(rateSuccess.getResponseData(), "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRateParticluarMerchant(rateSuccess.getResponseData(), ""));
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onRateParticluarMerchant(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRateParticluarMerchant(null, s));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onRateParticluarMerchant(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRateParticluarMerchant(null, s));
                        }
                    }
                }
        ));

    }

    /**
     * Unlike the other requests, the auth token comes from the inherited getAuth() rather than a
     * parameter. The coordinates are boxed Doubles, so nulls go into the body as JSON null.
     */
    @Override
    public void postDataToGetAllDealsBanner( Double latitude, Double longitude) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        jsonObject.addProperty("Longititude", longitude);
        jsonObject.addProperty("Latitude", latitude);

        APIClient.getInstance().getAllDealsBanner(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<GetAllDealsBannerResponse>() {
                    @Override
                    public void onSuccess(GetAllDealsBannerResponse result) {
                        if (interactor.checkUIState()) {
                            interactor.onDealsBannerComplete(result, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDealsBannerComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onDealsBannerComplete(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDealsBannerComplete(null, s));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String s) {
                        if (interactor.checkUIState()) {
                            interactor.onDealsBannerComplete(null, s);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDealsBannerComplete(null, s));
                        }
                    }
                }
        ));
    }

}
