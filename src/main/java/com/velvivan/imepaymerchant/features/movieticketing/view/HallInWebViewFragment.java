package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Shows a movie hall's own web page, whose address HallListFragment passes in the "webUrlKey"
 * argument. Links open inside the view, and while the fragment is started the back button walks
 * back through the page history first.
 */
public class HallInWebViewFragment extends BaseTransactionWithLaterPinRequestFragment implements CustomBackButtonOperator {

    @BindView(R.id.eCommerceWebView)
    WebView mWebview;

    @BindView(R.id.progressbarContainer)
    View progressbarContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressbarContainer != null) progressbarContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressbarContainer != null) progressbarContainer.setVisibility(View.GONE);
            }
        });
        showHallWebView();
    }

    /**
     * Without arguments or a "webUrlKey" nothing is loaded.
     */
    private void showHallWebView() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("webUrlKey") != null) {
            mWebview.loadUrl(arguments.getString("webUrlKey"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setCustomBackButtonImplmentor(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        setCustomBackButtonImplmentor(null);
    }

    /**
     * True only when the page had history to go back to; false leaves the back press to the host.
     */
    @Override
    public boolean performCustomBackButtonImplmentation() {
        boolean canGoBack = mWebview.canGoBack();
        if (canGoBack) {
            mWebview.goBack();
        }
        return canGoBack;
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }
}
