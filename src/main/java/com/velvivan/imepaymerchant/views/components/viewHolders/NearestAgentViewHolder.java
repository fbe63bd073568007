/*
 * Holds the views of one nearest-agent row in a RecyclerView list and lets an adapter fill them.
 * The constructor binds each annotated field through ButterKnife, so every setter and getter
 * depends on that binding having run. Setters write text straight into the bound TextViews.
 * Getters hand out the views themselves so a caller can attach listeners or change them.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class NearestAgentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.agentInfoView)
    View agentInfoView;

    @BindView(R.id.agentName)
    TextView agentName;

    @BindView(R.id.agentContact)
    TextView agentContact;

    @BindView(R.id.agentMsisdn)
    TextView agentMsisdn;

    @BindView(R.id.agentDistance)
    TextView agentDistance;

    @BindView(R.id.agentNameShortTxtView)
    TextView agentNameShortTxtView;

    /**
     * Public field with no getter, so callers reach it directly; the location layout below is
     * reached through getLocationLayout instead.
     */
    @BindView(R.id.llContact)
    public LinearLayout callLayout;

    @BindView(R.id.llLocation)
    protected LinearLayout locationLayout;


    public NearestAgentViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView; a layout missing one of these ids fails here
        // rather than on the first setter call.
        ButterKnife.bind(this, itemView);
    }


    public View getAgentInfoView() {
        return agentInfoView;
    }

    public TextView getAgentName() {
        return agentName;
    }

    public TextView getAgentMsisdn() {
        return agentMsisdn;
    }

    public TextView getAgentContact() {
        return agentContact;
    }

    public void setAgentContact(String agentContactCont) {
       agentContact.setText(agentContactCont);
    }

    public TextView getAgentDistance() {
        return agentDistance;
    }

    /**
     * When isAgentAvailable is false the text is left as it was, so a reused holder keeps showing
     * the distance from the row it displayed before.
     */
    public void setAgentDistance(String agentDistanceCount, boolean isAgentAvailable) {
        if(isAgentAvailable) {
            agentDistance.setText(agentDistanceCount);
        }
    }

    public void setAgentMsisdn(String currentAgentMsisdn) {
        agentMsisdn.setText(currentAgentMsisdn);
    }

    public void setAgentName(String currentAgentName) {
        agentName.setText(currentAgentName);
    }

    public void setAgentNameShort(String shortAgentName) {
        agentNameShortTxtView.setText(shortAgentName);
    }

    public LinearLayout getLocationLayout() {
        return locationLayout;
    }
}
