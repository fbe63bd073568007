/*
 * Shows menu features as tiles with a name and icon, and sends a tap on a tile to the matching
 * screen. onBindViewHolder reads the item's sub-menu id, name and inner-menu flags, resolves a
 * fragment layout id and an icon through IconMapper, and attaches a debounced click listener that
 * captures those values. On a tap, items with inner menus open a dedicated activity or go to the
 * host operator with the whole list in a bundle. Items without inner menus are first looked up in
 * the local Room agent-menu table, then go to a card handler, a fragment, an activity or an update
 * prompt.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.featureListingRvAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Activity.InsurancePremiumPaymentActivity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.activity.ManakamanaActivity;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.featureListingRvAdapter.viewholder.FeatureListingViewHolder;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.FeatureListItem;
import com.velvivan.imepaymerchant.features.chandragiri.ChandragiriActivity;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.credicard.activity.CreditCardPaymentActivity;
import com.velvivan.imepaymerchant.features.governmentPayment.activity.GovernmentPaymentActivity;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.features.nearex.NearXHandler;
import com.velvivan.imepaymerchant.views.fragments.MerchantFragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.io.Serializable;
import java.util.List;

public class FeatureListingRvAdapter extends RecyclerView.Adapter<FeatureListingViewHolder> {

    private String TAG = "FeatureListingRvAdapter";
    /**
     * Host that shows fragments, the feature-not-available message and the update screen; the
     * adapter reports to it and never does those itself.
     */
    private final HomeScreenActivityOperator operator;
    /**
     * Kept as given, not copied, and must not be null because getItemCount reads its size; it is
     * also cast to Serializable on a tap, so a list type that is not Serializable would throw
     * ClassCastException there.
     */
    private List<FeatureListItem> data;

    public FeatureListingRvAdapter(List<FeatureListItem> data, HomeScreenActivityOperator operator) {
        this.operator = operator;
        this.data = data;
    }

    @Override
    public FeatureListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemview_feature_listing, parent, false);
        return new FeatureListingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeatureListingViewHolder holder, int position) {

        // These four values are read once per bind and captured by the listener, so a tap acts on
        // the item this holder showed when it was last bound.
        String menuCode = data.get(position).getSubMenuId();

        String menuName = data.get(position).getSubMenuName();

        boolean hasInnerMenu = data.get(position).isHasInnerMenus();

        int innerMenuCount = data.get(position).getInnerMenusCount();

        // A result of -1 means no fragment layout is mapped for the code; the no-inner-menu path
        // tests for it below.
        int id = IconMapper.getFragmentLayoutIdFromIconCode(menuCode);

        holder.setData(menuName, IconMapper.getAgentDashboardMenuIcon(menuCode));

        // setOnClickListener replaces the listener left from the holder's earlier binding, so a
        // recycled holder never keeps an old item's action.
        holder.getFeatureItemView().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (hasInnerMenu) {
                    Bundle bundle = null;
                    // A count of zero or less shows the not-available message, so the null bundle
                    // is never passed on.
                    if (innerMenuCount > 0) {
                        bundle = new Bundle();
                        bundle.putString("menuCode", menuCode);
                        bundle.putString("menuName", menuName);
                        // The whole list goes into the bundle, not only the tapped item.
                        bundle.putSerializable("dataList", (Serializable) FeatureListingRvAdapter.this.data);
                        // All code checks ignore case, so for example "ccard" takes the CCARD
                        // branch.
                        if (menuCode.equalsIgnoreCase("20")) {
                            //insurance premium
                            Intent i = new Intent(holder.itemView.getContext(), InsurancePremiumPaymentActivity.class);
                            i.putExtra("fragmentTitle", menuName);
                            i.putExtras(bundle);
                            holder.itemView.getContext().startActivity(i);
                        }else if (menuCode.equalsIgnoreCase("GOVT")) {
                            // This branch sends fragmentId -1 and a fixed title instead of the
                            // menu name, and puts the list directly as an extra.
                            Intent i = new Intent(holder.itemView.getContext(), GovernmentPaymentActivity.class);
                            i.putExtra("fragmentId", -1);
                            i.putExtra("menuCode", menuCode);
                            i.putExtra("fragmentTitle", "Government Payment");
                            if(data.get(position).getSubMenuId().equalsIgnoreCase("GOVT")){
                                i.putExtra("submenuName", "Govt");
                            }else {
                                 i.putExtra("submenuName", "Traffic");
                            }
                            i.putExtra("menuCode", menuCode);
                            i.putExtra("dataList", (Serializable) FeatureListingRvAdapter.this.data);
                            holder.itemView.getContext().startActivity(i);
                        }else if(menuCode.equalsIgnoreCase("CCARD")){
                            // Only the layout id and title are sent here; the prepared bundle is
                            // not attached.
                            Intent i = new Intent(holder.itemView.getContext(), CreditCardPaymentActivity.class);
                            i.putExtra("fragmentId", R.layout.fragment_credit_card_user_input);
                            i.putExtra("fragmentTitle", menuName);
                            holder.itemView.getContext().startActivity(i);
                        }else {
                            // Any other code hands the resolved layout id, the name and the bundle
                            // to the operator.
                            FeatureListingRvAdapter.this.operator.showFragmentInActivityOnly(id, menuName, bundle);
                        }
                    } else {
                        FeatureListingRvAdapter.this.operator
                                .showFeatureNotAvailable(holder.itemView.getContext().getString(R.string.feature_not_available));
                    }
                } else {
                    // The tile only works when the locally stored agent menu has at least one row
                    // for this code; otherwise the not-available message is shown.
                    if (MyRoomDatabase.getDBInstance(holder.itemView.getContext())
                            .getAgentMenuDao().getIfSubMenuExists(menuCode) > 0) {
                        // The card codes are checked before the layout id, so they win even when a
                        // layout is mapped. The holder's context must be an Activity, or the cast
                        // throws.
                        if(menuCode.equalsIgnoreCase(Constants.PaisaCardType.CARDRECEIVE.toString())){
                            new NearXHandler().performReceive((Activity) holder.itemView.getContext());
                        }else if(menuCode.equalsIgnoreCase(Constants.PaisaCardType.CARDSTATUS.toString())){
                            new NearXHandler().getStatus((Activity) holder.itemView.getContext(),100);
                        }else if(menuCode.equalsIgnoreCase(Constants.PaisaCardType.CHECKBALANCE.toString())){
                            new NearXHandler().getBalance((Activity) holder.itemView.getContext(),100);
                        } else if (id != -1) {
                            Bundle bundle = new Bundle();

                            // The generic merchant layout needs merchant info for the code;
                            // without it the update screen is shown and return skips opening the
                            // fragment.
                            if(id == R.layout.fragment_generic_merchant
                                    && MerchantFragmentMapper.getMerchantInfoFromMenuCode(menuCode) == null){
                                operator.showUpdateScreen("");
                                return;
                            }
                            // Three codes add an ecommerceUrlKey to the bundle; every other code
                            // gets only menuCode and menuName.
                            if(menuCode.equalsIgnoreCase("2012")){
                                bundle.putString("ecommerceUrlKey","eplCategory/");
                            }else if(menuCode.equalsIgnoreCase("2013")){
                                bundle.putString("ecommerceUrlKey","walletTickets/");
                            }else if(menuCode.equalsIgnoreCase("2014")){
                                bundle.putString("ecommerceUrlKey","eventList");
                            }

                            bundle.putString("menuCode", menuCode);
                            bundle.putString("menuName", menuName);
                            FeatureListingRvAdapter.this.operator.showFragmentInActivityOnly(id, menuName, bundle);

                        } else {

                            // With no layout mapped, a fixed set of codes open their own
                            // activities, and any other code falls through to the update screen.
                            if (menuCode.equalsIgnoreCase("MOVIE")) {
                                Intent i = new Intent(holder.itemView.getContext(), MovieHomeActivity.class);
                                i.putExtra("fragmentId", R.layout.activity_movie_home);
                                i.putExtra("fragmentTitle", menuName);
                                holder.itemView.getContext().startActivity(i);
                            } else if (menuCode.equalsIgnoreCase("DOMES")) {
                                Intent i = new Intent(holder.itemView.getContext(), AirlineActivity.class);
                                i.putExtra("fragmentId", R.layout.fragment_flight_home);
                                i.putExtra("fragmentTitle", menuName);
                                holder.itemView.getContext().startActivity(i);
                            } else if (menuCode.equalsIgnoreCase("CGIRI")) {
                                Intent i = new Intent(holder.itemView.getContext(), ChandragiriActivity.class);
                                i.putExtra("fragmentId", R.layout.fragment_chandragiri_ticket);
                                i.putExtra("fragmentTitle", menuName);
                                holder.itemView.getContext().startActivity(i);
                            } else if (menuCode.equalsIgnoreCase("CGIRIDIRECT")) {
                                Intent i = new Intent(holder.itemView.getContext(), ChandragiriActivity.class);
                                i.putExtra("fragmentId", R.layout.fragment_chandragiri_ticket);
                                i.putExtra("fragmentTitle", menuName);
                                holder.itemView.getContext().startActivity(i);
                            } else if (menuCode.equalsIgnoreCase("CABLE")) {
                                // This branch uses a fixed title rather than the menu name.
                                Intent i = new Intent(holder.itemView.getContext(), ManakamanaActivity.class);
                                i.putExtra("fragmentId", R.layout.fragment_manakamana_ticket);
                                i.putExtra("fragmentTitle", "Manakamana");
                                holder.itemView.getContext().startActivity(i);
                            }  else if (menuCode.equalsIgnoreCase("20")) {
                                Intent i = new Intent(holder.itemView.getContext(), InsurancePremiumPaymentActivity.class);
                                i.putExtra("fragmentTitle", menuName);
                                i.putExtra("fragmentId", R.layout.insurance_premium_listing);
                                i.putExtra("menuCode", menuCode);

                                holder.itemView.getContext().startActivity(i);
                            } else if(menuCode.equalsIgnoreCase("CCARD")){
                                Intent i = new Intent(holder.itemView.getContext(), CreditCardPaymentActivity.class);
                                i.putExtra("fragmentId", R.layout.fragment_credit_card_user_input);
                                i.putExtra("fragmentTitle", menuName);
                                holder.itemView.getContext().startActivity(i);
                            }else{
                                // A code with neither a layout nor a known activity asks the
                                // operator for the update screen with an empty string.
                                FeatureListingRvAdapter.this.operator.showUpdateScreen("");
                            }
                        }
                    } else {
                        FeatureListingRvAdapter.this.operator
                                .showFeatureNotAvailable(holder.itemView.getContext().getString(R.string.feature_not_available));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
