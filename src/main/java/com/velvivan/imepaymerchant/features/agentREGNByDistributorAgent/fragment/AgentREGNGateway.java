/*
 * Builds and sends the two network requests of the agent sign-up flow and reports each outcome to
 * the interactor given at construction. Fetching posts only the user's MSISDN as JSON. Submitting
 * flattens the sign-up entity's business, contact, banking and document sections into a map of
 * multipart text fields, plus up to four image file parts. Both calls are asynchronous. Each
 * listener branch calls the matching result method with a body or a message, and the other
 * argument is null.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * getUserMsisdn and getAuth are inherited from PrivilegedGateway. The four image parts are
 * per-submission state that submitAgentSignupDetail rebuilds on every call.
 */
public class AgentREGNGateway extends PrivilegedGateway implements AgentREGNInteractor.AgentSignupInteractorInterface {
    private static final String TAG = "AgentOnBoardSignUpGateway";
    private AgentREGNInteractor agentREGNInteractor;
    /**
     * Each part stays null unless its matching document file is attached in the latest submission,
     * and a null part is passed to registerAgent as it is.
     */
    private MultipartBody.Part imagePanNumber = null;
    private MultipartBody.Part frontIdImage = null;
    private MultipartBody.Part backIdImage = null;
    private MultipartBody.Part companyRegisterImage = null;

    /**
     * Package-private, so only code in this package builds a gateway. The presenter passes itself
     * here, which makes it the receiver of every result.
     */
    AgentREGNGateway(AgentREGNInteractor agentREGNInteractor) {
        this.agentREGNInteractor = agentREGNInteractor;
    }

    /**
     * Posts {"Msisdn": user MSISDN} with the auth value. Success hands the body to
     * onFetchAgentSignupResult with a null message; error and connection failure hand over a null
     * body with the message.
     */
    @Override
    public void fetchAgentSignupInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        APIClient.getInstance().getAgentREGNInfoDetails(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBodyBaseResponse) {
               agentREGNInteractor.onFetchAgentSignupResult(responseBodyBaseResponse,null);
            }

            @Override
            public void onError(String errorMessage) {
                agentREGNInteractor.onFetchAgentSignupResult(null,errorMessage);
            }

