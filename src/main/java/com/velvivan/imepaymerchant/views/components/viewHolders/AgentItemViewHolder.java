/*
 * Holds the views of one agent row in a RecyclerView list. ButterKnife looks them up once when the
 * holder is built, so an adapter can refill them on each bind without searching the layout again.
 * Text fields are written through the set methods. The buttons and image views are handed out by
 * getters, so the caller can attach click listeners or load images itself. Every setter
 * dereferences a bound field directly, so none may be called before binding has succeeded.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class AgentItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so the binding class in the same package can assign them, and
     * each id must exist in the row layout.
     */
    @BindView(R.id.agentInfoView)
    View agentInfoView;
    @BindView(R.id.agentName)
    TextView agentName;
    @BindView(R.id.agentMsisdn)
    TextView agentMsisdn;
    @BindView(R.id.agentDistance)
    TextView agentDistance;
    @BindView(R.id.agentImage)
    ImageView agentImage;
    @BindView(R.id.agentFavouriteButton)
    View agentFavButton;
    @BindView(R.id.agentFavouriteImage)
    ImageView agentFavImage;
    @BindView(R.id.agentActionButton)
    View agentActionButton;
    @BindView(R.id.agentActionImage)
    ImageView agentActionImage;
    @BindView(R.id.agentActionTitle)
    TextView agentActionTitle;
    @BindView(R.id.agentDirectionButton)
    View agentDirectionButton;
    @BindView(R.id.agentActionDetailView)
    View agentActionDetailView;
    @BindView(R.id.agentFavouriteText)
    TextView agentFavouriteText;

    @BindView(R.id.agentNameShortTxtView)
    TextView agentNameShortTxtView;

    /**
     * ButterKnife.bind fills every annotated field from itemView, so a layout missing a required
     * id fails here rather than later inside a setter.
     */
    public AgentItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getAgentImageHolderView() {
        return agentImage;
    }

    public ImageView getAgentFavImageHolderView(){

        return agentFavImage;
    }

    public ImageView getAgentActionImageHolderView(){

        return agentActionImage;
    }

    public View getAgentInfoView(){

        return agentInfoView;
    }

    public View getAgentFavButton(){

        return agentFavButton;
    }

    public TextView getAgentFavButtonText(){

        return agentFavouriteText;
    }

    public View getAgentActionButton(){

        return agentActionButton;
    }

    public View getAgentDirectionButton(){

        return agentDirectionButton;
    }

    public View getAgentActionDetailView(){

        return agentActionDetailView;
    }

    public void setAgentName(String value){

        agentName.setText(value);
    }

    public void setAgentMsisdn(String value){

        agentMsisdn.setText(value);
    }

    /**
     * When isDistanceSet is false the view keeps whatever text it already had, which on a recycled
     * holder is the value from the row it showed before.
     */
    public void setAgentDistance(String value, boolean isDistanceSet){

        if(isDistanceSet) {
            agentDistance.setText(value);
        }
    }

    public void setActionTitle(String value){

        agentActionTitle.setText(value);
    }

    /**
     * The short-name view is exposed directly as well as through setAgentNameShort, so callers can
     * also change its style or visibility.
     */
    public TextView getAgentNameShortTxtView() {
        return agentNameShortTxtView;
    }

    public void setAgentNameShort(String value){

        agentNameShortTxtView.setText(value);
    }
}
