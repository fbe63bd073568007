/*
 * Binds one home-list row made of a title and a nested grid of feature entries.
 * setDataToFeatureAdapter parses a JSON array of sub-menus and asks the Room database how many
 * child menus each one has. It hands the resulting list, with the activity operator, to a new
 * FeatureListingRvAdapter shown in a non-scrolling three-column grid. The title is set separately
 * through setPayMenuTitle.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.featureListingRvAdapter.FeatureListingRvAdapter;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.FeatureListItem;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeatureViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.offerTabMenuItemTitle)
    TextView title;
    @BindView(R.id.featureRecyclerView)
    RecyclerView recyclerView;

    private HomeScreenActivityOperator operator;

    public FeatureViewHolder(@NonNull View itemView, HomeScreenActivityOperator operator) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.operator = operator;
    }

    public void setPayMenuTitle(String menuTitle) {
        title.setText(menuTitle);
    }

    /**
     * Each array element must carry the string keys SubMenuName and SubMenuId. A missing key or
     * malformed JSON throws, and the grid keeps its old adapter, because the adapter is assigned
     * only after all parsing is done.
     */
    public void setDataToFeatureAdapter(String data) throws Exception {
        List<FeatureListItem> mMenuList = new ArrayList<>();
        FeatureListItem item;
        JSONArray menuArray = new JSONArray(data);
        int position = 0;
        while (position < menuArray.length()) {
            JSONObject object = menuArray.getJSONObject(position);
            // Counts the children stored under this entry's id. For example, a count of 4 gives an
            // item flagged as having sub-menus with a count of 4, while 0 gives a leaf item.
            int subMenuLength = MyRoomDatabase.getDBInstance(recyclerView.getContext()).getAgentMenuDao().getTotalSubMenuByMainMenuId(object.getString("SubMenuId"));
            item = new FeatureListItem(object.getString("SubMenuName"), object.getString("SubMenuId"), subMenuLength > 0, subMenuLength);
            mMenuList.add(item);
            position++;
        }
        FeatureListingRvAdapter adapter = new FeatureListingRvAdapter(mMenuList, operator);
        // Uses three columns, and vertical scrolling is turned off so the grid lays out all of its
        // rows while the outer list does the scrolling.
        final GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 3, GridLayoutManager.VERTICAL, false) {
            //to disable scrolling
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.notifyDataSetChanged();
    }
}
