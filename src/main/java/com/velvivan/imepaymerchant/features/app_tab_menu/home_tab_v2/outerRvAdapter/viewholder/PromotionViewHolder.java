/*
 * Binds one home-list row holding a title and a horizontal promotion carousel that moves one page
 * at a time. setDataToOfferTabAdapter turns a JSON array into PromotionListItem objects and gives
 * them, with the activity operator, to a new PromotionListingRvAdapter. It then sets up horizontal
 * paging, with a dot indicator when there is more than one banner.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model.PromotionListItem;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.itemdecoration.CirclePagerIndicatorDecoration;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.promotionListingRvAdapter.PromotionListingRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.promotionRecyclerView)
    RecyclerView bannerView;
    private HomeScreenActivityOperator operator;

    public PromotionViewHolder(@NonNull View itemView, HomeScreenActivityOperator operator) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.operator = operator;
    }

    public void setPayMenuTitle(String menuTitle) {
        title.setText(menuTitle);
    }

    /**
     * Every element needs the string keys Image, MenuCode, ShortDescription and Title. Any missing
     * key or malformed JSON throws before the adapter is replaced.
     */
    public void setDataToOfferTabAdapter(String data) throws Exception {
        List<PromotionListItem> mPromotionList = new ArrayList<>();
        PromotionListItem item;
        JSONArray promotionList = new JSONArray(data);
        for (int position = 0; position < promotionList.length(); position++) {
            JSONObject object = promotionList.getJSONObject(position);
            item = new PromotionListItem(object.getString("Image"), object.getString("MenuCode"));
            item.setShortDescription(object.getString("ShortDescription"));
            item.setTitle(object.getString("Title"));
            mPromotionList.add(item);
        }
        PromotionListingRvAdapter adapter = new PromotionListingRvAdapter(mPromotionList, operator);
        bannerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(bannerView.getContext(), RecyclerView.HORIZONTAL, false);
        bannerView.setLayoutManager(layoutManager);

        // The snap helper settles each swipe on a single banner, so the horizontal list behaves
        // like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(bannerView);

        // With one banner or none there is nothing to page through, so no indicator dots are
        // drawn; two banners give two dots.
        if (mPromotionList.size() > 1) {
            bannerView.addItemDecoration(new CirclePagerIndicatorDecoration());
        }
    }
}
