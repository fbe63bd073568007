/*
 * Shows a transaction review screen with a title, an action button and a vertical list of info
 * rows, all filled from the fragment arguments. Once the views are bound, the list and its adapter
 * are built first, and then the arguments are read. The parcelable "transactionReviewData"
 * supplies the title, the button text and the rows. The "pinRequesterData" bundle is kept in a
 * field and controls whether the note is shown. A tap on the button hands that kept bundle to
 * onTransactionReviewCompleted in the base fragment.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.adapter.TransactionReviewFragmentV2InfoRVAdapter;

import java.util.Objects;

public class TransactionReviewFragmentV2 extends BaseTransactionWithLaterPinRequestFragment {

    private static final String TAG = "ReviewFragmentV2";

    private TransactionReviewFragmentV2InfoRVAdapter transactionReviewFragmentV2InfoRVAdapter;

    /**
     * Read from the arguments in performDefaultAction and passed on unchanged when the action
     * button is tapped. It is null if the arguments carry no "pinRequesterData" entry.
     */
    private Bundle pinRequesterData;

    @BindView(R.id.tranReviewRV)
    RecyclerView infoRv;

    @BindView(R.id.tranReviewActionBtn)
    Button actionButton;

    @BindView(R.id.tranReviewTitleTxtView)
    TextView titleTxtView;

    @BindView(R.id.tv_note)
    TextView tvNote;

    public TransactionReviewFragmentV2() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_transaction_review_v2,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,
                savedInstanceState);
        // Binding must come first, because init and performDefaultAction both touch the bound
        // views.
        ButterKnife.bind(this, view);
        // init must run before performDefaultAction, which calls setData on the adapter that init
        // creates.
        init();

        performDefaultAction(savedInstanceState);

        // The tap passes pinRequesterData exactly as it was read at view creation, which may be
        // null.
        actionButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onTransactionReviewCompleted(pinRequesterData);
            }
        });
    }

    private void init() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        transactionReviewFragmentV2InfoRVAdapter = new TransactionReviewFragmentV2InfoRVAdapter();
        infoRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        infoRv.setAdapter(transactionReviewFragmentV2InfoRVAdapter);
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        infoRv.setNestedScrollingEnabled(false);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are mandatory here: with none, this throws NullPointerException before any
        // field is filled.
        Objects.requireNonNull(bundle);
        TransactionReviewFragmentV2InfoViewModel transactionReviewFragmentV2InfoViewModel = bundle.getParcelable("transactionReviewData");
        pinRequesterData = bundle.getBundle("pinRequesterData");

        // A missing review model leaves the title, the button text and the list as the layout
        // defines them.
        if (transactionReviewFragmentV2InfoViewModel != null) {
            titleTxtView.setText(transactionReviewFragmentV2InfoViewModel.getTransactionTitleString());
            actionButton.setText(transactionReviewFragmentV2InfoViewModel.getActionButtonText());
            transactionReviewFragmentV2InfoRVAdapter.setData(transactionReviewFragmentV2InfoViewModel.getTransactionInfoList());
        }
        // The note view is shown only when the pin bundle holds a non-null "Note" string. With no
        // pin bundle at all, its visibility stays as laid out.
        if (pinRequesterData != null) {
            if (pinRequesterData.getString("Note") != null) {
                tvNote.setVisibility(View.VISIBLE);
            } else {
                tvNote.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Callback from the base fragment once a PIN arrives; this screen deliberately reacts to
     * nothing here.
     */
    @Override
    public void onPinReceivedSuccessfully() {
 // do nothing
    }

    public interface TransactionReviewListener {
        void onTransactionReviewSuccess(Bundle data);
    }
}
