/*
 * Links the screen to the gateway. Each request shows a loading dialog and forwards to
 * UploadDocumentGateway, and each completion hides the dialog and hands the result to the view.
 * The presenter is also the gateway's interactor, which is how replies come back to it.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.UploadDocuments;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class UploadDocumentPresenter extends BasePresenter implements UploadDocumentContract.UploadDocumentPresenterInterface, UploadDocumentInteractor {
    private final UploadDocumentContract view;
    private final UploadDocumentGateway data;

    public UploadDocumentPresenter(UploadDocumentContract view) {
        this.view = view;
        // Passing this makes the presenter the gateway's interactor, so gateway results return
        // through the three completion methods below.
        this.data = new UploadDocumentGateway(this);
    }

    @Override
    public void uploadDocuments(Map headerMap, List<MultipartBody.Part> documents) {
        // The dialog stays up until the matching completion method below hides it.
        view.showLoadingDialog(true,"Loading Please wait...");
        data.uploadDocuments(headerMap, documents);
    }

    @Override
    public void updateDocuments(Map headerMap, List<MultipartBody.Part> documents) {
        view.showLoadingDialog(true,"Loading Please wait...");
        data.updateDocuments(headerMap, documents);
    }

    @Override
    public void onReceiptPrint(String MSISDN,String TransactionID,String control_no,String TransactionType,String agentID) {
        view.showLoadingDialog(true,"Loading Please wait...");
        data.onReceiptPrint(MSISDN,TransactionID,control_no,TransactionType,agentID);
    }

    @Override
    public void onDocumentUploadComplete(JSONObject responseJSONObject, String responseMessage) {
        // The dialog is hidden before the view sees the result, on success and failure alike,
        // because the gateway uses this same method for both.
        view.showLoadingDialog(false, "");
        view.onDocumentUploadComplete(responseJSONObject, responseMessage);
    }

    @Override
    public void onDocumentUpdateComplete(JSONObject responseJSONObject, String responseMessage) {
        view.showLoadingDialog(false, "");
        view.onDocumentUpdateComplete(responseJSONObject, responseMessage);
    }

    @Override
    public void onReceiptPrintComplete(JSONObject jsonObject, String message) {
        view.showLoadingDialog(false, "");
        view.onReceiptPrintComplete(jsonObject, message);
    }
}
