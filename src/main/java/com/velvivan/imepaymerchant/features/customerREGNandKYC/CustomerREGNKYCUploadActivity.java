package com.velvivan.imepaymerchant.features.customerREGNandKYC;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.KycUploadStatusResponseModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.OneStepVerificationFragment;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts customer registration and KYC: form one (personal details), form two (address), the
 * document selection and form three (document and photos), shown one after the other in frame_CustomerSelfKYC, which also
 * takes the lists the forms open over themselves. It loads the lists the forms choose from
 * (GetAgentFormOption), gathers what each form hands over into one KycUploadStatusResponseModel,
 * and uploads it with the images once form three is done.
 * <p>
 * Extras: "valueData" the customer's number (without it, the signed-in user's own KYC),
 * "valueDataREGNOTP" the OTP that verified a new customer, "valueDataCardNumber" the privilege card
 * number and "valueDataFrom" where the screen was opened from. A new customer (with an OTP) is
 * registered through CustomerOnBoardingByAgent; an existing wallet's KYC goes to UpdateCustomerKyc.
 */
public class CustomerREGNKYCUploadActivity extends TransactionWithLaterPinRequestActivity {

    /**
     * KYC fields whose rule form three applies only while the field is mandatory.
     */
    public enum KYCFields {
        FIRST_NAME, LAST_NAME, FATHER_RELATION, EMAIL, NATIONALITY,
        PER_MUNCIPALITY, PER_WARD, PER_STREET, CUR_STREET, ADDRESS1, ADDRESS2,
        INS_NAME, INS_IDNUMBER, INS_ISSUE_PLACE, INS_EXPIRY_DATE
    }

    /**
     * The fields these forms collect and require. The permanent address, the streets, the foreign
     * address lines and the beneficiary are not asked for, so they are not mandatory here.
     */
    private static final EnumSet<KYCFields> MANDATORY_FIELDS = EnumSet.of(KYCFields.FIRST_NAME, KYCFields.LAST_NAME,
            KYCFields.FATHER_RELATION, KYCFields.EMAIL, KYCFields.NATIONALITY, KYCFields.INS_IDNUMBER,
            KYCFields.INS_ISSUE_PLACE, KYCFields.INS_EXPIRY_DATE);

    /**
     * Where the screen was opened from ("valueDataFrom"). "OnBoard" lets form three be skipped.
     */
    public String from;
    private String userMsisdn;
    private String customerMsisdn;
    private String registrationOtp;
    private String cardNumber;
    /**
     * Handed to every form as KYCRESPONSEDATA, so each form starts from what the earlier ones (or
     * the stored KYC) filled in.
     */
    private KycUploadStatusResponseModel kycUploadStatusResponseModel = new KycUploadStatusResponseModel();
    private final ArrayList<UserKYCModel> idTypeList = new ArrayList<>();
    private final ArrayList<UserKYCModel> occupationList = new ArrayList<>();
    private final ArrayList<UserKYCModel> countryList = new ArrayList<>();
    private final ArrayList<UserKYCModel> marritalList = new ArrayList<>();
    private final ArrayList<UserKYCModel> beneficiaryRelationList = new ArrayList<>();
    private final ArrayList<UserKYCModel> districtList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The host activity reads its toolbar title from "fragmentTitle".
        getIntent().putExtra("fragmentTitle", FragmentTitleMapper.getFragmentName(R.layout.fragment_validate_customer));
        super.onCreate(savedInstanceState);
        FrameLayout kycFrame = new FrameLayout(this);
        kycFrame.setId(R.id.frame_CustomerSelfKYC);
        ((ViewGroup) findViewById(R.id.transactionActivityFragmentContainer)).addView(kycFrame,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        userMsisdn = IMEPAYApplication.getStorage().getString("user_mobile_number", "");
        customerMsisdn = Utils.checkBundleValueIsValid(getIntent().getStringExtra("valueData"));
        if (customerMsisdn.isEmpty()) {
            customerMsisdn = userMsisdn;
        }
        registrationOtp = Utils.checkBundleValueIsValid(getIntent().getStringExtra("valueDataREGNOTP"));
        cardNumber = Utils.checkBundleValueIsValid(getIntent().getStringExtra("valueDataCardNumber"));
        from = getIntent().getStringExtra("valueDataFrom");
        loadKYCFormOptions();
    }

