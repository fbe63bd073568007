/*
 * Converts dp to pixels using the screen's vertical dpi over 160; e.g. 10 dp at 320 ydpi gives 20
 * px.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.Utils;

import android.content.Context;

public class Utils {

  public static int densityIndependentToPx(int dpValue, Context context) {
    float logicalDensity = context.getResources().getDisplayMetrics().ydpi;
    return Math.round(dpValue * (logicalDensity / 160));
  }
}
