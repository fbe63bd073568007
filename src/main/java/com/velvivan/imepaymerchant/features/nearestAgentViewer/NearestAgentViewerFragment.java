/*
 * Shows a list of nearby agents found from the device's location, with a retry prompt and per-row
 * call and direction actions. Once the view exists it binds the views, then builds the presenter,
 * one shared AgentListSubscriber and the list adapter. onStart subscribes that subscriber to the
 * presenter's locate-then-fetch Observable. The subscriber stores its Disposable in
 * gpsSubscription, which onStart, onStop, onError and onComplete all read, and then either fills
 * the adapter or fades in a retry prompt with a reason. Outcomes also go to an optional
 * AgentSelectListener as AgentNotFoundFailedCode values.
 */
package com.velvivan.imepaymerchant.features.nearestAgentViewer;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.features.addbalance.AgentDistanceLocatorFragment;
import com.velvivan.imepaymerchant.views.adapter.NearestAgentRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialogV2;
import com.velvivan.imepaymerchant.views.components.dialog.PopUpResultDialogV2;
import com.velvivan.imepaymerchant.views.utils.RxGps;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;

import java.net.ConnectException;
import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

public class NearestAgentViewerFragment extends BaseTransactionWithLaterPinRequestFragment implements NearestAgentViewerFragmentContract, View.OnClickListener, NearestAgentRecyclerViewAdapter.OnRowItemCLickListener {
    //Views
    @BindView(R.id.nearByAgentRecycleView)
    RecyclerView nearByAgentRecyclerView;
    @BindView(R.id.progressbarContainer)
    View progressBarContainer;
    @BindView(R.id.retryContainer)
    View retryContainer;
    @BindView(R.id.retryTxtView)
    TextView retryText;
    @BindView(R.id.failureReasonTxtView)
    TextView failureReasonTxtView;

    // Rx Java
    private AgentListSubscriber agentListSubscriber;
    /**
     * Handle of the latest fetch, set in onSubscribe. Null means nothing has started since the
     * last cancel in onStop. A handle already disposed by onComplete or onError still counts as
     * set, so onStart does not fetch again after a fetch has ended; only the retry text starts a
     * new one then.
     */
    private Disposable gpsSubscription;
    private NearestAgentRecyclerViewAdapter nearestAgentRecyclerViewAdapter;

