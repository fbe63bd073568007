/*
 * Shows an e-commerce site in a WebView after fetching a login token for the stored mobile number.
 * The first time the fragment becomes visible, getTokenForWebView requests the token. On success
 * the progress overlay fades out and the URL from the "ecommerceUrlKey" argument is loaded with
 * the token and a locale appended. UI work that arrives while the fragment is hidden (isViewValid
 * false) is queued in a UIStateHandler and run when setUserVisibleHint reports it visible. While
 * started, the fragment registers with the hosting BaseActivity so the back button first steps
 * back through the WebView's history.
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.model.EcommerceTokenResponse;
import com.velvivan.imepaymerchant.features.notification.TicketsGroupingFragment;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

public class EcommerceBasicFragment extends BaseFragment implements CustomBackButtonOperator {


    @BindView(R.id.eCommerceWebView)
    WebView mWebview;
    @BindView(R.id.tv_no_internet)
    TextView noInternet;
    private UIStateHandler uiStateHandler;
    @BindView(R.id.progressbarContainer)
    View progressbarContainer;
    @BindView(R.id.webviewLayout)
    RelativeLayout webviewLayout;
    /**
     * Ensures the token is fetched only on the first visible hint for this fragment instance.
     */
    private boolean isViewLoadedFirstTime = true;
    /**
     * True while the fragment is visible to the user; callbacks check it to decide whether to
     * update the UI now or queue the work.
     */
    private boolean isViewValid = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecommerce, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        // Visibility may have been reported before the view existed, so the current hint is read
        // here, after init has created the handler.
        isViewValid = getUserVisibleHint();
        performDefaultAction(savedInstanceState);
    }


    /**
     * When offline, shows the no-internet message. When online, shows the web view again and runs
     * init only if it has not run yet.
     */
    public void refreshPage() {
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            webviewLayout.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            if (uiStateHandler == null) {
                init();
            }
        } else {
            webviewLayout.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }
    }

    public void init() {

        // Every deferred UI task in this fragment is queued on this handler.
        uiStateHandler = new UIStateHandler();
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // WebResourceError.getDescription requires API 23, so older devices show no
                // message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showPopUpMessage(error.getDescription().toString());
                }
            }

            // Together these two flags tell a final page load from an intermediate redirect, so
            // the progress bar hides only when the last page in a chain finishes.
            boolean loadingFinished = true;
            boolean redirect = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // A navigation that starts before the previous one finished is marked as a
                // redirect.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                // Keeps every navigation inside this WebView; returning true tells the WebView the
                // load is already handled.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // When the fragment is hidden, loadingFinished is only cleared once the queued
                // task runs, not at page start.
                if (isViewValid) {
                    loadingFinished = false;
                    showProgressBar(true, "Loading...");
                } else {
                    uiStateHandler.enqueueUITask(() -> {
                        loadingFinished = false;
                        showProgressBar(true, "Loading...");
                    });
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Plain load: page start clears loadingFinished, this sets it back to true, and
                // the bar hides. Redirect: redirect is set, so this finish keeps loadingFinished
                // false and only clears redirect; the next finish hides the bar.
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect) {
                    //HIDE LOADING IT HAS FINISHED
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

    private void performDefaultAction(Bundle savedInstanceState) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The token request is tied to first visibility, not to view creation, so a fragment
        // created while hidden loads nothing until it is shown.
        if (isVisibleToUser && isViewLoadedFirstTime) {
            getTokenForWebView();
            isViewLoadedFirstTime = false;
        }

        // Before init there is no handler; onViewCreated sets isViewValid once init has run.
        if (uiStateHandler != null) {
            // Becoming visible runs the UI work queued while hidden; becoming hidden also hides
            // the progress bar.
            if (isVisibleToUser) {
                isViewValid = true;
                uiStateHandler.performPendingUITask();
            } else {
                isViewValid = false;
                showProgressBar(false, "");
            }
        }
    }

    private void getTokenForWebView() {
        // Falls back to Mocker.msisdn when no mobile number is stored.
        String mobile_number = IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn);
        // Builds an HTTP Basic header from a credential pair made of string resources. The pair is
        // Base64-encoded with NO_WRAP so no line break ends up inside the header value.
        String auth = getResources().getString(R.string.swift) + getResources().getString(R.string.colon) + getResources().getString(R.string.swift) + "<PASSWORD_SUFFIX>";
        String encodedAuth = "Basic " + new String(Base64.encode(auth.getBytes(), Base64.NO_WRAP));
        URI url = null;
        try {
            // A malformed base URL ends the token request after printing the stack trace; nothing
            // is shown to the user.
            url = new URI(APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + "/api/appLogin");
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        APIClient.getInstance().getTokenForEcommerce(url, encodedAuth.trim(), mobile_number, "customer", "mobile")
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<EcommerceTokenResponse>() {
            @Override
            public void onSuccess(EcommerceTokenResponse response) {
                // Only SUCCESS_CODE loads the site. Any other code shows the response message
                // through the parent fragment, which must be a TicketsGroupingFragment or the cast
                // throws.
                if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                    //hide authenticating view and show in webview
                    if (isViewValid) {
                        hideAuthenticatingViewAndShowInWebView(true, response.getBody());
                    } else {
                        uiStateHandler.enqueueUITask(() -> hideAuthenticatingViewAndShowInWebView(true, response.getBody()));
                    }
                } else if (isViewValid) {
                    ((TicketsGroupingFragment) Objects.requireNonNull(getParentFragment())).showNegativeResult(response.getResponseMsg(), "Ok");
                } else {
                    uiStateHandler.enqueueUITask(() -> ((TicketsGroupingFragment) getParentFragment()).showNegativeResult(response.getResponseMsg(), "Ok"));
                }
            }

            @Override
            public void onError(String message) {
                // Errors follow the same path: shown through the parent now if visible, otherwise
                // queued.
                if (isViewValid) {
                    ((TicketsGroupingFragment) Objects.requireNonNull(getParentFragment())).showNegativeResult(message, "Ok");
                } else {
                    uiStateHandler.enqueueUITask(() -> ((TicketsGroupingFragment) getParentFragment()).showNegativeResult(message, "Ok"));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // A connection failure is not queued while hidden, so it is only shown if the
                // fragment is visible at that moment.
                if (isViewValid) {
                    ((TicketsGroupingFragment) getParentFragment()).showNegativeResult(message, "Ok");
                }
            }
        }));
    }

    /**
     * With fromFragment false nothing happens; the only caller passes true.
     */
    private void hideAuthenticatingViewAndShowInWebView(boolean fromFragment, String body) {
        if (fromFragment) {
            // The WebView is revealed and loaded only when the 200 ms fade of the overlay ends.
            progressbarContainer.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            progressbarContainer.setVisibility(View.GONE);
                            mWebview.setVisibility(View.VISIBLE);
                            showEcommerceInWebView(body);
                        }
                    });
        }
    }

    private void showEcommerceInWebView(String body) {

        String stringUrl = getArguments().getString("ecommerceUrlKey", "");
        // The token is joined with "?" unless the URL already has a query, in which case "&" is
        // used. For example, "/shop" becomes "/shop?token=T&locale=en", and "/shop?x=1" becomes
        // "/shop?x=1&token=T&locale=en".
        String replce = "?token=";
        if (stringUrl.contains("?")) {
            replce = replce.replace("?", "&");
        }
        String urlToLoad = null;
        // Any stored language other than English gets the "np" locale.
        if (IMEPAYApplication.getStorage().getString("userLanguage", LocaleUtils.eng_language).equals(LocaleUtils.eng_language)) {
            urlToLoad = APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + stringUrl + replce + body + "&locale=en";
        } else {
            urlToLoad = APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + stringUrl + replce + body + "&locale=np";
        }

        // The logged URL leaves out the token and locale.
        Log.d("Ecommerce", "showEcommerceInWebView: " + APIClient.resolveBaseUrl(Constants.BASE_E_COMMERCE_URL) + stringUrl);
        mWebview.loadUrl(urlToLoad);

    }

    /*set custom back button*/
    @Override
    public void onStart() {
        super.onStart();
        ((BaseActivity) Objects.requireNonNull(getActivity())).setCustomBackButtonOperator(this);

        // Set in onStart and cleared in onStop, alongside the back-button registration; download
        // requests are swallowed.
        mWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // downloads are ignored
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        ((BaseActivity) Objects.requireNonNull(getActivity())).setCustomBackButtonOperator(null);
        mWebview.setDownloadListener(null);
    }


    /*implement like this if any new fragment need custom back button to behave like this*/
    /*this method is from interface CustomBackButtonOperator*/
    @Override
    public boolean performCustomBackButtonImplmentation() {

        // Returns true only when the WebView has history to go back through, telling the activity
        // the press was consumed; false lets the activity handle it.
        boolean isGoingBack = false;
        //IF WE CAN GO BACK WI WILL SET THUS FLAG AND SET IT TO TRUE SO TASK IS CONSUMED
        if (mWebview.canGoBack()) {
            mWebview.goBack();
            isGoingBack = true;
        }
        return isGoingBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewValid = false;
        // Drops pending UI tasks so queued work never runs against a destroyed fragment.
        uiStateHandler.clearPendingTask();
    }
}
