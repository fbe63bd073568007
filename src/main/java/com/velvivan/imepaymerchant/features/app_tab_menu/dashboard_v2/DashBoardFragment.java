/*
 * Shows dashboard figures for the logged-in user, fetched from the server and filtered by a
 * time-period label picked from a popup list. Once the view exists, the fields are bound and the
 * distributor section is hidden unless the wallet type is "106". If the network is up, a first
 * request is made for the default period. Each successful response refreshes the stored period
 * labels, fills the distributor counts, and fills the four agent figures for the requested period.
 * Picking a label in the popup sends a new request with that label, while pull-to-refresh sends
 * one with the default.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2.model.DashBoardDetailsResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class DashBoardFragment extends BaseFragment {
    @BindView(R.id.tvDurationTimeTitle)
    AppCompatTextView tvDurationTimeTitle;
    @BindView(R.id.ivTimeDurationExpander)
    ImageView ivTimeDurationExpander;
    @BindView(R.id.tvTransactionAmount)
    AppCompatTextView tvTransactionAmount;
    @BindView(R.id.tvCommissionEarnerAmount)
    AppCompatTextView tvCommissionEarnerAmount;
    @BindView(R.id.tvCustomerAcquired)
    AppCompatTextView tvCustomerAcquired;
    @BindView(R.id.tvTotalTransaction)
    AppCompatTextView tvTotalTransaction;
    @BindView(R.id.tvTotalMargin)
    AppCompatTextView tvTotalMargin;
    @BindView(R.id.tvActiveAgents)
    AppCompatTextView tvActiveAgents;
    @BindView(R.id.tvNewAgents)
    AppCompatTextView tvNewAgents;
    @BindView(R.id.tvNewCustomers)
    AppCompatTextView tvNewCustomers;

    @BindView(R.id.refreshFeedLayout)
    SwipeRefreshLayout refreshFeedLayout;

    @BindView(R.id.layoutAutomaticMargin)
    LinearLayout layoutAutomaticMargin;

    @BindView(R.id.layoutDashboardDistributorDetails)
    LinearLayout layoutDashboardDistributorDetails;

    private static final String TAG = "DashBoardFragment";
    /**
     * Period labels from the last successful response, in response order; null until one arrives,
     * in which case the popup opens empty.
     */
    private JSONArray durationTimeData = null;

    /**
     * Used for the first load and every pull-to-refresh; it is never reassigned here, so refresh
     * always reverts to this period even after the user picked another.
     */
    private String timeDuration = "Today";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dash_board, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViewAccordingToUser and the refresh listener, which both
        // use bound fields.
        ButterKnife.bind(this, view);
        initViewAccordingToUser();
        // Without a network at this moment no initial request is made; only a pull-to-refresh will
        // load data.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity())))
            getDashBoardDetails(timeDuration);
        refreshFeedLayout.setOnRefreshListener(() -> {
            // The indicator is turned off and then immediately back on by getDashBoardDetails, so
            // it stays visible for the whole request.
            refreshFeedLayout.setRefreshing(false);
            getDashBoardDetails(timeDuration);
            tvDurationTimeTitle.setText(getString(R.string.today));
        });
    }

    private void initViewAccordingToUser() {
        // Only wallet type "106" keeps the distributor section; for other types it is hidden and
        // nothing in this class shows it again.
        if (!getUserWalletType().equals("106")) {
            layoutDashboardDistributorDetails.setVisibility(View.GONE);
        }
        // The period pickers are wired only if the network is available when the view is created;
        // otherwise tapping them does nothing for the life of this view.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            ivTimeDurationExpander.setOnClickListener(view -> {
                showListPopupWindow(tvDurationTimeTitle);
            });
            tvDurationTimeTitle.setOnClickListener(view -> {
                showListPopupWindow(tvDurationTimeTitle);
            });
        }
    }

    /**
     * The request body carries only the MSISDN; duration is not sent and is used only afterwards
     * to choose which period entry of the response is displayed.
     */
    private void getDashBoardDetails(String duration) {
        refreshFeedLayout.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(getString(R.string.msisdn), getUserMSISDN());
        APIClient.getInstance().getDashBoardDeatisl(getAppHeaderCredentials(), jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<DashBoardDetailsResponse>() {
                    @Override
                    public void onSuccess(DashBoardDetailsResponse genericResponse) {
                        refreshFeedLayout.setRefreshing(false);
                        // On a null response or a non-success code nothing is updated and no
                        // message is shown, so the views keep their previous values.
                        if (genericResponse != null && genericResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                            // Labels are stored before the views are filled, so a popup opened
                            // after this response lists exactly the periods it contained.
                            getTimeDurationData(genericResponse);
                            setDataDistributorDetailsToViews(genericResponse);
                            setDataToViewsAccordingToTimeInterval(genericResponse, duration);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        refreshFeedLayout.setRefreshing(false);
                        showPopUpMessage(message);
                    }

                    @Override
                    public void onConnectionFailed(String toString) {
                        refreshFeedLayout.setRefreshing(false);
                        showPopUpMessage(toString);
                    }
                }));
    }

    private void getTimeDurationData(DashBoardDetailsResponse genericResponse) {
        // When agent details are absent the previous labels are kept rather than cleared.
        if (genericResponse.getAgentDetails() != null) {
            durationTimeData = new JSONArray();
            for (int i = 0; i < genericResponse.getAgentDetails().size(); i++)
                durationTimeData.put(genericResponse.getAgentDetails().get(i).getTime());
        }
    }

    private void setDataDistributorDetailsToViews(DashBoardDetailsResponse genericResponse) {

        // Any exception, such as from missing distributor details, stops the remaining updates and
        // is only logged.
        try {
            tvActiveAgents.setText(String.valueOf(genericResponse.getDistributorDetails().getActiveAgent()));
            tvNewAgents.setText(String.valueOf(genericResponse.getDistributorDetails().getNewAgent()));
            tvNewCustomers.setText(String.valueOf(genericResponse.getDistributorDetails().getNewCustomer()));
            tvTotalMargin.setText(String.valueOf(genericResponse.getDistributorDetails().getAutomaticMargin()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataToViewsAccordingToTimeInterval(DashBoardDetailsResponse genericResponse, String duration) {
        try {
            // Matching ignores case: a duration of "today" selects an entry whose time is "Today".
            // If no entry matches, the four views keep their old values; if several match, the
            // last one wins.
            if (genericResponse.getAgentDetails().size() > 0) {
                for (int i = 0; i < genericResponse.getAgentDetails().size(); i++) {
                    if (genericResponse.getAgentDetails().get(i).getTime().equalsIgnoreCase(duration)) {
                        tvTransactionAmount.setText(String.valueOf(genericResponse.getAgentDetails().get(i).getValues().getTransactionAmount()));
                        tvCommissionEarnerAmount.setText(String.valueOf(genericResponse.getAgentDetails().get(i).getValues().getCommisionEarned()));
                        tvCustomerAcquired.setText(String.valueOf(genericResponse.getAgentDetails().get(i).getValues().getCustomerAcquired()));
                        tvTotalTransaction.setText(String.valueOf(genericResponse.getAgentDetails().get(i).getValues().getTotalTransaction()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showListPopupWindow(View anchorView) {
        // Throws if the fragment is no longer attached to an activity.
        Context context = Objects.requireNonNull(getActivity());
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        View parent = (View) anchorView.getParent();
        // The popup is half the width of the title's parent; a 720 px parent gives a 360 px popup.
        listPopupWindow.setWidth(parent.getWidth() / 2);
        List<String> items = new ArrayList<>();
        try {
            if (this.durationTimeData != null && this.durationTimeData.length() > 0)
                for (int i = 0; i < this.durationTimeData.length(); i++) {
                    items.add(this.durationTimeData.getString(i));
                }

            listPopupWindow.setAnchorView(anchorView);
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            // The cast requires the host to be an AppCompatActivity. A selection sets the title,
            // closes the popup and requests the chosen period.
            listPopupWindow.setAdapter(new ListPopupWindowAdapter(appCompatActivity, items, spinnerText -> {
                tvDurationTimeTitle.setText(spinnerText);
                listPopupWindow.dismiss();
                getDashBoardDetails(spinnerText);
            }));
            listPopupWindow.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