    private String getAuth() {
        return "Basic " + Utils.getConvertedStringBase64(userMsisdn + ":" + EncryptionManager.getInstance().getPassword());
    }

    /**
     * The forms cannot be filled without their lists, so a failed load closes the screen.
     */
    private void loadKYCFormOptions() {
        showProgressBar(true, getString(R.string.processing_req));
        JsonObject data = new JsonObject();
        data.addProperty(getString(R.string.msisdn), userMsisdn);
        data.addProperty(getString(R.string.customer_msisdn), customerMsisdn);
        APIClient.getInstance().getUserKYCData(getAuth(), data).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody output) {
                try {
                    JSONObject responseObject = new JSONObject(output.string());
                    if (responseObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        setKYCFormOptions(responseObject);
                        loadKYCData();
                    } else {
                        closeOnLoadFailure(responseObject.optString(getString(R.string.response_description)));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    closeOnLoadFailure(getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onError(String errorMessage) {
                closeOnLoadFailure(errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                closeOnLoadFailure(errorMessage);
            }
        }));
    }

    /**
     * Each list is an array of {"Id", "Name"}; a missing one leaves its list empty.
     */
    private void setKYCFormOptions(JSONObject options) {
        fillList(idTypeList, options.optJSONArray("IdTypeList"));
        fillList(occupationList, options.optJSONArray("OccupationList"));
        fillList(countryList, options.optJSONArray("CountryList"));
        fillList(marritalList, options.optJSONArray("MaritalStatusList"));
        fillList(beneficiaryRelationList, options.optJSONArray("BeneficiaryRelationList"));
        fillList(districtList, options.optJSONArray("DistrictList"));
    }

    private static void fillList(ArrayList<UserKYCModel> list, JSONArray array) {
        list.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new UserKYCModel(item.optString("Id"), item.optString("Name")));
            }
        }
    }

    /**
     * After the one-step verification the privilege card holder's details, stored by that screen
     * under "selfkycdata", fill the forms. A new customer starts empty. An existing wallet starts
     * from its stored KYC (CheckKycUploadStatus); when it has none the forms start empty.
     */
    private void loadKYCData() {
        if (from != null && from.contains(OneStepVerificationFragment.class.getSimpleName())) {
            try {
                KycUploadStatusResponseModel cardHolder = new Gson().fromJson(
                        IMEPAYApplication.getStorage().getString(Constants.PREF_KYC_DATA, ""), KycUploadStatusResponseModel.class);
                if (cardHolder != null) {
                    kycUploadStatusResponseModel = cardHolder;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (!registrationOtp.isEmpty()) {
            showProgressBar(false, "");
            showFragment(R.layout.fragment_customer_regn_form_one);
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty(getString(R.string.msisdn), userMsisdn);
        data.addProperty(getString(R.string.customer_msisdn), customerMsisdn);
        APIClient.getInstance().checkKycUploadStatus(getAuth(), data).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody output) {
                showProgressBar(false, "");
                try {
                    String response = output.string();
                    if (new JSONObject(response).getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        kycUploadStatusResponseModel = new Gson().fromJson(response, KycUploadStatusResponseModel.class);
                    }
                } catch (JSONException | IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
                showFragment(R.layout.fragment_customer_regn_form_one);
            }

            @Override
            public void onError(String errorMessage) {
                closeOnLoadFailure(errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                closeOnLoadFailure(errorMessage);
            }
        }));
    }

    private void closeOnLoadFailure(String message) {
        showProgressBar(false, "");
        Utils.showErrorToast(this, message);
        finish();
    }

    /**
     * Shows the form whose layout id is given, with the KYC gathered so far. Every form after the
     * first goes on the back stack, so back returns to the form before it.
     */
    public void showFragment(int layoutId) {
        // Form three is about the document the customer chose; while none is chosen, the document
        // selection comes first, and its continue shows form three.
        String idType = kycUploadStatusResponseModel.getIdType();
        if (layoutId == R.layout.fragment_customer_regn_form_three && (idType == null || idType.isEmpty())) {
            layoutId = R.layout.fragment_customer_regn_document_selection;
        }
        BaseFragment fragment = FragmentMapper.getFragmentFromLayoutId(layoutId);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.BUNDLE_KEY_KYC_RESPONSE_DATA, kycUploadStatusResponseModel);
        fragment.setArguments(bundle);
        hideKeyboard();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_CustomerSelfKYC, fragment);
        if (layoutId != R.layout.fragment_customer_regn_form_one) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public boolean isFieldMandatory(KYCFields field) {
        return MANDATORY_FIELDS.contains(field);
    }

    public ArrayList<UserKYCModel> getIdTypeList() {
        return idTypeList;
    }

    public ArrayList<UserKYCModel> getOccupationList() {
        return occupationList;
    }

    public ArrayList<UserKYCModel> getCountryList() {
        return countryList;
    }

    public ArrayList<UserKYCModel> getMarritalList() {
        return marritalList;
    }

    public ArrayList<UserKYCModel> getBeneficiaryRelationList() {
        return beneficiaryRelationList;
    }

    public ArrayList<UserKYCModel> getDistrictList() {
        return districtList;
    }

    /**
     * The district list as the JSON array the search list reads.
     */
    public String getDistrictListJson() {
        return new Gson().toJson(districtList);
    }

    public String getCountryListJson() {
        return new Gson().toJson(countryList);
    }

    /**
     * Municipalities and gaupalikas of a district, from the muncipality.json asset (an object keyed
     * by district id, each value an array of {"Id", "Name"}), the same source form two reads. An
     * unknown district gives an empty list.
     */
    public ArrayList<UserKYCModel> getMunicipalityOrGaupalikaList(String districtId) {
        ArrayList<UserKYCModel> municipalityList = new ArrayList<>();
        try {
            JSONObject municipalities = new JSONObject(Utils.readFromAssets("muncipality.json", this));
            fillList(municipalityList, districtId == null ? null : municipalities.optJSONArray(districtId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return municipalityList;
    }

    /**
     * "" when no district has that id.
     */
    public String getDistrictNameFromId(String districtId) {
        for (UserKYCModel district : districtList) {
            if (district.getId().equalsIgnoreCase(districtId)) {
                return district.getName();
            }
        }
        return "";
    }

    /**
     * The listed spelling of a country given by name (or by its id), "" when it is not listed.
     */
    public String getCountryNameFromName(String countryName) {
        for (UserKYCModel country : countryList) {
            if (country.getName().equalsIgnoreCase(countryName) || country.getId().equalsIgnoreCase(countryName)) {
                return country.getName();
            }
        }
        return "";
    }

    public void updateDocumentTypeSelection(String idType, String idTypeName) {
        kycUploadStatusResponseModel.setIdType(idType);
        kycUploadStatusResponseModel.setIdTypeName(idTypeName);
    }

    public void updateKYCDataFromFirstForm(String email, String firstName, String middleName, String lastName,
                                           String gender, String dobFormat, String dobFormatId, String dob,
                                           String nationality, String nationalityName, String fatherHusbandName,
                                           String fatherHusbandType, String maritalStatus, String grandFatherName,
                                           String grandFatherRelation, String occupation, String occupationName,
                                           String genderName, String maritalStatusName) {
        kycUploadStatusResponseModel.setEmail(email);
        kycUploadStatusResponseModel.setFirstName(firstName);
        kycUploadStatusResponseModel.setMiddleName(middleName);
        kycUploadStatusResponseModel.setLastName(lastName);
        kycUploadStatusResponseModel.setGender(gender);
        kycUploadStatusResponseModel.setDoBFormat(dobFormat);
        kycUploadStatusResponseModel.setDobFormatId(dobFormatId);
        kycUploadStatusResponseModel.setDob(dob);
        kycUploadStatusResponseModel.setNationality(nationality);
        kycUploadStatusResponseModel.setNationalityName(nationalityName);
        kycUploadStatusResponseModel.setFatherHusbandName(fatherHusbandName);
        kycUploadStatusResponseModel.setFatherHusbandType(fatherHusbandType);
        kycUploadStatusResponseModel.setMaritalStatus(maritalStatus);
        kycUploadStatusResponseModel.setGrandFatherInLawRelationName(grandFatherName);
        kycUploadStatusResponseModel.setGrandFatherInLawRelationType(grandFatherRelation);
        kycUploadStatusResponseModel.setOccupation(occupation);
        kycUploadStatusResponseModel.setOccupationName(occupationName);
        kycUploadStatusResponseModel.setGenderName(genderName);
        kycUploadStatusResponseModel.setMaritalStatusName(maritalStatusName);
    }

    /**
     * The permanent address comes first, then the current one; form two gives the same place for
     * both.
     */
    public void updateKYCDataFromSecondForm(String permanentState, String permanentStateName, String permanentDistrict,
                                            String permanentDistrictName, String permanentMunicipality, String permanentWard,
                                            String permanentStreetNo, String permanentHouseNo, String address1, String address2,
                                            String currentState, String currentStateName, String currentDistrict,
                                            String currentDistrictName, String currentMunicipality, String currentWard,
                                            String currentStreetNo, String currentHouseNo) {
        kycUploadStatusResponseModel.setPermanentState(permanentState);
        kycUploadStatusResponseModel.setPermanentStateName(permanentStateName);
        kycUploadStatusResponseModel.setPermanentDistrict(permanentDistrict);
        kycUploadStatusResponseModel.setPermanentDistrictName(permanentDistrictName);
        kycUploadStatusResponseModel.setPermanentMunicipality(permanentMunicipality);
        kycUploadStatusResponseModel.setPermanentWard(permanentWard);
        kycUploadStatusResponseModel.setPermanentStreetNo(permanentStreetNo);
        kycUploadStatusResponseModel.setPermanentHouseNo(permanentHouseNo);
        kycUploadStatusResponseModel.setAddress1(address1);
        kycUploadStatusResponseModel.setAddress2(address2);
        kycUploadStatusResponseModel.setCurrentState(currentState);
        kycUploadStatusResponseModel.setCurrentStateName(currentStateName);
        kycUploadStatusResponseModel.setCaDistrictId(currentDistrict);
        kycUploadStatusResponseModel.setCaDistrictName(currentDistrictName);
        kycUploadStatusResponseModel.setCamunicipality(currentMunicipality);
        kycUploadStatusResponseModel.setCurrentWard(currentWard);
        kycUploadStatusResponseModel.setCurrentStreetNo(currentStreetNo);
        kycUploadStatusResponseModel.setCurrentHouseNo(currentHouseNo);
    }

    /**
     * Form three is the last, so its data completes the KYC and the upload starts.
     */
    public void updateKYCDataFromThirdForm(String beneficiaryName, String beneficiaryRelation, String beneficiaryRelationName,
                                           String idType, String idTypeName, String idNumber, String idIssuePlace,
                                           String idIssuePlaceName, String idDateFormat, String idIssueDate,
                                           String idExpiryDate, String frontIdImage, String backIdImage, String profileImage) {
        kycUploadStatusResponseModel.setBeneficiaryName(beneficiaryName);
        kycUploadStatusResponseModel.setBeneficiaryRelation(beneficiaryRelation);
        kycUploadStatusResponseModel.setBeneficiaryRelationName(beneficiaryRelationName);
        kycUploadStatusResponseModel.setIdType(idType);
        kycUploadStatusResponseModel.setIdTypeName(idTypeName);
        kycUploadStatusResponseModel.setIdNumber(idNumber);
        kycUploadStatusResponseModel.setIdIssuePlace(idIssuePlace);
        kycUploadStatusResponseModel.setIdIssuePlaceName(idIssuePlaceName);
        kycUploadStatusResponseModel.setIdDateFormat(idDateFormat);
        kycUploadStatusResponseModel.setIdIssueDate(idIssueDate);
        kycUploadStatusResponseModel.setIdExpiryDate(idExpiryDate);
        kycUploadStatusResponseModel.setFrontIdImage(frontIdImage);
        kycUploadStatusResponseModel.setBackIdImage(backIdImage);
        kycUploadStatusResponseModel.setProfilePhotoUrl(profileImage);
        uploadKYCData();
    }

    /**
     * Sends every KYC value under its JSON name, with the user's and the customer's numbers. A new
     * customer's upload also carries the registration OTP and the privilege card number; an
     * agent's update of another wallet carries Flag UpdateCustomerByAgent.
     */
    private void uploadKYCData() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showErrorToast(this, getString(R.string.no_internet_connection));
            return;
        }
        showProgressBar(true, getString(R.string.processing_req));
        Map<String, RequestBody> data = new HashMap<>();
        JsonObject kycJson = new Gson().toJsonTree(kycUploadStatusResponseModel).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : kycJson.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                data.put(entry.getKey(), Utils.toRequestBody(entry.getValue().getAsString()));
            }
        }
        data.put(getString(R.string.msisdn), Utils.toRequestBody(userMsisdn));
        data.put(getString(R.string.customer_msisdn), Utils.toRequestBody(customerMsisdn));
        MultipartBody.Part frontIdImage = getImagePart("FrontIdImage", kycUploadStatusResponseModel.getFrontIdImage(), data);
        MultipartBody.Part backIdImage = getImagePart("BackIdImage", kycUploadStatusResponseModel.getBackIdImage(), data);
        MultipartBody.Part profileImage = getImagePart("ProfileImage", kycUploadStatusResponseModel.getProfilePhotoUrl(), data);

        Call<ResponseBody> call;
        if (!registrationOtp.isEmpty()) {
            data.put(getString(R.string.otp), Utils.toRequestBody(registrationOtp));
            data.put(getString(R.string.param_customer_card_no), Utils.toRequestBody(cardNumber));
            call = APIClient.getInstance().updateCustomerBoardingByAgent(getAuth(), data, frontIdImage, backIdImage, profileImage);
        } else {
            if (!customerMsisdn.equals(userMsisdn)) {
                data.put(getString(R.string.flag), Utils.toRequestBody(Constants.FLAG_UPDATE_CUSTOMER_KYC));
            }
            call = APIClient.getInstance().uploadCustomerSelfKYC(getAuth(), data, frontIdImage, backIdImage, profileImage);
        }
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody output) {
                showProgressBar(false, "");
                try {
                    JSONObject responseObject = new JSONObject(output.string());
                    if (responseObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        showKYCUploadedDialog();
                    } else {
                        Utils.showCustomMaterialDialog(CustomerREGNKYCUploadActivity.this, getString(R.string.failed),
                                responseObject.optString(getString(R.string.response_description)));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    Utils.showCustomMaterialDialog(CustomerREGNKYCUploadActivity.this, getString(R.string.failed), getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onError(String errorMessage) {
                showProgressBar(false, "");
                Utils.showCustomMaterialDialog(CustomerREGNKYCUploadActivity.this, getString(R.string.failed), errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                showProgressBar(false, "");
                Utils.showCustomMaterialDialog(CustomerREGNKYCUploadActivity.this, getString(R.string.failed), errorMessage);
            }
        }));
    }

    /**
     * A picture on this device goes as a file part and leaves the text values. An image already on
     * the server stays as its path among the text values, and no part is sent for it.
     */
    private static MultipartBody.Part getImagePart(String partName, String imagePath, Map<String, RequestBody> data) {
        if (imagePath == null || !new File(imagePath).exists()) {
            return null;
        }
        data.remove(partName);
        File imageFile = new File(imagePath);
        return MultipartBody.Part.createFormData(partName, imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
    }

    /**
     * The dialog cannot be cancelled; its button, or a dismiss, closes the screen.
     */
    private void showKYCUploadedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_kyc_verify_success, null);
        TextView tvStarted = dialogView.findViewById(R.id.tv_started);
        builder.setView(dialogView);
        AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dialogInterface -> Utils.finishActivity(this));
        tvStarted.setOnClickListener(v -> dialog.dismiss());
    }
}
