/*
 * Inflates the QR scan tab layout and binds it with ButterKnife. Its setup and default-action
 * steps have no body, and getDataForTransaction returns null.
 */
package com.velvivan.imepaymerchant.features.sendMoney.tabFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;

public class QRCodeTab extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qrscan_fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before init, following the same order as the other tabs.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void performDefaultAction(Bundle savedInstanceState) {

    }

    private void init() {

    }

    /**
     * Always returns null, so a caller gets no transaction data from this tab.
     */
    public Bundle getDataForTransaction() {
        return null;
    }
}
