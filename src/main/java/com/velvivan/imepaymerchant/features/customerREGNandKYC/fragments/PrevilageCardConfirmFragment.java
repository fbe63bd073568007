/*
 * Asks whether the customer holds a card and offers yes and no actions. The customer number,
 * origin tag and registration OTP are read from the arguments when the view is created. Yes passes
 * them to the one-step verification fragment in the same host activity. No sends them to the KYC
 * upload activity and closes the host. The remaining handlers are empty.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class PrevilageCardConfirmFragment extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.text2)
    TextView descLbl;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;


    /**
     * Loaded in onViewCreated.
     */
    private Animation slideUp, slideDown;

    private String otp_pin;

    private String customer_msisdn;

    private String from;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_previlage_confirm, container, false);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The animations are loaded after binding, once a context is available.
        slideDown = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_down);
        slideUp = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up);
        // Without arguments the three fields stay null and are passed on as null.
        Bundle extras = getArguments();
        if (extras != null) {
            customer_msisdn = Utils.checkBundleValueIsValid(extras.getString("valueData"));
            from = Utils.checkBundleValueIsValid(extras.getString("valueDataFrom"));
            otp_pin = Utils.checkBundleValueIsValid(extras.getString("valueDataREGNOTP"));
        }
    }

    /**
     * Builds a bundle with the same three keys read at creation, so
     * OneStepVerificationFragment.init finds them; that fragment and its title are looked up by
     * its layout id through FragmentMapper and FragmentTitleMapper.
     */
    @OnClick(R.id.tv_yes)
    void onYes() {

        Bundle bundle = new Bundle();
        bundle.putString("valueData", customer_msisdn);
        bundle.putString("valueDataFrom", from);
        bundle.putString("valueDataREGNOTP", otp_pin);

        addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_onestep_verification),
                FragmentTitleMapper.getFragmentName(R.layout.fragment_onestep_verification), bundle);

    }

    /**
     * Skips card entry: starts the upload activity with the three values and no card number extra,
     * and passes the origin tag unchanged, whereas the card path appends a class name.
     */
    @OnClick(R.id.tv_no)
    void onNo() {
        Intent intent = new Intent(getActivity(), CustomerREGNKYCUploadActivity.class);
        intent.putExtra("valueData", customer_msisdn);
        intent.putExtra("valueDataREGNOTP", otp_pin);
        intent.putExtra("valueDataFrom", from);
        startActivity(intent);
        Utils.finishActivity(getActivity());

    }

    /**
     * Empty handler on the root layout; having a click listener makes the root clickable, so it
     * takes taps that reach it.
     */
    @OnClick(R.id.parentLayout)
    void onParentClick() {

    }

    /**
     * Builds the benefits text and sets a span that calls onExplore; the span's start is counted
     * back from the builder's end by the length of the space-prefixed explore string.
     */
    private void setTextView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.privileagecard_benifits));
        String click_term_and_condition = "  " + getResources().getString(R.string.explore);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onExplore();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.dark_blue));
                ds.setUnderlineText(false);
            }
        }, builder.length() - click_term_and_condition.length(), builder.length(), 0);
        descLbl.setMovementMethod(LinkMovementMethod.getInstance());
        descLbl.setText(builder, TextView.BufferType.SPANNABLE);
    }


    /**
     * Empty; bound to textView3 and also called from the span in setTextView.
     */
    @OnClick(R.id.textView3)
    void onExplore() {


    }

    /**
     * Empty handler bound to txtCancel.
     */
    @OnClick(R.id.txtCancel)
    void onCancelClick() {

    }
}
