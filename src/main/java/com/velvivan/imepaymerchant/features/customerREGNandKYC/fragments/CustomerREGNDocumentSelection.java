/*
 * Lets the user choose one identity document type (licence, citizenship or passport) from a
 * slide-up panel and hands the choice to the host activity. init shows only the options whose
 * keyword appears in some name in the activity's id type list. Tapping an option highlights it and
 * records clickedPosition. Tapping done hides the panel and resolves that position to a list entry
 * by substring match. Continue then sends the entry's id and name to the activity and opens form
 * three, but only once the panel is closed and an entry has been resolved.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;

public class CustomerREGNDocumentSelection extends BaseFragment {

    /**
     * Position code shared with getUserKycModel: 0 licence, 1 citizenship, 2 passport. It starts
     * at 1, so pressing done without tapping any option looks up the citizenship entry.
     */
    int clickedPosition = 1;
    /**
     * Loaded in init; slideUp plays when the panel opens and slideDown when done closes it.
     */
    private Animation slideUp, slideDown;
    /**
     * Host activity reached through a cast in init; it supplies the id type list and receives the
     * final selection.
     */
    private CustomerREGNKYCUploadActivity mActivity;

    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    @BindView(R.id.tv_licence)
    TextView licence;

    @BindView(R.id.tv_citizenship)
    TextView citizenShip;

    @BindView(R.id.tv_passport)
    TextView passport;

    @BindView(R.id.documentLayout)
    RelativeLayout documentTypeLayout;

    @BindView(R.id.tv_documentName)
    TextView documentName;


    /**
     * Set only in onDoneCick and null until done resolves a matching entry, so continue stays
     * blocked until then.
     */
    UserKYCModel selectedUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_regn_document_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    @OnClick(R.id.saveContinue)
    protected void onContinueClick() {
        // A visible panel means the choice has not been confirmed with done yet; a null selection
        // means no list entry matched the chosen keyword.
        if (bottomLayout.getVisibility() == View.VISIBLE || selectedUser == null)
            return;
        mActivity.updateDocumentTypeSelection(selectedUser.getId(), selectedUser.getName());
        mActivity.showFragment(R.layout.fragment_customer_regn_form_three);
    }

    private void init() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (CustomerREGNKYCUploadActivity) getActivity();
        slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);

        // Options are matched by substring, and the else chain means a name containing "Passport"
        // is never tested against the other two keywords.
        for (UserKYCModel item : mActivity.getIdTypeList()) {
            if (item.getName().contains("Passport")) {
                passport.setVisibility(View.VISIBLE);
            }

            else if (item.getName().contains("Citizen")) {
                citizenShip.setVisibility(View.VISIBLE);
            }

            else if (item.getName().contains("Licen")) {
                licence.setVisibility(View.VISIBLE);
            }

        }

    }


    @OnClick(R.id.documentLayout)
    protected void onDocumentTypeOpen() {

        // Returning early keeps a second tap from replaying the slide-up animation on a panel
        // already showing.
        if (bottomLayout.getVisibility() == View.VISIBLE)
            return;

        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(slideUp);

    }

    @OnClick(R.id.tv_done)
    protected void onDoneCick() {
        bottomLayout.startAnimation(slideDown);
        bottomLayout.setVisibility(View.GONE);

        // Example: after tapping passport, clickedPosition is 2, so this returns the first entry
        // whose name contains "Passport". If none matches, selectedUser becomes null and
        // documentName keeps its old text.
        selectedUser = getUserKycModel(clickedPosition);
        if (selectedUser != null)
            documentName.setText(selectedUser.getName());
    }


    @OnClick({R.id.tv_licence, R.id.tv_citizenship, R.id.tv_passport})
    protected void onDocumentTypeClick(View view) {
        // All three options are reset to the unselected colour, background and size first, so only
        // the tapped one ends up highlighted.
        int id = view.getId();
        licence.setTextColor(getResources().getColor(R.color.text_light_grey));
        passport.setTextColor(getResources().getColor(R.color.text_light_grey));
        citizenShip.setTextColor(getResources().getColor(R.color.text_light_grey));

        licence.setBackgroundColor(getResources().getColor(R.color.transparent));
        passport.setBackgroundColor(getResources().getColor(R.color.transparent));
        citizenShip.setBackgroundColor(getResources().getColor(R.color.transparent));

        licence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_21));
        passport.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_21));
        citizenShip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_21));

        // The positions set below must stay in step with the keyword switch in getUserKycModel.
        if (id == licence.getId()) {
            clickedPosition = 0;
            licence.setTextColor(getResources().getColor(R.color.text_color_dark));
            licence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
            licence.setBackgroundColor(getResources().getColor(R.color.new_background_v2));

        } else if (id == passport.getId()) {
            clickedPosition = 2;
            passport.setTextColor(getResources().getColor(R.color.text_color_dark));
            passport.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
            passport.setBackgroundColor(getResources().getColor(R.color.new_background_v2));
        } else if (id == citizenShip.getId()) {
            clickedPosition = 1;
            citizenShip.setTextColor(getResources().getColor(R.color.text_color_dark));
            citizenShip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
            citizenShip.setBackgroundColor(getResources().getColor(R.color.new_background_v2));
        }
    }

    /**
     * Maps the position to the same keywords init uses and returns the first entry in the
     * activity's list whose name contains that keyword, or null if none does.
     */
    private UserKYCModel getUserKycModel(int position) {
        String identityName = null;

        switch (position){

            case 1:
                identityName = "Citizen";
                break;
            case 0:
                identityName = "Licen";
                break;
            case 2:
                identityName = "Passport";
                break;
        }

        for (UserKYCModel type : mActivity.getIdTypeList()) {
            System.out.println("Document type is == " + type.getName());
            if (type.getName().contains(identityName)) {
                return type;
            }
        }

        return null;
    }

}
