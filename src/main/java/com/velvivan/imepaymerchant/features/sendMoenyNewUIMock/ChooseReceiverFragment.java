/*
 * Lists the receivers from a LoadSenderInformation passed in the arguments and lets the user pick
 * one, then emits the pick through emitLiveData on confirm. A second button opens the
 * add-new-receiver screen. onViewCreated binds the views, init reads the arguments, and
 * initiateRecyclerView fills the adapter. The adapter calls back onSenderClicked, which stores the
 * pick in chooseSenderReceiver and tints the confirm button red.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.content.res.ColorStateList;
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
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.ContactModel;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.newSenderReceiver.NewSenderReceiver;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.ReceiverDetail;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class ChooseReceiverFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, SendMoneySenderListAdapter.SenderClickListener {
    @BindView(R.id.rv_receiver_list)
    RecyclerView rvSenderList;

    SendMoneySenderListAdapter senderListAdapter;
    /**
     * Read from the "loadSenderInformationResponse" argument; initializeRecyclerViewData
     * dereferences it, so that argument must be present.
     */
    LoadSenderInformation loadSenderInformationResponse;

    @BindView(R.id.btn_new_receiver)
    NunitoRegularTextView btnNewReceiver;

    @BindView(R.id.btn_confirm)
    NunitoRegularTextView proceedButton;


    /**
     * Stays null until onSenderClicked accepts a row that is not a new sender; confirm emits
     * whatever this holds at that moment.
     */
    private NewSenderReceiver chooseSenderReceiver;

    WidgetValidator validator;


    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_receiver, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        initiateRecyclerView();
    }

    private void init() {
        if (getArguments() != null) {
            loadSenderInformationResponse = (LoadSenderInformation) getArguments().getSerializable("loadSenderInformationResponse");
        }
        if (getTargetFragment() instanceof ChooseReceiverFragment) {
            setTitleInToolbar("Choose sender");
        }
        validator = new WidgetValidator(this);

    }


    private void initiateRecyclerView() {
        rvSenderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself is passed as the click listener, so row taps come back through
        // onSenderClicked.
        senderListAdapter = new SendMoneySenderListAdapter(this, "receiver");
        rvSenderList.setNestedScrollingEnabled(false);
        rvSenderList.setAdapter(senderListAdapter);

        initializeRecyclerViewData();
    }

    /**
     * Each ReceiverDetail becomes a ContactModel holding its full name, msisdn and gender,
     * followed by two empty strings, in list order. An empty receiver list gives an empty adapter.
     */
    private void initializeRecyclerViewData() {
        List<ContactModel> sendMoneySenderAdapterData = new ArrayList<>();
        for (int i = 0; i < loadSenderInformationResponse.getResponseData().getReceiverDetails().size(); i++) {
            ReceiverDetail receiverDetail = loadSenderInformationResponse.getResponseData().getReceiverDetails().get(i);
            sendMoneySenderAdapterData.add(new ContactModel(receiverDetail.getFullName(), receiverDetail.getMsisdn(), receiverDetail.getGender(), "", ""));
        }
        senderListAdapter.setSenderListData(sendMoneySenderAdapterData);
    }

    @OnClick({R.id.btn_new_receiver, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_receiver:
                //show add new receiver fragment
                Bundle bundle = new Bundle();
                bundle.putString("selectionType", "receiver");
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_add_new_sender_receiver), "New receiver", bundle);
                break;
            case R.id.btn_confirm:
                emitLiveData(chooseSenderReceiver, "");
                break;

        }
    }

    @Override
    public void onSenderClicked(ContactModel newSenderReceiver, boolean isNewSender) {
        // A row with a null name or number is ignored completely: no tint and no change to the
        // current selection.
        if (newSenderReceiver.getContactName() != null && newSenderReceiver.getContactNumber() != null) {
            proceedButton.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.new_red_color)));
            // For a new-sender row the button is still tinted, but chooseSenderReceiver keeps its
            // previous value.
            if (!isNewSender) {
                chooseSenderReceiver = new NewSenderReceiver();
                chooseSenderReceiver.setName(newSenderReceiver.getContactName());
                chooseSenderReceiver.setNumber(newSenderReceiver.getContactNumber());
                chooseSenderReceiver.setGender(newSenderReceiver.getGender());
                chooseSenderReceiver.setType("receiver");
            }
        }
    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {

    }
}
