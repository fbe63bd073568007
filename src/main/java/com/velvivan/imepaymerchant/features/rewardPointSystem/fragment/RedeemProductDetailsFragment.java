/*
 * Full-screen dialog that shows one redeemable product and starts its redemption. onCreateView
 * reads the points, item code, type, image, title and description from the fragment arguments and
 * fills the views. Tapping redeem either shows a KYC prompt or, for a KYC-verified user, publishes
 * a RedeemPinRequest to the activity-scoped GenericViewModel and closes itself, leaving whatever
 * observes that view model to handle the request.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData.RedeemPinRequest;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

import java.util.Objects;

public class RedeemProductDetailsFragment extends DialogFragment {

    public static String TAG = "FullScreenDialog";
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_term_condition)
    NunitoSemiBoldTextView tvTermCondition;
    @BindView(R.id.tv_term_condition_list)
    TextView tvTermConditionList;
    @BindView(R.id.tv_redeem_points)
    TextView tvRedeemPoints;
    @BindView(R.id.btn_redeem_now)
    IMERedButton btnRedeemNow;

    private Unbinder unbinder;


    /**
     * Product data copied from the arguments: points, itemCode and type go into the redeem
     * request, while image, title and desc only feed the display.
     */
    private int points;
    private String itemCode;
    private String type;
    private String image;
    private String title;
    private String desc;
    private String terms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_redeem_product_details, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Without arguments every field keeps its default, 0 points and null strings, so the
        // dialog shows "0 Points" and empty name and description text.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // getInt returns 0 when the "rewardPoint" key is absent, so the key names here must
            // match the ones used when the bundle is built.
            points = bundle.getInt("rewardPoint");
            itemCode = bundle.getString("itemCode");
            type = bundle.getString("type");
            image = bundle.getString("image");
            title = bundle.getString("title");
            desc = bundle.getString("desc");

        }
        // Runs after bind() so every view it writes to is non-null.
        setDataToView();
        return v;
    }

    /**
     * Glide loads the image into productImage and shows sample_placeholder until it arrives;
     * points is rendered as text, for example 250 becomes "250 Points".
     */
    private void setDataToView() {
        Glide.with(getContext())
                .load(image)
                .placeholder(getResources().getDrawable(R.drawable.sample_placeholder))
                .into(productImage);
        tvProductName.setText(title);
        tvProductDesc.setText(desc);
        tvRedeemPoints.setText(points + " Points");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for FullScreenDialogStyle to
        // take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and the click listeners that the binding class installed.
        unbinder.unbind();
    }

    /**
     * Receives taps on both buttons through the binding class. Redeem first checks
     * IMEPAYApplication.isKYCVerified(); an unverified user gets the KYC prompt, and this dialog
     * stays open until they answer it.
     */
    @OnClick({R.id.btn_redeem_now, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_redeem_now:
                if (!IMEPAYApplication.isKYCVerified()) {
                    showICNKYCDialog();
                } else {
                    // Only the credit, item code and type go into the request; observers of the
                    // shared view model receive it through select().
                    RedeemPinRequest reqObj = new RedeemPinRequest();
                    reqObj.setCredit(points);
                    reqObj.setItemCode(itemCode);
                    reqObj.setType(type);
                    // requireNonNull throws when the fragment has no activity; the exception is
                    // caught and printed, and the dialog is still dismissed below.
                    try {
                        ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class).select(reqObj);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    getDialog().dismiss();
                }
                break;
            case R.id.close_btn:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Builds the KYC prompt from dialog_icon_alert. By default it shows the kyc_status_reward
     * message with both buttons. When the stored isUserKycVerified flag is "U" (read as "Y" when
     * absent), it switches to the pending title and message, hides confirm and relabels cancel as
     * OK.
     */
    private void showICNKYCDialog() {
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(Objects.requireNonNull(getContext()));

        View promptsViewInput = getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);

        TextView title = promptsViewInput.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView message = promptsViewInput.findViewById(R.id.genericNoteV2MessageTxtView);
        message.setText(getString(R.string.kyc_status_reward));
        String kycStatus = IMEPAYApplication.getStorage().getString("isUserKycVerified", "Y");
        TextView btnConfirm = promptsViewInput.findViewById(R.id.genericNoteV2OkButton);
        TextView btnCancel = promptsViewInput.findViewById(R.id.genericNoteV2CancelButton);
        if(kycStatus.equalsIgnoreCase("U")){
            title.setText(getResources().getString(R.string.kyc_status_alert));
            message.setText(getResources().getString(R.string.kyc_status_reward_pending));
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setText(getResources().getString(R.string.ok));
        }
        alertDialogBuilderUserInput.setView(promptsViewInput);

        Dialog dialog = alertDialogBuilderUserInput.create();
        // Not cancelable, so the prompt closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();

        // Cancel closes both the prompt and this product dialog.
        btnCancel.setOnClickListener(view -> {
            getDialog().dismiss();
            dialog.dismiss();
        });

        // Confirm closes both dialogs and then opens CustomerREGNKYCUploadActivity to upload KYC
        // details.
        btnConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            getDialog().dismiss();
            startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class));
        });
    }

}
