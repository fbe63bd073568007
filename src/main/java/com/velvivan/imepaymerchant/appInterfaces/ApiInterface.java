/*
 * Declares a Retrofit service contract in which each abstract method maps to one HTTP request,
 * nearly all of them POSTs whose relative path is resolved against the base URL of the Retrofit
 * instance that builds the proxy. Most methods send the session token in the header named by
 * authString and send a Gson JsonObject as the body through the registered converter. The
 * multipart methods send a field map plus file parts instead. Replies come back either as a
 * single-use Call or as an RxJava Observable, which needs an RxJava call adapter on that Retrofit
 * instance. Several paths are declared more than once with different reply types, so one server
 * reply can be read raw or as a typed model.
 */
package com.velvivan.imepaymerchant.appInterfaces;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.ChangePinResponseV2;
import com.velvivan.imepaymerchant.data.model.EPSTransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.EcommerceTokenResponse;
import com.velvivan.imepaymerchant.data.model.GetNotificationResponse;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.PendingSuccessResponse;
import com.velvivan.imepaymerchant.data.model.RegisterModelResponse;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.ValidateOTPResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.GetAllDealsByMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.GetAllDealsBannerResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.MerchantListDealsViewModelResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.GetDealDetailsByMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant.RateMerchantResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceEligibilityResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RedeemResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RewardPointResponse;
import com.velvivan.imepaymerchant.data.model.superWalletModel.SuperWalletCriteriaResponse;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.DataPackageResponse;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ProviderResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.NLGDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.PremierBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.SagarmathaBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.ChandragiriTIcketResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel.TrafficDetailResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficFineProviderResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.model.DashBoardDetailsResponse;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model.TxnHistoryReportResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniBranchResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListResponse;
import com.velvivan.imepaymerchant.features.chandragiri.model.ChandragiriTicketResponse;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardListResponse;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditDetailsModel;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;
import com.velvivan.imepaymerchant.features.emi.model.MerchantToBankCodeResponse;
import com.velvivan.imepaymerchant.features.evaluetransfer.model.EvalueTransferResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.GovernmentLodgeResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillFetchResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetDetailsResponse;
import com.velvivan.imepaymerchant.features.internet.pokharanet.model.PokharaNetResponse;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillFetchResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.CancelResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse.ShowSheetLayoutResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowInfoResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;
import com.velvivan.imepaymerchant.features.myagents.model.MyAgentResponseModel;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerResponseModel;
import com.velvivan.imepaymerchant.features.nearex.presenter.model.NFCWalletDeviceInfoResponse;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.SendPayListingResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.InsertPayMoneryDocutmentInputModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDenoResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailResponse;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.model.DishHomeBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.model.InternetResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageDetailResponse;

