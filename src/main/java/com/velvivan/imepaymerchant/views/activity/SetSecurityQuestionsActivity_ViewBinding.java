/*
 * Binds SetSecurityQuestionsActivity's view fields to views in its layout by id, and clears them
 * again when unbind is called. The one-argument constructor searches the activity window's decor
 * view, while the two-argument form searches any given root view. Every field is looked up as
 * required, so a missing view or one of the wrong class makes the ButterKnife lookup throw during
 * construction.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

/**
 * Keeps the target only until unbind, which also serves as the marker for whether the bindings are
 * still live.
 */
public class SetSecurityQuestionsActivity_ViewBinding implements Unbinder {
    private SetSecurityQuestionsActivity target;

    public SetSecurityQuestionsActivity_ViewBinding(SetSecurityQuestionsActivity target) {
        // The decor view is the root of the whole window, so every id set by setContentView in the
        // activity can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public SetSecurityQuestionsActivity_ViewBinding(SetSecurityQuestionsActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message ButterKnife throws when the id
        // is missing or the view has a different class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'mToolbar'", Toolbar.class);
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
        SetSecurityQuestionsActivity target = this.target;
        // A second unbind call fails here because the first call set target to null. That null
        // also keeps the fields from being cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to its views. The list covers
        // every field assigned in the constructor.
        target.mToolbar = null;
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
