/*
 * Shows a web page in an AdvancedWebView with a title bar and an optional share action. onCreate
 * reads the page URL, title and description from intent extras, loads the page, and hides the
 * progress bar once loading reaches 80 percent or the page finishes. The share button sends the
 * title, a shortened description and the URL as plain text through ACTION_SEND. The back arrow
 * behaves like the back key. Pages opened with a from extra of RemitPartner or Covid19 show no
 * share icon.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.views.components.AdvancedWebView;

public class AdvancedWebActivity extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.share)
    ImageView shareIcon;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.webview)
    AdvancedWebView webview;
    /**
     * Filled in onCreate from the webUrlKey, Title and Description extras, and reused when
     * sharing.
     */
    private String url, title, description;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_web);

        ButterKnife.bind(this);
        progressBar.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("webUrlKey");
        title = getIntent().getStringExtra("Title");
        description = getIntent().getStringExtra("Description");
        // Registers this activity for the page callbacks below, such as onPageFinished.
        webview.setListener(this, this);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Hides the bar before the page is fully loaded; onPageFinished also hides it,
                // whichever happens first.
                if (progress >= 80) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        });
        webview.loadUrl(url);
        tvTitle.setText(title);

        // If the intent has no extras bundle, getExtras returns null and the call throws; the
        // exception is swallowed and the share icon stays visible.
        try {
            String mFrom = getIntent().getExtras().getString("from", null);
            if (mFrom != null && (
                    mFrom.equalsIgnoreCase("RemitPartner") ||
                            mFrom.equalsIgnoreCase("Covid19")
            )) {
                shareIcon.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * Uses an implicit ACTION_SEND intent, so the system picks which app receives the text.
     */
    private void shareNews(String message) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.setType("text/plain");
        startActivity(share);

    }

    @OnClick({R.id.back_arrow, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                onBackPressed();
                break;
            case R.id.share:
                // Example: a 150-character description is cut to its first 99 characters, while
                // one of 100 characters or fewer is kept whole.
                if (description.length() > 100) {
                    description = description.substring(0, 99);
                }
                String shareMessage = title + "\n" + description + "\n" + url;
                shareNews(shareMessage);
                break;
        }
    }
}
