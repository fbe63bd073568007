/*
 * Connects SetSecurityQuestionFragment to its inflated layout and later releases that connection.
 * The constructor looks up twelve views in the given root by id and type and assigns each one to
 * the fragment field of the same name. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has a different type. unbind first clears the stored fragment and then nulls the same
 * twelve fields, so calling it a second time fails instead of clearing twice.
 */
package com.velvivan.imepaymerchant.features.security;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class SetSecurityQuestionFragment_ViewBinding implements Unbinder {
    /**
     * This is the bound fragment; it is null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    private SetSecurityQuestionFragment target;

    public SetSecurityQuestionFragment_ViewBinding(SetSecurityQuestionFragment target,
                                                   View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the lookup fails.
        target.saveQuestionAndAnswerButton = Utils.findRequiredViewAsType(source, R.id.saveQuestionAndAnswerButton, "field 'saveQuestionAndAnswerButton'", Button.class);
        target.question1 = Utils.findRequiredViewAsType(source, R.id.question1, "field 'question1'", NunitoSemiBoldTextView.class);
        target.question2 = Utils.findRequiredViewAsType(source, R.id.question2, "field 'question2'", NunitoSemiBoldTextView.class);
        target.question3 = Utils.findRequiredViewAsType(source, R.id.question3, "field 'question3'", NunitoSemiBoldTextView.class);
        target.question4 = Utils.findRequiredViewAsType(source, R.id.question4, "field 'question4'", NunitoSemiBoldTextView.class);
        target.question5 = Utils.findRequiredViewAsType(source, R.id.question5, "field 'question5'", NunitoSemiBoldTextView.class);
        target.answer1 = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answer1'", ImePayEditText.class);
        target.answer2 = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answer2'", ImePayEditText.class);
        target.answer3 = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answer3'", ImePayEditText.class);
        target.answer4 = Utils.findRequiredViewAsType(source, R.id.answer4, "field 'answer4'", ImePayEditText.class);
        target.answer5 = Utils.findRequiredViewAsType(source, R.id.answer5, "field 'answer5'", ImePayEditText.class);
        target.isSecurityQuestionSet = Utils.findRequiredViewAsType(source, R.id.isSecurityQuestionSet, "field 'isSecurityQuestionSet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SetSecurityQuestionFragment target = this.target;
        // The first call nulls this.target below, so any later call reaches this
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the fragment's references to the old view hierarchy; they
        // stay null until a new binding is created.
        target.saveQuestionAndAnswerButton = null;
        target.question1 = null;
        target.question2 = null;
        target.question3 = null;
        target.question4 = null;
        target.question5 = null;
        target.answer1 = null;
        target.answer2 = null;
        target.answer3 = null;
        target.answer4 = null;
        target.answer5 = null;
        target.isSecurityQuestionSet = null;
    }
}
