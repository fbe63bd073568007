/*
 * Maps a JSON object of customer verification data into string fields, one per key, by Gson
 * annotations: names, ID document details, permanent and current address parts, beneficiary and
 * family entries, image strings, and comment and validator text. Most accessors simply read or
 * replace a field. The three date getters are different: they pass the stored text through
 * getConvertedDateString on every read, which moves day-first or month-first dates into year-first
 * order while the field keeps the raw value. Several accessors are named differently from the key
 * they serve, so trace a value by its JSON key. Every field is a String or a boolean, so instances
 * can be written with Java serialization.
 */
package com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KycUploadStatusResponseModel implements Serializable {


    @SerializedName("ProfileImage")
    @Expose
    private String ProfileImage;
    @SerializedName("BackIdImage")
    @Expose
    private String BackIdImage;
    @SerializedName("FrontIdImage")
    @Expose
    private String FrontIdImage;
    /**
     * This key is lower-case, unlike the rest. The class has a getter for it but no setter, so
     * within this class only deserialization fills it.
     */
    @SerializedName("validatorMessage")
    @Expose
    private String validatorMessage;

    /**
     * CustomerMsisdn and Msisdn are separate keys held in separate fields, and nothing here copies
     * one into the other.
     */
    @SerializedName("CustomerMsisdn")
    @Expose
    private String CustomerMsisdn;

    @SerializedName("Nationality")
    @Expose
    private String Nationality;
    @SerializedName("BeneficiaryName")
    @Expose
    private String BeneficiaryName;
    @SerializedName("BeneficiaryRelation")
    @Expose
    private String BeneficiaryRelation;
    @SerializedName("IdNumber")
    @Expose
    private String IdNumber;
    @SerializedName("IdType")
    @Expose
    private String IdType;
    @SerializedName("Msisdn")
    @Expose
    private String Msisdn;
    @SerializedName("MiddleName")
    @Expose
    private String MiddleName;
    @SerializedName("MaritalStatusName")
    @Expose
    private String MaritalStatusName;
    @SerializedName("LastName")
    @Expose
    private String LastName;
    /**
     * The key is IdIssuedDate, but its accessors are getIdIssueDate and setIdIssueDate, and the
     * getter returns the converted form.
     */
    @SerializedName("IdIssuedDate")
    @Expose
    private String IdIssuedDate;
    @SerializedName("IdIssuePlace")
    @Expose
    private String IdIssuePlace;
    @SerializedName("FirstName")
    @Expose
    private String FirstName;
    @SerializedName("Gender")
    @Expose
    private String Gender;
    /**
     * The raw text is stored as received. Only getDob reorders it, so serializing the object with
     * Gson writes this raw value, not the converted one.
     */
    @SerializedName("Dob")
    @Expose
    private String Dob;
    @SerializedName("IdExpiryDate")
    @Expose
    private String IdExpiryDate;
    @SerializedName("Occupation")
    @Expose
    private String Occupation;
    @SerializedName("Address1")
    @Expose
    private String Address1;
    @SerializedName("Address2")
    @Expose
    private String Address2;
    @SerializedName("PermanentState")
    @Expose
    private String PermanentState;
    @SerializedName("PermanentDistrict")
    @Expose
    private String PermanentDistrict;
    @SerializedName("PermanentMunicipality")
    @Expose
    private String PermanentMunicipality;
    @SerializedName("PermanentHouseNo")
    @Expose
    private String PermanentHouseNo;
    @SerializedName("PermanentStreetNo")
    @Expose
    private String PermanentStreetNo;
    @SerializedName("PermanentWard")
    @Expose
    private String PermanentWard;

    @SerializedName("CurrentState")
    @Expose
    private String CurrentState;
    @SerializedName("CurrentMunicipality")
    @Expose
    private String CurrentMunicipality;

    @SerializedName("CurrentDistrict")
    @Expose
    private String CurrentDistrict;


    @SerializedName("CurrentWard")
    @Expose
    private String CurrentWard;


    @SerializedName("CurrentStreetNo")
    @Expose
    private String CurrentStreetNo;


    @SerializedName("CurrentHouseNo")
    @Expose
    private String CurrentHouseNo;
    @SerializedName("Email")
    @Expose
    private String Email;

    /**
     * If the key is absent, this stays false. Nothing in the class copies the permanent address
     * fields into the current ones when it is true.
     */
    @SerializedName("isSameAsPermanentAddress")
    @Expose
    private boolean isSameAsPermanentAddress;


    @SerializedName("KycComment")
    @Expose
    private String KycComment;

    /**
     * Several keys come in pairs, a plain one and one with a Name suffix, such as PermanentState
     * and PermanentStateName or IdType and IdTypeName. Both are independent strings, and nothing
     * here keeps them in step.
     */
    @SerializedName("PermanentStateName")
    @Expose
    private String PermanentStateName;

    @SerializedName("IdTypeName")
    @Expose
    private String IdTypeName;

    @SerializedName("IdIssuePlaceName")
    @Expose
    private String IdIssuePlaceName;

    @SerializedName("BeneficiaryRelationName")
    @Expose
    private String BeneficiaryRelationName;

    @SerializedName("OccupationName")
    @Expose
    private String OccupationName;

    @SerializedName("NationalityName")
    @Expose
    private String NationalityName;

    @SerializedName("GenderName")
    @Expose
    private String GenderName;

    @SerializedName("PermanentDistrictName")
    @Expose
    private String PermanentDistrictName;

    /**
     * DoBFormat and DobFormatId are separate keys that differ in case. The date conversion below
     * does not consult either of them, nor IdDateFormat.
     */
    @SerializedName("DoBFormat")
    @Expose
    private String DoBFormat;

    @SerializedName("DobFormatId")
    @Expose
    private String DobFormatId;

    /**
     * Read and written through getGrandFatherInLawRelationName and
     * setGrandFatherInLawRelationName; GrandFatherRelation below uses the matching Type accessors.
     */
    @SerializedName("GrandFather")
    @Expose
    private String GrandFather;

    @SerializedName("GrandFatherRelation")
    @Expose
    private String GrandFatherRelation;

    @SerializedName("MaritalStatus")
    @Expose
    private String MaritalStatus;

    @SerializedName("IdDateFormat")
    @Expose
    private String IdDateFormat;

    @SerializedName("FatherHusbandName")
    @Expose
    private String FatherHusbandName;

    @SerializedName("FatherHusbandType")
    @Expose
    private String FatherHusbandType;


    @SerializedName("CurrentStateName")
    @Expose
    private String CurrentStateName;

    @SerializedName("CurrentDistrictName")
    @Expose
    private String CurrentDistrictName;


    public String getIdDateFormat() {
        return IdDateFormat;
    }

    public void setIdDateFormat(String idDateFormat) {
        IdDateFormat = idDateFormat;
    }

    public String getFatherHusbandName() {
        return FatherHusbandName;
    }

    public void setFatherHusbandName(String fatherHusbandName) {
        FatherHusbandName = fatherHusbandName;
    }

    public String getFatherHusbandType() {
        return FatherHusbandType;
    }

    public void setFatherHusbandType(String fatherHusbandType) {
        FatherHusbandType = fatherHusbandType;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCurrentHouseNo() {
        return CurrentHouseNo;
    }

    public void setCurrentHouseNo(String currentHouseNo) {
        CurrentHouseNo = currentHouseNo;
    }

    public String getCurrentStateName() {
        return CurrentStateName;
    }

    public void setCurrentStateName(String currentStateName) {
        CurrentStateName = currentStateName;
    }

    public String getCurrentState() {
        return CurrentState;
    }

    public void setCurrentState(String currentState) {
        CurrentState = currentState;
    }

    /**
     * Returns the CurrentDistrictName key. getCaDistrictId below returns the CurrentDistrict key.
     */
    public String getCaDistrictName() {
        return CurrentDistrictName;
    }

    public void setCaDistrictName(String caDistrictName) {
        CurrentDistrictName = caDistrictName;
    }

    public String getCaDistrictId() {
        return CurrentDistrict;
    }

    public void setCaDistrictId(String caDistrictId) {
        CurrentDistrict = caDistrictId;
    }

    /**
     * The getter shares the field's name. The setter drops the "is", following the usual boolean
     * accessor pattern.
     */
    public boolean isSameAsPermanentAddress() {
        return isSameAsPermanentAddress;
    }

    public void setSameAsPermanentAddress(boolean sameAsPermanentAddress) {
        isSameAsPermanentAddress = sameAsPermanentAddress;
    }

    public String getCurrentWard() {
        return CurrentWard;
    }

    public void setCurrentWard(String currentWard) {
        CurrentWard = currentWard;
    }

    public String getCurrentStreetNo() {
        return CurrentStreetNo;
    }

    public void setCurrentStreetNo(String currentStreetNo) {
        CurrentStreetNo = currentStreetNo;
    }

    /**
     * Serves the CurrentMunicipality key, despite the shorter accessor name.
     */
    public String getCamunicipality() {
        return CurrentMunicipality;
    }

    public void setCamunicipality(String camunicipality) {
        CurrentMunicipality = camunicipality;
    }

    public String getPermanentWard() {
        return PermanentWard;
    }

    public void setPermanentWard(String permanentWard) {
        PermanentWard = permanentWard;
    }

    public String getPermanentHouseNo() {
        return PermanentHouseNo;
    }

    public void setPermanentHouseNo(String permanentHouseNo) {
        PermanentHouseNo = permanentHouseNo;
    }

    public String getPermanentStreetNo() {
        return PermanentStreetNo;
    }

    public void setPermanentStreetNo(String permanentStreetNo) {
        PermanentStreetNo = permanentStreetNo;
    }

    public String getDobFormatId() {
        return DobFormatId;
    }

    public void setDobFormatId(String dobFormatId) {
        DobFormatId = dobFormatId;
    }

    public String getMaritalStatusName() {
        return MaritalStatusName;
    }

    public void setMaritalStatusName(String maritalStatusName) {
        MaritalStatusName = maritalStatusName;
    }

    /**
     * Returns the GrandFather key's value, not a separate relation-name key.
     */
    public String getGrandFatherInLawRelationName() {
        return GrandFather;
    }

    public void setGrandFatherInLawRelationName(String grandFatherInLawRelationName) {
        GrandFather = grandFatherInLawRelationName;
    }

    public String getGrandFatherInLawRelationType() {
        return GrandFatherRelation;
    }

    public void setGrandFatherInLawRelationType(String grandFatherInLawRelationType) {
        GrandFatherRelation = grandFatherInLawRelationType;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getDoBFormat() {
        return DoBFormat;
    }

    public void setDoBFormat(String doBFormat) {
        DoBFormat = doBFormat;
    }

    public String getGenderName() {
        return GenderName;
    }

    public void setGenderName(String genderName) {
        GenderName = genderName;
    }

    public String getBeneficiaryRelationName() {
        return BeneficiaryRelationName;
    }

    public void setBeneficiaryRelationName(String beneficiaryRelationName) {
        BeneficiaryRelationName = beneficiaryRelationName;
    }

    public String getOccupationName() {
        return OccupationName;
    }

    public void setOccupationName(String occupationName) {
        OccupationName = occupationName;
    }

    public String getNationalityName() {
        return NationalityName;
    }

    public void setNationalityName(String nationalityName) {
        NationalityName = nationalityName;
    }


    public String getPermanentDistrictName() {
        return PermanentDistrictName;
    }

    public void setPermanentDistrictName(String permanentDistrictName) {
        PermanentDistrictName = permanentDistrictName;
    }

    public String getPermanentState() {
        return PermanentState;
    }

    public void setPermanentState(String permanentState) {
        PermanentState = permanentState;
    }

    public String getIdTypeName() {
        return IdTypeName;
    }

    public void setIdTypeName(String idTypeName) {
        IdTypeName = idTypeName;
    }

    public String getIdIssuePlaceName() {
        return IdIssuePlaceName;
    }

    public void setIdIssuePlaceName(String idIssuePlaceName) {
        IdIssuePlaceName = idIssuePlaceName;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String idNumber) {
        IdNumber = idNumber;
    }

    public String getIdType() {
        return IdType;
    }

    public void setIdType(String idType) {
        IdType = idType;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryRelation() {
        return BeneficiaryRelation;
    }

    public void setBeneficiaryRelation(String beneficiaryRelation) {
        BeneficiaryRelation = beneficiaryRelation;
    }

    /**
     * Serves the ProfileImage key. ServerImageModel exposes the same key as getProfileImage.
     */
    public String getProfilePhotoUrl() {
        return ProfileImage;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.ProfileImage = profilePhotoUrl;
    }


    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    /**
     * Converts on each call, for example a stored "03-15-2020" returns "2020-03-15". A null Dob
     * returns null, because the conversion catches the failed split.
     */
    public String getDob() {
        return getConvertedDateString(Dob);

    }

    public void setDob(String dob) {
        Dob = dob;
    }

    /**
     * Returns IdIssuedDate run through the same reordering as getDob.
     */
    public String getIdIssueDate() {
        return getConvertedDateString(IdIssuedDate);

    }

    public void setIdIssueDate(String idIssueDate) {
        IdIssuedDate = idIssueDate;
    }

    /**
     * Returns IdExpiryDate run through the same reordering as getDob.
     */
    public String getIdExpiryDate() {
        return getConvertedDateString(IdExpiryDate);
    }

    public void setIdExpiryDate(String idExpiryDate) {
        IdExpiryDate = idExpiryDate;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPermanentMunicipality() {
        return PermanentMunicipality;
    }

    public void setPermanentMunicipality(String permanentMunicipality) {
        PermanentMunicipality = permanentMunicipality;
    }

    public String getPermanentDistrict() {
        return PermanentDistrict;
    }

    public void setPermanentDistrict(String permanentDistrict) {
        PermanentDistrict = permanentDistrict;
    }

    public String getPermanentStateName() {
        return PermanentStateName;
    }

    public void setPermanentStateName(String permanentStateName) {
        PermanentStateName = permanentStateName;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String occupation) {
        Occupation = occupation;
    }

    public String getIdIssuePlace() {
        return IdIssuePlace;
    }

    public void setIdIssuePlace(String idIssuePlace) {
        IdIssuePlace = idIssuePlace;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getBackIdImage() {
        return BackIdImage;
    }

    public void setBackIdImage(String backIdImage) {
        this.BackIdImage = backIdImage;
    }

    public String getFrontIdImage() {
        return FrontIdImage;
    }

    public void setFrontIdImage(String frontIdImage) {
        this.FrontIdImage = frontIdImage;
    }


    public String getCustomerMsisdn() {
        return CustomerMsisdn;
    }

    public void setCustomerMsisdn(String customerMsisdn) {
        CustomerMsisdn = customerMsisdn;
    }

    public String getValidatorMessage() {
        return validatorMessage;
    }

    public String getKycComment() {
        return KycComment;
    }

    public void setKycComment(String kycComment) {
        KycComment = kycComment;
    }

    // Reorders a date whose first part is day or month into year-first order; returns the input unchanged otherwise or on failure.
    private String getConvertedDateString(String date) {
        // A null date makes split throw, and a non-numeric first part makes parseInt throw. Both
        // are caught, and the method then returns the input as it was.
        try {
            // A date with no dash splits into one part and fails the length check, so it is
            // returned unchanged, for example "2020/03/15".
            String[] splittedData = date.split("-");
            // Needs at least three parts. With more, only the first three are used and the rest
            // are dropped, so "03-15-2020-x" becomes "2020-03-15".
            if (splittedData != null && splittedData.length > 2) {

                // A first part of one or two characters is taken as day or month. A year-first
                // date such as "2020-03-15" has a four-character first part and is left alone.
                if (splittedData[0].length() < 3) {
                    // Writes to standard output before converting. It runs only when the first
                    // part is short.
                    System.out.println("Going to convert date 1111== " + date);
                    // A first part of 12 or less is read as the month, so "05-06-2020" becomes
                    // "2020-05-06", even if the sender meant 5 June.
                    if (Integer.parseInt(splittedData[0]) <= 12) {
                        date = splittedData[2] + "-" + splittedData[0] + "-" + splittedData[1];
                    } else {
                        // A first part above 12 is read as the day, so "25-03-2020" becomes
                        // "2020-03-25". No upper bound is checked, so "45-03-2020" becomes
                        // "2020-03-45".
                        date = splittedData[2] + "-" + splittedData[1] + "-" + splittedData[0];
                    }
                }
                // Runs for every date with three or more parts, whether or not it was reordered.
                System.out.println("Going to convert date 2222== " + date);
            }
        } catch (Exception ex) {

        }
        // When parseInt fails, the reassignment has not happened yet, so the original string is
        // returned.
        return date;
    }

}
