/*
 * Shows one chosen show's date, time and theatre, asks the hosting MovieHomeActivity for its
 * ticket prices and then its seat layout, and hosts a SeatFragment child in which seats are
 * picked. Data moves from arguments read in init, to fetchTicketDetails, to onInfoFetched when the
 * activity returns prices, to onSeatLayoutFetched, which builds the seat child and starts a
 * countdown. The seat child holds the transaction ID that cancelTicket, onBuyNowClick and the
 * activity callbacks share. The countdown runs from startTime for seven minutes; expiry opens a
 * dialog that cancels the hold and navigates back. Changing the seat category releases the current
 * hold and reloads the layout with the cached price list.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;
import com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse.ShowSheetLayoutResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowInfoResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowListListItem;
import com.velvivan.imepaymerchant.features.movieticketing.model.TicketPricesItem;
import com.velvivan.imepaymerchant.views.adapter.UserKYCDataAdapter;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.dialog.PopUpMovieDetailsDialog;
import com.velvivan.imepaymerchant.views.utils.NaturalOrderComparator;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class MovieDatePickerFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_no_of_tickets)
    TextView tvNoOfTickets;
    @BindView(R.id.tv_total_ticket_amount)
    TextView tvTotalTicketAmount;
    @BindView(R.id.tv_selectedSeat)
    TextView selectedSeats;
    @BindView(R.id.ll_bottom_container)
    LinearLayout llBottomLayoutContainer;
    @BindView(R.id.btnBuyNow)
    IMERedButtonV2 btnBuyNow;
    @BindView(R.id.sp_seatCategory)
    Spinner seatCategorySP;
    @BindView(R.id.tv_theatre_name_location)
    TextView tvTheatreNameLocation;
    @BindView(R.id.ll_selectedSeatLayout)
    LinearLayout selectedSeatLayout;
    @BindView(R.id.ll_no_show_time_selected)
    LinearLayout llNoShowTimeSelected;
    @BindView(R.id.ll_legends)
    LinearLayout llLegends;
    @BindView(R.id.tv_movietimer)
    TextView movieTimer;
    @BindView(R.id.tv_movie_date)
    TextView tvMovieDate;
    @BindView(R.id.tv_movie_time)
    TextView tvMovieTime;


    private SeatFragment seatFragment;
    /**
     * Holds the arguments bundle; init reads it, and if it is null showItem stays null and
     * setUpDetails fails on it.
     */
    private Bundle getAssociatedBundle;
    PopUpMovieDetailsDialog.PopUpMovieDetailDialog listener;
    private ShowListListItem showItem;
    /**
     * Only one Timer is live at a time because startTimer cancels the previous one before creating
     * a new one.
     */
    private Timer timer;
    /**
     * Start of the hold window; it is reset each time a seat layout is shown, so each layout load
     * gets a fresh seven minutes.
     */
    private long startTime;
    private String secValue;
    /**
     * 420000 ms is 7 minutes, the length of the seat hold countdown that both the timer task and
     * isTimerExpired compare against.
     */
    private final long EXPRIE_TIME = 420000L;
    private ShowInfoResponse response;
    private String selectedDate;
    private String dateValue;
    private String theatreName;
    private String theatreAddress;
    private String sectionID;
    private String priceMapID;
    private String ticketCategoryID;
    private UserKYCDataAdapter seatCategoryAdapter;
    private ArrayList<UserKYCModel> seatCategoryList;
    /**
     * Index into the response's ticket price list and into seatCategoryList; both lists are built
     * in the same order, so one index serves both.
     */
    private int selectedIndex = 0;
    private String timeRunningLable;
    /**
     * Total price of the current selection, set in initTicketValues and sent as the purchase
     * amount by onBuyNowClick.
     */
    private float amount;
    /**
     * Set once the expiry dialog opens, so onResume and setMenuVisibility stop restarting the
     * countdown.
     */
    private boolean isDialogShown = false;
    /**
     * True only between a seat layout being shown and the countdown expiring; the timer is
     * restarted only while it holds.
     */
    private boolean isSeatFragmentShown = false;
    /**
     * Once set, cancelTicket no longer cancels the transaction and expiry shows no dialog.
     */
    boolean isPurchaseSuccessful;
    /**
     * Records whether the latest cancelTicket call should leave the screen; ticketCancelComplete
     * reads it after a cancellation finishes.
     */
    private boolean finishFragment = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_ticket, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Provisional start; onSeatLayoutFetched resets it when the seat grid actually appears.
        startTime = System.currentTimeMillis();
        // Setting even a null listener makes the overlay clickable, so touches on it don't reach
        // the views underneath.
        llNoShowTimeSelected.setOnClickListener(null);
        init();
        setUpDetails();
        setVisibility(false);
        // The ticket request is posted 300 ms later, after the view has been set up, rather than
        // fired during view creation.
        new Handler().postDelayed(() -> fetchTicketDetails(), 300);
    }

    public void init() {
        timeRunningLable = getResources().getString(R.string.time_left_movie);
        getAssociatedBundle = getArguments();
        if (getAssociatedBundle != null) {
            String datesString = getAssociatedBundle.getString("showListObject");
            showItem = new Gson().fromJson(datesString, ShowListListItem.class);
            selectedDate = getAssociatedBundle.getString("selected_date");
            dateValue = getAssociatedBundle.getString("datevalue");
            theatreName = getAssociatedBundle.getString("theatre_name");
            theatreAddress = getAssociatedBundle.getString("theatre_address");
        }
    }

    private void setUpDetails(){
        IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
        tvMovieDate.setText(selectedDate);
        tvMovieTime.setText(Utils.convert24HourTo12Hour(showItem.getShowTime()));
        // Shown as "Name (Address)"; either part prints as "null" if its argument was missing.
        tvTheatreNameLocation.setText(theatreName + " (" + theatreAddress + ")");
    }

    @OnClick(R.id.cl_root)
    void onRootClick() {
        // Consumes clicks on the root layout.
    }

    /**
     * Stopping on hide and restarting on show leaves startTime untouched, so time spent hidden
     * still counts against the hold.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (!visible) {
            stopTimer();
        } else {
            if (!isDialogShown) {
                if (isSeatFragmentShown)
                    startTimer();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDialogShown) {
            if (isSeatFragmentShown)
                startTimer();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Runs the deferred back navigation for cancelTicket: when a transaction was cancelled,
     * cancelTicket returns without navigating, and this goes back only if that call asked to
     * finish.
     */
    public void ticketCancelComplete() {
        if (finishFragment) {
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }

    /**
     * Ticks every 500 ms after a 50 ms delay on a background thread, so each view update is posted
     * back to movieTimer's thread.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // While the activity's static flag says the seat screen is hidden, ticks are
                // skipped, but elapsed time is still measured from startTime.
                if (!MovieHomeActivity.isSeatFragmentVisible) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                long timeDifference = currentTime - startTime;
                // At expiry the label is pinned to 00:00 and onSessionExpire runs on the UI
                // thread, where it stops this timer.
                if (timeDifference >= EXPRIE_TIME) {
                    isSeatFragmentShown = false;
                    movieTimer.post(() -> movieTimer.setText(getResources().getString(R.string.time_left_movie) + ":- " + "00:00"));
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> onSessionExpire());
                } else {
                    // Example: 125000 ms remaining gives 125 % 60 = 5 seconds, padded to "05", and
                    // 125000 / 60000 = 2 minutes, shown as "02:05 mins".
                    long remaining = EXPRIE_TIME - timeDifference;
                    int seconds = (int) (remaining / 1000) % 60;
                    secValue = String.valueOf(seconds);
                    int minutes = (int) (remaining / 60000);
                    if (seconds < 10)
                        secValue = 0 + "" + seconds;

                    movieTimer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (movieTimer != null && movieTimer.getContext() != null) {
                                // The leading "0" is literal; minutes never exceed 7 here, so the
                                // field stays two digits. At one minute or less the unit is "min".
                                if (minutes > 1)
                                    movieTimer.setText(timeRunningLable + " 0" + minutes + ":" + secValue + " mins");
                                else
                                    movieTimer.setText(timeRunningLable + " 0" + minutes + ":" + secValue + " min");
                            }
                        }
                    });
                }

            }
        }, 50, 500);
    }

    /**
     * Releases any held seats when the fragment leaves the activity, without navigating back.
     */
    @Override
    public void onDetach() {
        cancelTicket(false);
        super.onDetach();
    }

    public void onPurchaseSuccess() {
        isPurchaseSuccessful = true;
        stopTimer();
    }

    /**
     * The cancelled Timer object stays in the field; startTimer always replaces it rather than
     * reusing it.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    /**
     * Showing hides the "no show time" overlay as well, while hiding leaves that overlay as it is.
     */
    public void setVisibility(boolean isVisible) {
        if (isVisible) {
            llNoShowTimeSelected.setVisibility(View.GONE);
            selectedSeatLayout.setVisibility(View.VISIBLE);
            llBottomLayoutContainer.setVisibility(View.VISIBLE);

        } else {
            selectedSeatLayout.setVisibility(View.GONE);
            llBottomLayoutContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Opens the movie details popup; its listener only closes the popup.
        if (view.getId() == R.id.tv_view_detail) {
            PopUpMovieDetailsDialog popUpMovieDetailsDialog = new PopUpMovieDetailsDialog();
            popUpMovieDetailsDialog.setListener(() -> {
                popUpMovieDetailsDialog.closeDialog();
            });

            popUpMovieDetailsDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "MoviePopUp");
        }
    }

    /**
     * The seat grid lives in this fragment's child manager, so it is replaced here rather than in
     * the activity's container.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }

    private void fetchTicketDetails() {
        ((MovieHomeActivity) Objects.requireNonNull(getActivity())).fetchMovieTicketDetails(showItem.getShowId(), showItem.getTheatreApi());
    }

    /**
     * Reads the price entry at selectedIndex for the section, price map and category IDs, then
     * asks the activity for that section's layout; the activity later calls onSeatLayoutFetched.
     */
    public void onInfoFetched(ShowInfoResponse response) {
        this.response = response;
        if (response != null && response.getTicketPrices() != null) {
            sectionID = response.getTicketPrices().get(selectedIndex).getLayoutSectionID();
            priceMapID = response.getTicketPrices().get(selectedIndex).getPriceMapID();
            ticketCategoryID = response.getTicketPrices().get(selectedIndex).getTicketCategoryID();
            ((MovieHomeActivity) Objects.requireNonNull(getActivity())).getSeatLayout(response.getShowId(), showItem.getTheatreApi(), sectionID, "");
            // The spinner is built only on the first call; later calls from a category change just
            // reload the layout.
            initSeatCategoryAdapter();
        }
    }

    private void initSeatCategoryAdapter() {
        // Guard keeps the spinner and its listener from being rebuilt when onInfoFetched runs
        // again for a category change.
        if (seatCategoryAdapter != null)
            return;
        seatCategoryList = new ArrayList<UserKYCModel>();
        for (int index = 0; index < response.getTicketPrices().size(); index++) {
            seatCategoryList.add(
                    new UserKYCModel("" + index, response.getTicketPrices().get(index).getPriceLevelName())
            );
        }

        seatCategoryAdapter = new UserKYCDataAdapter(getActivity(), seatCategoryList, R.layout.layoutview_spinner_movie_seat_category);
        seatCategorySP.setAdapter(seatCategoryAdapter);
        seatCategorySP.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if (view != null) {
                            view.setBackgroundColor(getResources().getColor(R.color.transparent));
                            ((TextView) view).setTextColor(getResources().getColor(R.color.color_white));
                            view.setPadding(view.getPaddingLeft(), 2, view.getPaddingRight(), 2);
                        }

                        if (selectedIndex == position)
                            return;

                        selectedIndex = position;
                        // The hold is released while its transaction ID is still on the seat fragment.
                        cancelTicket(false);
                        // Drops the old selections and clears the ID even when cancelTicket found
                        // nothing to cancel, so the new section starts with no hold.
                        if (seatFragment != null) {
                            if (seatFragment.getSelectedSeat() != null) {
                                seatFragment.getSelectedSeat().clear();
                                seatFragment.setTransactionID("");
                            }
                        }

                        setVisibility(false);
                        showProgressBar(true, "Please wait...");
                        // Reuses the cached price response with the new index instead of
                        // requesting prices again.
                        onInfoFetched(response);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );
    }

    /**
     * The layout response passed in is not read here; the seat child receives only the IDs in its
     * bundle.
     */
    public void onSeatLayoutFetched(ShowSheetLayoutResponse response) {
        llNoShowTimeSelected.post(() -> llNoShowTimeSelected.setVisibility(View.VISIBLE));
        seatFragment = new SeatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("theaterAPI", showItem.getTheatreApi());
        bundle.putString("sectionID", sectionID);
        bundle.putString("showID", showItem.getShowId());
        bundle.putString("priceMapID", priceMapID);
        bundle.putString("ticketCategoryID", ticketCategoryID);
        seatFragment.setArguments(bundle);
        // A non-empty selection shows the bottom bar with count, total and seat labels; an empty
        // one hides it again.
        seatFragment.setSeatClickedListner(selectedSeatList -> {
            if (selectedSeatList != null && selectedSeatList.size() > 0) {
                setVisibility(true);
                initTicketValues(selectedSeatList);

            } else {
                setVisibility(false);
            }
        });
        replaceFragment(seatFragment);
        isSeatFragmentShown = true;
        // Each new layout restarts the seven-minute window, including after a category change.
        startTime = System.currentTimeMillis();
        startTimer();

        // After one second the overlay and progress indicator from a category change are cleared,
        // giving the seat child time to draw.
        llNoShowTimeSelected.postDelayed(() -> {
            llNoShowTimeSelected.setVisibility(View.GONE);
            showProgressBar(false, "");
        }, 1000);

    }

    private void initTicketValues(List<MovieSeatEntity> selectedSeatList) {
        tvNoOfTickets.setText(selectedSeatList.size() + "");
        if (response != null) {
            // Example: 3 seats at a price of 250 give 750, shown as "Rs. 750.00".
            amount = selectedSeatList.size() * response.getTicketPrices().get(selectedIndex).getPrice();
            tvTotalTicketAmount.setText("Rs. " + String.format("%.2f", amount));
        }

        // Builds a label such as "A1, A2" from row label plus seat label, comma-separated after
        // the first.
        String selectedSeatString = "";
        for (MovieSeatEntity movieSeatEntity : selectedSeatList) {
            if (selectedSeatString.length() == 0) {
                selectedSeatString = movieSeatEntity.getRowLabel() + movieSeatEntity.getSeatLabel();
            } else {
                selectedSeatString += ", " + movieSeatEntity.getRowLabel() + movieSeatEntity.getSeatLabel();
            }
        }
        selectedSeats.setText(selectedSeatString);
    }

    /**
     * The first seat selection returns the transaction ID that later cancellation and purchase
     * calls use.
     */
    public void onFirstSelection(FirstSelectionResponse response) {
        if (seatFragment != null)
            seatFragment.setTransactionID(response.getTransactionID());
    }

    /**
     * Besides swapping in the new ID, marks the most recently picked seat as unavailable in the
     * grid.
     */
    public void updateTransactionID(String newTransactionID) {
        if (seatFragment != null) {
            seatFragment.setTransactionID(newTransactionID);
            seatFragment.makeLastSeatUnavailable();
        }
    }

    /**
     * Tells the seat child whether a select or an unselect request went through.
     */
    public void onClickSuccess(boolean isSelect) {
        if (seatFragment == null) return;
        if (isSelect) {
            seatFragment.onAddSuccess();
        } else {
            seatFragment.onUnselectSuccess();
        }
    }

    private void onSessionExpire() {
        stopTimer();
        // After a successful purchase, expiry only stops the countdown and shows no dialog.
        if (!isPurchaseSuccessful) {
            showSessionExpiredDialog();
        }
    }

    /**
     * Same check as the timer task, for callers that need the expiry state without waiting for a
     * tick.
     */
    public boolean isTimerExpired() {
        if ((System.currentTimeMillis() - startTime) >= EXPRIE_TIME) {
            return true;
        }
        return false;
    }

    public boolean isDialogShown() {
        return isDialogShown;
    }

    /**
     * With a live transaction and no purchase, it cancels through the activity, clears the ID and
     * returns; navigation is then left to ticketCancelComplete. Without one, it goes back at once
     * when shouldFinish is true.
     */
    private void cancelTicket(boolean shouldFinish) {
        finishFragment = shouldFinish;
        if (getActivity() != null) {
            if (seatFragment != null && seatFragment.getTransactionID() != null && !seatFragment.getTransactionID().isEmpty() && !isPurchaseSuccessful) {
                ((MovieHomeActivity) getActivity()).cancelTransaction(seatFragment.getTransactionID(), showItem.getShowId(), showItem.getTheatreApi());
                seatFragment.setTransactionID("");
                return;
            }
        }
        if (shouldFinish) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Closes any other popup the activity has open first, so the expiry dialog is the only one
     * showing.
     */
    private void showSessionExpiredDialog() {
        ((MovieHomeActivity) Objects.requireNonNull(getActivity())).dismissPopupIfOpened();
        isDialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View layoutView = getLayoutInflater().inflate(R.layout.dialog_movie_sessionexpired, null);
        TextView btnDialog = layoutView.findViewById(R.id.kycOK);
        builder.setView(layoutView);
        AlertDialog dialog = builder.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.generic_dialog_primary_v2_bg);
        // This replaces the drawable set just above, so the window background ends up transparent
        // around the custom layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close it; the OK button is the way to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        btnDialog.setOnClickListener(view -> dialog.dismiss());
        // Every dismissal cancels the hold with shouldFinish true, so the user leaves the seat
        // screen after expiry.
        dialog.setOnDismissListener(dialogInterface -> {
            cancelTicket(true);
        });
    }

    @OnClick(R.id.btnBuyNow)
    void onBuyNowClick() {
        // Reads the seat child directly, so this expects a layout to have been loaded before Buy
        // Now can be tapped.
        List<MovieSeatEntity> selectedSeatList = seatFragment.getSelectedSeat();
        ArrayList<String> selectedSeatString = new ArrayList<String>();
        JsonObject showInfo = new JsonObject();
        showInfo.addProperty("ShowId", showItem.getShowId());
        // Joins the date argument and the show time with a "T" separator into one value.
        showInfo.addProperty("ShowTime", dateValue + "T" + showItem.getShowTime());
        showInfo.addProperty("TheatreApi", showItem.getTheatreApi());
        showInfo.addProperty("LayoutSectionID", sectionID);
        showInfo.addProperty("TicketCategoryID", ticketCategoryID);
        showInfo.addProperty("PricemapID", priceMapID);
        showInfo.addProperty("PriceLevelName", seatCategoryList.get(selectedIndex).getName());

        if (selectedSeatList != null && selectedSeatList.size() > 0) {
            // Sorts the selection in place, so the seat labels sent with the purchase come out in
            // the comparator's order.
            Collections.sort(selectedSeatList, new NaturalOrderComparator());
            for (MovieSeatEntity movieSeatEntity : selectedSeatList) {
                selectedSeatString.add(movieSeatEntity.getRowLabel() + movieSeatEntity.getSeatLabel());
            }
            // The purchase is sent only with at least one seat; with none, the click does nothing.
            showInfo.addProperty("NoOfTickets", "" + selectedSeatString.size());
            ((MovieHomeActivity) Objects.requireNonNull(getActivity())).insertMovieRecord(seatFragment.getTransactionID(), String.valueOf(amount), showItem.getTheatreApi(), selectedSeatString, showInfo, theatreName);
        }
    }

    /**
     * Zoom buttons do nothing until the seat child exists.
     */
    @OnClick(R.id.iv_zoom_in)
    void zoomInSeatLayout() {
        if (seatFragment != null)
            seatFragment.zoomIn();
    }

    @OnClick(R.id.iv_zoom_out)
    void zoomOutSeatLayout() {
        if (seatFragment != null)
            seatFragment.zoomOut();
    }
}
