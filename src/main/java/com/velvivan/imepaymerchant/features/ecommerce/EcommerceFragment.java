/*
 * Fetches an access token for the e-commerce site and then shows that site in a WebView with the
 * token added to the URL. onViewCreated binds the views, sets up the WebView client and starts the
 * token request. On success the progress overlay fades out and the page loads; on any failure a
 * message is shown and the host activity finishes. Callbacks can arrive while the fragment is
 * paused, so each UI step checks isViewValid and, when it is false, queues the step on
 * uiStateHandler, which onResume replays. While started, the fragment handles back presses by
 * walking back through the WebView history.
 */
package com.velvivan.imepaymerchant.features.ecommerce;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.model.EcommerceTokenResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

import retrofit2.Call;

public class EcommerceFragment extends BaseTransactionWithLaterPinRequestFragment implements CustomBackButtonOperator {

    @BindView(R.id.eCommerceWebView)
    WebView mWebview;
    @BindView(R.id.progressbarContainer)
    View progressbarContainer;
    /**
     * True only between onResume and onPause. It starts false, so any callback that finishes
     * before the first onResume is queued instead of touching the view.
     */
    private boolean isViewValid = false;
    /**
     * Created in init, which runs from onViewCreated before onResume first calls
     * performPendingUITask on it.
     */
    private UIStateHandler uiStateHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ecommerce, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, which reads mWebview.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    public void init() {
        uiStateHandler = new UIStateHandler();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields inside the web
        // page stay visible above it. requireNonNull throws if the fragment is no longer attached.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // This request-based error callback is reported with a description only from API
                // 23 on, so the check keeps getDescription off older devices, where the error is
                // silently dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showPopUpMessage(rerr.getDescription().toString());
                }
            }

            // These two flags stop an intermediate page of a redirect chain from hiding the
            // progress bar before the final page has loaded.
            boolean loadingFinished = true;
            boolean redirect = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // A new URL requested while a load is still unfinished counts as a redirect.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                // Loading the URL in this same WebView and returning true keeps all navigation
                // inside the fragment instead of handing links to another app.
                view.loadUrl(urlNewString);
                return true;
            }

            // This is the request-based overload used by newer platform versions; its logic
            // matches the string overload above.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any page start marks the load as unfinished, and that state is what the redirect
                // check in shouldOverrideUrlLoading reads.
                loadingFinished = false;
                if (isViewValid) {
                    showProgressBar(true, "Loading...");
                } else {
                    uiStateHandler.enqueueUITask(() -> showProgressBar(true, "Loading..."));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Trace: A starts and loadingFinished becomes false. A redirect to B then sets
                // redirect to true. onPageFinished for A keeps loadingFinished false and clears
                // redirect. onPageFinished for B sets loadingFinished to true and hides the bar.
                if (!redirect) {
                    loadingFinished = true;
                }
                if (loadingFinished && !redirect) {
                    if (isViewValid) {
                        showProgressBar(false, "");
                    } else {
                        uiStateHandler.enqueueUITask(() -> showProgressBar(false, ""));
                    }
                } else {
                    redirect = false;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, results that arrive are queued until the next onResume.
        isViewValid = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isViewValid = true;
        // Runs the UI tasks that were queued while the fragment was paused.
        uiStateHandler.performPendingUITask();
    }

    /**
     * savedInstanceState is not used, so a new token is fetched every time the view is created,
     * including after recreation.
     */
    private void performDefaultAction(@Nullable Bundle savedInstanceState) {

        getTokenForWebView();
    }

    private void getTokenForWebView() {
        // Falls back to Mocker.msisdn when no stored mobile number exists.
        String msisdn = IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn);
        String deviceType = "mobile";

        String username = getResources().getString(R.string.swift);
        // Both parts come from string resources. They are joined, Base64-encoded with NO_WRAP so
        // no line break lands inside the header value, and prefixed with the Basic scheme.
        String password = getResources().getString(R.string.colon) + getResources().getString(R.string.swift) + "@123";

        String credentails = username + password;
        // getBytes uses the platform default charset.
        String base64Credentials = "Basic " + new String(Base64.encode(credentails.getBytes(), Base64.NO_WRAP));

        URI uri;
        try {
            // If the URI cannot be built, the method returns without sending a request, so no
            // callback runs and the screen stays as it is.
            uri = new URI(APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + "/api/appLogin");
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        // The header is trimmed. The user type "customer" and the device type "mobile" are fixed
        // values.
        Call<EcommerceTokenResponse> call = APIClient.getInstance().getTokenForEcommerce
                (uri, base64Credentials.trim(), msisdn, "customer", deviceType);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<EcommerceTokenResponse>() {
            @Override
            public void onSuccess(EcommerceTokenResponse object) {
                // The progress bar is hidden here even when the fragment is paused; only the steps
                // that follow are deferred.
                showProgressBar(false, "");
                // Only SUCCESS_CODE opens the page. The response body is the token that ends up
                // appended to the URL.
                if (object.getResponseCode() == Constants.SUCCESS_CODE) {
                    if (isViewValid) {
                        hideAuthenticatingViewAndShowInWebView(true, object.getBody());
                    } else {
                        uiStateHandler.enqueueUITask(() -> hideAuthenticatingViewAndShowInWebView(true, object.getBody()));
                    }
                } else {
                    // Any other code shows the server message and finishes the host activity,
                    // which closes the screen.
                    if (isViewValid) {
                        showPopUpMessage(object.getResponseMsg());
                        Objects.requireNonNull(getActivity()).finish();
                    } else {
                        uiStateHandler.enqueueUITask(() -> {
                            showPopUpMessage(object.getResponseMsg());
                            Objects.requireNonNull(getActivity()).finish();
                        });
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Errors and connection failures are handled the same way: hide progress, show the
                // message, finish the activity.
                if (isViewValid) {
                    showProgressBar(false, "");
                    showPopUpMessage(error);
                    Objects.requireNonNull(getActivity()).finish();
                } else {
                    uiStateHandler.enqueueUITask(() -> {
                        showProgressBar(false, "");
                        showPopUpMessage(error);
                        Objects.requireNonNull(getActivity()).finish();
                    });
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (isViewValid) {
                    showProgressBar(false, "");
                    showPopUpMessage(errorMessage);
                    Objects.requireNonNull(getActivity()).finish();
                } else {
                    uiStateHandler.enqueueUITask(() -> {
                        showProgressBar(false, "");
                        showPopUpMessage(errorMessage);
                        Objects.requireNonNull(getActivity()).finish();
                    });
                }
            }
        }));
    }

    /**
     * Passing false does nothing. The page load waits for the 200 ms fade to end, and GONE also
     * removes the overlay from the layout.
     */
    private void hideAuthenticatingViewAndShowInWebView(boolean hide, String webUrl) {
        if (hide) {
            progressbarContainer.animate().alpha(0f)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            progressbarContainer.setVisibility(View.GONE);
                            mWebview.setVisibility(View.VISIBLE);
                            showEcommerceInWebView(webUrl);
                        }
                    });
        }
    }

    private void showEcommerceInWebView(String token) {
        // Without arguments nothing is loaded, and the WebView stays empty.
        Bundle bundle = getDataAssociatedWithRequestedFragment();
        if (bundle != null) {
            String url = bundle.getString("ecommerceUrlKey", "");
            String tokenStartLink = "?token=";
            // For example, "/shop" becomes "/shop?token=T&locale=en", while "/shop?c=1" becomes
            // "/shop?c=1&token=T&locale=en".
            if (url.contains("?")) {
                tokenStartLink = tokenStartLink.replace("?", "&");
            }
            String webUrl;
            // The stored language defaults to English. Any value other than eng_language produces
            // locale=np.
            if (IMEPAYApplication.getStorage().getString("userLanguage", LocaleUtils.eng_language).equals(LocaleUtils.eng_language)) {
                webUrl = APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + url + tokenStartLink + token + "&locale=en";
            } else {
                webUrl = APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + url + tokenStartLink + token + "&locale=np";
            }
            // The token is kept out of the log
            Log.d("Ecommerce", "showEcommerceInWebView: " + APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + url);
            mWebview.loadUrl(webUrl);
        }
    }

    /**
     * This screen needs no PIN, so nothing happens here.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onStart() {
        super.onStart();
        setCustomBackButtonImplmentor(this);
        // Every download request is accepted and ignored. The listener is set here and removed in
        // onStop, alongside the back-button registration.
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long
                    contentLenght) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the handler stops back presses from being routed to a fragment that is no
        // longer started.
        setCustomBackButtonImplmentor(null);
        mWebview.setDownloadListener(null);
    }

    @Override
    public boolean performCustomBackButtonImplmentation() {
        // Returns true when the back press was used to go back in the web history. Returning false
        // leaves the back press to the host's default handling.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        } else {
            return false;
        }

    }
}
