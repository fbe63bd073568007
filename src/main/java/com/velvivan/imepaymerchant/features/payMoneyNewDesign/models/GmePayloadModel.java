/*
 * Carries one payout request as a flat set of strings: sender fields, fields whose keys start with
 * R, amounts and charges, dates with their format strings, and session and control identifiers.
 * Gson maps each field to the key in its annotation, and PayMoneyInteractor's gateway takes the
 * whole object in postDataForGmePayIcn. No method computes, checks or links fields. Every value
 * arrives through a setter and leaves unchanged, so keeping related fields consistent is the
 * caller's job.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String and starts null, so a fresh instance carries no data; with default Gson
 * settings, null fields are left out of the JSON rather than sent as null. With no
 * serialVersionUID declared, Java derives one from the class shape, so adding a field changes it.
 */
public class GmePayloadModel implements Serializable {

    /**
     * Keys here start with a capital letter, unlike the camelCase keys of
     * GmePayReceiverInputModel, so the two models do not share one JSON shape.
     */
    @SerializedName("SessionId")
    private String sessionId;

    @SerializedName("ControlNo")
    private String controlNo;

    @SerializedName("ProviderId")
    private String providerId;

    @SerializedName("TransactionDate")
    private String transactionDate;

    @SerializedName("ReferenceId")
    private String referenceId;

    @SerializedName("TokenId")
    private String tokenId;

    @SerializedName("SenderName")
    private String senderName;

    @SerializedName("SenderMobile")
    private String senderMobile;

    @SerializedName("SenderAddress")
    private String senderAddress;

    @SerializedName("SenderAgent")
    private String senderAgent;

    /**
     * Amount is text, not a number; nothing parses it, so a value such as 1,000 or an empty string
     * reaches the JSON exactly as set.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("PurposeOfRemittance")
    private String purposeOfRemittance;

    @SerializedName("Relationship")
    private String relationship;

    @SerializedName("SecurityId")
    private String securityId;

    @SerializedName("SecurityNo")
    private String securityNo;

    @SerializedName("TopupMobileNo")
    private String topupMobileNo;

    @SerializedName("Pin")
    private String pin;

    /**
     * IsUpload is a string rather than a boolean, so any text can be stored; the class fixes no
     * true or false spelling.
     */
    @SerializedName("IsUpload")
    private String isUpload;

    @SerializedName("PartnerId")
    private String partnerId;

    @SerializedName("ReceiverName")
    private String receiverName;

    @SerializedName("ReceiverMobileNumber")
    private String receiverMobileNumber;

    /**
     * From here to RBankBranch each key starts with a capital R while its field starts with a
     * lowercase r; the annotation, not the field name, sets the key.
     */
    @SerializedName("RAddress")
    private String rAddress;

    @SerializedName("RCity")
    private String rCity;

    @SerializedName("RState")
    private String rState;

    @SerializedName("RCountry")
    private String rCountry;

    @SerializedName("RIdType")
    private String rIdType;

    @SerializedName("RIdNumber")
    private String rIdNumber;

    @SerializedName("RIdPlaceOfIssue")
    private String rIdPlaceOfIssue;

    /**
     * Several dates come in two forms, one key ending in BS and one without, such as RIssuedDateBS
     * and RIssuedDate; both are stored independently and never converted into each other.
     */
    @SerializedName("RIssuedDateBS")
    private String rIssuedDateBS;

    @SerializedName("RIssuedDate")
    private String rIssuedDate;

    @SerializedName("RIdValidTill")
    private String rIdValidTill;

    @SerializedName("RIdValidTillBS")
    private String rIdValidTillBS;

    @SerializedName("RGender")
    private String rGender;

    @SerializedName("RDob")
    private String rDob;

    @SerializedName("RDobBS")
    private String rDobBS;

    @SerializedName("RelationType")
    private String relationType;

    @SerializedName("RCheque")
    private String rCheque;

    /**
     * Nothing ties rAccountNo, rBankName or rBankBranch to IsBankDetailRequired; they are stored
     * and sent whatever that flag holds.
     */
    @SerializedName("RAccountNo")
    private String rAccountNo;

    @SerializedName("RBankName")
    private String rBankName;

