/*
 * Shows one agent's details. It reads the AgentListModel passed under "model" in the fragment's
 * request bundle, puts the name and mobile number in the header, and builds key/value rows for a
 * MyAgentDetailAdapter. onViewCreated binds the views, then init fills the row list, then
 * setUpContentsRecyclerView hands that list to the adapter. The adapter copies the list at
 * construction, so rows must be added before that step. The click handler opens the KYC upload
 * screen for the agent's mobile number.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.VerifiedCustomerForREGNFragment;
import com.velvivan.imepaymerchant.features.myagents.model.AgentDetailListModel;
import com.velvivan.imepaymerchant.features.myagents.model.AgentListModel;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MyAgentDetailFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.tvAgentName)
    NunitoSemiBoldTextView tvAgentName;
    @BindView(R.id.tvMobileNumber)
    NunitoRegularTextView tvMobileNumber;
    @BindView(R.id.ivEditProfile)
    LinearLayout ivEditProfile;
    @BindView(R.id.rvAgentDetail)
    RecyclerView rvAgentDetail;

    /**
     * Rows built in init; the adapter copies them once when it is created.
     */
    private List<AgentDetailListModel> list = new ArrayList<>();
    private AgentListModel model;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_agent_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Butter Knife fills the @BindView fields, and init reads them, so binding must come
        // first.
        ButterKnife.bind(this, view);
        init();
        setUpContentsRecyclerView();
    }

    private void init() {
        // Context.getDrawable exists only from API 21 (Lollipop), so older devices load the same
        // white colour through Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).
                    getActivityToolbar()).setBackground(Objects.requireNonNull(getContext()).getDrawable(android.R.color.white));
        } else {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).
                    getActivityToolbar()).setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(android.R.color.white));
        }

        // If the bundle has no "model" entry, model is null and the next line throws.
        model = (AgentListModel) getDataAssociatedWithRequestedFragment().getSerializable("model");
        tvAgentName.setText(model.getName());
        tvMobileNumber.setText(model.getMobileNo());

        //Agent Code

        list.add(new AgentDetailListModel("Agent Code", model.getAgentCode(), ""));

        //Status
        list.add(new AgentDetailListModel("Status", model.getStatus(), ""));

        //Profile status
        list.add(new AgentDetailListModel("Profile status", model.getProfileStatus(), ""));

        //Created date

        try {
            // If the stored date does not match the expected pattern, the ParseException skips
            // this whole row and the list keeps only three rows. Otherwise the date and the time
            // fill the two value columns.
            list.add(new AgentDetailListModel("Created date", getFormattedDate(model.getCreatedDate()), getFormattedTime(model.getCreatedDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    private void setUpContentsRecyclerView() {
        LinearLayoutManager planLayoutManager = new LinearLayoutManager(getContext());
        rvAgentDetail.setLayoutManager(planLayoutManager);
        // Stops the RecyclerView from dispatching nested scroll events to a scrolling parent.
        rvAgentDetail.setNestedScrollingEnabled(false);
        MyAgentDetailAdapter redeemRewardAndPointsAdapter = new MyAgentDetailAdapter(list);
        rvAgentDetail.setAdapter(redeemRewardAndPointsAdapter);
        // Keeps the edit-profile entry hidden, so the KYC launch in onClick has no visible trigger
        // here.
        ivEditProfile.setVisibility(View.GONE);
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onClick(View view) {
        // Starts the KYC upload activity with the agent's mobile number, an empty OTP value and
        // this flow's source marker, then passes the host activity to Utils.finishActivity.
        if (view.getId() == R.id.ivEditProfile) {
            Intent intent = new Intent(getActivity(), CustomerREGNKYCUploadActivity.class);
            intent.putExtra("valueData", model.getMobileNo());
            intent.putExtra("valueDataREGNOTP", "");
            intent.putExtra("valueDataFrom", VerifiedCustomerForREGNFragment.class.getSimpleName());
            startActivity(intent);
            Utils.finishActivity(getActivity());
        }
    }

    /**
     * Parses month/day/year with 12-hour time and an AM/PM marker, then re-emits the value as
     * year-month-day. Both steps use the device's default locale and time zone, so the AM/PM text
     * must match that locale.
     */
    private String getFormattedDate(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        Date formattedDate = dateFormat.parse(date);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        return timeFormat.format(formattedDate);
    }

    /**
     * Uses the same parse, but the output keeps only hours and minutes behind a slash. For
     * example, a time part of "02:05:09 PM" becomes "/ 02:05 PM", shown beside the date.
     */
    private String getFormattedTime(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        Date formattedTime = dateFormat.parse(date);
        SimpleDateFormat timeFormat = new SimpleDateFormat("/ hh:mm aa");
        return timeFormat.format(formattedTime);
    }

}
