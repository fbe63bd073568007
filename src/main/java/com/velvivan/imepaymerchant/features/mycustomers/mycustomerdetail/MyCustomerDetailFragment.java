/*
 * Shows one customer's details: the name and mobile number at the top, then a list of status and
 * date rows built from the customer passed in the fragment arguments. onViewCreated binds the
 * views, then init reads the customer and fills the row list. Only after that does
 * setUpContentsRecyclerView create the adapter, which copies the list, so this order is required.
 * Status codes become text through the listing adapter's ProfileStatus and KycStatus labels. For
 * customers whose KYC is still open, an edit button opens the KYC upload screen and closes the
 * current activity.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerdetail;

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
import com.velvivan.imepaymerchant.features.mycustomers.adapter.MyCustomerListingAdapter;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerListModel;
import com.velvivan.imepaymerchant.features.mycustomers.model.CustomerDetailListModel;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MyCustomerDetailFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {
    @BindView(R.id.rvCustomerDetail)
    RecyclerView rvCustomerDetail;
    @BindView(R.id.tvCustomerName)
    NunitoSemiBoldTextView tvCustomerName;
    @BindView(R.id.tvMobileNumber)
    NunitoRegularTextView tvMobileNumber;
    @BindView(R.id.ivEditProfile)
    LinearLayout ivEditProfile;
    /**
     * Detail rows in display order: profile status, KYC status, app download, cashed in, created
     * date and KYC approved date. A row is left out when its status code is not recognised or its
     * date fails to parse.
     */
    private List<CustomerDetailListModel> list = new ArrayList<>();
    /**
     * The customer read from the arguments in init; setUpContentsRecyclerView and onClick read it,
     * so init must run first.
     */
    private AgentCustomerListModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_customer_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        setUpContentsRecyclerView();
    }

    private void init() {
        // Context.getDrawable exists from API 21, so older devices go through
        // Resources.getDrawable; both paint the host toolbar white. The host must be a
        // TransactionWithLaterPinRequestActivity that has a toolbar, or the cast and the
        // requireNonNull calls throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity()))
                    .getActivityToolbar())
                    .setBackground(Objects.requireNonNull(getContext()).getDrawable(android.R.color.white));
        } else {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity()))
                    .getActivityToolbar())
                    .setBackground(Objects.requireNonNull(getContext()).getResources()
                            .getDrawable(android.R.color.white));
        }

        //Reading the customer passed in the fragment arguments
        model = (AgentCustomerListModel) getDataAssociatedWithRequestedFragment().getSerializable("model");

        //Setting top label layout
        tvCustomerName.setText(model.getCustomerName());
        tvMobileNumber.setText(model.getMobileNumber());

        //Setting up Profile Status
        switch (model.getProfileStatus()){
            // With no default case, a profile code other than "0", "6" or "8" adds no profile row
            // at all, while the listing shows an empty label for it.
            case "0" : list.add(new CustomerDetailListModel(
                    "Profile status",
                    MyCustomerListingAdapter.ProfileStatus.ACTIVE.toString(),
                    ""));
                break;
            case "6" : list.add(new CustomerDetailListModel(
                    "Profile status",
                    MyCustomerListingAdapter.ProfileStatus.DELETE.toString(),
                    ""));
                break;
            case "8" : list.add(new CustomerDetailListModel(
                    "Profile status",
                    MyCustomerListingAdapter.ProfileStatus.LOCKED.toString(),
                    ""));
                break;
        }

        //Setting up KYC Status
        switch (model.getKycStatus()){
            // Uses the trimmed label, so code 2 gives "Approved" rather than "KYC : Approved";
            // codes outside 0 to 4 add no row.
            case 0 : list.add(new CustomerDetailListModel(
                    "KYC status",
                    MyCustomerListingAdapter.KycStatus.NOT_UPLOADED.getTrimmedString(),
                    ""));
                break;
            case 1 : list.add(new CustomerDetailListModel(
                    "KYC status",
                    MyCustomerListingAdapter.KycStatus.UPLOADED.getTrimmedString(),
                    ""));
                break;
            case 2 : list.add(new CustomerDetailListModel(
                    "KYC status",
                    MyCustomerListingAdapter.KycStatus.APPROVED.getTrimmedString(),
                    ""));
                break;
            case 3 : list.add(new CustomerDetailListModel(
                    "KYC status",
                    MyCustomerListingAdapter.KycStatus.COMMENTED.getTrimmedString(),
                    ""));
                break;
            case 4 : list.add(new CustomerDetailListModel(
                    "KYC status",
                    MyCustomerListingAdapter.KycStatus.UPDATED.getTrimmedString(),
                    ""));
                break;
        }

        //Setting up App download status
        list.add(new CustomerDetailListModel(
                "App download status",
                model.getIsAppDownloaded().equalsIgnoreCase("Y") ? "Yes" : "No",
                ""));

        //Setting up Cashed in status
        list.add(new CustomerDetailListModel(
                "Cashed in",
                model.getHasCashedIn().equalsIgnoreCase("Y") ? "Yes" : "No",
                ""));

        //Setting up dates
        try {
            // Both date rows sit in one try block. If the created date fails to parse, neither
            // date row is added; if only the approval date fails, the created-date row stays.
            list.add(new CustomerDetailListModel(
                    "Created date",
                    getFormattedDate(model.getCreatedDate()),
                    getFormattedTime(model.getCreatedDate())));
            // An empty approval date skips parsing entirely and shows N/A with a blank second
            // value.
            if(!model.getKycApproveDate().isEmpty()){
                list.add(new CustomerDetailListModel(
                        "KYC approved date",
                        getFormattedDate(model.getKycApproveDate()),
                        getFormattedTime(model.getKycApproveDate())));
            } else {
                list.add(new CustomerDetailListModel(
                        "KYC approved date",
                        "N/A",
                        ""));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setUpContentsRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvCustomerDetail.setLayoutManager(layoutManager);
        rvCustomerDetail.setNestedScrollingEnabled(false);

        // Built after init so that the copy it takes holds every row.
        MyCustomerDetailAdapter adapter = new MyCustomerDetailAdapter(list);
        rvCustomerDetail.setAdapter(adapter);

        //Edit profile button
        if(model.getKycStatus() == 0 || model.getKycStatus() == 1 || model.getKycStatus() == 3){
            ivEditProfile.setVisibility(View.VISIBLE);
            ivEditProfile.setOnClickListener(this);
        } else {
            ivEditProfile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ivEditProfile){
            //Opens the customer KYC upload screen
            Intent intent = new Intent(getActivity(), CustomerREGNKYCUploadActivity.class);
            // Passes the mobile number, an empty OTP value and the marker "103" to the upload
            // screen, then closes the host activity through Utils.finishActivity.
            intent.putExtra("valueData", model.getMobileNumber());
            intent.putExtra("valueDataREGNOTP", "");
            intent.putExtra("valueDataFrom", "103");
            startActivity(intent);
            Utils.finishActivity(getActivity());
        }
    }

    /**
     * Parses "MM/dd/yyyy hh:mm:ss aa" and returns only the date as "yyyy-MM-dd". Parsing uses an
     * English locale, so the AM/PM marker is read the same on every device.
     */
    private String getFormattedDate(String date) throws ParseException {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
        Date date1 = inputFormat.parse(date);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        return outputFormat.format(date1);
    }

    /**
     * Parses the same pattern as getFormattedDate and keeps only the hour, minute and marker after
     * a slash, so a time part of "02:05:09 PM" gives "/ 02:05 PM".
     */
    private String getFormattedTime(String time) throws ParseException {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
        Date date1 = inputFormat.parse(time);
        // No locale is given here, so the AM/PM marker is written in the device's default locale,
        // unlike the English parsing above.
        SimpleDateFormat outputFormat = new SimpleDateFormat("/ hh:mm aa");
        return outputFormat.format(date1);
    }
}