            @Override
            public void onConnectionFailed(String failedMessage) {
                agentREGNInteractor.onFetchAgentSignupResult(null,failedMessage);
            }
        }));
    }

    /**
     * The map keys must match the server's form field names. Only non-null sections contribute
     * fields. For example, an entity with just a business section sends nine business fields plus
     * Msisdn, AgentMsisdn, PIN and Flag, and no images.
     */
    @Override
    public void submitAgentSignupDetail(AgentREGNSignUpEntity agentREGNSignUpEntity, String agentMsisdn, String pin) {
        HashMap<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        // The parts are cleared first because they are fields. Without this, a second submission
        // whose document lacks a file would resend the image picked for the earlier one.
        imagePanNumber = null;
        frontIdImage = null;
        backIdImage = null;
        companyRegisterImage = null;

        // The caller identity, PIN and the fixed "NewAgent" flag are added only inside this
        // branch, so a null business section leaves them out too.
        if ((agentREGNSignUpEntity.getBusinessEntity())!= null){
            requestBodyMap.put("Msisdn",Utils.toRequestBody(getUserMsisdn()));
            requestBodyMap.put("AgentMsisdn",Utils.toRequestBody(agentMsisdn));
            requestBodyMap.put("PIN",Utils.toRequestBody(pin));
            requestBodyMap.put("Flag",Utils.toRequestBody("NewAgent"));

            requestBodyMap.put("AgentName",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getBusinessName()));
            requestBodyMap.put("RegistrationType",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getRegistrationType()));
            requestBodyMap.put("BusinessType",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getBusinessType()));
            requestBodyMap.put("District",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getDistrict()));
            requestBodyMap.put("Municipality",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getMuncipality()));
            requestBodyMap.put("WardNo",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getWard()));
            requestBodyMap.put("City",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getCity()));
            requestBodyMap.put("StreetTole",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getStreet()));
            requestBodyMap.put("State",Utils.toRequestBody(agentREGNSignUpEntity.getBusinessEntity().getState()));
        }
        // When the contact section exists, the four first-contact fields are always sent as they
        // are, even if empty.
        if ((agentREGNSignUpEntity.getContactEntity())!= null){
            requestBodyMap.put("ContactName1",Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getContactName1()));
            requestBodyMap.put("ContactMobile1",Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getMobileNumber1()));
            requestBodyMap.put("ContactPhone1",Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getContact1()));
            requestBodyMap.put("ContactEmail1",Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getEmail1()));

            // Second-contact fields are optional and each is checked on its own. For example, a
            // ContactName2 of "" leaves that key out of the map, while a non-empty Email2 is still
            // sent.
            if (!(agentREGNSignUpEntity.getContactEntity().getContactName2().isEmpty())){
                requestBodyMap.put("ContactName2",Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getContactName2()));
            }if (!(agentREGNSignUpEntity.getContactEntity().getMobileNumber2().isEmpty())){
                requestBodyMap.put("ContactMobile2",Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getMobileNumber2()));
            }if (!(agentREGNSignUpEntity.getContactEntity().getContact2().isEmpty())) {
                requestBodyMap.put("ContactPhone2", Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getContact2()));
            }if (!(agentREGNSignUpEntity.getContactEntity().getEmail2().isEmpty())){
                requestBodyMap.put("ContactEmail2",Utils.toRequestBody(agentREGNSignUpEntity.getContactEntity().getEmail2()));
            }
        }

        // Banking is all-or-nothing, keyed on the bank name. A null or empty name skips the
        // account number and holder name as well, even when those were filled in.
        if (agentREGNSignUpEntity.getBankingEntity()!= null && (agentREGNSignUpEntity.getBankingEntity()).getBankName()!= null
        && !(agentREGNSignUpEntity.getBankingEntity()).getBankName().isEmpty() && !(agentREGNSignUpEntity.getBankingEntity()).getBankName().equalsIgnoreCase("")){
            requestBodyMap.put("BankName",Utils.toRequestBody(agentREGNSignUpEntity.getBankingEntity().getBankName()));
            requestBodyMap.put("BankAccountNo",Utils.toRequestBody(agentREGNSignUpEntity.getBankingEntity().getBankAccountNumber()));
            requestBodyMap.put("BankAccountName",Utils.toRequestBody(agentREGNSignUpEntity.getBankingEntity().getBankholderName()));
        }

        if (agentREGNSignUpEntity.getDocumentEntity()!= null){
            // The PAN/VAT number goes out as IdNumberBusiness and the citizenship number as
            // IdNumberPersonal. IdTypeBusiness, IdTypePersonal and CompanyRegistration are
            // constants, not values read from the entity.
            requestBodyMap.put("IdNumberBusiness", Utils.toRequestBody(agentREGNSignUpEntity.getDocumentEntity().getPanVATNumber()));
            requestBodyMap.put("CompanyRegistrationNumber", Utils.toRequestBody(agentREGNSignUpEntity.getDocumentEntity().getRegistrationNumber()));
            requestBodyMap.put("IdTypeBusiness", Utils.toRequestBody("PanVat"));
            requestBodyMap.put("IdTypePersonal", Utils.toRequestBody("0"));
            requestBodyMap.put("IdNumberPersonal", Utils.toRequestBody(agentREGNSignUpEntity.getDocumentEntity().getCitizenNumber()));
            requestBodyMap.put("IdIssuedDate", Utils.toRequestBody(agentREGNSignUpEntity.getDocumentEntity().getCitizenIssuedDate()));
            requestBodyMap.put("IdIssuedPlace", Utils.toRequestBody(agentREGNSignUpEntity.getDocumentEntity().getCitizenIssuedPlace()));
            requestBodyMap.put("CompanyRegistration", Utils.toRequestBody("CompanyReg"));
        }

        // Each document image is attached only when its path is non-blank and the file exists.
        // Without a document entity, no image is attached.
        if (agentREGNSignUpEntity.getDocumentEntity()!= null && !Validation.isEmptyOrBlank(agentREGNSignUpEntity.getDocumentEntity().getPanvatUrl()) &&  Validation.doesFileExist(agentREGNSignUpEntity.getDocumentEntity().getPanvatUrl())){
            File imageFile = new File(agentREGNSignUpEntity.getDocumentEntity().getPanvatUrl());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            imagePanNumber =  MultipartBody.Part.createFormData("BusinessDocUrl", imageFile.getName(), requestBody);
        }

        // The front and back citizenship images follow the same pattern under PersonalDocUrl and
        // PersonalDocBackUrl, and each is attached on its own.
        if (agentREGNSignUpEntity.getDocumentEntity()!= null && !Validation.isEmptyOrBlank(agentREGNSignUpEntity.getDocumentEntity().getCitizenFrontUrl()) && Validation.doesFileExist(agentREGNSignUpEntity.getDocumentEntity().getCitizenFrontUrl())){
            File imageFile = new File(agentREGNSignUpEntity.getDocumentEntity().getCitizenFrontUrl());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            frontIdImage =  MultipartBody.Part.createFormData("PersonalDocUrl", imageFile.getName(), requestBody);
        }

        if (agentREGNSignUpEntity.getDocumentEntity()!= null && !Validation.isEmptyOrBlank(agentREGNSignUpEntity.getDocumentEntity().getCitizenBackUrl()) && Validation.doesFileExist(agentREGNSignUpEntity.getDocumentEntity().getCitizenBackUrl())){
            File imageFile = new File(agentREGNSignUpEntity.getDocumentEntity().getCitizenBackUrl());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            backIdImage =  MultipartBody.Part.createFormData("PersonalDocBackUrl", imageFile.getName(), requestBody);
        }

        // The company registration image goes under CompanyRegistrationDocUrl. It is separate from
        // the CompanyRegistrationNumber text field set above.
        if (agentREGNSignUpEntity.getDocumentEntity()!= null && !Validation.isEmptyOrBlank(agentREGNSignUpEntity.getDocumentEntity().getCompanyRegistrationUrl()) && Validation.doesFileExist(agentREGNSignUpEntity.getDocumentEntity().getCompanyRegistrationUrl())){
            File imageFile = new File(agentREGNSignUpEntity.getDocumentEntity().getCompanyRegistrationUrl());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            companyRegisterImage =  MultipartBody.Part.createFormData("CompanyRegistrationDocUrl", imageFile.getName(), requestBody);
        }


        // Any of the four image parts may be null here when its file was not attached. Every
        // outcome goes to onAgentSignupResult, with a body on success and a message otherwise.
        APIClient.getInstance().registerAgent(getAuth(), requestBodyMap, imagePanNumber,frontIdImage,backIdImage,companyRegisterImage).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseResult) {
                agentREGNInteractor.onAgentSignupResult(responseResult, null);

            }

            @Override
            public void onError(String errorMessage) {
                agentREGNInteractor.onAgentSignupResult(null, errorMessage);
            }

            @Override
            public void onConnectionFailed(String failedMessage) { 
                agentREGNInteractor.onAgentSignupResult(null, failedMessage);
            }
        }));
    }
}
