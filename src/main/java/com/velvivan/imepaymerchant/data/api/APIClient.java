package com.velvivan.imepaymerchant.data.api;

import android.os.Handler;
import android.os.Looper;

import com.velvivan.imepaymerchant.BuildConfig;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.views.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the ApiInterface Retrofit service: replies are read with Gson, and the Observable methods
 * work through the RxJava 2 call adapter.
 *
 * The backend is BuildConfig.BASE_URL (EPS calls: Constants.EPS_SERVER_URL). A setting points
 * every call elsewhere, for example at a stand-in server on this machine: the system property
 * "imepay.baseUrl", else the environment variable "IMEPAY_BASE_URL".
 */
public class APIClient {

    public static final String BASE_URL_PROPERTY = "imepay.baseUrl";
    public static final String BASE_URL_ENV = "IMEPAY_BASE_URL";

    private static ApiInterface apiInterface;
    private static String apiInterfaceBaseUrl;

    /**
     * The service on the main backend. It is built once and built again only when the base URL
     * setting has changed since.
     */
    public static synchronized ApiInterface getInstance() {
        String baseUrl = resolveBaseUrl(BuildConfig.BASE_URL);
        if (apiInterface == null || !baseUrl.equals(apiInterfaceBaseUrl)) {
            apiInterface = create(baseUrl);
            apiInterfaceBaseUrl = baseUrl;
        }
        return apiInterface;
    }

    /**
     * The service on another backend named by baseUrl, built for this call.
     */
    public ApiInterface getInstance(Constants.BaseUrl baseUrl) {
        switch (baseUrl) {
            case EPS_BASEURL:
            default:
                return create(resolveBaseUrl(Constants.EPS_SERVER_URL));
        }
    }

    /**
     * The configured URL unless the setting names another one. Retrofit needs the base URL to end
     * in "/", so one is added when the setting lacks it.
     */
    public static String resolveBaseUrl(String configuredUrl) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = System.getenv(BASE_URL_ENV);
        }
        if (url == null || url.trim().isEmpty()) {
            return configuredUrl;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    private static ApiInterface create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                // Callbacks of enqueued calls run on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
