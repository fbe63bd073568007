/*
 * Shows the result screen of a completed transaction, built from a parcelable model passed in the
 * fragment arguments. onCreateView inflates the layout and binds the views, then
 * performDefaultAction fills them and keeps the model in a field for later clicks. Done and the
 * back button both close the host activity. See receipt hands the same model on to
 * GenericReceiptFragment.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.GenericReceiptFragment;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class GenericTransactionCompleteFragment extends BaseTransactionWithLaterPinRequestFragment implements CustomBackButtonOperator {

    @BindView(R.id.iv_image)
    CircleImageView ivImage;

    @BindView(R.id.tv_short_name)
    TextView tvShortName;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    @BindView(R.id.desc)
    TextView desc;

    @BindView(R.id.iv_imePay_logo)
    ImageView ivImePayLogo;

    @BindView(R.id.tv_see_receipt)
    TextView tvSeeReceipt;

    @BindView(R.id.decimal_amount)
    TextView tvDecimalAmount;

    @BindView(R.id.tv_zero_germs)
    TextView tvZeroGerms;

    @BindView(R.id.btn_done)
    TextView btnDone;

    @BindView(R.id.btn_invite)
    TextView btnInvite;

    @BindView(R.id.rl_inviteInfo)
    RelativeLayout rlInviteInfo;

    /**
     * Read from the arguments in performDefaultAction and reused by onViewClicked for the receipt,
     * so it stays null until the view has been created.
     */
    private GenericTransactionCompleteModel transactionResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_generic_success, container, false);

        // Binding assigns every annotated field and attaches click listeners to four views, one of
        // them the amount container. The next statement removes that one, so it must come after
        // this call or the binding would put the listener back.
        ButterKnife.bind(GenericTransactionCompleteFragment.this, rootView);

        /*
         * Clicking the amount container does nothing
         * */
        rlContainer.setOnClickListener(null);

        performDefaultAction(savedInstanceState);

        return rootView;
    }

    private void performDefaultAction(Bundle savedInstanceState) {

        setCustomBackButtonImplmentor(this);

        // The arguments must hold the model under "transactionCompleteData"; without it
        // transactionResult is null and the next call throws.
        transactionResult = getArguments().getParcelable("transactionCompleteData");

        setTitleInToolbar(transactionResult.getToolbarTitle());

        // Splitting on a literal dot separates the whole and fractional parts: if the formatted
        // total were "1,250.50", the array would be {"1,250", "50"}.
        String[] amountString = Utils.getDecimalFormattedWithComma(transactionResult.getTotalPaying()).split("\\.");

        amount.setText(amountString[0]);

        // With no dot, or a dot with nothing after it (split drops trailing empty strings), index
        // 1 is out of bounds, and the catch hides the decimal view instead.
        try {
            tvDecimalAmount.setText("." + amountString[1]);
            tvDecimalAmount.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            tvDecimalAmount.setVisibility(View.GONE);
        }

        desc.setText(transactionResult.getDesc());

        tvSeeReceipt.setText(transactionResult.getSeeReceipt());

        btnDone.setText(transactionResult.getButtonText());

        // getImePayLogo and getImageRecource are used as drawable resource ids, so an invalid id
        // makes getDrawable throw.
        ivImePayLogo.setImageDrawable(getContext().getResources().getDrawable(transactionResult.getImePayLogo()));

        // A non-empty extra5 is loaded by Glide as the image source; null or empty falls back to
        // the local drawable resource.
        if (transactionResult.getExtra5() == null || transactionResult.getExtra5().isEmpty()) {
            ivImage.setImageDrawable(getContext().getResources().getDrawable(transactionResult.getImageRecource()));
        } else {
            // Glide loads asynchronously, shows the placeholder until the bitmap arrives, and ties
            // the request to this fragment's lifecycle.
            Glide.with(GenericTransactionCompleteFragment.this)
                    .asBitmap()
                    .placeholder(R.drawable.ic_send_request)
                    .load(transactionResult.getExtra5())
                    .into(ivImage);
        }
    }

    private void setDataBasedOnModule(Constants.Module module) {

        switch (module) {
            case SEND_MONEY_CASH_PICKUP:
                rlInviteInfo.setVisibility(View.VISIBLE);
                btnInvite.setVisibility(View.VISIBLE);
                tvZeroGerms.setVisibility(View.GONE);
                break;
            case REQUEST:
                tvZeroGerms.setVisibility(View.GONE);
                tvSeeReceipt.setVisibility(View.GONE);
                break;
            default:
                tvZeroGerms.setVisibility(View.GONE);
                if ((transactionResult.getDesc() == null || transactionResult.getDesc().isEmpty())) {
                    desc.setText("Deducted from IME Pay wallet");
                } else {
                    desc.setText(transactionResult.getDesc());
                }
                break;
        }

        switch (module) {
            case SEND_MONEY_CASH_PICKUP:
            case MOBILE_TOPUP:
            case ELECTRICITY:
            case INSURANCE:
            case INTERNET_SUBISU:
            case TV_CLEAR:
            case INTERNET_LOOP:
            case INTERNET_RELIANT:
            case NEPAL_KHANEPANI_SANSTHA:
            case FORM_BASED_INTERNET:
            case LANDLINE_NTC:
            case TV_PRABHU:
            case INTERNET_PRABHU:
            case INTERNET_FIBER_WORLD:
            case EMI:
                ivImage.setImageDrawable(getContext().getResources().getDrawable(transactionResult.getImageRecource()));
                break;

            case REQUEST:
            case SEND_MONEY_IME_PAY:
            case BANK_DEPOSIT:
            case DMAT:
            case CREDIT_CARD_PAYMENT:
            case BROKER_PAYMENT:
            case CTEVT:
                Glide.with(GenericTransactionCompleteFragment.this)
                        .asBitmap()
                        .placeholder(R.drawable.ic_send_request)
                        .load(transactionResult.getExtra2())
                        .into(ivImage);
                break;

        }

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @OnClick({R.id.btn_done, R.id.tv_see_receipt, R.id.rl_container, R.id.btn_invite})
    public void onViewClicked(View view) {
        // Only Done and See receipt have cases; any other id reaching here falls through with no
        // action.
        switch (view.getId()) {
            case R.id.btn_done: {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            }

            case R.id.tv_see_receipt: {
                Bundle bundle = new Bundle();
                // GenericReceiptFragment reads the same model back under the key "data".
                bundle.putParcelable("data", transactionResult);

                GenericReceiptFragment genericReceiptFragment = new GenericReceiptFragment();
                genericReceiptFragment.setArguments(bundle);

                addFragmentToHostActivity(genericReceiptFragment, "Receipt");

            }
        }

    }

    @Override
    public boolean performCustomBackButtonImplmentation() {
        // Back behaves like Done, finishing the host activity; this handler was registered with
        // setCustomBackButtonImplmentor in performDefaultAction.
        getActivity().finish();
        return true;
    }
}