import io.reactivex.Observable;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiInterface {

    String authString = "Authorization";

    /**
     * Shares the JsonRx/PinCheck path with pinCheck further down. This variant leaves the reply as
     * a raw ResponseBody, so the caller parses it and must close the body. pinCheck has the
     * converter map the same reply onto TransactionResponse.
     */
    @POST("JsonRx/PinCheck")
    Call<ResponseBody> forcePinCheck(@Header(authString) String authtoken, @Body JsonObject sendData);

    /**
     * Has no header parameter at all, so everything the server needs must travel in the JSON body.
     * The reply is raw and is parsed by the caller.
     */
    @POST("AgentApp/AgentAppRegister")
    Call<ResponseBody> appLogin(@Body JsonObject pojoBody);

    //getting dashboard Details
    @POST("AgentApp/GetDashBoardDetails")
    Call<DashBoardDetailsResponse> getDashBoardDeatisl(@Header(authString) String authorization, @Body JsonObject pojoBody);

    //Generating otp to validate the register request
    @POST("AgentApp/GetRegisterationOtp")
    Call<ResponseBody> generateOTPForCustomerRegistrationByAgent(@Header(authString) String authorization, @Body JsonObject pojoBody);

    //Verifying OTP
    @POST("AgentApp/ValidateRegistrationOtp")
    Call<ResponseBody> validateOTPForCustomerRegistrationByAgent(@Header(authString) String authorization, @Body JsonObject pojoBody);

    //Update for ...KYC details
    @Multipart
    @POST("AgentApp/CustomerOnBoardingByAgent")
    Call<ResponseBody> updateCustomerBoardingByAgent(@Header(authString) String authorization,
                                                     @PartMap() Map<String, RequestBody> data,
                                                     @Part MultipartBody.Part filefrontId, @Part MultipartBody.Part file,
                                                     @Part MultipartBody.Part customerImage);

    /**
     * Returns a raw body like its OTP counterpart validateOffnetWithdrawOTP. The two use separate
     * paths but the same header and body shape. Each request is independent, so any identifier the
     * OTP step needs must be copied into its own body by the caller.
     */
    @POST("AgentApp/ValidateOffnetTransaction")
    Call<ResponseBody> validateOffnetTransaction(@Header(authString) String authorization,
                                                 @Body JsonObject pojoBody);

    @POST("AgentApp/ValidOffnetOtp")
    Call<ResponseBody> validateOffnetWithdrawOTP(@Header(authString) String authorization,
                                                 @Body JsonObject pojoBody);

    //Changing or forcefully changing customer PIN
    @POST("AgentApp/AgentForceCredentialsChange")
    Call<ResponseBody> forcePINChangeFirstLogin(@Header(authString) String authorization, @Body JsonObject pojoBody);

    //verify otp
    @POST("AgentApp/ValidateAgentOtp")
    Call<ValidateOTPResponse> verifyOtp(@Body JsonObject pojoBody);

    //check customer kyc status
    @POST("JsonRx/CheckKycStatusCustomer")
    Call<ResponseBody> checkCustomerKycStatus(@Header(authString) String pin, @Body JsonObject pojoBody);


    /**
     * Declares no Authorization parameter, like appLogin and verifyOtp. The body alone carries the
     * request, and the reply is converted straight into RegisterModelResponse.
     */
    @POST("JsonRx/Register")
    Call<RegisterModelResponse> register(@Body JsonObject pojo);

    /**
     * If the converter cannot map the reply onto TransactionResponse, the Call reports it through
     * onFailure rather than onResponse. forcePinCheck reads the same path raw when that mapping is
     * not wanted.
     */
    @POST("JsonRx/PinCheck")
    Call<TransactionResponse> pinCheck(@Header(authString) String auth, @Body JsonObject pojo);


    @POST("JsonRx/SetUserPin")
    Call<ResponseBody> setUserPIN(@Header(authString) String authorization, @Body JsonObject pojo);


    @POST
    Call<EcommerceTokenResponse> getTokenForEcommerce(@Url URI postUrl, @Header(authString) String auth, @Header("Msisdn") String msisdn,
                                                      @Header("Reference") String referenceNumber, @Header("platform") String reactTokenString);

    /**
     * Needs both the Authorization and the Msisdn header values on every call, in addition to the
     * JsonObject body.
     */
    @POST("JsonRx/GetNpayBankLists")
    Call<ResponseBody> getEBankingList(@Header(authString) String auth, @Header("Msisdn") String msisdn, @Body JsonObject jsonObject);


    /**
     * Sends no Authorization header, only the body.
     */
    @POST("JsonRx/GetAgentLocation")
    Call<ResponseBody> getNearByAgentLocation(@Body JsonObject jsonObject);

    /**
     * TransactionResponse is the reply type of many unrelated methods in this interface, such as
     * logoutApp, updateAgentLocation, payGMEIcn and unlinkBankAccount. A change to that model
     * affects all of them.
     */
    @POST("JsonRx/Transaction")
    Call<TransactionResponse> sendTransactionReq(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * Posts to the mini-statement path, not the JsonRx/Transaction path used by
     * sendTransactionReq. It also leaves the reply raw instead of converting it to
     * TransactionResponse.
     */
    @POST("JsonRx/GetMiniStatement")
    Call<ResponseBody> sendTransactionReqV2(@Header(authString) String auth, @Body JsonObject pojo);

    @POST("JsonRx/Regn")
    Call<TransactionResponse> sendRegnReq(@Header(authString) String auth, @Body JsonObject pojo);

    @POST("JsonRx/SetSecurityAnswers")
    Call<TransactionResponse> postSecurityAnswer(@Header(authString) String auth, @Body JsonObject pojo);

    @POST("")
    Call<SecurityQuestion> postDobForPinReset(@Header(authString) String auth, @Body JsonObject pojo);

    @POST("JsonRx/Pass")
    Call<SecurityQuestion> getResetQuestion(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * The reply maps onto ChangePinResponseV2, a model no other method here uses.
     */
    @POST("JsonRx/ChangePin")
    Call<ChangePinResponseV2> postDataForPinChangeV2(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("JsonRx/GetCurrentBalance")
    Call<ResponseBody> getBalance(@Header(authString) String authorization, @Body JsonObject pojoBody);

    /**
     * The two balance lookups differ only in path prefix, AgentApp here and JsonRx in getBalance.
     * They share header, body and raw reply type, so the caller picks the endpoint only by which
     * method it calls.
     */
    @POST("AgentApp/GetAgentCurrentBalance")
    Call<ResponseBody> getBalanceV2(@Header(authString) String authorization, @Body JsonObject pojoBody);

    @POST("JsonRx/GetAllBankList")
    Call<ResponseBody> getAllBankList(@Header(authString) String auth, @Body JsonObject pojo);


    /**
     * The receiver check, the charge calculation and the execution of a send-money transfer are
     * three separate requests with their own JsonObject bodies. Nothing in this interface carries
     * state between them, so values a later step needs must be put into its body again by the
     * caller.
     */
    @POST("SendMoney/CheckValidReceiverDetail")
    Call<ResponseBody> checkValidRecieverDetailSendMoney(@Header(authString) String authorization, @Body JsonObject pojoBody);


    @POST("SendMoney/CalculateChargeForSendMoney")
    Call<ResponseBody> calculateChargeSendMoney(@Header(authString) String authorization, @Body JsonObject pojoBody);


    /**
     * Only this last step of the send-money trio is converted to TransactionResponse. The receiver
     * check and charge calculation leave parsing to the caller.
     */
    @POST("SendMoney/ExecuteSendMoneyTran")
    Call<TransactionResponse> executeSendMoneyTransaction(@Header(authString) String authorization, @Body JsonObject pojoBody);

    /**
     * Multipart form. Each PartMap entry becomes a form field named by its key, and each
     * MultipartBody.Part carries its own name and file name. The caller must therefore build the
     * four image parts with the names the server expects. The map is typed HashMap rather than
     * Map, so callers must pass that concrete type.
     */
    @POST("AgentApp/AgentREGNRequest")
    @Multipart
    Call<ResponseBody> registerAgent(@Header(authString) String auth,
                                     @PartMap() HashMap<String, RequestBody> data,
                                     @Part MultipartBody.Part frontPicture,
                                     @Part MultipartBody.Part backPicture,
                                     @Part MultipartBody.Part customerImage,
                                     @Part MultipartBody.Part shopImage);

    @POST("AgentApp/CheckAgentWalletExist")
    Call<ResponseBody> validateAgentForREGN(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("JsonRx/UpdateCustomerProfile")
    Call<ResponseBody> updateCustomerProfile(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * getMyMessagesV2 further down converts into the same GetNotificationResponse from a V2 path,
     * so one model has to fit both replies.
     */
    @POST("JsonRx/GetMyMessagesLazyLoading")
    Call<GetNotificationResponse> getMyMessages(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Sits under the JsonUtil prefix rather than JsonRx, the same prefix as insertDataForEPS
     * further down.
     */
    @POST("JsonUtil/GetExchangeRate")
    Call<ResponseBody> getEPSAmount(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/GetApprovedBankList")
    Call<ResponseBody> getBankList(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/GetDepositablebankList")
    Call<ResponseBody> getDepositableBanks(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/GetAgentFormOption")
    Call<ResponseBody> getUserKYCData(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Takes any number of file parts as a List, unlike the fixed image slots of the registration
     * calls. An empty list adds no file parts. If the map is also empty, OkHttp refuses to build a
     * multipart body with no parts and the request fails before it is sent.
     */
    @POST("AgentApp/UploadSendMoneyDocument")
    @Multipart
    Call<ResponseBody> uploadDocuments(@Header(authString) String auth,
                                       @PartMap() Map<String, RequestBody> data,
                                       @Part List<MultipartBody.Part> files);

    /**
     * Three fixed image slots plus text fields in the map. updateCustomerBoardingByAgent posts the
     * same three-slot shape to a different path, so the part names must suit whichever endpoint is
     * called.
     */
    @POST("AgentApp/UpdateCustomerKyc")
    @Multipart
    Call<ResponseBody> uploadCustomerSelfKYC(@Header(authString) String auth,
                                             @PartMap() Map<String, RequestBody> data,
                                             @Part MultipartBody.Part frontIdImage,
                                             @Part MultipartBody.Part backIdImage,
                                             @Part MultipartBody.Part profileImage);


    @POST("AgentApp/GetAgentREGNInfoDetails")
    Call<ResponseBody> getAgentREGNInfoDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/AgentRegDetails")
    Call<ResponseBody> getAgentSignupDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/SaveSubAgentToDistEvalueRequest")
    Call<ResponseBody> saveSubAgentToDistEvalueRequest(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("AgentApp/GetSendMoneyReceipt")
    Call<ResponseBody> getTransactionReceipt(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * OTP generation and OTP validation for remit pay are separate paths with raw replies. The
     * server can relate them only through the identifiers the caller places in each body.
     */
    @POST("AgentApp/GenerateRemitPayOtp")
    Call<ResponseBody> remitPayGenerateOTP(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/RemitPayOtpValidation")
    Call<ResponseBody> remitPayOTPValidation(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/RemitSendTransactionValidation")
    Call<ResponseBody> remitSendTransactionValidation(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/SearchSendTransaction")
    Call<ResponseBody> remitpPaySearchSendTransaction(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Still authenticated: the token of the session being ended is sent in the Authorization
     * header. The reply converts into TransactionResponse.
     */
    @POST("AgentApp/AgentAppLogout")
    Call<TransactionResponse> logoutApp(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * JsonRx/Search is declared four times: here with a raw reply, and as getRestaurantList,
     * getShopList and getAgentList returning Observables of GenericMapBasedModelResponse. Since
     * the path is identical, only the body can tell the server which kind of result is wanted.
     */
    @POST("JsonRx/Search")
    Call<ResponseBody> getSearchResult(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/GetAgentTransactionReport")
    Call<TxnHistoryReportResponse> getTransactionReport(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/GetMyCustomerList")
    Call<AgentCustomerResponseModel> getMyCustomersList(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/SendMoneyEdit")
    Call<TransactionResponse> editSendMoneyEdit(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/SearchCancelSendMoney")
    Call<ResponseBody> searchCancelMoneyTransaction(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Cancellation is split into a search request and this action request at separate paths. Both
     * leave their replies raw.
     */
    @POST("AgentApp/CancelSendMoney")
    Call<ResponseBody> cancelMoneyTransaction(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * The edit-details lookup converts into SendMoneyEditDetailsModel, while the edit itself in
     * editSendMoneyEdit converts into TransactionResponse.
     */
    @POST("AgentApp/GetSendMoneyEditDetails")
    Call<SendMoneyEditDetailsModel> getSendMoneyEditDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("AgentApp/GetMyAgentList")
    Call<MyAgentResponseModel> getMyAgentsList(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("AgentApp/MyAgentsEvalTransferList")
    Call<EvalueTransferResponse> getEvalueTransferAgentList(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Sits under the SendMoney prefix, unlike updateCustomerProfile under JsonRx, and returns the
     * raw body.
     */
    @POST("SendMoney/CustomerProfile")
    Call<ResponseBody> getCustomerProfile(@Header(authString) String authToken, @Body JsonObject jsonObject);


    /**
     * Whatever the method name says, the path is a customer-details lookup by card number, and the
     * reply is left raw.
     */
    @POST("AgentApp/GetCustDetailsByCardlNo")
    Call<ResponseBody> privilegedCardRegistration(@Header(authString) String authToken, @Body JsonObject jsonObject);


    @POST("JsonRx/AddReferer")
    Call<ResponseBody> addReferalCode(@Header(authString) String authToken, @Body JsonObject jsonObject);


    @POST("JsonRx/CheckKycUploadStatus")
    Call<ResponseBody> checkKycUploadStatus(@Header(authString) String authToken, @Body JsonObject jsonObject);

    @POST("JsonRx/GetSyakarShowroom")
    Call<ShowRoomResponse> fetchShowRoomList(@Header(authString) String authToken, @Body JsonObject jsonObject);

    @POST("JsonRx/GetSuperWalletCriteria")
    Call<SuperWalletCriteriaResponse> getSuperWalletCriteria(@Header(authString) String authOToken, @Body JsonObject jsonObject);

    /**
     * CheckEligibleForSuperWallet is declared twice: here typed as TransactionResponse, and again
     * as getEligible with a raw body. insertEligibleForSuperWallet and getEnrollStatus complete
     * the group with the same header and body shape.
     */
    @POST("JsonRx/CheckEligibleForSuperWallet")
    Call<TransactionResponse> getSuperWalletEligibilityStatus(@Header(authString) String authOToken, @Body JsonObject jsonObject);

    @POST("JsonRx/InsertEligibleForSuperWallet")
    Call<ResponseBody> insertEligibleForSuperWallet(@Header(authString) String authOToken, @Body JsonObject jsonObject);

    @POST("JsonRx/CheckEligibleForSuperWallet")
    Call<ResponseBody> getEligible(@Header(authString) String authOToken, @Body JsonObject jsonObject);

    @POST("JsonRx/CheckEnrollmentOnSuperWallet")
    Call<ResponseBody> getEnrollStatus(@Header(authString) String authOToken, @Body JsonObject jsonObject);

    @POST("JsonRx/BundleInsuranceEligiblity")
    Call<InsuranceEligibilityResponse> getInsuranceEligibily(@Header(authString) String authOToken, @Body JsonObject jsonObject);

    //GET SECURITY QUESTION API
    @POST
    Call<ResponseBody> getSecurityQuestion(@Header(authString) String auth, @Url String apiUrl, @Body JsonObject jsonObject);

    /**
     * Same multipart shape as registerAgent, a HashMap of fields plus four image parts, but posted
     * to a different path.
     */
    @POST("JsonRx/AgentSelfRegistration")
    @Multipart
    Call<ResponseBody> signupAgent(@Header(authString) String auth,
                                   @PartMap() HashMap<String, RequestBody> data,
                                   @Part MultipartBody.Part citizenFrontPicture,
                                   @Part MultipartBody.Part citizenBackPicture,
                                   @Part MultipartBody.Part shopKeeperImage,
                                   @Part MultipartBody.Part shopImage);

    //transaction first selection
    @POST("JsonRx/FirstSelection")
    Call<FirstSelectionResponse> getFirstSelection(@Header(authString) String auth,
                                                   @Body JsonObject jsonObject);


    /**
     * The reply is a top-level JSON array converted into a List. internetFetchPackage posts to the
     * same path but converts each element into a different InternetResponse class, so the two
     * lists are not interchangeable.
     */
    @POST("JsonRx/GetInternetPackage")
    Call<List<InternetResponse>> fetchPackage(@Header(authString) String auth,
                                              @Body JsonObject jsonObject);

    @POST("JsonRx/SearchDomesticFlight")
    Call<AirlineResponse> getFlightSchedule(@Header(authString) String auth,
                                            @Body JsonObject jsonObject);

    @POST("JsonRx/SectorAirline")
    Call<FlightRelatedDataResponse> getFlighRelatedData(@Header(authString) String auth,
                                                        @Body JsonObject jsonObject);

    @POST("JsonRx/MyAirTickets")
    Call<ResponseBody> getFlightBookingHistory(@Header(authString) String auth,
                                               @Body JsonObject jsonObject);

    @POST("JsonRx/GetAirTicketDetailForCancellation")
    Call<TicketCancellationDetailResponse> getFlightTicketDetailsForCancellation(@Header(authString) String auth,
                                                                                 @Body JsonObject jsonObject);

    /**
     * Pairs with getFlightTicketDetailsForCancellation, whose reply is
     * TicketCancellationDetailResponse. This request converts into TransactionResponse instead.
     */
    @POST("JsonRx/SendAirTicketCancelRequest")
    Call<TransactionResponse> flightTicketCancellationRequest(@Header(authString) String auth,
                                                              @Body JsonObject jsonObject);

    /**
     * Booking and issuing are separate requests with raw replies. Nothing in this interface ties
     * an issue request to a booking except what the caller puts in the body.
     */
    @POST("JsonRx/BookDomesticFlightV2")
    Call<ResponseBody> bookFlightTicket(@Header(authString) String auth,
                                        @Body JsonObject jsonObject);

    @POST("JsonRx/IssueDomesticFlight")
    Call<ResponseBody> issueFlightTicket(@Header(authString) String auth,
                                         @Body JsonObject jsonObject);

    /**
     * With Observable<Response<ResponseBody>>, HTTP error statuses still arrive through onNext as
     * a Response whose isSuccessful() is false. Only transport or I/O failures reach onError. The
     * Observable is cold: nothing is sent until subscription, and each new subscription sends its
     * own request.
     */
    @POST("JsonRx/GetKhanePaniBill")
    Observable<Response<ResponseBody>> getKhanePaniPaymentDetails(@Header(authString) String auth,
                                                                  @Body JsonObject jsonObject);

    /**
     * TransactionRecordingModel is the reply type of many insert and record endpoints below. Its
     * fields must suit all of their replies.
     */
    @POST("JsonRx/InsertKhanePaniPaymentRequest")
    Call<TransactionRecordingModel> recordKhanePaniPaymentTransaction(@Header(authString) String auth,
                                                                      @Body JsonObject jsonObject);


    @POST("JsonRx/InsertNetTvPaymentRequest")
    Call<TransactionRecordingModel> insertNetTvDetails(@Header(authString) String auth,
                                                       @Body JsonObject jsonObject);

    /**
     * The denomination list is left raw, while the bill lookup at the next path is converted into
     * DishHomeBillResponse.
     */
    @POST("JsonRx/DishHomeDeno")
    Call<ResponseBody> getDishHomeDenos(@Header(authString) String auth,
                                        @Body JsonObject jsonObject);

    @POST("JsonRx/DishHomeBill")
    Call<DishHomeBillResponse> getDishHomeBill(@Header(authString) String auth,
                                               @Body JsonObject jsonObject);

    @POST("JsonRx/GetNetTvBill")
    Call<NetTvBillResponse> getNetTvBills(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("JsonRx/GetNetTvPackages")
    Call<PackageDetailResponse> getPackage(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/GetTopupProductAndDenos")
    Call<ResponseBody> getTopUpDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("JsonRx/GetDiyaloKhanepaniBill")
    Observable<Response<ResponseBody>> getDiyaloKhanepaniBills(@Header(authString) String auth,
                                                               @Body JsonObject jsonObject);

    /**
     * Expects a top-level JSON array. A reply that is not an array cannot be converted into the
     * List and is reported through onFailure.
     */
    @POST("JsonRx/GetDiyaloKhaneCounter")
    Call<List<DiyaloKhanepaniBranchResponse>> getDiyaloKhanepaniCounter(@Header(authString) String auth,
                                                                        @Body JsonObject jsonObject);

    @POST("JsonRx/InsertDiyaloKhanePaniPaymentRequest")
    Call<TransactionRecordingModel> recordDiyaloKhanepaniPaymentTransaction(@Header(authString) String auth,
                                                                            @Body JsonObject jsonObject);

    /**
     * Same raw Response-wrapped Observable as the other bill fetches here, so the subscriber
     * checks isSuccessful() and then parses and closes the body itself.
     */
    @POST("JsonRx/FetchHeartsunKhanepaniBill")
    Observable<Response<ResponseBody>> getHeartSunBills(@Header(authString) String auth,
                                                        @Body JsonObject jsonObject);


    @POST("JsonRx/InsertHeartsunKhanepaniLog")
    Call<TransactionRecordingModel> insertHeartSunDetails(@Header(authString) String auth,
                                                          @Body JsonObject jsonObject);

    @POST("JsonRx/InsertHetaudaKhanepani")
    Call<TransactionRecordingModel> insertHetaudaDetails(@Header(authString) String auth,
                                                         @Body JsonObject jsonObject);

    @POST("JsonRx/GetVianetBill")
    Observable<Response<ResponseBody>> geViaNetPaymentDetails(@Header(authString) String auth,
                                                              @Body JsonObject jsonObject);

    @POST("JsonRx/InsertVianetPaymentRequest")
    Call<TransactionRecordingModel> recordVianetPaymentTransaction(@Header(authString) String auth,
                                                                   @Body JsonObject jsonObject);

    @POST("JsonRx/GetWlinkPackage")
    Observable<Response<ResponseBody>> getWorldLinkPaymentDetails(@Header(authString) String auth,
                                                                  @Body JsonObject jsonObject);

    /**
     * This and getWorldLinkPaymentDetails are two fetch paths, a package lookup and a direct bill
     * lookup. Both are raw Observables, and both share the single record endpoint that follows.
     */
    @POST("JsonRx/GetWorldLinkBill")
    Observable<Response<ResponseBody>> getWorldLinkPaymentDetailsDirect(@Header(authString) String auth,
                                                                        @Body JsonObject jsonObject);

    @POST("JsonRx/InsertWorldLinkPaymentRequest")
    Call<TransactionRecordingModel> recordWorldLinkPaymentTransaction(@Header(authString) String auth,
                                                                      @Body JsonObject jsonObject);


    @POST("JsonRx/GetMeroTVBill")
    Observable<Response<ResponseBody>> getMeroTvPaymentDetails(@Header(authString) String auth,
                                                               @Body JsonObject jsonObject);

    @POST("JsonRx/InsertMeroTVPaymentRequest")
    Call<TransactionRecordingModel> recordMeroTvPayment(@Header(authString) String auth,
                                                        @Body JsonObject jsonObject);

    @POST("JsonRx/SkyTVBill")
    Observable<Response<ResponseBody>> getSkyTvBillDetails(@Header(authString) String auth,
                                                           @Body JsonObject jsonObject);


    @POST("JsonRx/CustomerFeedBack")
    Call<ResponseBody> sendFeedback(@Header(authString) String auth,
                                    @Body JsonObject jsonObject);


    /**
     * Converts into TransactionResponse, so the caller reads the outcome of a location update with
     * the same model as a transaction reply.
     */
    @POST("JsonRx/UpdateAgentLocation")
    Call<TransactionResponse> updateAgentLocation(@Header(authString) String auth,
                                                  @Body JsonObject jsonObject);


    @POST("JsonRx/GetBankCodeFromMerchantCode")
    Call<MerchantToBankCodeResponse> getBankCodeFromMerchantCode(@Header(authString) String auth,
                                                                 @Body JsonObject jsonObject);


    @POST("JsonRx/LoadFromIcn")
    Call<TransactionResponse> loadFromICN(@Header(authString) String auth,
                                          @Body JsonObject jsonObject);

    @POST("JsonRx/ReedemICNBonusRequest")
    Call<ResponseBody> redeemIcnBonus(@Header(authString) String auth,
                                      @Body JsonObject jsonObject);

    /**
     * Bank OTP takes two raw requests, generation and validation at separate paths.
     * generateDirectLinkOTP and performDirectLinkBank further down are a separate, typed pair.
     */
    @POST("JsonRx/GenerateBankOTP")
    Call<ResponseBody> getBankOTP(@Header(authString) String auth,
                                  @Body JsonObject jsonObject);


    @POST("JsonRx/ValidateBankOTP")
    Call<ResponseBody> verifyBankOTP(@Header(authString) String auth,
                                     @Body JsonObject jsonObject);


    /**
     * The charge slab path exists under both SendMoney, here, and JsonRx, in getPurposeChargeSlab
     * further down. The two methods differ only in that prefix.
     */
    @POST("SendMoney/GetPurposeChargeSlab")
    Call<ResponseBody> getPurposeCharge(@Header(authString) String auth,
                                        @Body JsonObject jsonObject);

    /**
     * Whatever the method name says, the path is the general bank list, with the same raw reply
     * type as getAllBankList and getBankList.
     */
    @POST("JsonRx/GetBankList")
    Call<ResponseBody> getBankCode(@Header(authString) String auth,
                                   @Body JsonObject jsonObject);

    @POST("JsonRx/TechmindsBill")
    Observable<Response<ResponseBody>> getTechmindsPaymentDetails(@Header(authString) String auth,
                                                                  @Body JsonObject jsonObject);

    @POST("JsonRx/InsertTechMindRequest")
    Call<TransactionRecordingModel> insertTechmindsRequestData(@Header(authString) String auth,
                                                               @Body JsonObject jsonObject);

    @POST("JsonRx/GetMerchantMenuList")
    Call<ResponseBody> getMercMenu(@Header(authString) String auth,
                                   @Body JsonObject jsonObject);


    @POST("JsonRx/InsertSubisuPaymentRequest")
    Call<TransactionRecordingModel> postInsertSubisuPaymentRequest(@Header(authString) String auth,
                                                                   @Body JsonObject jsonObject);


    /**
     * PendingSuccessResponse is also the reply type of performDirectLinkBank and
     * generateDirectLinkOTP, so a change to it touches all three.
     */
    @POST("JsonRx/DeletePendingBankRequest")
    Call<PendingSuccessResponse> deletePendingBankRequest(@Header(authString) String auth,
                                                          @Body JsonObject jsonObject);

    @GET
    Call<ResponseBody> getNewsPosts(@Url String officialIme);

    /**
     * The return type is fully qualified because another class named InternetResponse is already
     * imported for fetchPackage. Both methods post to JsonRx/GetInternetPackage and differ only in
     * the element class the array is converted into.
     */
    @POST("JsonRx/GetInternetPackage")
    Call<List<com.velvivan.imepaymerchant.features.InternetPayment.InternetResponse>> internetFetchPackage(@Header(authString) String auth,
                                                                                                                  @Body JsonObject jsonObject);

    @POST("AgentApp/GetAgentMenu")
    Call<ResponseBody> getMobileMenu(@Header(authString) String auth,
                                     @Body JsonObject jsonObject);


    //API for getting Merchant List
    @POST("JsonRx/Search")
    Observable<GenericMapBasedModelResponse> getRestaurantList(@Header(authString) String auth,
                                                               @Body JsonObject jsonObject);

    @POST("JsonRx/Search")
    Observable<GenericMapBasedModelResponse> getShopList(@Header(authString) String auth,
                                                         @Body JsonObject jsonObject);

    /**
     * Unlike the Response-wrapped Observables, these three emit the converted model directly. A
     * non-2xx status therefore arrives in onError as an HttpException rather than as a value.
     */
    @POST("JsonRx/Search")
    Observable<GenericMapBasedModelResponse> getAgentList(@Header(authString) String auth,
                                                          @Body JsonObject jsonObject);


    /**
     * The generic insurance fetch is typed as FetchDetailsResponse. Each insurer pair below uses
     * its own response model for the fetch.
     */
    @POST("JsonRx/FetchInsuranceDetail")
    Call<FetchDetailsResponse> fetchInsuranceDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    /*Sagarmatha Insurance APIs*/
    @POST("JsonRx/FetchSagarmathaIns")
    Call<SagarmathaBillResponse> getBillsSagarmatha(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Insert calls in the insurance group differ in reply type. Some return raw bodies, which the
     * caller must parse and close, and others return TransactionRecordingModel.
     */
    @POST("JsonRx/InsertSagarmathaInsDetails")
    Call<ResponseBody> insertBillDetailsSagarmatha(@Header(authString) String auth, @Body JsonObject jsonObject);


    /*Nepal Life Insurance APIs*/
    @POST("JsonRx/InsertNepalLifeInsPolicyDetail")
    Call<TransactionRecordingModel> insertNepalLifeInsurance(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/NepalLifeInsPolicyDetail")
    Call<NepalLifeInsuranceDetailsResponse> getNepalLifeInsuranceBillDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    /*Premier Insurance APIs*/
    @POST("JsonRx/FetchPremierIns")
    Call<PremierBillResponse> getBillsPremier(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Raw reply, like the other insert here, while the fetch just above converts into
     * PremierBillResponse.
     */
    @POST("JsonRx/InsertPremierIns")
    Call<ResponseBody> insertBillDetailsPremier(@Header(authString) String auth, @Body JsonObject jsonObject);


    /*NLG Insurance APIs*/
    @POST("JsonRx/NLGInsurancePolicyDetail")
    Call<NLGDetailsResponse> getBillsNLG(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Raw reply. The fetch getBillsNLG converts into NLGDetailsResponse.
     */
    @POST("JsonRx/InsertNLGIPolicyDetail")
    Call<ResponseBody> insertBillDetailsNLG(@Header(authString) String auth, @Body JsonObject jsonObject);

    //    Suryalife insurance

    @POST("JsonRx/SuryaLifeInsuranceDetail")
    Call<SuryaInsuranceDetailsResponse> getSuryaInsuranceDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Converts into TransactionRecordingModel rather than a raw body, unlike several neighbouring
     * insurance inserts.
     */
    @POST("JsonRx/InsertSuryaLifeInsuranceDetails")
    Call<TransactionRecordingModel> postInsertSuryaLifeInsuranceDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    /*Reliable Insurance APIs*/
    @POST("JsonRx/GetInsurancePolicyDetail")
    Call<ReliableDetailsResponse> getBillsReliable(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Raw reply. The matching fetch getBillsReliable posts to the generic-sounding
     * JsonRx/GetInsurancePolicyDetail path.
     */
    @POST("JsonRx/InsertPolicyPremiumDetail")
    Call<ResponseBody> insertBillDetailsReliable(@Header(authString) String auth, @Body JsonObject jsonObject);

    /*Jyoti Insurance Details*/
    @POST("JsonRx/JyotiLifeInsuranceDetail")
    Call<JyotiInsuranceDetailsResponse> getJyotiInsuranceDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/InsertJyotiLifeInsuranceDetails")
    Call<TransactionRecordingModel> postInsertJyotiLifeInsuranceDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    /*Ajod Insurance Details*/
    @POST("JsonRx/AjodInsurancePolicyDetail")
    Call<AjodDetailsResponse> getBillsAjod(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Raw reply, while getBillsAjod converts into AjodDetailsResponse.
     */
    @POST("JsonRx/InsertAjodInsurancePolicyDetail")
    Call<ResponseBody> insertBillDetailsAjod(@Header(authString) String auth, @Body JsonObject jsonObject);

    /*PalsNet APIS*/
    @POST("JsonRx/PalsnetDetail")
    Call<PalsnetDetailsResponse> getPalsnetDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Record calls of the internet group that follow each convert into TransactionRecordingModel.
     */
    @POST("JsonRx/InsertPalsnetDetails")
    Call<TransactionRecordingModel> postInsertPalsnetDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    /*Prabhu Net APIS*/
    @POST("JsonRx/PrabhuNetBillDetail")
    Call<PrabhuInternetResponse> getPrabhuInternetBills(@Header(authString) String auth, @Body JsonObject jsonObject);


    /*Reliant Internet APIs*/
    @POST("JsonRx/ReliantInternetDetail")
    Call<ReliantInternetBillFetchResponse> getReliantInternetBill(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/InsertReliantInternet")
    Call<TransactionRecordingModel> insertReliantInternetPayment(@Header(authString) String auth, @Body JsonObject jsonObject);

    /*Loop Internet APIs*/
    @POST("JsonRx/LoopNetworkDetail")
    Call<LoopInternetBillFetchResponse> getLoopInternetBill(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/InsertLoopNetworkDetails")
    Call<TransactionRecordingModel> insertLoopInternetPayment(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Recording call for the bill fetched by getPrabhuInternetBills. It is declared apart from
     * that fetch but keeps the same header and body shape.
     */
    @POST("JsonRx/InsertPrabhuNetDetail")
    Call<TransactionRecordingModel> insertPrabhuInternetDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    //*********** SEND MONEY NEW UI ***************/////
    @POST("SendMoney/LoadSenderInformation")
    Call<LoadSenderInformation> loadSenderInformationSendMoney(@Header(authString) String auth, @Body JsonObject jsonObject);

    /*******WEBSURFER APIS***********/
    @POST("JsonRx/WebsurferBill")
    Observable<Response<ResponseBody>> getWebsurferPaymentDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Typed record call following the raw Observable fetch getWebsurferPaymentDetails.
     */
    @POST("JsonRx/InsertWebsurferRequest")
    Call<TransactionRecordingModel> insertWebsurferRequestData(@Header(authString) String auth,
                                                               @Body JsonObject jsonObject);

    @POST("SendMoney/CheckGmeReceiverNo")
    Call<GmePayResponse> getReceiverInfo(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * The receiver check and the ICN search both convert into GmePayResponse, so one model must
     * cover both replies.
     */
    @POST("SendMoney/SearchGMEICN")
    Call<GmePayResponse> getGMEPayIcnInfo(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/ArrownetBill")
    Observable<Response<ResponseBody>> getArrowNetPaymentDetails(@Header(authString) String auth,
                                                                 @Body JsonObject jsonObject);

    @POST("JsonRx/InsertArrownetRequest")
    Call<TransactionRecordingModel> recordArrowNetPaymentTransaction(@Header(authString) String auth,
                                                                     @Body JsonObject jsonObject);


    /**
     * The payment step converts into TransactionResponse, not the GmePayResponse used by the two
     * lookups.
     */
    @POST("SendMoney/PayGMEICN")
    Call<TransactionResponse> payGMEIcn(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("SendMoney/PayMoneyIcnInfo")
    Call<PayMoneyIcnInfo> getPayMoneyIcnInfo(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Bank linking by OTP: this call and generateDirectLinkOTP at the next path both convert into
     * PendingSuccessResponse.
     */
    @POST("JsonRx/DirectBankLinkByOTP")
    Call<PendingSuccessResponse> performDirectLinkBank(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/GenerateBankLinkOTP")
    Call<PendingSuccessResponse> generateDirectLinkOTP(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/GetNchlBankList")
    Observable<Response<ResponseBody>> getNHCLBankList(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/GetNeaOfficeCode")
    Call<ResponseBody> getNeaOfficeCodes(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * A raw Response-wrapped Observable, so a subscriber must check isSuccessful() before parsing.
     * The office codes at the previous path come back as a plain raw Call.
     */
    @POST("JsonRx/CheckPaymentAmount")
    Observable<Response<ResponseBody>> getNeaPaymentDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * JsonRx/NchlAggregatorList is read twice: here as BrokerPaymentListResponse, and in
     * getCreditCardList as CreditCardListResponse. With one path, the body decides which list the
     * server returns.
     */
    @POST("JsonRx/NchlAggregatorList")
    Call<BrokerPaymentListResponse> getBrokerPaymentList(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/NchlAggregatorPayment")
    Call<TransactionResponse> nchlPaymentRequest(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/UnlinkBank")
    Call<TransactionResponse> unlinkBankAccount(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * The longer VirtualPayment/Nfc path is still resolved against the same base URL. The
     * parameter name differs, but the body is sent like every other JsonObject body.
     */
    @POST("VirtualPayment/Nfc/NfcWalletDeviceInfo")
    Call<NFCWalletDeviceInfoResponse> performNFCCardInfo(@Header(authString) String auth, @Body JsonObject requestBody);

    /**
     * Sends no Authorization header; the body alone carries the request.
     */
    @POST("VirtualPayment/ValidatePosWallet")
    Call<ResponseBody> validatePosWallet(@Body JsonObject requestBody);

    /**
     * Same path as getBrokerPaymentList, converted into a different model.
     */
    @POST("JsonRx/NchlAggregatorList")
    Call<CreditCardListResponse> getCreditCardList(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * JsonRx/InsertDirectMerchantPayment is shared by insertHonsRequestData,
     * insertPokharaRequestData and insertFormBasedRequestData, each converting the reply into its
     * own model. Only the body distinguishes which payment is recorded.
     */
    @POST("JsonRx/InsertDirectMerchantPayment")
    Call<HonsResponse> insertHonsRequestData(@Header(authString) String auth,
                                             @Body JsonObject jsonObject);

    @POST("JsonRx/InsertDirectMerchantPayment")
    Call<PokharaNetResponse> insertPokharaRequestData(@Header(authString) String auth,
                                                      @Body JsonObject jsonObject);

    @POST("JsonRx/InsertEMIRequest")
    Call<EMIResponse> insertDataForEMI(@Header(authString) String auth,
                                       @Body JsonObject jsonObject);

    @POST("JsonRx//InsertDirectInsurancePremiumPayment")
    Call<ResponseBody> insertDirectInsurancePremiumPayment(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/ClassicTechBill")
    Observable<Response<ResponseBody>> getClassicTechPaymentDetails(@Header(authString) String auth,
                                                                    @Body JsonObject jsonObject);

    @POST("JsonRx/InsertClassicTechRecord")
    Call<TransactionRecordingModel> insertClassicTechRequestData(@Header(authString) String auth,
                                                                 @Body JsonObject jsonObject);


    /**
     * Shares the JsonUtil prefix with getEPSAmount and converts into EPSTransactionRecordingModel
     * rather than the common TransactionRecordingModel.
     */
    @POST("JsonUtil/RecordEPSPaymentRequest")
    Call<EPSTransactionRecordingModel> insertDataForEPS(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Typed as TransactionConfirmationResponse, separate from the TransactionResponse returned
     * when a transaction is sent.
     */
    @POST("JsonRx/GetTransactionResult")
    Call<TransactionConfirmationResponse> confirmTransactionReq(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * The reply reuses TransactionRecordingModel even though this call reports an error rather
     * than recording a payment.
     */
    @POST("JsonRx/RecordMobileException")
    Call<TransactionRecordingModel> postErrorToServer(@Header(authString) String auth, @Body JsonObject pojo);

    /*Traffic Fine Payment*/
    @POST("JsonRx/TrafficFinePaymentProvider")
    Call<TrafficFineProviderResponse> getTrafficPaymentProvider(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * Provider lookup and lodging are separate typed requests, TrafficFineProviderResponse and
     * TrafficDetailResponse. The caller carries any chosen provider into this body.
     */
    @POST("JsonRx/LodgeTrafficFinePayment")
    Call<TrafficDetailResponse> getTrafficPaymentDetails(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * Whatever the method name says, the path is GetConfirmResponse; the code fixes
     * CashBackInfoResponse as the converted type.
     */
    @POST("JsonRx/GetConfirmResponse")
    Call<CashBackInfoResponse> getCashBackInfo(@Header(authString) String auth, @Body JsonObject pojo);


    @POST("JsonRx/NchlGovtPaymentProvider")
    Call<PaymentProviderResponse> fetchGovernmentPaymentProvider(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Lodging converts into GovernmentLodgeResponse, separate from the provider list model above.
     */
    @POST("JsonRx/LodgeGovtBillPayment")
    Call<GovernmentLodgeResponse> lodgeGovernmentPayment(@Header(authString) String auth, @Body JsonObject jsonObject);

    /*Merchant Cashout*/
    @POST("JsonRx/MerchantCashout")
    Call<TransactionResponse> sendMercCashOutReq(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * Posts to a different path from sendMercCashOutReq and converts into
     * MerchantCashoutWithCashbackResponse instead of TransactionResponse.
     */
    @POST("JsonRx/PaymentCashback")
    Call<MerchantCashoutWithCashbackResponse> merchantCashoutWithCashback(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * Uses its own path prefix rather than JsonRx and leaves the reply raw.
     */
    @POST("Manakamana/InsertManakamanaTicketRequest")
    Call<ResponseBody> recordManakamanaTicketDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/InsertDirectMerchantPayment")
    Call<TransactionRecordingModel>     insertFormBasedRequestData(@Header(authString) String auth,
                                                                   @Body JsonObject jsonObject);



    /**
     * Uses the WebRx prefix. Like the other Response-wrapped Observables, it delivers non-2xx
     * replies through onNext.
     */
    @POST("WebRx/GetRemitTransaction")
    Observable<Response<ResponseBody>>     getControlNumberDetail(@Header(authString) String auth,
                                                                  @Body JsonObject jsonObject);



/*
Movie Ticketing Apis  general*/

    @POST("JsonRx/Nowshowinginfo")
    Call<List<MovieNowShowingResponse>> getMovieList(@Header(authString) String auth,
                                                     @Body JsonObject jsonObject);

    /**
     * Show information converts into a single ShowInfoResponse, while the now-showing list above
     * is a top-level array converted into a List.
     */
    @POST("JsonRx/GetShowinfo")
    Call<ShowInfoResponse> getShowInfo(@Header(authString) String auth, @Body JsonObject jsonObject);


    /**
     * Expects a top-level JSON array of theatres, converted into a List.
     */
    @POST("JsonRx/MovieTheatre")
    Call<List<TheatreListResponse>> movieTheatreList(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * addTicket, unselectTicket and getFirstSelection all convert into FirstSelectionResponse, so
     * seat add, seat removal and first selection share one reply shape.
     */
    @POST("JsonRx/AddTicket")
    Call<FirstSelectionResponse> addTicket(@Header(authString) String authToken, @Body JsonObject jsonObject);

    @POST("JsonRx/Unselect")
    Call<FirstSelectionResponse> unselectTicket(@Header(authString) String authToken, @Body JsonObject jsonObject);


    /**
     * The seat layout converts into ShowSheetLayoutResponse, separate from the selection replies.
     */
    @POST("JsonRx/GetShowSeatLayout")
    Call<ShowSheetLayoutResponse> getShowSheetLayout(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/TicketInvoice")
    Call<ResponseBody> movieInvoice(@Header(authString) String auth, @Body JsonObject pojo);

    /**
     * Converts into CancelResponse, although the path is the generic JsonRx/CancelTransaction.
     */
    @POST("JsonRx/CancelTransaction")
    Call<CancelResponse> cancelMovieTicket(@Header(authString) String auth, @Body JsonObject pojo);


    /**
     * Ticket history is left raw, unlike the typed selection and layout calls.
     */
    @POST("JsonRx/MyMovieTickets")
    Call<ResponseBody> getMovieTicketHistory(@Header(authString) String auth, @Body JsonObject pojo);

    @POST("Manakamana/GetTickets")
    Call<TicketsResponse> getManakamanaTickets(@Header(authString) String auth,
                                               @Body JsonObject jsonObject);

    /**
     * Returns ChandragiriTIcketResponse from the ticketing presenters package. It is distinct from
     * ChandragiriTicketResponse, returned by getChandragiriTicketHistory; the two names differ
     * only in letter case.
     */
    @POST("Manakamana/MyTickets")
    Call<ChandragiriTIcketResponse> getManakamanaTicketHistory(@Header(authString) String auth,
                                                               @Body JsonObject jsonObject);

    /**
     * Both ticketing prefixes have a class named TicketsResponse in different packages. This
     * return type is written in full so it does not clash with the imported one used by
     * getManakamanaTickets.
     */
    @POST("chandragiri/GetTickets")
    Call<com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsResponse> getTickets(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/InsertMovieRecord")
    Call<ResponseBody> insertMovieRecord(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Same charge slab as getPurposeCharge but under the JsonRx prefix.
     */
    @POST("JsonRx/GetPurposeChargeSlab")
    Call<ResponseBody> getPurposeChargeSlab(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("SendMoney/ValidateSendTransactionLimit")
    Call<ResponseBody> validateSendTransactionLimit(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("SendMoney/SendPayMoneyDocumentList")
    Call<SendPayListingResponse> loadSendPayMoneyDocumentList(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * The body is a typed model instead of a JsonObject, so the converter serialises
     * InsertPayMoneryDocutmentInputModel's fields into the request.
     */
    @POST("SendMoney/InsertPayMoneyDocument")
    Call<ResponseBody> instertPaymoneyDocument(@Header(authString) String auth,
                                               @Body InsertPayMoneryDocutmentInputModel insertPayMoneryDocutmentInputModel);

    /**
     * Same list-of-parts multipart shape as uploadDocuments but a different path. An empty list
     * sends only the map fields.
     */
    @Multipart
    @POST("AgentApp/UpdateSendPayMoneyDocument")
    Call<ResponseBody> updateDocuments(@Header(authString) String auth,
                                       @PartMap() Map<String, RequestBody> data, @Part List<MultipartBody.Part> files);

    @POST("JsonRx/ReferFriend")
    Call<ResponseBody> referAFriends(@Header(authString) String auth, @Body JsonObject jsonObject);

    // new Data Package Model
    @POST("JsonRx/GetMobileDataPackages")
    Call<DataPackageResponse> getDataPackageList(@Header(authString) String auth, @Body JsonObject jsonObject);


    /* Rate Merchant Api*/
    @POST("MerchantDeal/RateMerchant")
    Call<RateMerchantResponse> rateMerchant(@Header(authString) String auth, @Body JsonObject jsonObject);

    /* Get All Deals By Merchant Api*/
    @POST("MerchantDeal/GetAllDealsByMerchant")
    Call<GetAllDealsByMerchantResponse> getDealsFromParticularMerchant(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * The single-deal lookup converts into its own GetDealDetailsByMerchantResponse, separate from
     * the list model of getDealsFromParticularMerchant.
     */
    @POST("MerchantDeal/GetDealDetailsByMerchant")
    Call<GetDealDetailsByMerchantResponse> getParticularDealsFromParticularMerchnat(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("MerchantDeal/GetAllMerchants")
    Call<MerchantListDealsViewModelResponse> getAllMerchantList(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("MerchantDeal/GetAllDealsBanner")
    Call<GetAllDealsBannerResponse> getAllDealsBanner(@Header(authString) String auth, @Body JsonObject jsonObject);

    /* Reward Point Apis*/
    @POST("Reward/GetRewardDetails")
    Call<RewardPointResponse> getRewardDetails(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Redeem converts into RedeemResponse, distinct from the RewardPointResponse of the details
     * lookup.
     */
    @POST("Reward/Redeem")
    Call<RedeemResponse> redeemProduct(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * V2 path of getMyMessages with the same GetNotificationResponse reply model.
     */
    @POST("JsonRx/GetMyMessagesLazyLoadingV2")
    Call<GetNotificationResponse> getMyMessagesV2(@Header(authString) String auth, @Body JsonObject jsonObject);

    //DMAT APIs

    @POST("JsonRx/DEMATProviders")
    Call<List<ProviderResponse>> fetchDmatProviders(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * Raw reply, unlike the provider list just above, which is a top-level array converted into a
     * List.
     */
    @POST("JsonRx/InsertDEMATPaymentDetails")
    Call<ResponseBody> insertDmatPaymentDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    @POST("JsonRx/GetDenoByProduct")
    Call<PrabhuDenoResponse> getDenosByProduct(@Header(authString) String auth, @Body JsonObject jsonObject);

    @POST("JsonRx/PrabhuTvDetail")
    Call<PrabhuDetailResponse> getPrabhuBills(@Header(authString) String auth, @Body JsonObject jsonObject);

    /**
     * The record call converts into TransactionRecordingModel, while its fetch and denomination
     * lookups have their own models.
     */
    @POST("JsonRx/InsertPrabhuTvDetail")
    Call<TransactionRecordingModel> insertPrabhuDetails(@Header(authString) String auth, @Body JsonObject jsonObject);


    /*Chandragiri Ticketing APi*/
    @POST("chandragiri/InsertChandragiriTicketRequest")
    Call<ResponseBody> recordTicketDetails (@Header(authString) String authToken, @Body JsonObject jsonObject);

    /**
     * History converts into ChandragiriTicketResponse from the chandragiri package, while
     * recordTicketDetails just above leaves its reply raw.
     */
    @POST("chandragiri/MyTickets")
    Call<ChandragiriTicketResponse> getChandragiriTicketHistory (@Header(authString) String authToken, @Body JsonObject jsonObject);
}
