/*
 * Adapts a Retrofit Callback to a listener with three outcomes. A successful HTTP response passes
 * its body to onSuccess. A non-2xx status becomes a user-facing message through onError. A
 * transport failure goes to onConnectionFailed. The listener is set once at construction and
 * serves every callback.
 */
package com.velvivan.imepaymerchant.data.api;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericApiResponse<T> implements Callback<T> {

    private GenericApiResponseListener<T>listener;

    public GenericApiResponse(GenericApiResponseListener<T> listener) {
        this.listener=listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if(response.isSuccessful()){
            // isSuccessful covers codes 200 to 299, and the body is passed on as is, so onSuccess
            // may receive null, for example on a 204.
            listener.onSuccess(response.body());
        }else {
            // Only 401 and 403 get their own wording, while 404, 500 and every other code share
            // the generic support message.
            switch(response.code()){
                case 401:listener.onError("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100");break;

                case 403:listener.onError("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 015550100");break;

                case 404:listener.onError("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100");break;

                case 500:listener.onError("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100");break;

                default:listener.onError("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100");break;
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // SocketTimeoutException is itself an IOException, so any I/O failure, including a
        // timeout, gets the connectivity message, and other throwables get the generic retry text.
        if(t instanceof IOException||t instanceof SocketTimeoutException){
            listener.onConnectionFailed("It seems you are not connected to the internet. Please connect and try again.");

        }else{
            listener.onConnectionFailed("Something went wrong. Please try again.");

        }
        t.printStackTrace();
    }


    /**
     * For each call, exactly one of these three methods is invoked, because every branch above
     * calls only one of them.
     */
    public interface GenericApiResponseListener<T>{
        void onSuccess(T response);
        void onError(String errorMessage);
        void onConnectionFailed(String errorMessage);
    }
}
