/*
 * Shows a static FAQ screen. onCreateView inflates the layout, binds three text views, and renders
 * one answer's string resource as HTML before returning the view.
 */
package com.velvivan.imepaymerchant.features.faq;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class FAQFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.fd2)
    NunitoRegularTextView fd2;

    @BindView(R.id.fd3)
    NunitoRegularTextView fd3;

    @BindView(R.id.fd7)
    NunitoRegularTextView fd7;

    View view;

    public FAQFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        setHtmlFormatToTextView();
        return view;
    }

    private void setHtmlFormatToTextView() {
        // Html.fromHtml turns markup in the resource into styled text. Only fd2 is set this way;
        // fd3 and fd7 are not touched here.
        fd2.setText(Html.fromHtml(getString(R.string.faq_2_desc)));
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
