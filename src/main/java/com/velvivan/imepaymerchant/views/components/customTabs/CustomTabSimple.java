/*
 * Draws one tab as a custom view: a line in the state color along the top edge, an optional icon
 * centered in the view, and an optional title near the bottom. init() reads sizes, colors, the
 * title and the icon from XML attributes once and configures the paints from them. onSizeChanged()
 * and onLayout() then build and fill viewRectBoundary, and onDraw() takes every position from it,
 * so the view must be laid out before it is drawn. tabStatus picks the activated or deactivated
 * color on each draw, and a click toggles it and requests a redraw.
 */
package com.velvivan.imepaymerchant.views.components.customTabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.velvivan.imepaymerchant.R;

public class CustomTabSimple extends View implements View.OnClickListener {


    /**
     * 1 means activated; every other value draws with the deactivated color.
     */
    private int tabStatus = 0;
    private float tabWidth;
    private float tabHeight;
    private String tabTitle = null;
    private float tabTitleCharacterSpacing;
    private float tabTitleSize;
    private int tabBackground;
    private float tabBorderSize;

    private float tabTitlePaddingLeft;
    private float tabTitlePaddingRight;
    private float tabTitlePaddingTop;
    private float tabTitlePaddingBottom;
    private Drawable tabIcon;

    private float tabIconPaddingLeft;
    private float tabIconPaddingRight;
    private float tabIconPaddingTop;
    private float tabIconPaddingBottom;
    private int activatedColor;
    private int deactivatedColor;

    /**
     * Defaults are in dp (sp for the text size); init() multiplies them by the display density, so
     * at density 2 a padding of 10 becomes 20 px.
     */
    private static final int defaultCharacterSpacing = 5;
    private static final int defaultCharacterSize = 14;

    private static final int defaultTitlePaddingLeft = 10;
    private static final int defaultTitlePaddingRight = 10;
    private static final int defaultTitlePaddingTop = 10;
    private static final int defaultTitlePaddingBottom = 10;

    private static final int defaultIconPaddingLeft = 10;
    private static final int defaultIconPaddingRight = 10;
    private static final int defaultIconPaddingTop = 10;
    private static final int defaultIconPaddingBottom = 10;
    private Paint mContainerPaint;
    private Paint mTopBorderPaint;
    private Paint mIconPaint;
    private Paint mTitlePaint;
    private static final int defaultBorderSize = 10;
    private RectF topBorderRect;

    /**
     * The view's own bounds in local coordinates, starting at 0,0. It is null until the first
     * onSizeChanged(), and onLayout() and onDraw() dereference it.
     */
    private RectF viewRectBoundary;

