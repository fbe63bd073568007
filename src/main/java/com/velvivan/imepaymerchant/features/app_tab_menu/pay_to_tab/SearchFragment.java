/*
 * Lets a user search by text, posts the query together with the stored mobile number under Basic
 * authorization, and lists the results with an action for each row. A search starts from the
 * search button or the keyboard's search action. It goes through onSearchClick, which skips a
 * query equal to the last one sent, then through getSearchDataFromServer, whose callback either
 * fills the adapter or shows a failure. searchQuery is the shared state: it is set before each
 * request and cleared on every failure path so the same text can be retried. Row callbacks open
 * directions, dialogs or other fragments through the hosting activity.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.pay_to_tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.SearchResponse;
import com.velvivan.imepaymerchant.views.adapter.SearchRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.dialog.AddMoneyAfterAgentSelectedDialog;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LineDividerItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment implements View.OnClickListener, SearchRecyclerViewAdapter.RecyclerViewItemOnClickInterface {
    @BindView(R.id.searchRecycleView)
    RecyclerView searchRecycleView;

    @BindView(R.id.searchResultMessage)
    TextView searchResultMessage;

    @BindView(R.id.noHistoryLinearLayout)
    LinearLayout noHistoryLinearLayout;

    @BindView(R.id.searchEditText)
    ImePayEditText searchEditText;

    @BindView(R.id.searchTextView)
    NunitoRegularTextView searchTextView;

    /**
     * The last query sent. It starts empty and lives as long as the fragment instance, so init
     * puts it back into the edit text when the view is recreated.
     */
    private String searchQuery = "";
    private List<GenericMapBasedItemModel> genericSearchItemModelList;
    private SearchRecyclerViewAdapter searchRecyclerViewAdapter;
    /**
     * Indefinite snackbar created by the show branch of showProgressInSnackBar and dismissed by
     * its hide branch; it stays null until the first show.
     */
    private Snackbar progressBarInSnackBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        setUpRecyclerView();
        // Results are reset each time the view is created and are filled again only by a
        // successful response.
        genericSearchItemModelList = null;
        searchEditText.setText(searchQuery);
        searchTextView.setOnClickListener(this);

        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick();
            }
            // Returning false leaves the action unconsumed, so the keyboard's own handling still
            // runs after onSearchClick.
            return false;
        });
    }

    private void setUpRecyclerView() {
        searchRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRecyclerViewAdapter = new SearchRecyclerViewAdapter(this);
        searchRecycleView.setNestedScrollingEnabled(false);
        // requireNonNull throws if the fragment is not attached to an activity when the list is
        // set up.
        searchRecycleView.addItemDecoration(new LineDividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));
        searchRecycleView.setAdapter(searchRecyclerViewAdapter);
    }

    private void showPopUpMessageInSnackBar(String msg) {
        Snackbar.make(Objects.requireNonNull(getView()), msg, Snackbar.LENGTH_LONG).show();
    }

    private void showProgressInSnackBar(String message, boolean showProgress) {
        if (showProgress) {
            progressBarInSnackBar = Snackbar.make(Objects.requireNonNull(getView()), message, Snackbar.LENGTH_INDEFINITE);
            // The spinner is inserted at index 0 of the parent of R.id.snackbar_text, so it sits
            // before the message; this relies on the snackbar layout containing that id.
            ViewGroup contentLay = (ViewGroup) progressBarInSnackBar.getView().findViewById(R.id.snackbar_text).getParent();
            ProgressBar item = new ProgressBar(getContext());
            contentLay.addView(item, 0);
            progressBarInSnackBar.show();

            // While the spinner shows, the button's listener is removed and the edit text is
            // disabled, so no second search can start; the hide branch restores both only if a
            // snackbar was created.
            searchTextView.setOnClickListener(null);
            searchEditText.setEnabled(false);

        } else {
            if (progressBarInSnackBar != null) {
                progressBarInSnackBar.dismiss();
                searchTextView.setOnClickListener(this);
                searchEditText.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search button is routed here; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.searchTextView:
                onSearchClick();
                break;
        }
    }



    private void onSearchClick() {
        hideKeyboard();
        // Whitespace-only input counts as empty: it gets an error snackbar, the prompt text is
        // reset, and searchQuery is left unchanged.
        if (searchEditText.getText().toString().trim().length() < 1) {
            showPopUpMessageInSnackBar(getResources().getString(R.string.pay_search_error));
            searchResultMessage.setText(getString(R.string.search_initiate));
        } else {
            // The comparison uses the untrimmed text, so adding a space starts a new request. The
            // query is stored before the request and cleared if the request fails, so the same
            // text can then be searched again.
            if (!searchQuery.equals(searchEditText.getText().toString())) {
                searchQuery = searchEditText.getText().toString();
                getSearchDataFromServer();
            }
        }
    }


    private void getSearchDataFromServer() {
        // The progress indicator comes from BaseFragment, and both callbacks below hide it before
        // doing anything else.
        showProgressBar(true, "Processing Query");
        JsonObject searchObj = new JsonObject();
        // The key comes from a string resource; the value is the stored mobile number, or an empty
        // string if none is saved.
        searchObj.addProperty(
                getString(R.string.msisdn),
                IMEPAYApplication.getStorage().getString("user_mobile_number", "")
        );
        searchObj.addProperty("SearchText", searchQuery);
        // The mobile number and password are joined by a colon and Base64-encoded after the Basic
        // prefix. trim removes any trailing line end the encoder adds, so it does not reach the
        // header.
        String authorizationCredentials = IMEPAYApplication.getStorage().getString("user_mobile_number", "") + ":" + EncryptionManager.getInstance().getPassword();
        authorizationCredentials = "Basic " + Utils.getConvertedStringBase64(authorizationCredentials);
        authorizationCredentials = authorizationCredentials.trim();

        APIClient.getInstance().getSearchResult(authorizationCredentials, searchObj).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                showProgressBar(false, "Processing Query");

                if (response.isSuccessful()) {

                    try {

                        // A null body or invalid JSON is caught below, hides the current results
                        // and shows a message.
                        String decryptedJSON = Objects.requireNonNull(response.body()).string();
                        JSONObject decryptedJSONObject = new JSONObject(decryptedJSON);

                        // Only ResponseCode 100 updates the results. Any other code hides the
                        // previous results and shows a message.
                        if (decryptedJSONObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) {

                            SearchResponse searchResponse = null;

                            try {

                                // The same text is deserialized again into SearchResponse. A
                                // malformed shape throws JsonSyntaxException, caught just below; a
                                // null item list throws on size() and falls to the outer catch.
                                // Both end in showSearchFailed.
                                searchResponse = Mocker.getDeserializer().fromJson(decryptedJSON, SearchResponse.class);
                                genericSearchItemModelList = searchResponse.getSearchItemModelList();
                                // An empty list hides the recycler and shows the no-result text,
                                // but setData still runs, so the adapter holds the empty list.
                                // searchQuery stays set, so repeating the same text is skipped.
                                setSearchResultsAvailable(
                                        genericSearchItemModelList.size() > 0,
                                        getString(R.string.search_no_result_found)
                                );
                                searchRecyclerViewAdapter.setData(genericSearchItemModelList);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                showSearchFailed();
                            }

                        } else {
                            showSearchFailed();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showSearchFailed();
                    }

                } else {

                    // Clearing the query lets the same text be sent again. Only 401 and 500 show a
                    // message; any other error code leaves the screen and the earlier results as
                    // they were.
                    searchQuery = "";
                    switch (response.code()) {
                        case 401:
                            showPopUpMessage("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100");
                            break;
                        case 500:
                            showPopUpMessage("Your request could not be processed. Please contact IME pay support if you are getting this message frequently. Phone no: 015550100");
                            break;
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures also clear the query, and the request object and the
                // throwable's text go to the debug logger.
                showProgressBar(false, "Processing Query");
                searchQuery = "";
                showPopUpMessage("It seems you are not connected to the internet. Please connect and try again.");

                /*Debugger Module*/
                ImePayDebugger.getInstance().logDebugReport(
                        ImePayDebugger.ActiveModuleList.TECHMINDS_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                        searchObj,
                        t.toString()
                );
            }
        });
    }


    /**
     * Shared by a non-success ResponseCode and by deserialization and parsing failures: it clears
     * the query, hides the list and restores the initial prompt.
     */
    private void showSearchFailed() {
        searchQuery = "";
        setSearchResultsAvailable(false, getString(R.string.search_initiate));
        showPopUpMessage("Your request could not be processed. Please try again.");
    }

    /**
     * The message is written only on the no-results branch; on success the empty panel is hidden
     * with whatever text it already held.
     */
    private void setSearchResultsAvailable(boolean searchAvailable, String msgForNoResult) {
        if (searchAvailable) {
            searchRecycleView.setVisibility(View.VISIBLE);
            noHistoryLinearLayout.setVisibility(View.GONE);
        } else {
            searchRecycleView.setVisibility(View.GONE);
            noHistoryLinearLayout.setVisibility(View.VISIBLE);
            searchResultMessage.setText(msgForNoResult);
        }
    }


    @Override
    public void onDirectionClick(String lat, String lon) {
        // Both coordinates must be non-null strings. If either is empty, a note dialog is shown
        // instead of navigating.
        if (lat.isEmpty() || lon.isEmpty()) {

            GenericNoteDialog genericNoteDialogFragment = new GenericNoteDialog();
            genericNoteDialogFragment.setDialogInformation(
                    "Location unavailable",
                    "Agent has not provided their location at the moment.",
                    null
            );
            genericNoteDialogFragment.show(Objects.requireNonNull(getFragmentManager()), "GenericNoteDialog");

        } else {


            // The destination goes into the daddr parameter as lat,lon; for example, 1.5 and 2.5
            // give daddr=1.5,2.5. Any app that handles the view intent can open it.
            String url = "http://maps.google.com/maps?daddr=" + lat + "," + lon;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }


    @Override
    public void onAddMoneyClick(String agentName, String agentCode) {

        // The dialog is shown without arguments, and requireNonNull throws if no fragment manager
        // is available.
        AddMoneyAfterAgentSelectedDialog addMoneyAfterAgentSelectedDialog = new AddMoneyAfterAgentSelectedDialog();
        addMoneyAfterAgentSelectedDialog.show(Objects.requireNonNull(getFragmentManager()), "Agent Final");

    }

    @Override
    public void onWithdrawClick(String Name, String MerchantCode) {

        // The name and code travel to the withdraw screen under these keys. The activity must
        // implement HomeScreenActivityOperator, or the cast throws ClassCastException.
        Bundle bundle = new Bundle();
        bundle.putString("keyAgentMerchantName", Name);
        bundle.putString("keyAgentMerchantCode", MerchantCode);
        ((HomeScreenActivityOperator) Objects.requireNonNull(getActivity())).showFragmentInActivityOnly(R.layout.fragment_withdraw_money, FragmentTitleMapper.getFragmentName(R.layout.fragment_withdraw_money), bundle);

    }

    @Override
    public void onMerchantClick(String Name, String MerchantCode, String iconUrl) {

        // Same hand-off as withdraw, plus an empty amount, the icon URL, and a flag marking that
        // the payment screen was opened from search.
        Bundle bundle = new Bundle();
        bundle.putString("keyAgentMerchantName", Name);
        bundle.putString("keyAgentMerchantCode", MerchantCode);
        bundle.putString("keyAmount", "");
        bundle.putString("imageUrl", iconUrl);
        bundle.putBoolean("bundleRequestFromSearch", true);
        ((HomeScreenActivityOperator) Objects.requireNonNull(getActivity())).showFragmentInActivityOnly(R.layout.fragment_merchant_payment, FragmentTitleMapper.getFragmentName(R.layout.fragment_merchant_payment),bundle);

    }
}
