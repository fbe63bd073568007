/*
 * Shows the user's movie ticket booking history as a list, with an empty marker, an error text and
 * a PDF download for each item. Results arrive through onMovieTicketHistoryFetchSuccess and
 * onError, which may run before onViewCreated. In that case loadData and onError park the list or
 * message in early and earlyError, and init() replays them once the adapter exists. A download
 * starts from the adapter's listener only when write storage permission is held. Otherwise a
 * request with code 1003 goes out, and a refusal opens a dialog that can ask again.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.movieticketing.adapter.MovieTicketBookingHistoryAdapter;
import com.velvivan.imepaymerchant.features.movieticketing.model.MyMovieTicketResponse;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.util.List;

public class MovieTicketBookingHistoryFragment extends BaseTransactionWithLaterPinRequestFragment {

      @BindView(R.id.rv_history)
      RecyclerView recyclerView;
      @BindView(R.id.iv_no_flight_ticket)
      NumitoBoldTextView ivNoFlightTicket;
      @BindView(R.id.listLayout)
      RelativeLayout listLayout;
      @BindView(R.id.tv_error)
      TextView errorText;
      private MovieTicketBookingHistoryAdapter adapter;
      RecyclerView.LayoutManager lm;
      private boolean hasData = false;
      /** A list that came before the view was made (the tickets screen asks as it opens), shown once it is. */
      private List<MyMovieTicketResponse> early;
      /** An error that came before the view was made, shown once it is. */
      private String earlyError;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
          // The view is inflated without attaching it. Its fields are bound later, in
          // onViewCreated, and stay null until then.
          return layoutInflater.inflate(R.layout.fragment_flightbooking_history,viewGroup,false);
      }

      @Override
      public void onPinReceivedSuccessfully() {

      }

      @Override
      public void onViewCreated(View view, Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          // Binding has to come before init(), which uses recyclerView. It is also the point from
          // which listLayout and errorText stop being null for the callbacks below.
          ButterKnife.bind(this,view);
          init();
      }



      private void init() {
          lm = new LinearLayoutManager(getContext());
          recyclerView.setLayoutManager(lm);
          adapter = new MovieTicketBookingHistoryAdapter();
          recyclerView.setAdapter(adapter);
          // The list is replayed before the error. If both arrived early, the error ends up
          // visible because onError hides listLayout. Neither field is cleared, so a later init()
          // replays them again.
          if (early != null) loadData(early);
          if (earlyError != null) onError(earlyError);
          // When permission is missing, the tap only triggers the permission request and is then
          // dropped. The user has to tap again after granting.
          adapter.registerListner(pdfUrl -> {
              if(!isPermissionGranted()){
                  return;
              }

               new PdfDownload(pdfUrl,getActivity(),false);
          });
      }

    /**
     * A null adapter means init() has not run yet: the list is kept for init() to show. A null
     * or empty list hides the list and shows the empty marker.
     */
    private void loadData(List<MyMovieTicketResponse> response) {
          if (adapter == null){
              early = response;
              // The marker is null-checked because this path can run before binding.
              if (ivNoFlightTicket!=null )ivNoFlightTicket.setVisibility(View.VISIBLE);
              return;
          }
      if (response == null || response.size() == 0){
          recyclerView.setVisibility(View.GONE);
          if (ivNoFlightTicket!=null )ivNoFlightTicket.setVisibility(View.VISIBLE);
          return;
      }recyclerView.setVisibility(View.VISIBLE);
      if (ivNoFlightTicket!=null )ivNoFlightTicket.setVisibility(View.GONE);
      adapter.setData(response);

      }

    private boolean isPermissionGranted() {
        // Below API 23, storage permission is granted at install time, so the check passes without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return true;
            } else {
                // 1003 is the request code that onRequestPermissionsResult matches on.
                PermissionManager.multiplePermissionReq(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                return false;
            }
        } else
            return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code get only the superclass handling.
        if (requestCode == 1003) {

            // The explanation dialog is shown unless a result came back and the first one is
            // granted.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                showPermissionRequiredDialog();
            }
        }

    }

    private void showPermissionRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog can't be cancelled, so it closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.permission_grant_title));
        builder.setMessage(getString(R.string.permission_request_message));

        builder.setPositiveButton("OK", (dialog, which) -> {
            // OK runs the check again, which raises a new request if the permission is still
            // missing.
            isPermissionGranted();
            dialog.dismiss();
        });

        builder.setNegativeButton("Not Now", (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    public void onMovieTicketHistoryFetchSuccess(List<MyMovieTicketResponse> response) {
        // Success shows the list area and hides the error text, undoing an earlier onError. Both
        // views are null-checked because the call may come before binding.
        if (listLayout!=null)listLayout.setVisibility(View.VISIBLE);
        if (errorText!=null)errorText.setVisibility(View.GONE);
          loadData(response);

        }

    /**
     * Replaces the list with the error text. The message is shown as given, once the view is made
     * if it comes before.
     */
    public void onError(String msg) {
        if (listLayout!=null)listLayout.setVisibility(View.GONE);
        if (errorText!=null){
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(msg);

        } else earlyError = msg;
    }
}
