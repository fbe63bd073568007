/*
 * Shows a bottom sheet listing the service names passed in the arguments under "Services", then
 * hands the tapped name to a registered listener and closes. onCreateView inflates the layout,
 * binds the RecyclerView and fills it through init and setRecyclerView. After the first layout
 * pass it sets the sheet's peek height to the content's measured height, so the collapsed sheet
 * shows the whole content. setListner has to be called before a tap, or taps do nothing.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter.ServiceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServicesBottomSheetDialogFragment extends BottomSheetDialogFragment implements ServiceListAdapter.ServiceClickListner {
    private View contentView;
    /**
     * Reassigned in onGlobalLayout to the behavior of the content's parent, which is the one that
     * moves the sheet.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private List<String> services;
    private ServiceTextListener listener;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = View.inflate(getContext(), R.layout.transactionhistory_fragment_service_list, null);
        // Must come before init, because setRecyclerView uses the bound recyclerView field.
        ButterKnife.bind(this, contentView);
        init();

        mBottomSheetBehavior = new BottomSheetBehavior();

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the peek height is set once, from the first
                // measured layout.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mHeightContentView = contentView.getMeasuredHeight();
                // The parent exists and the height is measured only after layout, which is why
                // this runs here; BottomSheetBehavior.from throws if that parent carries no
                // BottomSheetBehavior.
                mBottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
                mBottomSheetBehavior.setPeekHeight(mHeightContentView);
            }
        });

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        services = new ArrayList<>();
        // The caller's list goes to the adapter as it is, so each position maps to one entry of
        // it.
        services = getArguments().getStringArrayList("Services");
        setRecyclerView();
    }

    private void setRecyclerView() {
        ServiceListAdapter adapter = new ServiceListAdapter(services, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onServiceClick(int position, String txnName) {
        // With no listener the tap is ignored and the sheet stays open.
        if(listener == null){
            return;
        }
        listener.getServiceText(txnName);
        getDialog().dismiss();
    }

    public void setListner(ServiceTextListener listner) {
        this.listener = listner;
    }

    /**
     * The only way the chosen service name leaves this sheet.
     */
    public interface ServiceTextListener{
        void getServiceText(String txnName);
    }
}
