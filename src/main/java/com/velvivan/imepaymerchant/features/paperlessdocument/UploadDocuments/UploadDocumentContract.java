/*
 * Declares the screen side of document upload, document update and receipt requests, together with
 * the presenter requests that trigger them. Each completion callback receives the response JSON on
 * success, or null together with a message to show.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.UploadDocuments;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public interface UploadDocumentContract extends BaseFragmentContract {

    void onDocumentUploadComplete(JSONObject responseJSONObject, String responseMessage);
    void onDocumentUpdateComplete(JSONObject responseJSONObject, String responseMessage);
    void onReceiptPrintComplete(JSONObject result, String message);

    interface UploadDocumentPresenterInterface extends BasePresenterInterface {
        void uploadDocuments(Map headerMap, List<MultipartBody.Part> documents);
        void updateDocuments(Map headerMap, List<MultipartBody.Part> documents);
        /**
         * The gateway sends MSISDN as the receipt's Destination, not as its sender.
         */
        void onReceiptPrint(String MSISDN,String TransactionID,String control_no,String TransactionType,String agentID);
    }
}
