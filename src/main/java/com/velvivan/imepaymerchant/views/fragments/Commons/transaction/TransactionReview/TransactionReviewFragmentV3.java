/*
 * Shows the newer transaction review screen: provider name and logo, account number, a service
 * type label, an amount breakdown list, the total, and an optional reward panel. onCreateView
 * binds the views, sets the toolbar title and builds the amount list, then fills everything from
 * the fragment arguments. The parcelable "transactionReviewData" gives only the breakdown rows.
 * The "pinRequesterData" bundle gives every other field and is kept in bundleRequesterData.
 * Tapping the proceed button hands that bundle to onNewTransactionReviewCompleted in the base
 * fragment.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.adapter.TransactionReviewAmountAdapter;
import com.velvivan.imepaymerchant.views.utils.Constants.Module;
import com.velvivan.imepaymerchant.views.utils.Constants.ReviewField;
import com.velvivan.imepaymerchant.views.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TransactionReviewFragmentV3 extends BaseTransactionWithLaterPinRequestFragment {

    private static final String TAG = "ReviewFragmentV2";
    @BindView(R.id.container)
    LinearLayout containerLayout;
    private TransactionReviewAmountAdapter transactionReviewAmountAdapter;
    @BindView(R.id.rv_amount)
    RecyclerView rvAmount;
    private Bundle pinRequesterData;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_service_provider)
    TextView tvServiceProvider;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Set in onAttach, which runs before onCreateView, so init and the Glide and colour lookups
     * can rely on it.
     */
    private Context context;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton tvReceive;
    @BindView(R.id.dot_view)
    View viewDot;
    /**
     * The pin-request bundle taken from the arguments. It feeds the header fields, the reward
     * panel and the module label, and it is also what the proceed tap passes on.
     */
    private Bundle bundleRequesterData;
    @BindView(R.id.root_container)
    RelativeLayout rootContainer;
    @BindView(R.id.ll_reward_Section)
    LinearLayout llRewardSection;
    @BindView(R.id.iv_member_type)
    ImageView ivMemberType;
    @BindView(R.id.tv_reward_multiplyer)
    TextView tvRewardMultiplyer;
    @BindView(R.id.tv_total_reward_points)
    TextView tvTotalRewardPoints;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;
    @BindView(R.id.tv_total_amount_title)
    TextView tvTotalAmountTitle;
    private TransactionReviewFragmentV2InfoViewModel transactionReviewData;

    public TransactionReviewFragmentV3() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_transaction_review,
                container,
                false);
        ButterKnife.bind(this, view);
        setTitleInToolbar("Review Transaction");
        // Setting a click listener, even a null one, makes the view clickable. Taps on the
        // container are then consumed instead of falling through to views beneath this fragment.
        containerLayout.setOnClickListener(null);

        // init must run before performDefaultAction, which hands rows to the adapter that init
        // creates.
        init();

        performDefaultAction(savedInstanceState);
        rootContainer.setOnClickListener(null);
        return view;
    }

    private void init() {
        transactionReviewAmountAdapter = new TransactionReviewAmountAdapter(context, new ArrayList<>());
        rvAmount.setLayoutManager(new LinearLayoutManager(context));
        rvAmount.setAdapter(transactionReviewAmountAdapter);

        // The proceed button is put in its active state from the start, so it can be tapped
        // without any further input.
        tvReceive.changeBackground(true);
        tvReceive.setEnabled(true);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void performDefaultAction(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // With no arguments at all, every view keeps its layout default.
        if (bundle != null) {
            transactionReviewData = bundle.getParcelable("transactionReviewData");
            bundleRequesterData = bundle.getBundle("pinRequesterData");

            if (transactionReviewData != null) {
                // Only the row list of the review model is used here; its title and button text
                // are not shown on this screen.
                setupRecyclerData(transactionReviewData.getTransactionInfoList());
            }

            if (bundleRequesterData != null) {
                tvServiceProvider.setText(bundleRequesterData.getString(ReviewField.PROVIDER_NAME.toString()));
                // When IS_URL_ICON is true, PROVIDER_ICON is a string that Glide loads, showing a
                // placeholder meanwhile. Otherwise PROVIDER_ICON is read as a drawable resource
                // id.
                if (bundleRequesterData.getBoolean(ReviewField.IS_URL_ICON.toString())) {
                    Glide.with(context)
                            .asBitmap()
                            .placeholder(R.drawable.ic_send_request)
                            .load(bundleRequesterData.getString(ReviewField.PROVIDER_ICON.toString()))
                            .into(ivLogo);
                } else {
                    // getInt yields 0 when the key is absent, and the resource lookup then throws.
                    // The catch keeps the logo as laid out so the rest of the screen still fills.
                    try {
                        ivLogo.setImageDrawable(getResources().getDrawable(bundleRequesterData.getInt(ReviewField.PROVIDER_ICON.toString())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tvNumber.setText(bundleRequesterData.getString(ReviewField.NUMBER.toString()));
                // The amount string is formatted by Utils and prefixed with "Rs. "; the caption
                // above it is always "Total Paying".
                tvTotalAmount.setText("Rs. " + Utils.getDecimalFormattedWithComma(bundleRequesterData.getString(ReviewField.TOTAL_AMOUNT.toString())));
                tvTotalAmountTitle.setText("Total Paying");

                setRewardType(bundleRequesterData);

                // Module.valueOf throws on a null or unknown module name, and setNameForTopup
                // throws on a null provider name. The catch stops only the module step, so the
                // fragment still finishes setting up.
                try {
                    setModuleBasedData(Module.valueOf(bundleRequesterData.getString(ReviewField.MODULE.name())));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }
    }

    /**
     * The reward panel appears only when REWARD_VALUE is present. Example: multiplier "2" and
     * value "150" show as "2x" and "150 pts".
     */
    private void setRewardType(Bundle bundleRequesterData) {
        if (bundleRequesterData.getString(ReviewField.REWARD_VALUE.toString()) != null) {
            llRewardSection.setVisibility(View.VISIBLE);
            tvRewardMultiplyer.setText(bundleRequesterData.getString(ReviewField.REWARD_MELTIPLIER.toString()) + "x");
            tvTotalRewardPoints.setText(bundleRequesterData.getString(ReviewField.REWARD_VALUE.toString()) + " pts");
            // Group codes G, S, P and U tint the member icon gold, silver, platinum or member
            // colour and set the matching label. Any other code leaves the icon and the label
            // untouched.
            switch (bundleRequesterData.getString(ReviewField.REWARD_CUSTOMER_GROUP.toString())) {
                case "G":
                    ivMemberType.setColorFilter(ContextCompat.getColor(context, R.color.gold_color), PorterDuff.Mode.SRC_IN);
                    tvMemberType.setText("Gold Member");
                    break;
                case "S":
                    ivMemberType.setColorFilter(ContextCompat.getColor(context, R.color.silver_color), PorterDuff.Mode.SRC_IN);
                    tvMemberType.setText("Silver Member");
                    break;
                case "P":
                    ivMemberType.setColorFilter(ContextCompat.getColor(context, R.color.platinum_color), PorterDuff.Mode.SRC_IN);
                    tvMemberType.setText("Platinum Member");
                    break;
                case "U":
                    ivMemberType.setColorFilter(ContextCompat.getColor(context, R.color.member_color), PorterDuff.Mode.SRC_IN);
                    tvMemberType.setText("Member");
                    break;
                default:
                    break;
            }

        } else {
            llRewardSection.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the service type label for the module. Most labels come from string resources and a
     * few are literal text.
     */
    private void setModuleBasedData(Module module) {
        switch (module) {
            case EMI:
                tvType.setText("EMI");
                break;

            case ELECTRICITY:
                tvType.setText(getString(R.string.electricity_payment));
                break;

            case NEPAL_KHANEPANI_SANSTHA:
                tvType.setText(getString(R.string.water_payment));
                break;

            // Top-up is the only case that also rewrites the provider name shown, by passing it
            // through setNameForTopup.
            case MOBILE_TOPUP:
                tvType.setText(getString(R.string.mobile_recharge));
                tvServiceProvider.setText(setNameForTopup(bundleRequesterData.getString(ReviewField.PROVIDER_NAME.toString())));
                break;

            case REMITTANCE:
                tvType.setText(getString(R.string.remittance));
                break;

            // The three internet modules share one label, and the nine modules in the next group
            // all share the TV label.
            case INTERNET_WIMAX:
            case INTERNET_FIBER_WORLD:
            case FORM_BASED_INTERNET:
                tvType.setText(getString(R.string.internet_payement));
                break;

            case TV_METROLINK:
            case TV_PRABHU:
            case TV_CLEAR:
            case NETTV:
            case TV_MERO:
            case TV_SKY:
            case TV_DISH:
            case TV_SIM:
            case DIYALO:
                tvType.setText(getString(R.string.tv));
                break;

            case CABLE_CAR:
                tvType.setText(getResources().getString(R.string.cable_car));
                break;

            case KHANEPANI:
                tvType.setText(getString(R.string.customer_id));
                break;

            case LANDLINE_NTC:
                tvType.setText("Landline Payment");
                break;

            case INSURANCE:
                tvType.setText(getString(R.string.insurance));
                break;

            case JYOTI_INSURANCE:
                tvType.setText(getString(R.string.policy_number));
                break;

            case SEND_MONEY_IME_PAY:
                tvType.setText(getString(R.string.wallet_transfer));
                break;
            case SEND_MONEY:
                tvType.setText(getResources().getString(R.string.send_money1));
                break;
            case SEND_MONEY_CASH_PICKUP:
                tvType.setText(getString(R.string.domestic_remit));
                break;

            case GME_PAY:
                tvType.setText(getResources().getString(R.string.gmepay));
                break;

            case BANK_DEPOSIT:
                tvType.setText("Account number");
                break;

            case BROKER_PAYMENT:
                tvType.setText("Broker Payment");
                break;

            case DMAT:
                tvType.setText("Client ID");
                break;

            case DATA_VOICE_PACKAGE:
                tvType.setText("Data & Voice");
                break;
            case CREDIT_CARD_PAYMENT:
                tvType.setText("Credit Card");
                break;

            // CTEVT falls through to the same "Add Money" label as ADDMONEY.
            case CTEVT:
            case ADDMONEY:
                tvType.setText("Add Money");
                break;

            case CASH_IN:
                tvType.setText("Mobile Number");
                break;
            // The type label is emptied and the dot view is hidden as well.
            case EVALUE_TRANSFER:
                tvType.setText("");
                viewDot.setVisibility(View.GONE);
                break;
            case CASH_IN_MERCHANT:
                tvType.setText("Mobile Number");
                break;
            case CANCEL_SEND_MONEY:
                tvType.setText("Control Number");
                break;
            // Any module not listed above takes its label from MODULE_ALTERNATIVE_NAME in the
            // bundle.
            default:
                tvType.setText(bundleRequesterData.getString(ReviewField.MODULE_ALTERNATIVE_NAME.toString()));
                break;

        }
    }

    /**
     * Example: "prepaid" and "postpaid" both become one fixed operator name, and any other value
     * is returned unchanged.
     */
    private String setNameForTopup(String value) {
        switch (value) {
            case "prepaid":
            case "postpaid":
                value = "Nepal Telecom";
                break;
        }

        return value;
    }

    private void setupRecyclerData(List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModelArrayList) {
        transactionReviewAmountAdapter.setData(transactionReviewInfoItemViewModelArrayList);
    }

    /**
     * Empty on purpose: receiving the PIN triggers nothing on this screen.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * The proceed tap passes the pin-request bundle, not the review model, to the base fragment.
     */
    @OnClick({R.id.fab_proceed})
    public void onViewClicked() {
        onNewTransactionReviewCompleted(bundleRequesterData);
    }

    public interface TransactionReviewListener {
        void onTransactionReviewSuccess(Bundle data);
    }
}
