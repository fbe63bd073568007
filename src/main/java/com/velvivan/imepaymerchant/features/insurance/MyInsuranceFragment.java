/*
 * Shows the user's insurance status. On first creation it asks its presenter for eligibility. If
 * the answer is good, it marks the status active, shows the card and fills a list of insurance
 * fields. Otherwise it marks the status inactive and writes the reason into a WebView. A
 * connection failure hides the status views and shows a pop-up through the base class. Tapping
 * either support number places a phone call once CALL_PHONE is granted, and the terms link opens a
 * web view screen through TransactionWithLaterPinRequestActivity.
 */
package com.velvivan.imepaymerchant.features.insurance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceEligibilityResponse;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceFieldsItem;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.adapter.InsuranceAdapter;

import java.util.List;
import java.util.Objects;

public class MyInsuranceFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener,
        MyInsuranceFragmentContract {

    /**
     * ButterKnife binds these views in onViewCreated, so they are null before that.
     */
    @BindView(R.id.tv_coverage_amount)
    TextView tvCoverageAmount;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_policy_term)
    TextView tvPolicyTerm;
    @BindView(R.id.tv_policy_number)
    TextView tvPolicyNumber;
    @BindView(R.id.tv_view_terms)
    TextView tvViewTerms;
    @BindView(R.id.tv_support_number)
    TextView tvSupportNumber;
    @BindView(R.id.tv_support_number1)
    TextView tvSupportNumber1;
    @BindView(R.id.cardViewInsuranceActive)
    CardView cardViewInsurancActive;
    @BindView(R.id.wv_insurance_inactive)
    WebView wvInsuranceInactive;

    @BindView(R.id.rl_insurance_active)
    RelativeLayout rlInsuranceActive;

    @BindView(R.id.insuranceStatus)
    TextView insuranceStatus;

    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;

    /**
     * Created in init; it receives this fragment's pause and resume calls.
     */
    private MyInsuranceFragmentPresenterInterface presenter;

    @BindView(R.id.rv_insuranceData)
    RecyclerView recyclerView;

    @BindView(R.id.tv_insurance_status)
    TextView tvInsuranceStatus;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout params and the fragment
        // machinery attaches the view.
        View mainView = inflater.inflate(R.layout.fragment_my_life_insureance, container, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init sets click listeners on the bound views.
        ButterKnife.bind(this, view);
        init();
        // A non-null savedInstanceState means the fragment is being recreated, and in that case no
        // eligibility request is sent.
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void showError(String errorMessage) {

    }

    private void init() {
        presenter = new MyInsuranceFragmentPresenter(this);
        tvSupportNumber.setOnClickListener(this);
        tvSupportNumber1.setOnClickListener(this);
        tvViewTerms.setOnClickListener(this);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            presenter.getBundleInsuranceEligibility();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The gateway calls checkUIState on this same presenter before it delivers a result, and
        // if that check fails it schedules the delivery for later.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in init reach this switch.
        switch (v.getId()) {
            case R.id.tv_support_number:
                callNumber(getResources().getString(R.string.support_number));
                break;
            case R.id.tv_support_number1:
                callNumber(getResources().getString(R.string.support_number2));
                break;
            case R.id.tv_view_terms:
                Bundle bundle = new Bundle();
                // putExtras merges this webUrlKey bundle into the intent next to fragmentId and
                // fragmentTitle, so the activity reads all three from one set of extras.
                bundle.putString("webUrlKey", getResources().getString(R.string.terms_of_service_link_insurance));
                Intent intent = new Intent(getContext(), TransactionWithLaterPinRequestActivity.class);
                intent.putExtra("fragmentId", R.layout.fragment_webview);
                intent.putExtra("fragmentTitle", getResources().getString(R.string.terms_amp_condition));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void showLoadingDialog(boolean flag, String message) {
        showProgressBar(flag, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }


    /**
     * Each call builds a new adapter and layout manager for the given list.
     */
    private void setDataInRecyclerView(List<InsuranceFieldsItem> insuranceFieldLists) {
        InsuranceAdapter insuranceAdapter = new InsuranceAdapter(insuranceFieldLists);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(insuranceAdapter);
    }

    @Override
    public void setInsuranceEligiblityWithSuccess(String responseCode, InsuranceEligibilityResponse insuranceEligibilityResponse) {
        // On the presenter's failure path this argument carries message text rather than a code.
        System.out.println("response code in view: " + responseCode);
        if (insuranceEligibilityResponse != null) {
            // The active state needs both a non-null response and the code "100".
            if (responseCode.equalsIgnoreCase("100")) {
                cardViewInsurancActive.setVisibility(View.VISIBLE);
                tvInsuranceStatus.setText("active");
                setDataInRecyclerView(insuranceEligibilityResponse.getInsuranceFields());
                ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                llBottomContainer.setVisibility(View.VISIBLE);
            } else {
                onInsuranceEligibiltyFailed(insuranceEligibilityResponse.getResponseDescription());
            }
        } else {
            // A null response means responseCode holds the message, and it is shown as the reason.
            onInsuranceEligibiltyFailed(responseCode);
        }
    }

    private void onInsuranceEligibiltyFailed(String reason) {
        tvInsuranceStatus.setText("inactive");
        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.error));
        wvInsuranceInactive.setVisibility(View.VISIBLE);

        // The reason is HTML-escaped with TextUtils.htmlEncode, so characters such as < and & show
        // as text rather than markup, and a null reason leaves the body empty; @font-face maps the
        // family 'arial' to the bundled asset font.
        String pxel = "<html><head><style>@font-face {" +
                "font-family: 'arial';" +
                "src: url('file:///android_asset/fonts/nunito_regular.ttf');" +
                "}" +
                "body {font-family: 'verdana';}" +
                "</style></head><body style = \"font-family: arial\"><font color=\"#7b7a7a\">" +
                (reason == null ? "" : TextUtils.htmlEncode(reason)) + "</font></body></html>";
        wvInsuranceInactive.loadDataWithBaseURL(null, pxel, "text/html", "utf-8", null);
        wvInsuranceInactive.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The bottom container is posted to the WebView's queue to appear 100 ms later instead of
        // right away.
        wvInsuranceInactive.postDelayed(() -> {
            llBottomContainer.setVisibility(View.VISIBLE);
        }, 100);
    }

    @Override
    public void setInsuranceEligiblityWithFailure(String errorMessage) {
        // The presenter does not close the dialog on this path, so this method hides the status
        // views and closes the dialog itself before the pop-up.
        insuranceStatus.setVisibility(View.GONE);
        ivStatus.setVisibility(View.GONE);
        showLoadingDialog(false, "");
        showFailedMessageAsPopUpV2AndFinish(errorMessage);
    }

    private void callNumber(String support_number) {
        // The cast needs the host context to be an Activity, and requireNonNull throws if the
        // fragment is not attached.
        Activity ac = (Activity) MyInsuranceFragment.this.getContext();
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(MyInsuranceFragment.this.getContext()), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing this only asks for it (request code 100) and does not
            // dial; a later tap dials once it is granted.
            ActivityCompat.requestPermissions(Objects.requireNonNull(ac), new String[]{android.Manifest.permission.CALL_PHONE}, 100);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + support_number));
            MyInsuranceFragment.this.getContext().startActivity(callIntent);
        }
    }
}
