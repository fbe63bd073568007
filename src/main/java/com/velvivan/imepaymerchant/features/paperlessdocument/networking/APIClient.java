/*
 * Builds the Retrofit instance for this networking package, using Gson to convert JSON bodies and
 * a default OkHttp client.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.networking;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static Retrofit retrofit;

    /**
     * Each call creates a new client and Retrofit, overwrites the static field and returns the new
     * instance.
     */
    static Retrofit getClient() {
        OkHttpClient oklient = new OkHttpClient.Builder()
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://abc.com")
                .addConverterFactory(GsonConverterFactory.create())
                .client(oklient)
                .build();
        return retrofit;
    }

}
