/*
 * Walks a view tree and collects one line for each control or text a user could not reach:
 * zero-sized, outside the root's bounds on an axis that no scrolling ancestor pans, covered at its
 * centre by a later-drawn filled sibling, drawn in its own background colour, or a clickable
 * button or image with nothing to show. top picks the root to check, and faults starts the
 * recursive walk there. Each finding starts with its kind followed by the view's name.
 */
package com.velvivan.imepaymerchant;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** What a user of the screen can't reach: controls and texts of 0 px, off the screen, covered, or unreadable. */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The window on top of the Activity: its own dialog that shows, else its own. */
    public static View top(android.app.Activity a) {
        // Robolectric keeps the latest dialog, but it only counts if its context chain, unwrapped
        // through ContextWrapper base contexts, reaches this Activity. A dialog left showing by
        // another screen is therefore ignored.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            for (Object c = d.getContext(); c instanceof android.content.Context; ) {
                if (c == a) return d.getWindow().getDecorView();
                if (!(c instanceof android.content.ContextWrapper)) break;
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
        }
        return a.getWindow().getDecorView();
    }

    /**
     * An empty list means the tree has nothing to report, which is what ScreenWalkTest asserts for
     * each screen.
     */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        walk(root, root, out);
        return out;
    }

    /**
     * root supplies the window bounds that every view is measured against. An invisible view skips
     * its whole subtree, checks apply only to views that used keeps, and children are walked
     * either way.
     */
    private static void walk(View root, View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = name(v);
        if (used(v)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int w = root.getWidth(), h = root.getHeight();
            // The size, horizontal, vertical and cover checks exclude one another. A zero-size
            // view is never tested for position, and an off-screen view is never tested for cover
            // or readability.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add("0px " + name + " " + v.getWidth() + "x" + v.getHeight());
            } else if (!in(v, HorizontalScrollView.class, RecyclerView.class, ViewPager.class, AbsListView.class)
                    && (at[0] + v.getWidth() > w + 2 || at[0] < -2)) {
                // A 2 px slack on each edge absorbs rounding. For example, with a root 720 px
                // wide, a view at x=700 that is 30 px wide ends at 730 > 722 and is reported,
                // unless a horizontal scroller, list or pager above it can pan it into view.
                out.add("off-x " + name + " x=" + at[0] + " w=" + v.getWidth() + " of " + w);
            } else if (!in(v, ScrollView.class, NestedScrollView.class, RecyclerView.class, AbsListView.class, ViewPager.class)
                    && (at[1] + v.getHeight() > h + 2 || at[1] < -2)) {
                // Vertical overflow is excused by a different set of containers, the vertical
                // scrollers, lists and pagers.
                out.add("off-y " + name + " y=" + at[1] + " h=" + v.getHeight() + " of " + h);
            } else {
                String c = coveredBy(v);
                if (c != null) out.add("covered " + name + " by " + c);
                if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
                    Integer bg = background(v);
                    // Only the RGB bits are compared, with alpha masked off. An ancestor with a
                    // non-colour drawable ends the search with null, so text over images or
                    // gradients is never flagged.
                    if (bg != null && (bg & 0xffffff) == (((TextView) v).getCurrentTextColor() & 0xffffff)) {
                        out.add("unreadable " + name);
                    }
                }
            }
            // This runs even for a view already reported above, so one view can yield two
            // findings.
            if ((v instanceof Button || v instanceof ImageView) && v.isClickable() && blank(v)) {
                out.add("blank " + name);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(root, g.getChildAt(i), out);
        }
    }

    /** A button with neither word nor picture. */
    private static boolean blank(View v) {
        // A background alone counts as a picture, so a button shown only by its background is not
        // reported.
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 && v.getBackground() == null;
        return ((ImageView) v).getDrawable() == null && v.getBackground() == null;
    }

    /**
     * A text view counts when it shows text, takes input or is clickable. An image counts when it
     * is clickable, or when it has an id and a drawable. Any other view counts only as a clickable
     * leaf, so clickable containers defer to their children.
     */
    private static boolean used(View v) {
        // The toolbar's own title, which the screens' title views replace.
        if (v.getId() == View.NO_ID && v.getParent() instanceof androidx.appcompat.widget.Toolbar) return false;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 || v instanceof EditText || v.isClickable();
        if (v instanceof ImageView) return v.isClickable() || v.getId() != View.NO_ID && ((ImageView) v).getDrawable() != null;
        return v.isClickable() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0);
    }

    @SafeVarargs
    private static boolean in(View v, Class<? extends View>... types) {
        // Every ancestor up to the root is checked, not just the parent, so a view nested deep
        // inside a scroller is still exempt.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            for (Class<? extends View> t : types) if (t.isInstance(p)) return true;
        }
        return false;
    }

    /** A later-drawn visible sibling (of the view or an ancestor) with a fill, over the view's centre. */
    private static String coveredBy(View v) {
        Rect mine = new Rect();
        // A view with no visible part on screen is treated as uncovered.
        if (!v.getGlobalVisibleRect(mine)) return null;
        int cx = mine.centerX(), cy = mine.centerY();
        // The loop climbs to the root, and at each level only siblings after the current child are
        // tested, since later children draw on top. Only the centre point is probed, so overlaps
        // near the edges pass.
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            for (int i = g.indexOfChild(c) + 1; i < g.getChildCount(); i++) {
                View s = g.getChildAt(i);
                Rect r = new Rect();
                if (s.getVisibility() == View.VISIBLE && s.getGlobalVisibleRect(r) && r.contains(cx, cy) && opaque(s, cx, cy)) {
                    return name(s);
                }
            }
        }
        return null;
    }

    private static boolean opaque(View s, int cx, int cy) {
        // Any background counts unless the view's alpha is zero. A group without its own fill is
        // opaque when a child is filled at that same point.
        if (s.getBackground() != null && s.getAlpha() > 0) return true;
        if (s instanceof TextView && ((TextView) s).getText().length() > 0) return true;
        if (s instanceof ImageView && ((ImageView) s).getDrawable() != null) return true;
        if (s instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) s;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                Rect r = new Rect();
                if (c.getVisibility() == View.VISIBLE && c.getGlobalVisibleRect(r) && r.contains(cx, cy) && opaque(c, cx, cy)) return true;
            }
        }
        return false;
    }

    private static Integer background(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            Drawable d = ((View) p).getBackground();
            if (d instanceof ColorDrawable) return ((ColorDrawable) d).getColor();
            if (d != null) return null;
        }
        return null;
    }

    private static String name(View v) {
        String id = "";
        try {
            // A lookup failure, such as an id with no resource entry, leaves the name without an
            // id.
            if (v.getId() != View.NO_ID) id = "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + t;
    }
}
