/*
 * Shows one transaction-history entry, given as a JSON string under "tranJsonObj", and opens its
 * receipt. init parses the string with Gson into a TransactionHistoryEntity for the header (name,
 * product line, icon or initials). It also passes the raw string to TransactionFieldsMapper to
 * build the detail rows. The raw string is shared state: getInitialLetters reads keys from it
 * directly, and onViewReceiptClicked forwards it unchanged. Both the receipt text and the PDF icon
 * open the same receipt screen.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryEntity;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter.TransactionHistoryDetailAdapter;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util.TransactionFieldsMapper;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util.TransactionIconMapper;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHistoryDetailFragment extends BaseTransactionWithLaterPinRequestFragment
{

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tvTxnName)
    TextView tvTxnName;

    @BindView(R.id.tvTxnDetail)
    NunitoSemiBoldTextView tvTxnDetail;

    @BindView(R.id.iv_pdf)
    ImageView ivPdf;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_see_receipt)
    NunitoSemiBoldTextView tvSeeReceipt;

    @BindView(R.id.tv_contact_twoAlpha)
    TextView contactShotName;

    /**
     * The raw JSON, kept whole so that keys read by name, such as "Receipent" or "Account Name",
     * can still be reached.
     */
    private String tranJsonObj;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.transactionhistory_fragment_transaction_history_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which uses the bound views right away.
        ButterKnife.bind(this, view);
        init();
    }

    private void init()
    {
        if (getDataAssociatedWithRequestedFragment() != null)
        {
            // Stays null when no data bundle was supplied.
            tranJsonObj = getDataAssociatedWithRequestedFragment().getString("tranJsonObj");
        }


        TransactionHistoryEntity historyEntity = new Gson().fromJson(tranJsonObj, TransactionHistoryEntity.class);

        // The rows come from the raw JSON string, not from the parsed entity.
        setUpRecyclerView();
        setUpView(historyEntity);
        // The receipt text and the PDF icon both lead to onViewReceiptClicked.
        tvSeeReceipt.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onViewReceiptClicked();
            }
        });
        ivPdf.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onViewReceiptClicked();
            }
        });
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setUpView(TransactionHistoryEntity historyEntity)
    {
        tvTxnName.setText(historyEntity.getServiceName());

        // The product line is made visible only for a non-empty product name; otherwise its layout
        // visibility is left as it is.
        if (historyEntity.getProductName() != null && (!historyEntity.getProductName().isEmpty())) {
            tvTxnDetail.setVisibility(View.VISIBLE);
            tvTxnDetail.setText(historyEntity.getProductName());
        }

        // The icon is chosen in order: the remote logo URL, then a bundled icon mapped from the
        // upper-cased product code, then two-letter initials. For example, no logo and a code the
        // mapper answers with -1 falls through to initials.
        if(historyEntity.getLogoImage() != null && (!historyEntity.getLogoImage().isEmpty())){
            String image = historyEntity.getLogoImage();
            Glide.with(getContext()).load(image).into(imageView);
        }else{
            // A null product code is treated like an unmapped one by using the same -1.
            int icon = historyEntity.getProductCode() != null ? TransactionIconMapper.getTransactionIcon(historyEntity.getProductCode().toUpperCase()) : -1;
            if (icon != -1) {
                Glide.with(getContext()).load(icon).into(imageView);
            } else {
                // INVISIBLE, unlike GONE, keeps the image's space reserved in the layout.
                imageView.setVisibility(View.INVISIBLE);
                String twoLetter = getInitialLetters(historyEntity);
                // If neither name yields letters, both the image and the initials stay hidden.
                if (twoLetter != null) {
                    contactShotName.setVisibility(View.VISIBLE);
                    contactShotName.setText(twoLetter);
                }
            }
        }
    }

    private void setUpRecyclerView()
    {
        // Besides the raw JSON, the mapper gets five key names: Desc, Product, ImageUrl, RowNum
        // and Reward.
        TransactionHistoryDetailAdapter adapter = new TransactionHistoryDetailAdapter(
                TransactionFieldsMapper.getFieldsList(tranJsonObj, "Desc", "Product", "ImageUrl", "RowNum", "Reward"), getContext());
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // flinging on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the initials from "Receipent" first and "Account Name" second, reading both from the
     * raw JSON. A value that is blank after trim is skipped, so a "Receipent" of only spaces falls
     * through to the account name. Returns null if the entity is null, both values are blank, or
     * the JSON fails to parse.
     */
    private String getInitialLetters(TransactionHistoryEntity txEntity)
    {
        try {
            if (txEntity != null) {
                JSONObject jsonObject = new JSONObject(tranJsonObj);
                String receiver = jsonObject.optString("Receipent", "");
                if (receiver != null && receiver.trim().length() > 0) {
                    return Utils.splitFirstLetterFromWord(receiver).toUpperCase();
                }
                String accountName = jsonObject.optString("Account Name", "");
                if (accountName != null && accountName.trim().length() > 0) {
                    return Utils.splitFirstLetterFromWord(accountName).toUpperCase();
                }
            }
        } catch (JSONException exc) {
            // A parse error is only logged; the method then returns null and no initials are
            // shown.
            exc.printStackTrace();
        }
        return null;
    }

    private void onViewReceiptClicked()
    {
        // The receipt screen gets the same raw JSON, under the same key this fragment read it
        // from.
        Bundle mBundle = new Bundle();
        mBundle.putString("tranJsonObj",tranJsonObj);
        // Goes through the base fragment class; the receipt screen is named by the report layout
        // id and titled "Transaction Receipt".
        requestFragmentInNewActivityAndListenForResult(R.layout.transactionhistory_fragment_transaction_report,
                "Transaction Receipt",
                mBundle,
                null , null);
    }
}
