/*
 * Shows the one sender loaded from the fragment arguments as a selectable list row, and when the
 * confirm button is pressed it passes the chosen sender on through emitLiveData. onViewCreated
 * binds the views, reads the arguments in init and then fills the RecyclerView from the loaded
 * response, so that order must hold. SendMoneySenderListAdapter calls back into onSenderClicked,
 * which tints the confirm button and stores a NewSenderReceiver in chooseSenderReceiver.
 * Registered senders also cause an immediate CustomerData emission. The new-sender button opens
 * the add sender screen with fixed arguments instead.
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
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.customerProfileEntity.CustomerData;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.newSenderReceiver.NewSenderReceiver;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the sender list adapter and as the listener for the
 * WidgetValidator; both validator callbacks are empty in this class.
 */
public class ChooseSenderFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, SendMoneySenderListAdapter.SenderClickListener {

    /**
     * Recycler to List the Send Money recent Sender List
     */
    @BindView(R.id.rv_sender_list)
    RecyclerView rvSenderList;
    /**
     * Button to Proceed
     */
    @BindView(R.id.btn_confirm)
    NunitoRegularTextView proceedButton;

    /**
     * Button to navigate to AddNewSenderReceiverFragment
     */
    @BindView(R.id.btn_new_sender)
    NunitoRegularTextView btnNewSender;


    /**
     * SendMoneySenderListAdapter instance to manage the List of Entity
     */
    SendMoneySenderListAdapter senderListAdapter;
    /**
     * Validator to validate the fragment information
     */
    WidgetValidator validator;
    /**
     * Copied from the isDocumentUpload argument in init.
     */
    boolean isDocumentUpload;
    /**
     * Stays false unless the loaded sender details report registration. This field, not the
     * callback parameter of the same name, is what goes into the emitted CustomerData.
     */
    private boolean IsIMEPayRegister;
    /**
     * LoadSenderInformation Instance for storing data for response of LoadSenderInformationResponse API
     */
    LoadSenderInformation loadSenderInformationResponse;
    /**
     * NewSenderReceiver Data Model for Collecting New Sender details
     */
    NewSenderReceiver chooseSenderReceiver;
    /**
     * Set once a sender with both a name and a number is chosen; until then the confirm button
     * does nothing.
     */
    private boolean senderClicked = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_choose_sender, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // init must run before initiateRecyclerView, because the list row is built from
        // loadSenderInformationResponse, which init reads from the arguments; ButterKnife.bind
        // must come first so that rvSenderList is set.
        init();