    @SerializedName("RBankBranch")
    private String rBankBranch;

    /**
     * Gender is a separate field from rGender, with its own key; setting one leaves the other
     * null.
     */
    @SerializedName("Gender")
    private String gender;

    /**
     * PayAgent, SenderAgent and AgentCode are three independent keys; none is derived from
     * another.
     */
    @SerializedName("PayAgent")
    private String payAgent;

    @SerializedName("ROccupation")
    private String rOccupation;

    @SerializedName("RelativeName")
    private String relativeName;

    /**
     * These three format strings sit apart from the date fields; nothing here checks any date
     * against them.
     */
    @SerializedName("IdExpireDateFormat")
    private String idExpireDateFormat;

    @SerializedName("DobDateFormat")
    private String dobDateFormat;

    @SerializedName("IdIssueDateFormat")
    private String idIssueDateFormat;

    @SerializedName("AgentCode")
    private String agentCode;

    /**
     * A string, so any text may be stored, not only a yes or no value.
     */
    @SerializedName("IsBankDetailRequired")
    private String isBankDetailRequired;

    @SerializedName("NetCommission")
    private String netCommission;

    @SerializedName("ReceiverIdIssuePlace")
    private String receiverIdIssuePlace;

    /**
     * Amount, PayOutAmount, ReceivingAmount, Charge and NetCommission are each set on their own;
     * the class computes none from the others, so changing one leaves the rest as they were.
     */
    @SerializedName("PayOutAmount")
    private String payOutAmount;

    /**
     * The JSON key PCommissionTds differs from the field name payCommissionTds, so searching the
     * JSON for the field name will not find it; the key string must stay as written.
     */
    @SerializedName("PCommissionTds")
    private String payCommissionTds;

    @SerializedName("ReceivingAmount")
    private String receivingAmount;

    @SerializedName("ReceiverIdIssuePlaceId")
    private String receiverIdIssuePlaceId;

    @SerializedName("Charge")
    private String charge;

    /**
     * Gson ignores these accessors because it reads fields directly, so they matter only to Java
     * callers; their order does not follow the field order.
     */
    public String getPayCommissionTds() {
        return payCommissionTds;
    }

    public void setPayCommissionTds(String payCommissionTds) {
        this.payCommissionTds = payCommissionTds;
    }

    public String getPayOutAmount() {
        return payOutAmount;
    }

    /**
     * The setter for payOutAmount is named setPayOut, so it does not mirror getPayOutAmount; tools
     * that pair accessors by name see a read-only payOutAmount and a write-only payOut property.
     */
    public void setPayOut(String payOutAmount) {
        this.payOutAmount = payOutAmount;
    }

    public String getReceiverIdIssuePlace() {
        return receiverIdIssuePlace;
    }

    public void setReceiverIdIssuePlace(String receiverIdIssuePlace) {
        this.receiverIdIssuePlace = receiverIdIssuePlace;
    }

    public String getNetCommission() {
        return netCommission;
    }

    public void setNetCommission(String netCommission) {
        this.netCommission = netCommission;
    }

    public String getIsBankDetailRequired() {
        return isBankDetailRequired;
    }

