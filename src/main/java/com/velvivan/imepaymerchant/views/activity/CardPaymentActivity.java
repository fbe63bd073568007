/*
 * Hosts a WebView that opens a server page by POSTing form parameters taken from intent extras.
 * When the from extra is LinkViaMobileBanking, it posts bank, account and credential values to the
 * account-link URL. Otherwise it posts card type, amount, mobile number, PIN and bank code to the
 * payment URL. After a post call returns without an exception, initWebviewProgress replaces the
 * WebView clients so a progress bar tracks loading. The toolbar's home button acts as back.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.Objects;

import org.apache.http.util.EncodingUtils;

public class CardPaymentActivity extends BaseActivity {

    @BindView(R.id.paymentWebview)
    WebView paymentView;


    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;

    @BindView(R.id.pb)
    ProgressBar mProgressBar;

    /**
     * Stays null until onCreate reads the from extra, which happens after init has run.
     */
    String from = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_payment);
        ButterKnife.bind(this);

        // init runs before from is read, so when a toolbar exists it sets the make_payment title;
        // the account-link branch below then replaces that title.
        init();
        paymentView.getSettings().setJavaScriptEnabled(true);
        // Loads each followed link in this same WebView instead of handing it to another app; this
        // client is replaced once a post call succeeds.
        paymentView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
                webview.loadUrl(request.getUrl().toString());
                return false;

            }

        });

        try {
            // A missing extras bundle makes requireNonNull throw; the exception is ignored and
            // from stays null, which selects the payment path.
            from = Objects.requireNonNull(getIntent().getExtras()).getString("from");
        } catch (Exception ignored) {
        }

        if (from != null && from.equalsIgnoreCase("LinkViaMobileBanking")) {
            toolbarTitleTxtView.setText(getResources().getString(R.string.link_account));
            performTaskForAccountLinking();
            return;
        }

        String cardType = Objects.requireNonNull(getIntent().getExtras()).getString("cardType");
        // The amount, userNumber and pin extras must be present, since trim on a missing extra
        // throws; bankCode defaults to an empty string.
        String amount = getIntent().getExtras().getString("amount").trim();
        String userNumber = getIntent().getExtras().getString("userNumber").trim();
        String pin = getIntent().getExtras().getString("pin").trim();
        String bankCode = getIntent().getExtras().getString("bankCode", "");

        Objects.requireNonNull(cardType);
        // Example: a cardType of sct or ebank, in any letter case, skips the scroll; any other
        // type scrolls the page down by 100 pixels.
        if (!cardType.equalsIgnoreCase(Constants.CardTypes.SCT.name()) && !cardType.equalsIgnoreCase("EBANK")) {
            paymentView.scrollBy(0, 100);
        }

        String params = "CardType=" + getEncodedValue(cardType) + "&Amount=" + getEncodedValue(amount) + "&Msisdn=" + getEncodedValue(userNumber)
                + "&Pin=" + getEncodedValue(pin) + "&BankCode=" + getEncodedValue(bankCode);

        try {
            // The body string is turned into bytes by EncodingUtils and sent with postUrl; if this
            // throws, the message is logged and the progress hooks are not installed.
            paymentView.postUrl(Constants.PAYMENT_POST_URL, EncodingUtils.getBytes(params, "BASE64"));
            initWebviewProgress();
        } catch (Exception e) {
            Log.e("UrlError", e.getMessage());

        }
    }

    private void performTaskForAccountLinking() {

        // Any of these extras may be null; each is concatenated into the body as read.
        String bank = Objects.requireNonNull(getIntent().getExtras()).getString("bank");
        String accountName = getIntent().getExtras().getString("accountName");
        String accountNumber = getIntent().getExtras().getString("accountNumber");
        String msisdn = getIntent().getExtras().getString("msisdn");
        String pin = getIntent().getExtras().getString("pin");

        String params = "bank=" + getEncodedValue(bank) + "&accountName=" + getEncodedValue(accountName) + "&accountNumber=" + getEncodedValue(accountNumber)
                + "&msisdn=" + getEncodedValue(msisdn) + "&pin=" + getEncodedValue(pin);

        try {
            paymentView.postUrl(Constants.BANK_LINK_MOBILEBANKING, EncodingUtils.getBytes(params, "BASE64"));
            initWebviewProgress();

        } catch (Exception e) {
            Log.e("UrlError", e.getMessage());

        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow, which onOptionsItemSelected maps to back.
     */
    private void init() {

        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (from != null && from.equalsIgnoreCase("LinkViaMobileBanking")) {
                toolbarTitleTxtView.setText(getResources().getString(R.string.link_account));
            } else {
                toolbarTitleTxtView.setText(getResources().getString(R.string.make_payment));
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Returns its argument unchanged, so each value is appended to the body exactly as read; a
     * null becomes the text null through string concatenation.
     */
    private String getEncodedValue(String string) {

        return string;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Replaces the WebViewClient set in onCreate, so from here on link handling uses
     * WebViewClient's defaults. The bar is shown when a page starts and hidden only when progress
     * reaches exactly 100.
     */
    private void initWebviewProgress(){
        paymentView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });
        paymentView.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

}
