package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Fourth page of agent self sign-up: the document numbers and images of
 * FragmentAgentOnBoardFourOld, on the layout that also carries the floating button of the other
 * pages. The button submits like the save button does; as on pages one to three, it shows, enabled,
 * while the page's fields are valid. The numbers are typed into the fields the page checks
 * (panNumber, registrationNumber, citizenNumber, issueDate, issuedPlace), so the outlined inputs
 * the layout also holds stay hidden, with those of the distributor's registration page, which
 * shares this layout.
 */
public class FragmentAgentOnBoardFour extends FragmentAgentOnBoardFourOld {

    CustomOuterInput coiPan;
    CustomOuterInput coiRegNo;
    CustomOuterInput coiPlace;
    CustomOuterInput coiCitizenIssueDate;
    CustomOuterInput coiCizenNo;
    CustomFloatingButton fab;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The parent binds this page through FragmentAgentOnBoardFour_ViewBinding, which also
        // fills the fields above.
        super.onViewCreated(view, savedInstanceState);
        coiPan.setVisibility(View.GONE);
        coiRegNo.setVisibility(View.GONE);
        coiPlace.setVisibility(View.GONE);
        coiCitizenIssueDate.setVisibility(View.GONE);
        coiCizenNo.setVisibility(View.GONE);
        // The submit button is the older page's, which this page's binding does not wire.
        int[] distributorREGNInputs = {R.id.input_panNumber, R.id.input_regNumber, R.id.input_citizenship_number,
                R.id.input_citizenship_issued_date, R.id.input_citizenship_issued_place, R.id.btnSubmit};
        for (int id : distributorREGNInputs) {
            View input = view.findViewById(id);
            if (input != null) {
                input.setVisibility(View.GONE);
            }
        }
        fab.setOnClickListener(v -> onSubmitClick());
        for (EditText field : new EditText[]{panNumber, registrationNumber, citizenNumber, issueDate, issuedPlace}) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateFab();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        updateFab();
    }

    /**
     * Valid as validate() checks the fields: the numbers and the place more than two characters,
     * a date given; the pictures are checked when the button is tapped.
     */
    private void updateFab() {
        boolean valid = panNumber.getText().toString().trim().length() > 2
                && registrationNumber.getText().toString().trim().length() > 2
                && citizenNumber.getText().toString().trim().length() > 2
                && issueDate.getText().toString().trim().length() != 0
                && issuedPlace.getText().toString().trim().length() > 2;
        fab.setVisibility(valid ? View.VISIBLE : View.GONE);
        fab.changeBackground(valid);
    }
}