    private NearestAgentViewerFragmentContract.NearestAgentViewerFragmentPresenterInterface presenter;
    /**
     * Stays null unless setAgentSelectListener is called, and every use in this class checks for
     * null first.
     */
    private AgentSelectListener agentSelectListener = null;
    /**
     * Upper bound on rows. The presenter keeps only the first numOfAgent items, so with 30 agents
     * returned and the default of 10, ten rows appear.
     */
    private int numOfAgent = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The current default is kept when the key is missing.
            numOfAgent = getArguments().getInt("num_of_agent", numOfAgent);
        }
        return inflater.inflate(R.layout.fragment_nearest_agent_viewer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before init, because setUpRecyclerView uses the bound RecyclerView.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    public void hideFailureText() {
        failureReasonTxtView.setVisibility(View.GONE);
    }

    public void showFailureText() {
        failureReasonTxtView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    private void init() {
        // A new presenter and subscriber are made each time the view is created. That one
        // subscriber object is then reused for every later fetch of this view, retries included.
        presenter = new NearestAgentViewerFragmentPresenter(this);
        agentListSubscriber = new AgentListSubscriber();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        nearByAgentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives whatever listener is held at this moment. setAgentSelectListener
        // must therefore run before onViewCreated for the adapter to get it; a later call only
        // reaches this fragment's own null-checked calls.
        nearestAgentRecyclerViewAdapter = new NearestAgentRecyclerViewAdapter(agentSelectListener);
        nearByAgentRecyclerView.setAdapter(nearestAgentRecyclerViewAdapter);
        nearestAgentRecyclerViewAdapter.setOnRowItemClickListener(this);
    }

    private void subscribeToAgentFetchListEvent() {
        // Subscribing starts the location lookup and then the network call. The cast throws
        // ClassCastException if the host activity is not an AppCompatActivity.
        presenter.getLocationAndFetchData((AppCompatActivity) getActivity(), numOfAgent).subscribe(agentListSubscriber);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fetch starts only while no subscription has been recorded. onStop clears the field
        // when it cancels a pending fetch, so a later onStart fetches again.
        if (gpsSubscription == null) {
            subscribeToAgentFetchListEvent();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a handle that is still live is cancelled and forgotten. A handle already disposed
        // by onComplete or onError is left in place.
        if (gpsSubscription != null && !gpsSubscription.isDisposed()) {
            gpsSubscription.dispose();
            gpsSubscription = null;
        }
    }

    /**
     * Builds a note dialog that cannot be cancelled. Its positive button restarts the fetch; its
     * negative button hides the progress area and runs callBackRunnable, so that runnable must not
     * be null.
     */
    private void showErrorMessageForAgentFetchFailed(final String message, boolean isRetryMessage, String retryMessage, final Runnable callBackRunnable) {
        final GenericNoteDialogV2 dialog = new GenericNoteDialogV2();
        dialog.setDialogCancellable(false);
        dialog.setTitle("Important");
        dialog.setNegativeButtonText("Ok");
        dialog.setMessage(message);
        if (isRetryMessage) {
            dialog.setPositiveButtonText("Retry");
            dialog.setNegativeButtonText("Not Now");
        }
        dialog.setPositiveButtonText(retryMessage);
        dialog.setOnActionListener(new GenericNoteDialogV2.GenericNoteDialogV2Listener() {
            @Override
            public void onPositiveButtonPressedGenericDialogV2() {
                subscribeToAgentFetchListEvent();
            }

            @Override
            public void onNegativeButtonPressedGenericDialogV2() {
                progressBarContainer.setVisibility(View.GONE);
                callBackRunnable.run();
            }
        });
        dialog.show(Objects.requireNonNull(getFragmentManager()), "Dialog");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retryTxtView) {
            // The progress area fades from transparent to opaque over 200 ms, and the fetch starts
            // only when the fade ends.
            ObjectAnimator fadeOfAnim = ObjectAnimator.ofFloat(progressBarContainer, "alpha", 0, 1).setDuration(200);
            // Removing the listener first means a second tap during the fade cannot start another
            // fetch. showRetryOptions sets the listener again.
            retryText.setOnClickListener(null);
            retryContainer.setVisibility(View.INVISIBLE);
            progressBarContainer.setVisibility(View.VISIBLE);
            fadeOfAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    subscribeToAgentFetchListEvent();
                }
            });
            fadeOfAnim.start();
        }
    }

    @Override
    public void onAgentSelected(String agentName, String agentNumber) {
        // Without CALL_PHONE the method only requests it, under request code 100, and returns with
        // no dialog. The user has to tap the row again after granting.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            return;
        }
        PopUpResultDialogV2 dialog = new PopUpResultDialogV2();
        dialog.setDialogCancellable(false);
        dialog.setIconType(5);
        dialog.setMessage(getResources().getString(R.string.want_to_call, agentName));
        dialog.setNegativeButtonText(getString(R.string.no_no));
        dialog.setPositiveButtonText(getString(R.string.yes_yes));
        dialog.setOnActionListener(new PopUpResultDialogV2.PopUpResultDialogV2Listener() {
            @Override
            public void onPositiveButtonPressedPopUpDialogV2() {
                makeCall(agentNumber);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonPressedPopUpDialogV2() {
                dialog.dismiss();
            }
        });
        dialog.show(Objects.requireNonNull(getFragmentManager()), "CallDialog");
    }

    private void makeCall(String contactNumber) {
        // Checked again because ACTION_CALL needs CALL_PHONE at the moment the intent starts.
        // Without it the method only requests the permission and returns.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            return;
        }
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        // The number is appended as is, so 12345 becomes the URI tel:12345.
        phoneIntent.setData(Uri.parse("tel:" + contactNumber));
        getContext().startActivity(phoneIntent);
    }

    @Override
    public void getGoogleDirection(String AgentLat, String AgentLong, String AgentName) {
        // A missing or empty coordinate shows a toast instead of opening directions.
        if (AgentLat == null || AgentLat.isEmpty() || AgentLong == null || AgentLong.isEmpty()) {
            Utils.showErrorToast(getContext(), getResources().getString(R.string.agent_has_not_provided_location));
        } else {
            AgentDistanceLocatorFragment agentDistanceLocatorFragment = new AgentDistanceLocatorFragment();
            Bundle bundle = new Bundle();
            bundle.putString("agentName", AgentName);
            // parseDouble throws NumberFormatException when a coordinate is not numeric text, for
            // example "n/a".
            bundle.putDouble("agentLat", Double.parseDouble(AgentLat));
            bundle.putDouble("agentLong", Double.parseDouble(AgentLong));
            agentDistanceLocatorFragment.setArguments(bundle);
            // The bundle with the name and both coordinates goes to the new activity together with
            // the directions layout.
            requestFragmentInNewActivity(R.layout.fragment_direction_to_nearest_agent, "", bundle);
        }

    }

    private void showRetryOptions(final String failureReason, final Runnable callBackRunnable) {
        // This is the reverse of the retry fade: the progress area goes from opaque to transparent
        // in 200 ms. Only after that are the reason text, the retry click and the visibility swap
        // applied.
        ObjectAnimator fadeOffAnim = ObjectAnimator.ofFloat(progressBarContainer, "alpha", 1, 0);
        fadeOffAnim.setDuration(200).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                failureReasonTxtView.setText(failureReason);
                retryText.setOnClickListener(NearestAgentViewerFragment.this);
                progressBarContainer.setVisibility(View.INVISIBLE);
                retryContainer.setVisibility(View.VISIBLE);
                // The empty-list case passes null here, so the callback is skipped.
                if (callBackRunnable != null)
                    callBackRunnable.run();
            }
        });
        fadeOffAnim.start();
    }

    private void addNearByAgentFragment(List<GenericMapBasedItemModel> nearByAgentList) {
        // GONE also removes the progress area from the layout, so the list takes its space.
        progressBarContainer.setVisibility(View.GONE);
        nearestAgentRecyclerViewAdapter.setAgentData(nearByAgentList);
    }

    private void performDefaultAction(Bundle savedInstanceState) {

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {

    }

    public void setAgentSelectListener(AgentSelectListener agentSelectListener) {
        this.agentSelectListener = agentSelectListener;
    }

    /**
     * Receives the results of every fetch. The presenter's Observable delivers on the main thread,
     * so these callbacks can touch views directly.
     */
    class AgentListSubscriber implements Observer<List<GenericMapBasedItemModel>> {

        @Override
        public void onSubscribe(Disposable d) {
            // Each new subscription replaces the stored handle that onStop, onError and onComplete
            // use.
            gpsSubscription = d;
        }

        @Override
        public void onNext(List<GenericMapBasedItemModel> agentList) {
            // A null list and an empty list are handled the same way: no rows, and a retry prompt
            // with the not-found text.
            if (agentList == null || agentList.size() == 0) {
                progressBarContainer.setVisibility(View.INVISIBLE);
                // The listener, when set, is told; retry options are shown either way.
                if (agentSelectListener != null) {
                    agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.NO_NEARBY_AGENT_FOUND);
                }
                showRetryOptions(getResources().getString(R.string.add_money_nearby_agent_not_found), null);
            } else {
                addNearByAgentFragment(agentList);
                if (agentSelectListener != null) {
                    // Success is also reported through onFailedToFindAgent, with
                    // NEARBY_AGENT_FOUND as the code.
                    agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.NEARBY_AGENT_FOUND);
                }
            }
            // Called directly so the handle is disposed after the first list, which ends the fetch
            // even if more locations would follow. The listener then gets
            // onAgentFetchedSuccessful, also when the list was empty.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            Runnable callBackTask;
            String reason;
            // An UndeliverableException is only printed; the progress area and any prompt stay as
            // they are.
            if (e instanceof UndeliverableException) {
                System.out.println("Exception : AgentNearby = " + e.getMessage());
                return;
            } else if (e instanceof RxGps.PermissionException) {
                callBackTask = () -> {
                    if (agentSelectListener != null)
                        agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.GPS_PERMISSION_DENIED);
                };
                reason = "Please allow location permission to fetch the nearby data.";
            } else if (e instanceof RxGps.PlayServicesNotAvailableException) {
                callBackTask = () -> {
                    if (agentSelectListener != null)
                        agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.GOOGLE_PLAY_SERVICE_UNAVAILABLE);
                };
                reason = "Google Play Service is not available in your device.";
            } else if (e instanceof RxGps.GPSIsOff) {
                callBackTask = () -> {
                    if (agentSelectListener != null)
                        agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.GPS_OFF);
                };
                reason = "Please turn on your GPS so that we can find nearby agents to you.";
            } else if (e instanceof HttpException) {
                callBackTask = () -> {
                    if (agentSelectListener != null)
                        agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.FAILED_TO_FETCH);
                };
                reason = "Could not retrieve nearest agent at the moment. Please try again later.";
            } else if (e instanceof ConnectException) {
                callBackTask = () -> {
                    if (agentSelectListener != null)
                        agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.FAILED_TO_FETCH);
                };
                reason = "internet connection is required to find nearby agents. Please connect and retry.";
            } else {
                callBackTask = () -> {
                    if (agentSelectListener != null)
                        agentSelectListener.onFailedToFindAgent(AgentNotFoundFailedCode.NO_GPS_LOCATION);
                };
                reason = "Could not obtain your device location at the moment to find nearby agents.";
            }
            showRetryOptions(reason, callBackTask);
            // Disposing ends the stream but keeps the handle stored, so onStart will not refetch
            // and the retry text is the way back.
            gpsSubscription.dispose();
        }

        @Override
        public void onComplete() {
            // Only a live handle is disposed. onAgentFetchedSuccessful is sent on every call.
            if (gpsSubscription != null && !gpsSubscription.isDisposed())
                gpsSubscription.dispose();
            if (agentSelectListener != null) {
                agentSelectListener.onAgentFetchedSuccessful();
            }
        }
    }

    /**
     * Codes passed to onFailedToFindAgent. NEARBY_AGENT_FOUND is sent when rows were shown; each
     * other value matches one failure branch of onNext or onError.
     */
    public enum AgentNotFoundFailedCode {
        NO_NEARBY_AGENT_FOUND,
        FAILED_TO_FETCH,
        GPS_OFF,
        NO_GPS_LOCATION,
        GOOGLE_PLAY_SERVICE_UNAVAILABLE,
        GPS_PERMISSION_DENIED,
        NEARBY_AGENT_FOUND
    }

    /**
     * Host callbacks. The fragment itself calls only onFailedToFindAgent and
     * onAgentFetchedSuccessful; the other two have the same shape as its own row callbacks.
     */
    public interface AgentSelectListener {
        void getGoogleDirection(String AgentLat, String AgentLong, String AgentName);

        void onAgentSelected(String name, String number);

        void onFailedToFindAgent(AgentNotFoundFailedCode code);

        void onAgentFetchedSuccessful();
    }
}
