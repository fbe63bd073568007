package com.velvivan.imepaymerchant.views.components.customview.swaplayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each list row's open or closed state by an id while RecyclerView recycles the
 * SwipeRevealLayouts, so a rebound row shows the state of the item it now holds.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String id) {
        if (layout == null) return;
        // drop the id this recycled layout held before
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setStateListener((swipeLayout, opened) -> openStates.put(id, opened));
        Boolean opened = openStates.get(id);
        if (opened != null && opened) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void closeLayout(String id) {
        openStates.put(id, false);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.close(true);
    }
}
