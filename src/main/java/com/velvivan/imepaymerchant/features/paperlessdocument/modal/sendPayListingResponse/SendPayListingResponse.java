package com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the send/pay document listing: one page of transactions in "DocumentList".
 */
public class SendPayListingResponse implements Serializable {

  @SerializedName("DocumentList")
  @Expose
  private List<DocumentList> documentList;

  public List<DocumentList> getDocumentList() {
    return documentList;
  }

  public void setDocumentList(List<DocumentList> documentList) {
    this.documentList = documentList;
  }
}
