/*
 * Shows the charge slabs in a bottom sheet. onCreate applies the sheet theme, and onCreateView
 * inflates and binds the layout. It then attaches an adapter that starts with an empty list and
 * hands that adapter the parsed slabs. The slabs come from a JSON array string read from app
 * storage under "charge_slab_mock_up", with the Mocker string passed as the default. Each array
 * element becomes one ChargeSlab holding its "Text" and "Value" entries as strings.
 */
package com.velvivan.imepaymerchant.features.sendMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.sendMoney.adapter.ChargeSlabAdapter;
import com.velvivan.imepaymerchant.features.sendMoney.model.ChargeSlab;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeSlabBottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.rv_charge_slab)
    RecyclerView rvChargeSlab;

    private ChargeSlabAdapter chargeSlabAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads its style when it builds the dialog, so setStyle has to run here in
        // onCreate, before onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.charge_slab_bottomsheet, container, false);
        // Binding has to come first, because rvChargeSlab is null until ButterKnife fills it
        // through the binding class.
        ButterKnife.bind(this, view);
        // The adapter starts empty so the RecyclerView has an adapter and layout manager in place
        // before setData supplies the parsed list.
        chargeSlabAdapter = new ChargeSlabAdapter(getContext(), new ArrayList<ChargeSlab>());
        rvChargeSlab.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChargeSlab.setAdapter(chargeSlabAdapter);
        chargeSlabAdapter.setData(getChargeSlabList());
        return view;
    }

    /**
     * Elements are added one by one, so a JSONException partway through returns the slabs parsed
     * so far. A string that is not a JSON array returns an empty list. get throws when "Text" or
     * "Value" is missing, and toString turns a number such as 100 into "100".
     */
    private List<ChargeSlab> getChargeSlabList() {
        List<ChargeSlab> chargeSlabs = new ArrayList<>();
        String chargeSlabJsonStr = IMEPAYApplication.getStorage().getString("charge_slab_mock_up", Mocker.getCustChargeSlab());
        try {
            JSONArray resultJsonArray = new JSONArray(chargeSlabJsonStr);
            for (int i = 0; i < resultJsonArray.length(); i++) {
                JSONObject resultObj = resultJsonArray.getJSONObject(i);
                ChargeSlab chargeSlab = new ChargeSlab();
                chargeSlab.setText(resultObj.get("Text").toString());
                chargeSlab.setValue(resultObj.get("Value").toString());

                chargeSlabs.add(chargeSlab);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return chargeSlabs;
    }
}
