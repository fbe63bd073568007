/*
 * Actions a fragment asks of its hosting home activity: showing fragments by tag in a container
 * with an argument bundle (one variant is named for asking the PIN first), switching tabs, and
 * showing update or feature-unavailable screens.
 */
package com.velvivan.imepaymerchant.appInterfaces;

import android.os.Bundle;

public interface HomeScreenActivityOperator {
    void onPayTabVisible(boolean b);

    void showFragmentInActivityOnly(int container, String idTag, Bundle bundle);

    void showFragmentInActivityOnlyForResult(int container, String idTag, Bundle bundle);

    void requestPinAndShowFragmentInActivity(int container, String idTag, Bundle bundle);

    void selectTab(int position);

    void showUpdateScreen(final String updateUrl);

    void showFeatureNotAvailable(String comingFeature);
}
