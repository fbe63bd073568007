/*
 * Wires a fragment's form, image and input views to its fields and routes taps on five clickable
 * views to its handler methods. The constructor looks up each required view by id in the given
 * root, casts it to the field's type and stores it on the target. For the clickable views it
 * installs debouncing listeners that call the target, keeping each view so the listener can be
 * detached later. unbind reverses all of this once: it nulls every field, removes the listeners
 * and forgets the target, so construction must happen first and unbinding exactly once per
 * instance.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Holds the only links from a bound view tree to the fragment, so releasing it through unbind is
 * what lets the fragment drop its views.
 */
public class FragmentAgentOnBoardFour_ViewBinding implements Unbinder {

    /**
     * Doubles as the bound/cleared flag: non-null between construction and unbind, null
     * afterwards.
     */
    private FragmentAgentOnBoardFour target;
    /**
     * view0 to view4 keep the five clickable views so unbind can remove their listeners; they are
     * set only in the constructor.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Precondition: source must contain every id used below with a compatible type, otherwise
     * Butter Knife's findRequiredView or castView throws IllegalStateException and the target is
     * left partly bound.
     */
    public FragmentAgentOnBoardFour_ViewBinding(final FragmentAgentOnBoardFour target, View source) {
        this.target = target;

        // One local is reused for every lookup; each result is either cast into a field or stored
        // in one of view0 to view4.
        View view;
        view = Utils.findRequiredView(source, R.id.panNumber, "field 'panNumber'");
        target.panNumber = Utils.castView(view, R.id.panNumber, "field 'panNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.registrationNumber, "field 'registrationNumber'");
        target.registrationNumber = Utils.castView(view, R.id.registrationNumber, "field 'registrationNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.citizenNumber, "field 'citizenNumber'");
        target.citizenNumber = Utils.castView(view, R.id.citizenNumber, "field 'citizenNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.issueDate, "field 'issueDate'");
        target.issueDate = Utils.castView(view, R.id.issueDate, "field 'issueDate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.issuedPlace, "field 'issuedPlace'");
        target.issuedPlace = Utils.castView(view, R.id.issuedPlace, "field 'issuedPlace'", EditText.class);
        // The quoted description names the target field, not the id, so here id layoutPanNumber is
        // reported as field 'panNumberLayout' in any lookup or cast error.
        view = Utils.findRequiredView(source, R.id.layoutPanNumber, "field 'panNumberLayout'");
        target.panNumberLayout = Utils.castView(view, R.id.layoutPanNumber, "field 'panNumberLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutRegistrationNumber, "field 'registrationLayout'");
        target.registrationLayout = Utils.castView(view, R.id.layoutRegistrationNumber, "field 'registrationLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutCitizenNumber, "field 'citizenNumberLayout'");
        target.citizenNumberLayout = Utils.castView(view, R.id.layoutCitizenNumber, "field 'citizenNumberLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutIssueDate, "field 'issueDateLayout'");
        target.issueDateLayout = Utils.castView(view, R.id.layoutIssueDate, "field 'issueDateLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutIssuePlace, "field 'issuePlaceLayout'");
        target.issuePlaceLayout = Utils.castView(view, R.id.layoutIssuePlace, "field 'issuePlaceLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.imgPan, "field 'imgPan'");
        target.imgPan = Utils.castView(view, R.id.imgPan, "field 'imgPan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgFront, "field 'imgFront'");
        target.imgFront = Utils.castView(view, R.id.imgFront, "field 'imgFront'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        // The coi ids are cast to CustomOuterInput, so a layout that uses another widget type for
        // these ids fails here at bind time rather than later at use.
        view = Utils.findRequiredView(source, R.id.coi_pan, "field 'coiPan'");
        target.coiPan = Utils.castView(view, R.id.coi_pan, "field 'coiPan'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.coi_regNo, "field 'coiRegNo'");
        target.coiRegNo = Utils.castView(view, R.id.coi_regNo, "field 'coiRegNo'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.coi_place, "field 'coiPlace'");
        target.coiPlace = Utils.castView(view, R.id.coi_place, "field 'coiPlace'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.coi_citizenIssueDate, "field 'coiCitizenIssueDate'");
        target.coiCitizenIssueDate = Utils.castView(view, R.id.coi_citizenIssueDate, "field 'coiCitizenIssueDate'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.coi_citizenNo, "field 'coiCizenNo'");
        target.coiCizenNo = Utils.castView(view, R.id.coi_citizenNo, "field 'coiCizenNo'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.imgCompanyRegisterDocument, "field 'imgCompanyRegisterDocument'");
        target.imgCompanyRegisterDocument = Utils.castView(view, R.id.imgCompanyRegisterDocument, "field 'imgCompanyRegisterDocument'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        // For click-only views the description names the handler method, so a missing id is
        // reported as the method binding that failed.
        view = Utils.findRequiredView(source, R.id.selfVerificationSaveAndContinueOne, "method 'onSubmitClick'");
        view0 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
        // so a fast double tap calls onSubmitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, which is why unbind must clear it from the view.
                target.onSubmitClick();
            }
        });
        // Each sample-view binding follows the same pattern with its own handler; the ids and
        // handler names must match the fragment's methods.
        view = Utils.findRequiredView(source, R.id.tv_panVat, "method 'onSampleClickPhoto'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSampleClickPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sampleFront, "method 'onSampleFront'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSampleFront();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sampleBack, "method 'onSampleBack'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSampleBack();
            }
        });
        // The last of the five clickable views; after this all of view0 to view4 are non-null,
        // which unbind relies on.
        view = Utils.findRequiredView(source, R.id.tv_CompanyRegister, "method 'onSampleCompanyREGNDoc'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSampleCompanyREGNDoc();
            }
        });
    }

    /**
     * Calling this a second time throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // Reads the field into a local so it can be cleared before the fragment's fields are
        // nulled.
        FragmentAgentOnBoardFour target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first is what makes a repeated unbind hit the check above.
        this.target = null;
        // Nulling each bound field releases the fragment's references to the view tree; code that
        // reads these fields after unbind will see null.
        target.panNumber = null;
        target.registrationNumber = null;
        target.citizenNumber = null;
        target.issueDate = null;
        target.issuedPlace = null;
        target.panNumberLayout = null;
        target.registrationLayout = null;
        target.citizenNumberLayout = null;
        target.issueDateLayout = null;
        target.issuePlaceLayout = null;
        target.imgPan = null;
        target.imgFront = null;
        target.imgBack = null;
        target.coiPan = null;
        target.coiRegNo = null;
        target.coiPlace = null;
        target.coiCitizenIssueDate = null;
        target.coiCizenNo = null;
        target.imgCompanyRegisterDocument = null;
        target.fab = null;

        // Removing each listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment; the views are not null-checked because the constructor always set
        // all five.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