        initiateRecyclerView();
    }

    private void init() {
        // getArguments() must not be null here; the response is expected as a Serializable under
        // the key loadSenderInformationResponse.
        loadSenderInformationResponse = (LoadSenderInformation) getArguments().getSerializable("loadSenderInformationResponse");
        isDocumentUpload = getArguments().getBoolean("isDocumentUpload");

        // The title is set only when the target fragment is itself a ChooseSenderFragment.
        if (getTargetFragment() instanceof ChooseSenderFragment) {
            setTitleInToolbar("Choose sender");
        }
        // Only a true flag is copied, so a missing response or a false flag leaves the field at
        // its default of false.
        if (loadSenderInformationResponse != null && loadSenderInformationResponse.getResponseData().getSenderDetails().getIsIMEPayRegister()) {
            IsIMEPayRegister = loadSenderInformationResponse.getResponseData().getSenderDetails().getIsIMEPayRegister();
        }
        validator = new WidgetValidator(this);
    }

    /**
     * Method to initialize the RecyclerView with the Data
     */
    private void initiateRecyclerView() {
        rvSenderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports row clicks back to this fragment through onSenderClicked.
        senderListAdapter = new SendMoneySenderListAdapter(this, "sender");
        rvSenderList.setNestedScrollingEnabled(false);
        rvSenderList.setAdapter(senderListAdapter);

        initializeRecyclerViewData();
    }

    /**
     * Method to populate the sender list with the loaded sender details
     */
    private void initializeRecyclerViewData() {
        // Builds a one-element list from the loaded sender details, with empty strings as the
        // third and fourth ContactModel arguments. The response is used without a null check, so
        // the argument must be present.
        List<ContactModel> senderList = new ArrayList<>();
        senderList.add(new ContactModel(loadSenderInformationResponse.getResponseData().getSenderDetails().getFullName(), loadSenderInformationResponse.getResponseData().getSenderDetails().getMsisdn(),
                "", "",
                loadSenderInformationResponse.getResponseData().getSenderDetails().getIdNumber(),
                loadSenderInformationResponse.getResponseData().getSenderDetails().getIsIMEPayRegister()));

        //Emit the list of sender to the adapter.

        senderListAdapter.setSenderListData(senderList);
    }


    @OnClick({R.id.btn_new_sender, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_sender:
                Bundle bundle = new Bundle();
                bundle.putString("selectionType", "sender");
                // isDocumentUpload is always true here, whatever value the field read from the
                // arguments holds.
                bundle.putBoolean("isDocumentUpload", true);
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_add_new_sender_receiver), "Sender details", bundle);
                break;

            case R.id.btn_confirm:
                // A tap before a valid sender is picked is ignored; otherwise the stored
                // NewSenderReceiver is emitted with an empty second argument.
                if(senderClicked) {
                    emitLiveData(chooseSenderReceiver, "");
                }
                break;
        }

    }


    @Override
    public void onAllWidgetValidationSuccess() {

    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    /**
     * Method will be called from SendMoneySenderListAdapter when we have to the sender item onClickButton
     *
     * @param senderReceiver
     */
    @Override
    public void onSenderClicked(ContactModel senderReceiver, boolean IsIMEPayRegister) {
        // A contact without a name or a number still gets a chooseSenderReceiver built below, but
        // the button keeps its tint and confirm stays inert.
        if (senderReceiver.getContactName() != null && senderReceiver.getContactNumber() != null) {
            proceedButton.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.new_red_color)));
            senderClicked = true;
        }
        // The parameter IsIMEPayRegister shadows the field, so the adapter's value chooses the
        // branch. Example: a registered contact emits a CustomerData at once, and confirm later
        // emits the NewSenderReceiver; an unregistered contact emits only on confirm.
        if (IsIMEPayRegister) {
            CustomerData newSenderReceiver = new CustomerData();
            // userId takes the contact's number, while msisdn takes getUserMSISDN(), so the two
            // can differ.
            newSenderReceiver.setUserId(senderReceiver.getContactNumber());
            newSenderReceiver.setMsisdn(getUserMSISDN());
            newSenderReceiver.setIMEPayRegister(this.IsIMEPayRegister);
            emitLiveData(newSenderReceiver, "");
            chooseSenderReceiver = new NewSenderReceiver();
            chooseSenderReceiver.setName(senderReceiver.getContactName());
            chooseSenderReceiver.setNumber(senderReceiver.getContactNumber());
            chooseSenderReceiver.setType("sender");
            chooseSenderReceiver.setGender(senderReceiver.getGender());
            chooseSenderReceiver.setIdNumber(senderReceiver.getIdNumber());
            // The documentUpload flag comes from the loaded sender's verification status, not from
            // isDocumentUpload.
            chooseSenderReceiver.setDocumentUpload(loadSenderInformationResponse.getResponseData().getSenderDetails().getIsVerified());
        } else {
            // Builds the same fields as the registered branch; only the early CustomerData
            // emission differs.
            chooseSenderReceiver = new NewSenderReceiver();
            chooseSenderReceiver.setName(senderReceiver.getContactName());
            chooseSenderReceiver.setNumber(senderReceiver.getContactNumber());
            chooseSenderReceiver.setGender(senderReceiver.getGender());
            chooseSenderReceiver.setIdNumber(senderReceiver.getIdNumber());
            chooseSenderReceiver.setType("sender");
            chooseSenderReceiver.setDocumentUpload(loadSenderInformationResponse.getResponseData().getSenderDetails().getIsVerified());
        }


    }

    @Override
    public void onPinReceivedSuccessfully() {
    }
}
