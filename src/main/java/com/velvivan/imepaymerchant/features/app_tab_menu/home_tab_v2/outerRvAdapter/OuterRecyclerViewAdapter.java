/*
 * Drives the outer list of the home tab, where each HomeTabMenuList entry becomes one row whose
 * layout is chosen by the entry's menu type. Feature and promotion rows pass the entry's menu data
 * and menu name to their own view holders, which build the inner content. Dynamic option rows show
 * the menu name as a banner. When clicked, they ask the Room agent-menu DAO whether a matching sub
 * menu exists, then either open the mapped fragment through the operator or show the
 * feature-not-available message. The operator given to the constructor is shared by every holder
 * created here.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.HomeTabMenuList;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder.DynamicOptionViewHolder;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder.FeatureViewHolder;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder.PromotionViewHolder;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.IconMapper;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;

public class OuterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Starts as an empty list, so getItemCount is 0 until setData supplies a list.
     */
    private List<HomeTabMenuList> data = new ArrayList<>();
    private HomeScreenActivityOperator operator;

    /**
     * getItemViewType returns each entry's menu type unchanged, so a menu type must equal one of
     * these three values for onCreateViewHolder to build a holder for that row.
     */
    public static final int VIEW_TYPE_FEATURE_ITEM = 991;
    public static final int VIEW_TYPE_PROMOTION_ITEM = 992;
    public static final int VIEW_TYPE_DYNAMIC_OPTION_ITEM = 993;

    public OuterRecyclerViewAdapter(HomeScreenActivityOperator operator){
        this.operator = operator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType)
        {
            case VIEW_TYPE_FEATURE_ITEM: return createFeatureViewHolder(parent);

            case VIEW_TYPE_PROMOTION_ITEM: return createPromotionViewHolder(parent);

            case VIEW_TYPE_DYNAMIC_OPTION_ITEM : return createDynamicOptionViewHolder(parent);

            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // For both list-style rows, an exception from the first call skips the title call too, and
        // it is only printed, so other rows still bind.
        if(holder instanceof FeatureViewHolder)
        {
            try
            {
                ((FeatureViewHolder) holder).setDataToFeatureAdapter(data.get(position).getMenuData());
                ((FeatureViewHolder) holder).setPayMenuTitle(data.get(position).getMenuName());
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        else if(holder instanceof  PromotionViewHolder)
        {
            try
            {
                ((PromotionViewHolder) holder).setDataToOfferTabAdapter(data.get(position).getMenuData());
                ((PromotionViewHolder) holder).setPayMenuTitle(data.get(position).getMenuName());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        else  if (holder instanceof DynamicOptionViewHolder)
        {
            System.out.println("DynamicOptionViewHolder id is = ");
            try
            {
                ((DynamicOptionViewHolder) holder).getBannerTextView().setText(data.get(position).getMenuName());
                ((DynamicOptionViewHolder) holder).getDynamicOptionLayout().setOnClickListener(new DebouncedOnClickListener()
                {
                    @Override
                    public void onDebouncedClick(View v)
                    {
                        System.out.println("Menu id is = " + MyRoomDatabase.getDBInstance(holder
                                .itemView.getContext())
                                .getAgentMenuDao()
                                .getIfSubMenuExists(data.get(position)
                                        .getMenuData()));

                        // A count above 0 from getIfSubMenuExists means a matching sub menu is
                        // stored, and only then is a fragment opened.
                        if(MyRoomDatabase.getDBInstance(holder
                                .itemView.getContext())
                                .getAgentMenuDao()
                                .getIfSubMenuExists(data.get(position)
                                        .getMenuData()) > 0){
                            // The menu data is passed to IconMapper to get a fragment id,
                            // FragmentTitleMapper turns that id into the title, and null is passed
                            // as the third argument to the operator.
                            int fragmentId = IconMapper.getFragmentLayoutIdFromIconCode(data.get(position)
                                    .getMenuData());
                            ((DynamicOptionViewHolder) holder).getOperator().showFragmentInActivityOnly(fragmentId, FragmentTitleMapper.getFragmentName(fragmentId), null);
                        }
                        else {
                            ((DynamicOptionViewHolder) holder).getOperator().showFeatureNotAvailable(holder.itemView.getContext().getString(R.string.feature_not_available));
                        }
                    }
                });
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getMenuType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each factory inflates its row layout with the parent for layout params but without attaching
     * it, because RecyclerView attaches the view itself, and hands the holder the shared operator.
     */
    private RecyclerView.ViewHolder createFeatureViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_feature, parent,false);
        return new FeatureViewHolder(view, operator);
    }

    private RecyclerView.ViewHolder createPromotionViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_promotion, parent,false);
        return new PromotionViewHolder(view, operator);
    }

    private RecyclerView.ViewHolder createDynamicOptionViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_home_dynamic_option, parent,false);
        return new DynamicOptionViewHolder(view, operator);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list object itself
     * becomes the backing data and every row is redrawn via notifyDataSetChanged, so later edits
     * the caller makes to that list need another notify to show.
     */
    public void setData(List<HomeTabMenuList> list){
        if(list != null)
        {
            this.data = list;
            notifyDataSetChanged();
        }
    }


}
