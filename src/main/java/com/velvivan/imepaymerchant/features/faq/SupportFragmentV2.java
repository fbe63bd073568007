/*
 * Shows a searchable FAQ list. Once the view exists, it configures the RecyclerView, builds a
 * fixed list of fourteen title and answer pairs from string resources, and hands it to the
 * adapter. While the fragment is started, a text watcher on the search field filters that list by
 * title. It also swaps between the list and a no-topic message. The full list in data never
 * changes, and filtered results go to the adapter's showData, so clearing the search restores
 * every entry.
 */
package com.velvivan.imepaymerchant.features.faq;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.faq.adapter.FAQRecyclerViewAdapter;
import com.velvivan.imepaymerchant.features.faq.model.FAQModel;
import com.velvivan.imepaymerchant.views.components.uitlsview.FAQItemAnimator;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupportFragmentV2 extends BaseTransactionWithLaterPinRequestFragment {
    private FAQRecyclerViewAdapter faqRecyclerViewAdapter;
    /**
     * Non-null only between onStart and onStop. The null checks keep the watcher from being added
     * twice or removed when absent.
     */
    private SearchTextListener searchEditTextWatcher = null;
    /**
     * Full, unfiltered FAQ list. The watcher filters from it and falls back to it.
     */
    private List<FAQModel> data;

    @BindView(R.id.faqRecyclerView) RecyclerView faqRecyclerView;
    @BindView(R.id.searchEditText) EditText searchEditText;
    @BindView(R.id.noTopicFoundTextView) TextView noTopicFoundTxtView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_v2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init must run before the data is prepared, because prepareDataForFAQ uses the adapter
        // that init creates.
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        faqRecyclerView.setItemAnimator(new FAQItemAnimator());
        // requireNonNull throws NullPointerException if no activity is attached at this point.
        faqRecyclerView.addItemDecoration(new LineDividerItemDecoration(Objects.requireNonNull(getActivity()), 1));
        faqRecyclerViewAdapter = new FAQRecyclerViewAdapter(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        faqRecyclerView.setLayoutManager(llm);
        faqRecyclerView.setAdapter(faqRecyclerViewAdapter);
        // With nested scrolling off, an enclosing scroll container handles scrolling for the list.
        faqRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * savedInstanceState is not read, so the list is rebuilt from resources on every view
     * creation.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        prepareDataForFAQ();
    }

    private void prepareDataForFAQ() {
        data = new ArrayList<>();
        data.add(new FAQModel(getString(R.string.faq_1_title), getString(R.string.faq_1_desc)));
        data.add(new FAQModel(getString(R.string.faq_2_title), getString(R.string.faq_2_desc)));
        data.add(new FAQModel(getString(R.string.faq_3_title), getString(R.string.faq_3_desc)));
        data.add(new FAQModel(getString(R.string.faq_4_title), getString(R.string.faq_4_desc)));
        data.add(new FAQModel(getString(R.string.faq_5_title), getString(R.string.faq_5_desc)));
        data.add(new FAQModel(getString(R.string.faq_6_title), getString(R.string.faq_6_desc)));
        data.add(new FAQModel(getString(R.string.faq_7_title), getString(R.string.faq_7_desc)));
        data.add(new FAQModel(getString(R.string.faq_8_title), getString(R.string.faq_8_desc)));
        data.add(new FAQModel(getString(R.string.faq_9_title), getString(R.string.faq_9_desc)));
        data.add(new FAQModel(getString(R.string.faq_10_title), getString(R.string.faq_10_desc)));
        data.add(new FAQModel(getString(R.string.faq_11_title), getString(R.string.faq_11_desc)));
        data.add(new FAQModel(getString(R.string.faq_12_title), getString(R.string.faq_12_desc)));
        data.add(new FAQModel(getString(R.string.faq_13_title), getString(R.string.faq_13_desc)));
        data.add(new FAQModel(getString(R.string.faq_14_title), getString(R.string.faq_14_desc)));
        // The cache size equals the list length, 14, so every row view can stay cached instead of
        // being rebound while scrolling.
        faqRecyclerView.setItemViewCacheSize(data.size());
        faqRecyclerViewAdapter.setData(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so search edits are filtered only while the
        // fragment is started.
        if (searchEditTextWatcher == null) {
            searchEditTextWatcher = new SearchTextListener();
            searchEditText.addTextChangedListener(searchEditTextWatcher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (searchEditTextWatcher != null) {
            searchEditText.removeTextChangedListener(searchEditTextWatcher);
            searchEditTextWatcher = null;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    private class SearchTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Matches a case-insensitive substring of the title only; descriptions are not searched.
         * For example, typing "PIN" keeps every title containing "pin". An empty field shows the
         * full list, and a query with no match shows the no-topic message.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Nothing is filtered before the list has been prepared.
            if (data == null || data.size() <= 0) {
                return;
            }
            String string = s.toString();
            List<FAQModel> list = new ArrayList<>();
            if (string.length() > 0) {
                for (FAQModel model : data) {
                    if (model.getFaqTitle().toLowerCase().contains(string.toLowerCase())) {
                        list.add(model);
                    }
                }
                if (list.size() > 0) {
                    showQueriedFAQs(list);
                } else {
                    showNoTopicFound();
                }
            } else {
                // Passing null makes showQueriedFAQs fall back to the full list.
                showQueriedFAQs(null);
            }
        }
    }

    /**
     * Views are swapped only while the list is visible, so repeated misses leave visibility as it
     * is.
     */
    private void showNoTopicFound() {
        if (faqRecyclerView.getVisibility() == View.VISIBLE) {
            faqRecyclerView.setVisibility(View.GONE);
            noTopicFoundTxtView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Brings the list back if an earlier miss hid it. It then shows the given results, or the full
     * list when the input is null or empty.
     */
    private void showQueriedFAQs(List<FAQModel> queriedFAQs) {
        if (faqRecyclerView.getVisibility() != View.VISIBLE) {
            noTopicFoundTxtView.setVisibility(View.GONE);
            faqRecyclerView.setVisibility(View.VISIBLE);
        }
        if (queriedFAQs != null && queriedFAQs.size() >= 1) {
            faqRecyclerViewAdapter.showData(queriedFAQs);
        } else {
            faqRecyclerViewAdapter.showData(data);
        }

    }
}
