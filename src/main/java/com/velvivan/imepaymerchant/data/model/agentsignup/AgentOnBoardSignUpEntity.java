/*
 * Gathers the business, contact, banking and document parts of an agent sign-up into one object,
 * each part a Gson-mapped field with a getter and setter. getInstance lazily creates one shared
 * object kept in a static field. Code that fetches it at different steps of the sign-up therefore
 * reads and writes the same parts.
 */
package com.velvivan.imepaymerchant.data.model.agentsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentOnBoardSignUpEntity {

    @Expose
    @SerializedName("agentOnBoardSignUpEntity")
    private static AgentOnBoardSignUpEntity agentOnBoardSignUpEntity;

    @Expose
    @SerializedName("businessEntity")
    private AgentOnBoardBusinessEntity businessEntity;
    @Expose
    @SerializedName("contactEntity")
    private AgentOnBoardContactEntity contactEntity;
    @Expose
    @SerializedName("bankingEntity")
    private AgentOnBoardBankingEntity bankingEntity;
    @Expose
    @SerializedName("documentEntity")
    private AgentOnBoardDocumentEntity documentEntity;


    /**
     * The first call creates the object and every later call returns that same one. Its parts stay
     * null until a setter assigns them, so readers must check for null.
     */
    public static AgentOnBoardSignUpEntity getInstance(){
        if(agentOnBoardSignUpEntity == null){
            agentOnBoardSignUpEntity = new AgentOnBoardSignUpEntity();
        }
        return agentOnBoardSignUpEntity;
    }

    public AgentOnBoardBusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(AgentOnBoardBusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    public AgentOnBoardContactEntity getContactEntity() {
        return contactEntity;
    }

    public void setContactEntity(AgentOnBoardContactEntity contactEntity) {
        this.contactEntity = contactEntity;
    }

    public AgentOnBoardBankingEntity getBankingEntity() {
        return bankingEntity;
    }

    public void setBankingEntity(AgentOnBoardBankingEntity bankingEntity) {
        this.bankingEntity = bankingEntity;
    }

    public AgentOnBoardDocumentEntity getDocumentEntity() {
        return documentEntity;
    }

    public void setDocumentEntity(AgentOnBoardDocumentEntity documentEntity) {
        this.documentEntity = documentEntity;
    }
}
