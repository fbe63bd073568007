/*
 * Shows a list of customer detail rows passed in through the fragment arguments, with an optional
 * heading above it. onAttach stores the host context first. onCreateView then binds the views and
 * reads the list under "customerDetailsModels" and the flag under "isTitleShown". It sets the
 * heading's visibility, then builds the adapter and fills it with the list.
 */
package com.velvivan.imepaymerchant.features.customerDetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailsFragment extends BaseFragment {

    @BindView(R.id.rv_customer_details)
    RecyclerView rvCustomerDetails;
    @BindView(R.id.tv_customerDetails)
    TextView tvCustomerDetails;
    private String TAG = CustomerDetailsFragment.class.getSimpleName();

    private Context context;

    private CustomerDetailsAdapter customerDetailsAdapter;
    private ArrayList<CustomerDetailsModel> customerDetailsModels;

    /**
     * Starts as true, but onCreateView always overwrites it from the arguments. getBoolean yields
     * false when the key is missing, which hides the heading.
     */
    private boolean isTitleShown = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_details, container, false);
        ButterKnife.bind(this, view);
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // Bundle.
        customerDetailsModels = getArguments().getParcelableArrayList("customerDetailsModels");
        isTitleShown = getArguments().getBoolean("isTitleShown");

        if (!isTitleShown) {
            tvCustomerDetails.setVisibility(View.GONE);
        } else {
            tvCustomerDetails.setVisibility(View.VISIBLE);
        }

        setupRecyclerViewAndAdapter();


        return view;
    }

    private void setupRecyclerViewAndAdapter() {
        // Gives the adapter a fresh empty ArrayList so setData can clear and refill it without
        // touching the argument list. The context used here comes from onAttach, which runs before
        // onCreateView.
        customerDetailsAdapter = new CustomerDetailsAdapter(new ArrayList<>(), context);
        rvCustomerDetails.setLayoutManager(new LinearLayoutManager(context));
        rvCustomerDetails.setAdapter(customerDetailsAdapter);
        setDataToAdapter(customerDetailsModels);
    }

    private void setDataToAdapter(List<CustomerDetailsModel> customerDetailsModels) {
        customerDetailsAdapter.setData(customerDetailsModels);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the adapter and the layout manager can be built later in onCreateView.
        this.context = context;
    }
}
