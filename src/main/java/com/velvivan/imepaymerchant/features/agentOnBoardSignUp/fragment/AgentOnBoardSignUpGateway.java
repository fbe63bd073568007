/*
 * Sends agent sign-up requests to the server and reports their results to the interactor callback.
 * One call posts the user's msisdn as JSON to fetch existing registration info. The other flattens
 * the sign-up entity into text form fields plus up to four image file parts and posts them as a
 * multipart request. Both requests run asynchronously, and each outcome (success, server error or
 * connection failure) comes back through one callback as either a body with a null message or a
 * null body with a message. The image parts live in fields that each submit resets before
 * rebuilding them.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AgentOnBoardSignUpGateway extends PrivilegedGateway implements AgentOnBoardSignUpInteractor.AgentSignupInteractorInterface{
    private static final String TAG = "AgentOnBoardSignUpGateway";
    /**
     * Receives every result; set once by the constructor, which the presenter calls with itself.
     */
    private AgentOnBoardSignUpInteractor agentOnBoardSignUpInteractor;

    /**
     * Image parts built by each submit; because they are fields rather than locals, every submit
     * must reset them before building new ones.
     */
    private MultipartBody.Part imagePanNumber = null;
    private MultipartBody.Part frontIdImage = null;
    private MultipartBody.Part backIdImage = null;
    private MultipartBody.Part companyRegisterImage = null;


    AgentOnBoardSignUpGateway(AgentOnBoardSignUpInteractor agentOnBoardSignUpInteractor){
        this.agentOnBoardSignUpInteractor = agentOnBoardSignUpInteractor;
    }


    @Override
    public void fetchAgentSignupInfo() {
        JsonObject obj = new JsonObject();
        // The request body is a one-property JSON object such as {"Msisdn": <user msisdn>}, sent
        // with the auth value from the base class.
        obj.addProperty("Msisdn",getUserMsisdn());
        APIClient.getInstance().getAgentREGNInfoDetails(getAuth(),obj).enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                agentOnBoardSignUpInteractor.onFetchAgentSignupResult(response,null);
            }

            @Override
            public void onError(String e) {
                // Server errors and connection failures are reported the same way, with a null
                // body, so the callback cannot tell them apart.
                agentOnBoardSignUpInteractor.onFetchAgentSignupResult(null,e);
            }

            @Override
            public void onConnectionFailed(String s) {
                agentOnBoardSignUpInteractor.onFetchAgentSignupResult(null,s);

            }
        }));
    }


    @Override
    public void submitAgentSignupDetail(AgentOnBoardSignUpEntity agentOnBoardSignUpEntity) {
        // Text fields keyed by form name; since this is a map, each name is sent at most once.
        HashMap<String,RequestBody> parts = new HashMap<>();
        // Clearing the parts first stops images from an earlier submit from being resent when the
        // new entity lacks them.
        imagePanNumber = null;
        frontIdImage = null;
        backIdImage = null;
        companyRegisterImage = null;
        // Each section of the entity is optional: a null section leaves its fields out of the
        // request, and the agent msisdn is sent only with the business section.
        if(agentOnBoardSignUpEntity.getBusinessEntity() !=null) {
            parts.put("AgentMsisdn", Utils.toRequestBody(getUserMsisdn()));
            parts.put("AgentName", Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getBusinessName()));
            parts.put("RegistrationType", Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getRegistrationType()));
            parts.put("BusinessType", Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getBusinessType()));
            parts.put("District",Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getDistrict()));
            parts.put("Municipality",Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getMuncipality()));
            parts.put("WardNo",Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getWard()));
            parts.put("City",Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getCity()));
            parts.put("StreetTole",Utils.toRequestBody(agentOnBoardSignUpEntity.getBusinessEntity().getStreet()));
        }

        if(agentOnBoardSignUpEntity.getContactEntity()!=null){
            parts.put("ContactName1",Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getContactName1()));
            parts.put("ContactMobile1",Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getMobileNumber1()));
            parts.put("ContactPhone1",Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getContact1()));
            parts.put("ContactEmail1",Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getEmail1()));
            // The second contact is optional; each of its fields is added only when non-empty, so
            // an entity with an empty ContactName2 sends no ContactName2 part at all.
            if(!agentOnBoardSignUpEntity.getContactEntity().getContactName2().isEmpty()) {
                parts.put("ContactName2", Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getContactName2()));
            }
            if(!agentOnBoardSignUpEntity.getContactEntity().getMobileNumber2().isEmpty()){
                parts.put("ContactMobile2",Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getMobileNumber2()));
            }
            if(!agentOnBoardSignUpEntity.getContactEntity().getContact2().isEmpty()){
                parts.put("ContactPhone2",Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getContact2()));
            }
            if(!agentOnBoardSignUpEntity.getContactEntity().getEmail2().isEmpty()){
                parts.put("ContactEmail2",Utils.toRequestBody(agentOnBoardSignUpEntity.getContactEntity().getEmail2()));
            }
        }
        if(agentOnBoardSignUpEntity.getBankingEntity() !=null) {
            // The bank name gates the whole bank group: with an empty bank name, neither the
            // account number nor the holder name is sent, even if they are filled in.
            if (!agentOnBoardSignUpEntity.getBankingEntity().getBankName().equalsIgnoreCase("")) {
                parts.put("BankName", Utils.toRequestBody(agentOnBoardSignUpEntity.getBankingEntity().getBankName()));
                parts.put("BankAccountNo", Utils.toRequestBody(agentOnBoardSignUpEntity.getBankingEntity().getBankAccountNumber()));
                parts.put("BankAccountName", Utils.toRequestBody(agentOnBoardSignUpEntity.getBankingEntity().getBankholderName()));
            }
        }

        if(agentOnBoardSignUpEntity.getDocumentEntity() !=null) {
            parts.put("IdNumberBusiness", Utils.toRequestBody(agentOnBoardSignUpEntity.getDocumentEntity().getPanVATNumber()));
            parts.put("CompanyRegistrationNumber", Utils.toRequestBody(agentOnBoardSignUpEntity.getDocumentEntity().getRegistrationNumber()));
            // This value and the two other literals in this block are fixed and do not come from
            // the entity.
            parts.put("IdTypeBusiness", Utils.toRequestBody("PanVat"));
            parts.put("IdTypePersonal", Utils.toRequestBody("0"));
            parts.put("IdNumberPersonal", Utils.toRequestBody(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenNumber()));
            parts.put("IdIssuedDate", Utils.toRequestBody(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenIssuedDate()));
            parts.put("IdIssuedPlace", Utils.toRequestBody(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenIssuedPlace()));
            parts.put("CompanyRegistration", Utils.toRequestBody("CompanyReg"));
        }

        // Each document image becomes a part only if its path is non-blank and the file exists.
        // Otherwise that part is sent as null.
        if(agentOnBoardSignUpEntity.getDocumentEntity() !=null) {
            // For example, a PAN/VAT path of "/sdcard/pan.jpg" that exists yields a BusinessDocUrl
            // part with the filename pan.jpg; a blank path or a missing file leaves the part null.
            if(!Validation.isEmptyOrBlank(agentOnBoardSignUpEntity.getDocumentEntity().getPanvatUrl())
                    && Validation.doesFileExist(agentOnBoardSignUpEntity.getDocumentEntity().getPanvatUrl())){
                File file = new File(agentOnBoardSignUpEntity.getDocumentEntity().getPanvatUrl());
                // The file is read when the request is written and is labelled with a generic
                // image media type.
                RequestBody requestFileOne = RequestBody.create(MediaType.parse("image/*"),file);
                imagePanNumber =  MultipartBody.Part.createFormData("BusinessDocUrl",file.getName(),requestFileOne);

            }

            if(!Validation.isEmptyOrBlank(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenFrontUrl())
                    && Validation.doesFileExist(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenFrontUrl())){
                File file = new File(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenFrontUrl());
                RequestBody requestFileOne = RequestBody.create(MediaType.parse("image/*"),file);
                frontIdImage =  MultipartBody.Part.createFormData("PersonalDocUrl",file.getName(),requestFileOne);

            }
            if(!Validation.isEmptyOrBlank(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenBackUrl())
                    &&Validation.doesFileExist(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenBackUrl())){
                File file = new File(agentOnBoardSignUpEntity.getDocumentEntity().getCitizenBackUrl());
                RequestBody requestFileOne = RequestBody.create(MediaType.parse("image/*"),file);
                backIdImage =  MultipartBody.Part.createFormData("PersonalDocBackUrl",file.getName(),requestFileOne);

            }
            if(!Validation.isEmptyOrBlank(agentOnBoardSignUpEntity.getDocumentEntity().getCompanyRegisterDocumentUrl())
                    && Validation.doesFileExist(agentOnBoardSignUpEntity.getDocumentEntity().getCompanyRegisterDocumentUrl())){
                File file = new File(agentOnBoardSignUpEntity.getDocumentEntity().getCompanyRegisterDocumentUrl());
                RequestBody requestFileOne = RequestBody.create(MediaType.parse("image/*"),file);
                companyRegisterImage =  MultipartBody.Part.createFormData("CompanyRegistrationDocUrl",file.getName(),requestFileOne);

            }
        }


        // The four image parts are passed by position, so their order must match the API method's
        // parameters: business document, front ID, back ID, company registration.
        APIClient.getInstance().signupAgent(getAuth(),parts,
                imagePanNumber,frontIdImage,backIdImage,companyRegisterImage).enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // Success passes the raw body on unparsed, with a null message.
                agentOnBoardSignUpInteractor.onAgentSignupResult(response,null);

            }

            @Override
            public void onError(String e) {
                // Both failure paths pass a null body, which the presenter forwards to the view as
                // is.
                agentOnBoardSignUpInteractor.onAgentSignupResult(null,e);

            }

            @Override
            public void onConnectionFailed(String s) {
                agentOnBoardSignUpInteractor.onAgentSignupResult(null,s);
            }
        }));
    }
}
