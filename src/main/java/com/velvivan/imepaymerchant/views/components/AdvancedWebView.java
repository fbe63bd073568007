/*
 * Wraps a WebView so its host hears about loading through a single Listener. init, which every
 * constructor runs, turns on JavaScript and DOM storage, turns off file access, and installs a
 * WebViewClient and a download listener that forward events to the listener field. Each forward is
 * skipped while no listener is set. setListener keeps the activity only through a weak reference,
 * so the view does not hold it alive.
 */
package com.velvivan.imepaymerchant.views.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * A WebView with JavaScript and DOM storage on that reports page start, finish and errors,
 * downloads, and links it cannot open itself (non-web schemes) to a Listener.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private WeakReference<Activity> activity;
    private Listener listener;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Either argument may be null; a null listener silences all callbacks, and a new call replaces
     * the previous listener.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = activity == null ? null : new WeakReference<>(activity);
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Settings are skipped when the view is only being drawn as a preview in the layout
        // editor.
        if (isInEditMode()) return;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main page are reported; failed images, scripts or frames
                // never reach onPageError.
                if (listener != null && request.isForMainFrame()) {
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                // Only http and https load inside the view. Links such as tel: or mailto: go to
                // onExternalPageRequest, and returning true stops the view from loading them; a
                // URL with no scheme loads as usual.
                if (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
                    if (listener != null) listener.onExternalPageRequest(uri.toString());
                    return true;
                }
                return false;
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                // The name is guessed from the URL, the Content-Disposition header and the MIME
                // type; the view itself downloads nothing and only passes the details on.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                listener.onDownloadRequested(url, fileName, mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }
}