    /**
     * Runs init() without attributes, so every value takes its default and the title and icon
     * stay null.
     */
    public CustomTabSimple(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTabSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTabSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomTabSimple(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Every constructor calls this; a null attrs leaves each value below at its default. The
     * paints are created after the attributes are read because their stroke width and text size
     * come from them.
     */
    private void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDenity = context.getResources().getDisplayMetrics().scaledDensity;
        tabTitleCharacterSpacing = (tabTitleCharacterSpacing * density);
        tabTitleSize = (tabTitleSize * scaledDenity);
        tabBorderSize = (tabBorderSize * density);
        tabTitlePaddingBottom = (tabTitlePaddingBottom * density);
        tabTitlePaddingTop = (tabTitlePaddingTop * density);
        tabTitlePaddingLeft = (tabTitlePaddingLeft * density);
        tabTitlePaddingRight = (tabTitlePaddingRight * density);

        tabIconPaddingBottom = (tabIconPaddingBottom * density);
        tabIconPaddingLeft = (tabIconPaddingLeft * density);
        tabIconPaddingRight = (tabIconPaddingRight * density);
        tabIconPaddingTop = (tabIconPaddingTop * density);

        // Every dimension read below comes back in pixels. A missing attribute returns the default
        // scaled by the screen density.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTabSimple, 0, 0);
        try {
            TypedValue tabStatusTypedValue = new TypedValue();
            // getValue() leaves the TypedValue's data at zero when tab_status is not set, so a tab
            // without the attribute starts deactivated.
            attributes.getValue(R.styleable.CustomTabSimple_tab_status, tabStatusTypedValue);
            this.tabStatus = tabStatusTypedValue.data;

            this.tabTitle = attributes.getString(R.styleable.CustomTabSimple_tab_title);
            // The text size default is scaled by scaledDensity, so it also follows the user's font
            // scale, unlike the dp defaults below.
            this.tabTitleSize = attributes.getDimension(R.styleable.CustomTabSimple_tab_title_text_size, defaultCharacterSize * scaledDenity);
            this.tabTitleCharacterSpacing = attributes.getDimension(R.styleable.CustomTabSimple_tab_title_character_spacing, defaultCharacterSpacing * density);
            this.tabTitlePaddingLeft = attributes.getDimension(R.styleable.CustomTabSimple_tab_padding_left, defaultTitlePaddingLeft * density);
            this.tabTitlePaddingRight = attributes.getDimension(R.styleable.CustomTabSimple_tab_padding_right, defaultTitlePaddingRight * density);
            this.tabTitlePaddingTop = attributes.getDimension(R.styleable.CustomTabSimple_tab_padding_top, defaultTitlePaddingTop * density);
            this.tabTitlePaddingBottom = attributes.getDimension(R.styleable.CustomTabSimple_tab_padding_bottom, defaultTitlePaddingBottom * density);
            this.tabBorderSize = attributes.getDimension(R.styleable.CustomTabSimple_tab_border_size, defaultBorderSize * density);
            this.tabBackground = attributes.getColor(R.styleable.CustomTabSimple_tab_background, getResources().getColor(R.color.md_red_50, null));
            // tabIcon stays null when tab_icon is absent; the size helpers and onDraw then skip it.
            this.tabIcon = attributes.getDrawable(R.styleable.CustomTabSimple_tab_icon);

            this.tabIconPaddingLeft = attributes.getDimension(R.styleable.CustomTabSimple_tab_icon_padding_left, defaultIconPaddingLeft * density);
            this.tabIconPaddingRight = attributes.getDimension(R.styleable.CustomTabSimple_tab_icon_padding_right, defaultIconPaddingRight * density);
            this.tabIconPaddingTop = attributes.getDimension(R.styleable.CustomTabSimple_tab_icon_padding_top, defaultIconPaddingTop * density);
            this.tabIconPaddingBottom = attributes.getDimension(R.styleable.CustomTabSimple_tab_icon_padding_bottom, defaultIconPaddingBottom * density);

            this.activatedColor = attributes.getColor(R.styleable.CustomTabSimple_activated_color, getResources().getColor(R.color.md_red_50, null));
            this.deactivatedColor = attributes.getColor(R.styleable.CustomTabSimple_deactivated_color, getResources().getColor(R.color.md_grey_50, null));

        } catch (java.lang.Exception error) {


        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            attributes.recycle();
        }

        this.mContainerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTopBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width is the border size in pixels.
        mTopBorderPaint.setStrokeWidth(tabBorderSize);
        mTitlePaint.setTextSize(tabTitleSize);
        // The view handles its own clicks; a listener set later from outside replaces this one and
        // stops onClick() from toggling the state.
        this.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.tabWidth = getMeasuredWidth();
        this.tabHeight = getMeasuredHeight();
        // A new RectF is made on each size change and stays empty until onLayout() sets it; when
        // the size changes, the framework calls onSizeChanged() before onLayout() during layout.
        this.viewRectBoundary = new RectF();

        this.calculateHighestWidthFromChildViews();
        this.calculateHighestHeightFromChildViews();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Subtracting left and top turns the parent-relative edges into the view's own
        // coordinates, e.g. left 40 and right 240 give a width of 200.
        this.viewRectBoundary.set(0, 0, right - left, bottom - top);
    }

    /**
     * Icon height plus its top and bottom padding, truncated to int; with no icon only the padding
     * counts. Example: a 24 px icon with 20 px paddings gives 64. A drawable without an intrinsic
     * size reports -1 for it.
     */
    private int calculateHighestHeightFromChildViews() {
        return (int) ((tabIcon == null ? 0 : tabIcon.getIntrinsicHeight()) + tabIconPaddingBottom + tabIconPaddingTop);

    }

    /**
     * The same sum across the width: intrinsic width plus left and right padding.
     */
    private int calculateHighestWidthFromChildViews() {
        return (int) ((tabIcon == null ? 0 : tabIcon.getIntrinsicWidth()) + tabIconPaddingLeft + tabIconPaddingRight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("TEST", "OnDraw");
        // The colors are set on every draw so that a toggle from onClick() shows on the next
        // frame.
        if (tabStatus == 1) {
            mTopBorderPaint.setColor(activatedColor);
            mTitlePaint.setColor(activatedColor);
        } else {
            mTopBorderPaint.setColor(deactivatedColor);
            mTitlePaint.setColor(deactivatedColor);
        }
        // A horizontal line along y = 0; the stroke is centered on it, so with a 20 px border
        // about 10 px lie inside the view.
        canvas.drawLine(viewRectBoundary.left, viewRectBoundary.top, viewRectBoundary.right, viewRectBoundary.top, mTopBorderPaint);


        if (tabIcon != null) {
            // Each bound is the center minus or plus half the intrinsic size, with integer halves:
            // a 25 px wide icon in a 200 px wide view gets left 88 and right 112.
            int drawableLeft = (int) ((viewRectBoundary.centerX()) - (tabIcon.getIntrinsicWidth() / 2));

            int drawableTop = (int) (viewRectBoundary.centerY() - (tabIcon.getIntrinsicHeight() / 2));


            int drawableRight = (int) (viewRectBoundary.centerX() + (tabIcon.getIntrinsicWidth() / 2));

            int drawableBottom = (int) (viewRectBoundary.centerY() + (tabIcon.getIntrinsicHeight() / 2));

            tabIcon.setBounds(drawableLeft,
                    drawableTop,
                    drawableRight,
                    drawableBottom
            );

            this.tabIcon.draw(canvas);
        }

        if (tabTitle == null) {
            return;
        }
        // Title width is approximated at 14px per character to center it horizontally
        int leftMostTitlePoint = (int) (viewRectBoundary.width() - (tabTitle.length() * 14));

        // drawText() treats this y as the baseline, so a 100 px high view with 20 px bottom
        // padding puts the baseline at 80, and descenders reach into the padding.
        int yAxisForText = (int) (viewRectBoundary.bottom - this.tabTitlePaddingBottom);
        // Half of the space left after the estimated title width, added to the left edge: width
        // 200 and title "Home" give (200 - 56) / 2 = 72.
        int xAxisForText = (int) viewRectBoundary.left + leftMostTitlePoint / 2;

        canvas.drawText(tabTitle
                , xAxisForText
                , yAxisForText
                , mTitlePaint);

    }

    @Override
    public void onClick(View v) {
        // Flips between 1 and 0; any other status, such as one set from XML, becomes 1.
        if (this.tabStatus == 1) {
            this.tabStatus = 0;
        } else {
            this.tabStatus = 1;
        }
        // invalidate() schedules onDraw(), which repaints the border and title in the new state's
        // color.
        invalidate();
    }
}
