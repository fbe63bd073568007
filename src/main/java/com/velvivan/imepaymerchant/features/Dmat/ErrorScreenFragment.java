/*
 * Shows a full-screen error with the text passed under the "errorMessage" argument, a support line
 * whose phone number opens the dialer, and a close control. onAttach keeps the Context that the
 * dial link later uses. onViewCreated binds the views and fills them in. Tapping close pops this
 * fragment off the host activity's stack and only then tells the listener set through
 * setOnCloseClickClickListener. The PIN callback inherited from the base class is left empty, so
 * this screen does nothing when a PIN arrives.
 */
package com.velvivan.imepaymerchant.features.Dmat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class ErrorScreenFragment extends BaseTransactionWithLaterPinRequestFragment {


    @BindView(R.id.container)
    RelativeLayout relativeLayoutContainer;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.tv_customer_support)
    TextView tvCustomerSupport;


    private Context context;


    private OnCloseClickClickListener onCloseClickClickListener;

    @Override
    public void onPinReceivedSuccessfully() {

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_remit_error_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // With no arguments the message view keeps its layout text. A bundle without the key gives
        // null, and setText(null) shows an empty message.
        if (getArguments() != null) {
            String errorMsg = getArguments().getString("errorMessage");
            tvErrorMsg.setText(errorMsg);
        }
        //consume clicks so they don't reach the views underneath
        relativeLayoutContainer.setOnClickListener(null);


        setSpannable();

    }

    private void setSpannable() {
        //make the support number (chars 62-72) a clickable dial link
        SpannableString ss = new SpannableString("Please contact our customer care \nif you are having trouble : 01-5550100");
        ClickableSpan contactNo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:01-5550100"));
                context.startActivity(callIntent);
                Utils.disablefor1sec(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);
            }
        };
        // These offsets are tied to the literal text above. If that text changes, 62 and 72 must
        // be recounted, or the red span lands on the wrong characters or setSpan throws because
        // the end is past the text length.
        ss.setSpan(contactNo, 62, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCustomerSupport.setText(ss);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the number would look red and bold but would not open the dialer.
        tvCustomerSupport.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        // The fragment is removed before the listener runs. If no listener was ever set, the
        // callback is skipped and only the pop happens.
        popExistingFragmentFromStackInHostActivity();
        if (onCloseClickClickListener != null) {
            onCloseClickClickListener.onCloseButtonClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so this Context is set by the time the dial link can
        // be tapped.
        this.context = context;
    }

    public void setOnCloseClickClickListener(OnCloseClickClickListener onCloseClickClickListener) {
        this.onCloseClickClickListener = onCloseClickClickListener;
    }

    public interface OnCloseClickClickListener {
        void onCloseButtonClick();
    }


}
