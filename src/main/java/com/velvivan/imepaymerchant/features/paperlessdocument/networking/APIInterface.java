/*
 * Declares one multipart POST that uploads a profile image, both sides of a document, a signature,
 * a fingerprint and a size value, and returns the raw response body.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.networking;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIInterface {
    /**
     * postDocument
     * upload Document
     */
    @Multipart
    @POST("user/photo")
    Call<ResponseBody> postDocument(@Part("image") RequestBody profileImage,
                                    @Part("document_front") RequestBody frontDocument,
                                    @Part("document_back") RequestBody backDocument,
                                    @Part("signature") RequestBody signature,
                                    @Part("finger_print") RequestBody fingerPrintImage,
                                    @Part("size") RequestBody size);
}
