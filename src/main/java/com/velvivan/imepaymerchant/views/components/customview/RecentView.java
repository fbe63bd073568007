/*
 * Builds a recent-history panel. setConfiguration copies the shared RecentConfiguration values and
 * then inflates the recent layout, wiring a favourite toggle and a RecyclerView of history records
 * loaded through HistoryHandler for the chosen module. Tapping a row forwards the item to the
 * configuration's repeat listener, and deleting a row removes it through the handler and reloads
 * the list. The first setConfiguration call does the one-time build; later calls update the fields
 * and the stored configuration but do not rebuild.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.views.adapter.RecentViewAdapter;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is inflated until setConfiguration is called. favLayout comes from the
 * three-argument constructor or, when inflated from XML, from its ln_favLayout child.
 */
public class RecentView extends LinearLayoutCompat {
	private TextView recentLbl;

	/**
	 * Copied from the configuration by setConfiguration and read only once, when initData builds
	 * the view.
	 */
	boolean showFavLayout;
	int favMessage;
	int recentMessage;
	RecentViewAdapter adapter;
	HistoryHandler historyHandler;
	private boolean isFavourite;
	Constants.HistoryModule historyModule;
	private LinearLayout historyLayout;
	RecentConfiguration configuration;

	public RecentView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public boolean isFavouriteSelected() {
		return isFavourite;
	}

	/**
	 * Changes only the flag; favIcon keeps its current image.
	 */
	public void isFav(Boolean isFav) {
		isFavourite = isFav;
	}

	private TextView favLbl;
	private ImageView favIcon;
	private LinearLayout favLayout;

	public RecentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecentView(Context context, AttributeSet attrs, LinearLayout favLayout) {
		super(context, attrs);
		this.favLayout = favLayout;
	}


	/**
	 * historyHandler doubles as the built flag: once it is set, later calls return at once, so the
	 * layout is never inflated twice.
	 */
	private void initData() {
		if (historyHandler != null) {
			return;
		}
		historyHandler = new HistoryHandler(getContext());
		LayoutInflater inflater = (LayoutInflater) getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layoutview_recent, null);
		isFavourite = false;
		// Looked up on this view, not on the inflated layout, which is only added at the end of
		// this method.
		if (favLayout == null) favLayout = findViewById(R.id.ln_favLayout);
		favIcon = favLayout.findViewById(R.id.iv_fav);
		favLbl = favLayout.findViewById(R.id.tv_fav);

		recentLbl = view.findViewById(R.id.tv_recent);
		historyLayout = view.findViewById(R.id.historyLayout);
		historyLayout.setVisibility(GONE);


		if (showFavLayout) {
			favLayout.setVisibility(VISIBLE);
			// favMessage and recentMessage must be valid string resource ids; getString throws on
			// an unknown id such as the default 0.
			favLbl.setText(getResources().getString(favMessage));
		} else {
			favLayout.setVisibility(GONE);
		}

		recentLbl.setText(getResources().getString(recentMessage));

		// Each tap flips isFavourite and swaps the icon between the fav and not-fav drawables.
		favLayout.setOnClickListener(view1 -> {
			if (isFavourite) {
				favIcon.setImageResource(R.drawable.ico_agent_not_fav);
				isFavourite = false;
			} else {
				favIcon.setImageResource(R.drawable.ico_agent_fav);
				isFavourite = true;
			}
		});

		RecyclerView recyclerView = view.findViewById(R.id.recentRecycler);

		adapter = new RecentViewAdapter(historyModule);

		LinearLayoutManager linearLayoutManager =
				new LinearLayoutManager(getContext());
		linearLayoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);

		recyclerView.addItemDecoration(new PaddingItemDecoration(15));
		adapter.setItemClickListner(new RecentViewAdapter.RecentViewHolder() {
			@Override
			public void onItemPicked(HistoryAbstract historyItem) {
				if (configuration != null && configuration.getRepeatListner() != null) {
					configuration.getRepeatListner().onRepeatClick(historyItem);
				}
			}

			@Override
			public void onItemDeleted(HistoryAbstract historyItem) {
				// Deletes through the handler, then reloads the whole list from storage rather
				// than removing the row from the adapter.
				historyHandler.deleteItems(historyItem);
				fetchFreshData(recyclerView);
			}
		});

		fetchFreshData(recyclerView);
		addView(view);
	}

	private void fetchFreshData(RecyclerView recyclerView) {
		List<HistoryAbstract> historyList = historyHandler.getHistoryRecords(historyModule);
		if (historyList != null && historyList.size() > 0) {
			adapter.setData(historyList);
			historyLayout.setVisibility(VISIBLE);
			System.out.println("History size is = " + historyList.size());
			// The recycler's height is fixed at 65dp per record, e.g. 3 records give 195dp
			// converted to pixels, so every row fits without the list scrolling.
			int layoutHeight = Utils.dpToPx(65, getContext());
			int totalLayoutHeight = historyList.size() * layoutHeight;
			if (totalLayoutHeight > 0) {
				recyclerView.getLayoutParams().height = totalLayoutHeight;
			}
		} else {
			// A null or empty result shows an empty list, hides the history layout and gives the
			// recycler back its wrapping height, so no blank rows stay.
			ArrayList mlist = new ArrayList<HistoryAbstract>();
			adapter.setData(mlist);
			historyLayout.setVisibility(GONE);
			recyclerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		}
	}

	/**
	 * A null configuration is ignored and leaves any earlier one in place.
	 */
	public void setConfiguration(RecentConfiguration configuration) {
		if (configuration == null) {
			return;
		}
		this.configuration = configuration;

		showFavLayout = configuration.isShowFavLayout();
		favMessage = configuration.getFavMessage();
		recentMessage = configuration.getRecentMessage();
		historyModule = configuration.getModuleName();
		initData();
	}

	public RecentConfiguration getConfiguration() {
		return configuration;
	}
}
