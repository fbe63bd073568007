package com.velvivan.imepaymerchant.views.components.FLoatingActionButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of action buttons above a main "+" button. The actions (the FloatingActionButton
 * children, each reading its title) show only while the menu is expanded; the main button toggles
 * it and turns into a cross while open.
 */
public class FloatingActionsMenu extends LinearLayout {

    /**
     * Told when the menu opens and closes.
     */
    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton addButton;
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener updateListener;

    public FloatingActionsMenu(Context context) {
        super(context);
        init(context);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addButton = new com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton(context);
        // Round: as wide as its sign needs, not an extended button's 120dp.
        addButton.setMinWidth(0);
        addButton.setMinimumWidth(0);
        addButton.setTextSize(24);
        addButton.setOnClickListener(v -> toggle());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyState();
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (expanded) return;
        expanded = true;
        applyState();
        if (updateListener != null) updateListener.onMenuExpanded();
    }

    public void collapse() {
        if (!expanded) return;
        expanded = false;
        applyState();
        if (updateListener != null) updateListener.onMenuCollapsed();
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != addButton) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
        addButton.setText(expanded ? "\u00d7" : "+");
    }
}
