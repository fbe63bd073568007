/*
 * Shows a web page inside the app. After the views are bound, init sets up the WebView and its
 * client. performDefaultAction then reads a URL from the data handed to this fragment, fades out
 * the progress container and loads that URL. The client keeps every navigation inside this WebView
 * and uses two flags, loadingFinished and redirect, so the loading indicator is hidden only when a
 * page finishes with no redirect pending. While the fragment is started it is the back-button
 * handler, so Back first walks the WebView history.
 */
package com.velvivan.imepaymerchant.features.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;

import java.util.Objects;

public class WebViewFragment extends BaseTransactionWithLaterPinRequestFragment
                           implements CustomBackButtonOperator {

    private static final String TAG = "WebViewFragment";

    @BindView(R.id.eCommerceWebView)
    WebView mWebview;

    @BindView(R.id.progressbarContainer)
    View progressbarContainer;

    /**
     * When false, progress-bar updates from the WebView client are queued on uiStateHandler
     * instead of running at once.
     */
    private boolean isViewValid = false;

    private UIStateHandler uiStateHandler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        isViewValid = true;
        // init must run before performDefaultAction, because loading a URL needs the WebView
        // client and settings in place.
        init();
        performDefaultAction(savedInstanceState);
    }

    public void init() {
      uiStateHandler = new UIStateHandler();
      // Throws if the fragment has no activity. Resizing the window for the soft keyboard keeps
      // page input fields visible while typing.
      Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      mWebview.getSettings().setJavaScriptEnabled(true);

      mWebview.setWebViewClient(new WebViewClient() {

        // loadingFinished is true only between the end of a page and the next navigation. redirect
        // marks a navigation that began before the previous one finished.
        boolean loadingFinished = true;
        boolean redirect = false;

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
          // The page's error text is shown only from API 23 on. This callback can also fire for
          // failed subresources, not just the main page.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showPopUpMessage(rerr.getDescription().toString());
          }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            if (!loadingFinished) {
                redirect = true;
            }
            loadingFinished = false;
            view.loadUrl(urlNewString);
            // Returning true after loading the URL in this same view keeps links from opening in
            // another app.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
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
        loadingFinished = false;
        // The progress bar is shown, or queued until the view is usable.
        if(isViewValid) {
          showProgressBar(true, "Loading...");
        } else {
          uiStateHandler.enqueueUITask(() -> showProgressBar(true, "Loading..."));
        }
      }


        @Override
        public void onPageFinished(WebView view, String url) {
          // Trace: a link starts A, and B is requested before A finishes, so redirect becomes
          // true. A's finish clears redirect and keeps the spinner. B's finish sets
          // loadingFinished and hides it.
          if(!redirect) {
            loadingFinished = true;
          }

          if(loadingFinished && !redirect){
            //HIDE LOADING IT HAS FINISHED

            if(isViewValid) {
              showProgressBar(false, "");
            } else {
              uiStateHandler.enqueueUITask(() -> showProgressBar(false, ""));
            }
          } else{
            redirect = false;
          }
        }
      });
    }

    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
      Bundle dataAssociatedWithRequestedFragment = getDataAssociatedWithRequestedFragment();
      if(dataAssociatedWithRequestedFragment != null) {
        // If the key is absent, an empty string is passed on to the load.
        String webUrlKey = dataAssociatedWithRequestedFragment.getString("webUrlKey", "");
        Log.d(TAG, "performDefaultAction: " + dataAssociatedWithRequestedFragment);
        showInWebView(true, webUrlKey);
      }
    }

    private void showInWebView(boolean isWebPageing, String webUrlKey) {

      if(isWebPageing) {

        // The URL is loaded only after the 200 ms fade ends, when the container is gone and the
        // WebView is visible.
        progressbarContainer.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            progressbarContainer.setVisibility(View.GONE);
            mWebview.setVisibility(View.VISIBLE);
            showEcommerceInWebView(webUrlKey);

          }
        });

      }
    }

    /**
     * Draws the view into a new ARGB bitmap that is as wide as the view and contentHeight tall.
     * Bitmap.createBitmap throws if either size is zero or less.
     */
    public static Bitmap loadBitmapFromView(WebView view, int contentHeight) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), contentHeight, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }


    private void showEcommerceInWebView(String ecom_url) {
      mWebview.loadUrl(ecom_url);
    }

    private void showHallWebView() {
      Bundle arguments = getArguments();
      if(arguments != null) {
        String recieved_url = arguments.getString("webUrlKey");
        mWebview.loadUrl(recieved_url);
        Log.d(TAG, "showHallWebView: " + recieved_url);
      }
    }

    @Override
    public void onStart() {
      super.onStart();
      // Registered only between onStart and onStop, so the back handler never outlives the visible
      // fragment.
      setCustomBackButtonImplmentor(this);
      mWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
      });
    }

    @Override
    public void onStop() {
      super.onStop();
      setCustomBackButtonImplmentor(null);
      mWebview.setDownloadListener(null);
    }

    @Override
    public boolean performCustomBackButtonImplmentation() {
      // Returns true when Back was used to step back in the WebView history, and false so the
      // caller handles Back itself.
      boolean canGoBack = mWebview.canGoBack();
      if(canGoBack){
        mWebview.goBack();
      }

      return canGoBack;

    }

    @Override
    public void onPinReceivedSuccessfully() {
    }
}
