/*
 * Holds the settings RecentView reads when it builds its favourite toggle and recent-history list:
 * message resource ids, whether the favourite row shows, the history module and a listener for
 * repeat taps. One static instance is shared through getInstance, and every setter returns that
 * instance so calls can be chained.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class RecentConfiguration {

    private int favMessage;
    private int recentMessage;
    private boolean showFavLayout;
    private Constants.HistoryModule moduleName;
    IRepeatClickListner repeatListner;
    /**
     * Created on the first getInstance call; values set by one caller stay in place for the next
     * until overwritten.
     */
    static RecentConfiguration configuration = null;

    public static RecentConfiguration getInstance() {
        if (configuration == null) {
            configuration = new RecentConfiguration();
        }
        return configuration;
    }

    public RecentConfiguration showFavLayout(boolean isShow) {
        showFavLayout = isShow;
        return configuration;
    }

    /**
     * message is a string resource id; RecentView passes it to getString when the favourite row is
     * shown.
     */
    public RecentConfiguration showFavLayout(boolean isShow, int message) {
        showFavLayout = isShow;
        favMessage = message;
        return configuration;
    }

    public RecentConfiguration setRecentMessage(int message) {
        recentMessage = message;
        return configuration;
    }

    public RecentConfiguration setRepeatClickListner(IRepeatClickListner repeatListner) {
        this.repeatListner = repeatListner;
        return configuration;
    }

    public RecentConfiguration setModuleType(Constants.HistoryModule moduleName) {
        this.moduleName = moduleName;
        return configuration;
    }

    public boolean isShowFavLayout() {
        return showFavLayout;
    }

    public int getFavMessage() {
        return favMessage;
    }

    public int getRecentMessage() {
        return recentMessage;
    }

    public Constants.HistoryModule getModuleName() {
        return moduleName;
    }

    public IRepeatClickListner getRepeatListner() {
        return repeatListner;
    }

    /**
     * Called with the tapped history item when a row in RecentView is picked.
     */
    public interface IRepeatClickListner {
        void onRepeatClick(HistoryAbstract history);
    }

}
