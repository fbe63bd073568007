/*
 * Collects the four sections of an agent registration: business, contact, banking and document.
 * Gson writes them as nested JSON objects under businessEntity, contactEntity, bankingEntity and
 * documentEntity. getInstance creates one shared object on first call and returns that same object
 * afterwards. Separate steps of a flow can each fill a section and later read the whole, and it
 * keeps its data for the life of the process.
 */
package com.velvivan.imepaymerchant.data.model.agent_registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentREGNSignUpEntity {

    /**
     * Static, so Gson leaves it out when serializing the instance by default. Nothing here clears
     * it, so values set in one registration stay until overwritten.
     */
    private static AgentREGNSignUpEntity agentREGNSignUpEntity;

    /**
     * Lazy creation: the first call builds the object and every later call returns it. Objects
     * made by Gson from JSON are separate and do not replace this one.
     */
    public static AgentREGNSignUpEntity getInstance() {
        if (agentREGNSignUpEntity == null) {
            agentREGNSignUpEntity = new AgentREGNSignUpEntity();
        }
        return agentREGNSignUpEntity;
    }


    /**
     * All four sections start null, and any still null when serialized are omitted from the JSON
     * by Gson's default settings.
     */
    @SerializedName("businessEntity")
    @Expose
    private AgentREGNBusinessEntity businessEntity;

    @SerializedName("contactEntity")
    @Expose
    private AgentREGNContactEntity contactEntity;

    @SerializedName("bankingEntity")
    @Expose
    private AgentREGNBankingEntity bankingEntity;

    @SerializedName("documentEntity")
    @Expose
    private AgentREGNDocumentEntity documentEntity;

    public AgentREGNBusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(AgentREGNBusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    public AgentREGNContactEntity getContactEntity() {
        return contactEntity;
    }

    public void setContactEntity(AgentREGNContactEntity contactEntity) {
        this.contactEntity = contactEntity;
    }

    public AgentREGNBankingEntity getBankingEntity() {
        return bankingEntity;
    }

    public void setBankingEntity(AgentREGNBankingEntity bankingEntity) {
        this.bankingEntity = bankingEntity;
    }

    public AgentREGNDocumentEntity getDocumentEntity() {
        return documentEntity;
    }

    public void setDocumentEntity(AgentREGNDocumentEntity documentEntity) {
        this.documentEntity = documentEntity;
    }
}
