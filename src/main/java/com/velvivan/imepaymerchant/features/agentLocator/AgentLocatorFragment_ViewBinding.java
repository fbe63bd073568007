/*
 * Binds five views of the agent locator fragment's layout to that fragment's fields and clears
 * them again on unbind. The constructor looks each view up by id inside the given root view, and
 * unbind may run only once.
 */
package com.velvivan.imepaymerchant.features.agentLocator;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class AgentLocatorFragment_ViewBinding implements Unbinder {
    private AgentLocatorFragment target;

    public AgentLocatorFragment_ViewBinding(AgentLocatorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // requested class. A layout change that drops or retypes one of these views therefore
        // fails here at bind time, and the string names the field in that error.
        target.searchAgentEditText = Utils.findRequiredViewAsType(source, R.id.searchAgentEditText, "field 'searchAgentEditText'", ImePayEditText.class);
        target.offersInNearByAgentRecycleView = Utils.findRequiredViewAsType(source, R.id.offersInNearByAgentRecycleView, "field 'offersInNearByAgentRecycleView'", RecyclerView.class);
        target.nearByAgentRecycleView = Utils.findRequiredViewAsType(source, R.id.nearByAgentRecycleView, "field 'nearByAgentRecycleView'", RecyclerView.class);
        target.nearByAgentRecycleViewHeader = Utils.findRequiredViewAsType(source, R.id.nearByAgentRecycleViewHeader, "field 'nearByAgentRecycleViewHeader'", TextView.class);
        target.distanceSpinner = Utils.findRequiredViewAsType(source, R.id.distanceSpinner, "field 'distanceSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        AgentLocatorFragment target = this.target;
        // A second unbind fails fast; target is cleared before the fields, so this check trips on
        // any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchAgentEditText = null;
        target.offersInNearByAgentRecycleView = null;
        target.nearByAgentRecycleView = null;
        target.nearByAgentRecycleViewHeader = null;
        target.distanceSpinner = null;
    }
}