    public void setIsBankDetailRequired(String isBankDetailRequired) {
        this.isBankDetailRequired = isBankDetailRequired;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobileNumber() {
        return receiverMobileNumber;
    }

    public void setReceiverMobileNumber(String receiverMobileNumber) {
        this.receiverMobileNumber = receiverMobileNumber;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    /**
     * Accessors for fields starting with r keep the lowercase r, as in getrIssuedDateBS, so
     * JavaBeans introspection names the property rIssuedDateBS, matching the field.
     */
    public String getrIssuedDateBS() {
        return rIssuedDateBS;
    }

    public void setrIssuedDateBS(String rIssuedDateBS) {
        this.rIssuedDateBS = rIssuedDateBS;
    }

    public String getrIdPlaceOfIssue() {
        return rIdPlaceOfIssue;
    }

    public void setrIdPlaceOfIssue(String rIdPlaceOfIssue) {
        this.rIdPlaceOfIssue = rIdPlaceOfIssue;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getPayAgent() {
        return payAgent;
    }

    public void setPayAgent(String payAgent) {
        this.payAgent = payAgent;
    }

    public String getRelativeName() {
        return relativeName;
    }

    public void setRelativeName(String relativeName) {
        this.relativeName = relativeName;
    }

    public String getrDobBS() {
        return rDobBS;
    }

    public void setrDobBS(String rDobBS) {
        this.rDobBS = rDobBS;
    }

    public String getrAccountNo() {
        return rAccountNo;
    }

    public void setrAccountNo(String rAccountNo) {
        this.rAccountNo = rAccountNo;
    }

    public String getDobDateFormat() {
        return dobDateFormat;
    }

    public void setDobDateFormat(String dobDateFormat) {
        this.dobDateFormat = dobDateFormat;
    }

    public String getrIdValidTill() {
        return rIdValidTill;
    }

    public void setrIdValidTill(String rIdValidTill) {
        this.rIdValidTill = rIdValidTill;
    }

    public String getIdExpireDateFormat() {
        return idExpireDateFormat;
    }

    public void setIdExpireDateFormat(String idExpireDateFormat) {
        this.idExpireDateFormat = idExpireDateFormat;
    }

    public String getrCountry() {
        return rCountry;
    }

    public void setrCountry(String rCountry) {
        this.rCountry = rCountry;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * Reads rGender under the RGender key, not gender under the Gender key.
     */
    public String getrGender() {
        return rGender;
    }

    public void setrGender(String rGender) {
        this.rGender = rGender;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getrIdType() {
        return rIdType;
    }

    public void setrIdType(String rIdType) {
        this.rIdType = rIdType;
    }

    public String getrBankBranch() {
        return rBankBranch;
    }

    public void setrBankBranch(String rBankBranch) {
        this.rBankBranch = rBankBranch;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getrIssuedDate() {
        return rIssuedDate;
    }

    public void setrIssuedDate(String rIssuedDate) {
        this.rIssuedDate = rIssuedDate;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public String getSecurityNo() {
        return securityNo;
    }

    public void setSecurityNo(String securityNo) {
        this.securityNo = securityNo;
    }

    public String getrDob() {
        return rDob;
    }

    public void setrDob(String rDob) {
        this.rDob = rDob;
    }

    public String getTopupMobileNo() {
        return topupMobileNo;
    }

    public void setTopupMobileNo(String topupMobileNo) {
        this.topupMobileNo = topupMobileNo;
    }

    public String getrOccupation() {
        return rOccupation;
    }

    public void setrOccupation(String rOccupation) {
        this.rOccupation = rOccupation;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getrBankName() {
        return rBankName;
    }

    public void setrBankName(String rBankName) {
        this.rBankName = rBankName;
    }

    public String getrState() {
        return rState;
    }

    public void setrState(String rState) {
        this.rState = rState;
    }

    public String getPurposeOfRemittance() {
        return purposeOfRemittance;
    }

    public void setPurposeOfRemittance(String purposeOfRemittance) {
        this.purposeOfRemittance = purposeOfRemittance;
    }

    public String getSenderAgent() {
        return senderAgent;
    }

    public void setSenderAgent(String senderAgent) {
        this.senderAgent = senderAgent;
    }

    public String getrCheque() {
        return rCheque;
    }

    public void setrCheque(String rCheque) {
        this.rCheque = rCheque;
    }

    public String getrAddress() {
        return rAddress;
    }

    public void setrAddress(String rAddress) {
        this.rAddress = rAddress;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getIdIssueDateFormat() {
        return idIssueDateFormat;
    }

    public void setIdIssueDateFormat(String idIssueDateFormat) {
        this.idIssueDateFormat = idIssueDateFormat;
    }

    /**
     * Stores the value as given; the class sets no rule on its length or characters.
     */
    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public String getrIdNumber() {
        return rIdNumber;
    }

    public void setrIdNumber(String rIdNumber) {
        this.rIdNumber = rIdNumber;
    }

    public String getControlNo() {
        return controlNo;
    }

    public void setControlNo(String controlNo) {
        this.controlNo = controlNo;
    }

    public String getrIdValidTillBS() {
        return rIdValidTillBS;
    }

    /**
     * rIdValidTillBS and rIdValidTill have separate setters, so updating one leaves the other's
     * old value in place.
     */
    public void setrIdValidTillBS(String rIdValidTillBS) {
        this.rIdValidTillBS = rIdValidTillBS;
    }

    public String getrCity() {
        return rCity;
    }

    public void setrCity(String rCity) {
        this.rCity = rCity;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    /**
     * Charge, like the other amounts, is a string and is never added to or checked against Amount.
     */
    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getReceivingAmount() {
        return receivingAmount;
    }

    public void setReceivingAmount(String receivingAmount) {
        this.receivingAmount = receivingAmount;
    }

    /**
     * ReceiverIdIssuePlaceId and ReceiverIdIssuePlace are separate keys; setting one leaves the
     * other unchanged.
     */
    public String getReceiverIdIssuePlaceId() {
        return receiverIdIssuePlaceId;
    }

    public void setReceiverIdIssuePlaceId(String receiverIdIssuePlaceId) {
        this.receiverIdIssuePlaceId = receiverIdIssuePlaceId;
    }

    /**
     * Lists every field, but in an order unlike the declaration order, so matching the output
     * against the field list needs care; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "GmePayloadModel{" +
                "providerId='" + providerId + '\'' +
                ", rIssuedDateBS='" + rIssuedDateBS + '\'' +
                ", rIdPlaceOfIssue='" + rIdPlaceOfIssue + '\'' +
                ", senderAddress='" + senderAddress + '\'' +
                ", senderName='" + senderName + '\'' +
                ", payAgent='" + payAgent + '\'' +
                ", relativeName='" + relativeName + '\'' +
                ", rDobBS='" + rDobBS + '\'' +
                ", rAccountNo='" + rAccountNo + '\'' +
                ", dobDateFormat='" + dobDateFormat + '\'' +
                ", rIdValidTill='" + rIdValidTill + '\'' +
                ", idExpireDateFormat='" + idExpireDateFormat + '\'' +
                ", rCountry='" + rCountry + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", relationType='" + relationType + '\'' +
                ", rGender='" + rGender + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", rIdType='" + rIdType + '\'' +
                ", rBankBranch='" + rBankBranch + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", rIssuedDate='" + rIssuedDate + '\'' +
                ", isUpload='" + isUpload + '\'' +
                ", securityNo='" + securityNo + '\'' +
                ", rDob='" + rDob + '\'' +
                ", topupMobileNo='" + topupMobileNo + '\'' +
                ", rOccupation='" + rOccupation + '\'' +
                ", amount='" + amount + '\'' +
                ", rBankName='" + rBankName + '\'' +
                ", rState='" + rState + '\'' +
                ", purposeOfRemittance='" + purposeOfRemittance + '\'' +
                ", senderAgent='" + senderAgent + '\'' +
                ", rCheque='" + rCheque + '\'' +
                ", rAddress='" + rAddress + '\'' +
                ", agentCode='" + agentCode + '\'' +
                ", idIssueDateFormat='" + idIssueDateFormat + '\'' +
                ", pin='" + pin + '\'' +
                ", relationship='" + relationship + '\'' +
                ", securityId='" + securityId + '\'' +
                ", rIdNumber='" + rIdNumber + '\'' +
                ", controlNo='" + controlNo + '\'' +
                ", rIdValidTillBS='" + rIdValidTillBS + '\'' +
                ", rCity='" + rCity + '\'' +
                ", senderMobile='" + senderMobile + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobileNumber='" + receiverMobileNumber + '\'' +
                ", gender='" + gender + '\'' +
                ", charge='" + charge + '\'' +
                ", receivingAmount='" + receivingAmount + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", isBankDetailRequired='" + isBankDetailRequired + '\'' +
                ", netCommission='" + netCommission + '\'' +
                ", receiverIdIssuePlace='" + receiverIdIssuePlace + '\'' +
                ", receiverIdIssuePlaceId='" + receiverIdIssuePlaceId + '\'' +
                ", payOutAmount='" + payOutAmount + '\'' +
                ", payCommissionTds='" + payCommissionTds + '\'' +
                '}';
    }
}
