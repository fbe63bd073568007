/*
 * Binds the register button and the support text view of the sign-up confirmation activity to its
 * fields and releases them on unbind.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AgentSignUpConfirmActivity_ViewBinding implements Unbinder {
    private AgentSignUpConfirmActivity target;

    @UiThread
    public AgentSignUpConfirmActivity_ViewBinding(AgentSignUpConfirmActivity target) {
        // The decor view of the activity's window is the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentSignUpConfirmActivity_ViewBinding(AgentSignUpConfirmActivity target, View source) {
        this.target = target;

        // Both views are looked up as TextView, so a missing id or a view of another type makes
        // the lookup throw. The field bound to tv_call_instant_support is named tvCallSupport, so
        // the id and field names differ.
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", TextView.class);
        target.tvCallSupport = Utils.findRequiredViewAsType(source, R.id.tv_call_instant_support, "field 'tvCallSupport'", TextView.class);
    }

    @Override
    public void unbind() {
        AgentSignUpConfirmActivity target = this.target;
        // Clearing target before the fields makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRegister = null;
        target.tvCallSupport = null;
    }
}
