/*
 * Draws a horizontally scrolling strip of channel tabs bound to a ViewPager, with a bottom line,
 * dividers between tabs and a sliding indicator under the selected tab. setViewPager must be given
 * a pager that already has an adapter; it installs the inner PageChangeListener, and populateTabs
 * builds one child per page through the subclass's createTab hook. As the pager scrolls, the
 * listener stores the position and offset, scrolls the strip to keep that tab in view, and
 * invalidates so dispatchDraw repaints the indicator between tabs. On selection, onTabBound and
 * updateTabStyles restyle the tabs and hand each one to updateTabView, and an optional
 * TabChangeListener receives the pager events.
 */
package com.alnevia.view.channel;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.LanguagePrefs;
import app.content.DensityUtils;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.List;

import miui.common.log.LogRecorder;

/**
 * T is an opaque payload stored by setViewPager and handed unchanged to the three abstract hooks;
 * this class never reads into it.
 */
public abstract class BaseNewsChannelLayout<T> extends HorizontalScrollView {
    /**
     * The styled-attribute result follows this array's order, so the constructor reads index 0 as
     * the text size and index 1 as the text color.
     */
    public static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    public int bottomLineHeight;
    public int bottomLineColor;
    public LinearLayout.LayoutParams weightParams;
    public boolean scrollCheckPending;
    /**
     * Page count copied from the adapter in populateTabs. drawIndicator and updateTabStyles index
     * tabLayout children up to this count, so it must not exceed the number of child tabs.
     */
    public int tabCount;
    /**
     * Index of the page at the pager's left edge, set by onPageScrolled and by the layout listener
     * in populateTabs; drawIndicator places the indicator under this child.
     */
    public int currentPosition;
    /**
     * Fraction scrolled from currentPosition toward the next page, from 0 up to but not including
     * 1; a value of 0 means the indicator sits exactly under one tab.
     */
    public float positionOffset;
    public Runnable scrollChecker;
    /**
     * Last x passed to scrollTo by scrollToTab, kept so that a repeated target does not trigger
     * another scroll.
     */
    public int scrollOffset;
    public int leftPadding;
    public LinearLayout tabLayout;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint indicatorPaint;
    public int dividerPadding;
    public int tabPaddingHorizontal;
    public int tabPaddingBottom;
    public int tabHeight;
    public int strokeWidth;
    public int tabTextColorLight;
    public int tabTextColorDark;
    /**
     * Child widths captured in onLayout; setViewPager and onLayout clear it before refilling.
     */
    public List<Integer> tabWidths;
    public boolean useGradient;
    public int indicatorInsetLeft;
    public int indicatorInsetTop;
    public int gradientStartColor;
    public int gradientEndColor;
    /**
     * Scroll x recorded by onScrollChanged and compared by scrollChecker with the live scroll
     * position.
     */
    public int lastScrollX;
    public int indicatorStyle;
    public ViewPager viewPager;
    public int indicatorHeight;
    public int textSize;
    public int dividerColor;
    public int textColor;
    /**
     * One instance per layout, so binding another pager adds the same listener object to it.
     */
    public final PageChangeListener pageChangeListener;
    public int selectedTextSize;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int tabLinePaddingLeft;
    public int tabLinePaddingRight;
    public boolean expandTabs;
    public boolean allCaps;
    public int selectedStyleMode;
    public int unselectedStyleMode;
    public LinearLayout.LayoutParams wrapParams;
    /**
     * Optional; each call site checks it for null, so leaving it unset only skips the
     * notifications.
     */
    public TabChangeListener tabChangeListener;
    public T pagerData;

    public BaseNewsChannelLayout(Context context) {
        this(context, null);
    }

    public BaseNewsChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are given first in dp or sp and converted to pixels, and only then overridden by
     * XML attributes. Attribute values arrive in pixels, so converting after the reads would scale
     * the XML values a second time.
     */
    public BaseNewsChannelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.pageChangeListener = new PageChangeListener();
        this.indicatorStyle = 0;
        this.selectedStyleMode = 0;
        this.unselectedStyleMode = 0;
        this.currentPosition = 0;
        this.positionOffset = 0.0f;
        this.tabTextColorLight = -10066330;
        this.tabTextColorDark = -10066330;
        this.useGradient = false;
        this.gradientStartColor = -10066330;
        this.gradientEndColor = -10066330;
        this.bottomLineColor = 436207616;
        this.dividerColor = 436207616;
        this.expandTabs = false;
        this.allCaps = false;
        this.tabHeight = 52;
        this.indicatorHeight = 8;
        this.bottomLineHeight = 2;
        this.dividerPadding = 12;
        this.tabPaddingHorizontal = 12;
        this.tabPaddingBottom = 0;
        this.strokeWidth = 1;
        this.indicatorInsetLeft = 0;
        this.indicatorInsetTop = 0;
        this.textSize = 12;
        this.selectedTextSize = 13;
        this.textColor = -11184811;
        this.selectedTextColor = -1;
        this.scrollOffset = 0;
        this.leftPadding = 0;
        // Polls every 100 ms after a finger lift. While the live scroll x differs from the one
        // last recorded by onScrollChanged, it posts itself again. Once they match, it posts one
        // more check only if a scroll was flagged since the previous run, clearing that flag, and
        // otherwise stops.
        this.scrollChecker = new Runnable() {

            @Override
            public void run() {
                AppMethodBeat.i(26525);
                if (BaseNewsChannelLayout.this.lastScrollX == BaseNewsChannelLayout.this.getScrollX()) {
                    if (BaseNewsChannelLayout.this.scrollCheckPending) {
                        BaseNewsChannelLayout baseNewsChannelLayout = BaseNewsChannelLayout.this;
                        baseNewsChannelLayout.scrollCheckPending = false;
                        baseNewsChannelLayout.postDelayed(baseNewsChannelLayout.scrollChecker, 100);
                    }
                } else {
                    BaseNewsChannelLayout baseNewsChannelLayout2 = BaseNewsChannelLayout.this;
                    baseNewsChannelLayout2.postDelayed(baseNewsChannelLayout2.scrollChecker, 100);
                }
                AppMethodBeat.o(26525);
            }
        };
        setFillViewport(true);
        setWillNotDraw(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.tabHeight = DensityUtils.convertDpToPx((float) this.tabHeight, dm);
        this.indicatorHeight = DensityUtils.convertDpToPx((float) this.indicatorHeight, dm);
        this.bottomLineHeight = DensityUtils.convertDpToPx((float) this.bottomLineHeight, dm);
        this.dividerPadding = DensityUtils.convertDpToPx((float) this.dividerPadding, dm);
        this.tabPaddingHorizontal = DensityUtils.convertDpToPx((float) this.tabPaddingHorizontal, dm);
        this.strokeWidth = DensityUtils.convertDpToPx((float) this.strokeWidth, dm);
        // applyDimension multiplies sp by the scaled density. With a scaled density of 3, the 12
        // sp default becomes 36 px, and the int cast drops any fraction.
        this.textSize = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, (float) this.textSize, dm);
        this.selectedTextSize = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, (float) this.selectedTextSize, dm);
        this.indicatorInsetLeft = DensityUtils.convertDpToPx((float) this.indicatorInsetLeft, dm);
        this.indicatorInsetTop = DensityUtils.convertDpToPx((float) this.indicatorInsetTop, dm);
        this.leftPadding = DensityUtils.convertDpToPx((float) this.leftPadding, dm);
        // Text size and color may come from the standard android attributes; this array is
        // recycled before the custom styleable is opened.
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        this.textSize = a.getDimensionPixelSize(0, this.textSize);
        this.textColor = a.getColor(1, this.textColor);
        a.recycle();
        // Each getter falls back to the converted default when the attribute is absent, so an
        // unset attribute keeps the value computed above.
        TypedArray a2 = context.obtainStyledAttributes(attrs, com.alnevia.R.styleable.custom_news);
        this.tabTextColorLight = a2.getColor(2, this.tabTextColorLight);
        this.tabTextColorDark = a2.getColor(10, this.tabTextColorDark);
        this.useGradient = a2.getBoolean(5, this.useGradient);
        this.gradientStartColor = a2.getColor(3, this.gradientStartColor);
        this.gradientEndColor = a2.getColor(4, this.gradientEndColor);
        this.bottomLineColor = a2.getColor(29, this.bottomLineColor);
        this.dividerColor = a2.getColor(0, this.dividerColor);
        this.indicatorHeight = a2.getDimensionPixelSize(6, this.indicatorHeight);
        this.bottomLineHeight = a2.getDimensionPixelSize(30, this.bottomLineHeight);
        this.dividerPadding = a2.getDimensionPixelSize(1, this.dividerPadding);
        this.tabPaddingHorizontal = a2.getDimensionPixelSize(17, this.tabPaddingHorizontal);
        this.expandTabs = a2.getBoolean(14, this.expandTabs);
        this.tabHeight = a2.getDimensionPixelSize(13, this.tabHeight);
        this.allCaps = a2.getBoolean(28, this.allCaps);
        this.indicatorInsetLeft = a2.getDimensionPixelSize(8, this.indicatorInsetLeft);
        this.indicatorInsetTop = a2.getDimensionPixelSize(7, this.indicatorInsetTop);
        this.selectedTextSize = a2.getDimensionPixelSize(25, this.selectedTextSize);
        this.selectedTextColor = a2.getColor(22, this.selectedTextColor);
        this.unselectedTextColor = a2.getColor(18, this.unselectedTextColor);
        this.tabLinePaddingLeft = a2.getColor(24, this.tabLinePaddingLeft);
        this.tabLinePaddingRight = a2.getColor(19, this.tabLinePaddingRight);
        // indicatorStyle 0 draws a square-cornered indicator and any other value a rounded one.
        // The two style modes below choose in updateTabStyles between uniform text and separate
        // selected and unselected text.
        this.indicatorStyle = a2.getInt(11, this.indicatorStyle);
        this.selectedStyleMode = a2.getInt(26, this.selectedStyleMode);
        this.unselectedStyleMode = a2.getInt(23, this.unselectedStyleMode);
        this.leftPadding = a2.getDimensionPixelSize(12, this.leftPadding);
        a2.recycle();
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 splits the row evenly among tabs when expandTabs is set;
        // wrapParams instead sizes each tab to its content at full height.
        this.weightParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        this.tabLayout = new LinearLayout(context);
        this.tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.tabLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only left padding is applied. Tab 0's left edge then equals this padding, and
        // scrollToTab subtracts it again, so at rest the first tab gives a scroll of 0.
        this.tabLayout.setPadding(this.leftPadding, 0, 0, 0);
        // The row background is chosen once here from the night-mode state of the resources.
        this.tabLayout.setBackgroundResource(lib.core.util.DeviceUtils.isNightMode(getResources()) ? R.color.news_card_container_color_night : R.drawable.onews_sdk_drawable_transparent);
        addView(this.tabLayout);
        this.tabPaddingBottom = DensityUtils.dpToPxDefault(0.0f);
        this.tabWidths = new ArrayList<>();
        int orientation = getResources().getConfiguration().orientation;
    }

    /**
     * Scrolls the strip so the given tab, advanced by positionOffset pixels, sits near the left
     * edge. The target is the tab's left plus the offset, minus leftPadding, and minus tabHeight
     * except for tab 0 at rest. Example: tab left 316, offset 0, leftPadding 16, tabHeight 156
     * gives 316 - 16 - 156 = 144. tabPosition must index an existing child, and nothing happens
     * while tabCount is 0.
     */
    public static void scrollToTab(BaseNewsChannelLayout chennelLayout, int tabPosition, int positionOffset) {
        if (chennelLayout.tabCount != 0) {
            int newScrollX = chennelLayout.tabLayout.getChildAt(tabPosition).getLeft() + positionOffset;
            newScrollX -= chennelLayout.leftPadding;
            if (tabPosition > 0 || positionOffset > 0) {
                newScrollX -= chennelLayout.tabHeight;
            }
            // onPageScrolled calls this repeatedly during a swipe, so an unchanged target skips
            // the scrollTo call.
            if (newScrollX != chennelLayout.scrollOffset) {
                chennelLayout.scrollOffset = newScrollX;
                chennelLayout.scrollTo(newScrollX, 0);
            }
        }
    }

    /**
     * Counts the children actually present in tabLayout, unlike tabCount, which comes from the
     * adapter; populateTabs compares the two to decide whether to rebuild.
     */
    private int getTabCount() {
        LinearLayout linearLayout = this.tabLayout;
        if (linearLayout == null) {
            return 0;
        }
        return linearLayout.getChildCount();
    }

    /**
     * Paints in three layers. First comes a bottom line spanning the whole tab row, then a divider
     * at the right edge of every tab but the last, inset by dividerPadding top and bottom, and
     * last the indicator under the current tab. The indicator's edges are the tab's bounds shifted
     * by the line paddings that a TabView reports; tabs that are not TabViews get no shift.
     */
    public final void drawIndicator(Canvas canvas) {
        int height = getHeight();
        int indicatorLineReferLeft = 0;
        int indicatorLineReferRight = 0;
        this.fillPaint.setColor(this.bottomLineColor);
        canvas.drawRect(0.0f, (float) (height - this.bottomLineHeight), (float) this.tabLayout.getWidth(), (float) height, this.fillPaint);
        this.strokePaint.setColor(this.dividerColor);
        for (int i = 0; i < this.tabCount - 1; i++) {
            View tab = this.tabLayout.getChildAt(i);
            canvas.drawLine((float) tab.getRight(), (float) this.dividerPadding, (float) tab.getRight(), (float) (height - this.dividerPadding), this.strokePaint);
        }
        this.indicatorPaint.setColor(this.tabTextColorLight);
        View currentTab = this.tabLayout.getChildAt(this.currentPosition);
        if (currentTab instanceof TabView) {
            TabView tabView = (TabView) currentTab;
            indicatorLineReferLeft = tabView.getLineReferPaddingLeft();
            indicatorLineReferRight = tabView.getLineReferPaddingRight();
        }
        float currentTabEnd = currentTab.getRight() + indicatorLineReferRight;
        float currentTabStart = currentTab.getLeft() + indicatorLineReferLeft;
        // Interpolation toward the next tab runs only mid-swipe and never from the last tab, which
        // has no neighbour.
        if (this.positionOffset > 0.0f && this.currentPosition < this.tabCount - 1) {
            View nextTab = this.tabLayout.getChildAt(this.currentPosition + 1);
            // Other tabs keep the current tab's line paddings
            if (nextTab instanceof RedDotTab) {
                TabView tabView2 = (TabView) nextTab;
                indicatorLineReferLeft = tabView2.getLineReferPaddingLeft();
                indicatorLineReferRight = tabView2.getLineReferPaddingRight();
            }
            float nextTabStart2 = nextTab.getLeft() + indicatorLineReferLeft;
            float nextTabEnd2 = nextTab.getRight() + indicatorLineReferRight;
            currentTabStart = TraceHelper.lerp(1.0f, this.positionOffset, currentTabStart, nextTabStart2 * this.positionOffset);
            currentTabEnd = TraceHelper.lerp(1.0f, this.positionOffset, currentTabEnd, nextTabEnd2 * this.positionOffset);
        }
        // The gradient spans exactly the inset indicator width, so its start and end colors fall
        // on the indicator's two ends.
        if (this.useGradient) {
            this.indicatorPaint.setShader(new LinearGradient(currentTabStart + ((float) this.indicatorInsetLeft), 0.0f, currentTabEnd - ((float) this.indicatorInsetLeft), 0.0f, this.gradientStartColor, this.gradientEndColor, Shader.TileMode.CLAMP));
        }
        // Vertical example: height 150, indicatorHeight 24 and indicatorInsetTop 6 give a top of
        // 120 and a bottom of 144. Both sides are also pulled in by indicatorInsetLeft.
        if (this.indicatorStyle == 0) {
            canvas.drawRect(currentTabStart + ((float) this.indicatorInsetLeft), (float) ((height - this.indicatorHeight) - this.indicatorInsetTop), currentTabEnd - ((float) this.indicatorInsetLeft), (float) (height - this.indicatorInsetTop), this.indicatorPaint);
        } else {
            // Both corner radii equal indicatorHeight.
            canvas.drawRoundRect(new RectF(currentTabStart + ((float) this.indicatorInsetLeft), (float) ((height - this.indicatorHeight) - this.indicatorInsetTop), currentTabEnd - ((float) this.indicatorInsetLeft), (float) (height - this.indicatorInsetTop)), (float) this.indicatorHeight, (float) this.indicatorHeight, this.indicatorPaint);
        }
    }

    /**
     * The indicator is drawn after the children so it sits on top of the tab views. It is skipped
     * in the layout editor and with fewer than two tabs, and any exception while drawing is logged
     * instead of ending the frame.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            if (!isInEditMode() && this.tabCount > 1) {
                drawIndicator(canvas);
            }
        } catch (Exception e) {
            LogRecorder.d(6, "PagerSlidingTabStrip", e.toString());
        }
    }

    /**
     * Rebuilds the tab row only when the adapter's page count or any page title differs from the
     * existing children, checking each title against the tag stored on its child. Calls with
     * unchanged data therefore keep the same views and their state. Requires viewPager and its
     * adapter to be set.
     */
    public void populateTabs() {
        boolean isChanged;
        this.tabCount = this.viewPager.getAdapter().getCount();
        if (this.tabCount == getTabCount()) {
            isChanged = false;
            for (int i = 0; i < getTabCount(); i++) {
                // Tags hold each title's toString from the last rebuild. One mismatch forces a
                // rebuild; the loop still runs to the end, which does not change the result.
                if (!this.viewPager.getAdapter().getPageTitle(i).equals(this.tabLayout.getChildAt(i).getTag())) {
                    isChanged = true;
                }
            }
        } else {
            isChanged = true;
        }
        if (isChanged) {
            this.tabLayout.removeAllViews();
            PagerAdapter adapter = this.viewPager.getAdapter();
            for (int i2 = 0; i2 < this.tabCount; i2++) {
                final int tabIndex = i2;
                // createTab must return a TabView with a non-null custom view. A null view aborts
                // the rebuild with IllegalStateException, leaving the tabs added before it in
                // place.
                View tabView = createTab(adapter, this.pagerData, i2).getCustomView();
                if (tabView != null) {
                    tabView.setTag(this.viewPager.getAdapter().getPageTitle(i2).toString());
                    tabView.setFocusable(true);
                    // The listener hears onTabSelected before the pager switches pages;
                    // setCurrentItem then drives the page-change callbacks, which restyle the
                    // tabs.
                    tabView.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            AppMethodBeat.i(26518);
                            if (BaseNewsChannelLayout.this.tabChangeListener != null) {
                                BaseNewsChannelLayout.this.tabChangeListener.onTabSelected(tabIndex);
                            }
                            BaseNewsChannelLayout.this.viewPager.setCurrentItem(tabIndex);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            AppMethodBeat.o(26518);
                        }
                    });
                    tabView.setPadding(this.tabPaddingHorizontal, 0, this.tabPaddingHorizontal, this.tabPaddingBottom);
                    // Inserting at index i2 keeps child order equal to page order, which
                    // scrollToTab, drawIndicator and updateTabStyles rely on.
                    this.tabLayout.addView(tabView, i2, this.expandTabs ? this.weightParams : this.wrapParams);
                } else {
                    throw new IllegalStateException("The view of the tab is null");
                }
            }
            this.tabLayout.setGravity(Gravity.BOTTOM | Gravity.START);
            // Styles apply at once, but scrolling has to wait for a layout pass, because children
            // have no width or position before one.
            updateTabStyles();
            // Waits for a layout pass in which the first tab's width is positive. Only then does it
            // unregister and scroll to the pager's current item.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                public void onGlobalLayout() {
                    AppMethodBeat.i(26533);
                    if (BaseNewsChannelLayout.this.tabLayout == null || BaseNewsChannelLayout.this.tabLayout.getChildCount() == 0) {
                        AppMethodBeat.o(26533);
                    } else if (BaseNewsChannelLayout.this.tabLayout.getChildAt(0).getWidth() <= 0) {
                        AppMethodBeat.o(26533);
                    } else {
                        BaseNewsChannelLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        BaseNewsChannelLayout.this.currentPosition = BaseNewsChannelLayout.this.viewPager.getCurrentItem();
                        BaseNewsChannelLayout.scrollToTab(BaseNewsChannelLayout.this, BaseNewsChannelLayout.this.currentPosition, 0);
                        AppMethodBeat.o(26533);
                    }
                }
            });
        }
    }

    /**
     * Binds the strip to a pager that must already have an adapter; otherwise it throws, with the
     * viewPager field already replaced. It removes every other page-change listener from the pager
     * before adding its own, then resets cached widths and scroll tracking. Next it lets the
     * subclass bind position 0 and builds the tabs.
     */
    public void setViewPager(ViewPager pager, T data) {
        this.viewPager = pager;
        if (pager.getAdapter() != null) {
            this.pagerData = data;
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(this.pageChangeListener);
            this.tabWidths.clear();
            this.lastScrollX = 0;
            onTabBound(this.pagerData, 0);
            populateTabs();
            return;
        }
        throw new IllegalStateException("ViewPager does not have adapter instance.");
    }

    /**
     * Hook called with position 0 when a pager is bound and with the new page on each selection,
     * in both cases before the tabs are restyled.
     */
    public abstract void onTabBound(T pagerData2, int position);

    /**
     * Called by updateTabStyles for every child after the built-in styling, so changes made here
     * take precedence; selectIndex is the pager's current item.
     */
    public abstract void updateTabView(View tabView, T pagerData2, int tabIndex, int selectIndex);

    /**
     * Called once per page index during a rebuild; the custom view of the returned TabView becomes
     * that page's child.
     */
    public abstract TabView createTab(PagerAdapter adapter, T t, int i);

    /**
     * Receives each pager callback forwarded by PageChangeListener, plus onTabSelected when a tab
     * is tapped directly.
     */
    public interface TabChangeListener {
        void onPageScrollStateChanged(int i);

        void onPageScrolled(int i, float f, int i2);

        void onPageSelected(int i);

        void onTabSelected(int i);
    }

    /**
     * drawIndicator and updateTabStyles test whether the child view itself implements this
     * interface, so only such views get line-padding offsets and text styling.
     */
    public interface TabView {
        View getCustomView();

        int getLineReferPaddingLeft();

        int getLineReferPaddingRight();

        TextView getTextView();
    }

    /**
     * Keeps the strip in step with the pager. It stores the scroll position, scrolls and redraws
     * during swipes, snaps to the final tab when idle, and restyles on selection.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            AppMethodBeat.i(26541);
            // State 0 is the pager's idle state, so once a swipe or fling settles, the strip snaps
            // to the current item's tab with no offset.
            if (state == 0) {
                BaseNewsChannelLayout.scrollToTab(BaseNewsChannelLayout.this, BaseNewsChannelLayout.this.viewPager.getCurrentItem(), 0);
            }
            if (BaseNewsChannelLayout.this.tabChangeListener != null) {
                BaseNewsChannelLayout.this.tabChangeListener.onPageScrollStateChanged(state);
            }
            AppMethodBeat.o(26541);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            AppMethodBeat.i(26538);
            // Stored before the scroll and invalidate below, because drawIndicator reads these
            // fields during the redraw.
            BaseNewsChannelLayout.this.currentPosition = position;
            BaseNewsChannelLayout.this.positionOffset = positionOffset;
            if (BaseNewsChannelLayout.this.tabChangeListener != null) {
                BaseNewsChannelLayout.this.tabChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            try {
                // The pixel offset is the page fraction times the current tab's width; for
                // example, 0.25 of a 200 px tab scrolls 50 px further. A failure such as a missing
                // child is printed and ignored so the redraw still happens.
                BaseNewsChannelLayout.scrollToTab(BaseNewsChannelLayout.this, position, (int) (BaseNewsChannelLayout.this.positionOffset * ((float) BaseNewsChannelLayout.this.tabLayout.getChildAt(position).getWidth())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaseNewsChannelLayout.this.invalidate();
            AppMethodBeat.o(26538);
        }

        @Override
        public void onPageSelected(int position) {
            AppMethodBeat.i(26545);
            BaseNewsChannelLayout baseNewsChannelLayout = BaseNewsChannelLayout.this;
            // The subclass is told of the new page before restyling, so updateTabView sees
            // whatever onTabBound stored.
            baseNewsChannelLayout.onTabBound(baseNewsChannelLayout.pagerData, position);
            BaseNewsChannelLayout.this.updateTabStyles();
            if (BaseNewsChannelLayout.this.tabChangeListener != null) {
                BaseNewsChannelLayout.this.tabChangeListener.onPageSelected(position);
            }
            AppMethodBeat.o(26545);
        }
    }

    public int getTextColor() {
        return this.textColor;
    }

    /**
     * textColor reaches the tabs only while unselectedStyleMode is 0; the change is applied to
     * every tab at once.
     */
    public void setTextColor(int textColor2) {
        this.textColor = textColor2;
        updateTabStyles();
    }

    public int getTextSize() {
        return this.textSize;
    }

    /**
     * The size is in pixels. It applies to every tab when selectedStyleMode is 0 and otherwise
     * only to unselected tabs.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    /**
     * Restyles all tabs against the pager's current item, which is selected and fake-bold. It does
     * nothing before a pager is bound, and tabCount must not exceed the number of children.
     */
    public void updateTabStyles() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            int selectIndex = viewPager2.getCurrentItem();
            for (int i = 0; i < this.tabCount; i++) {
                View v = this.tabLayout.getChildAt(i);
                // The background is reset on every child, whether or not it is a TabView.
                v.setBackgroundResource(R.drawable.onews_sdk_drawable_transparent);
                if (v instanceof TabView) {
                    TextView tabTitle = ((TabView) v).getTextView();
                    if (i != selectIndex) {
                        tabTitle.getPaint().setFakeBoldText(false);
                    } else {
                        tabTitle.getPaint().setFakeBoldText(true);
                    }
                    // With mode 0 the selected tab differs from the others only by its fake bold.
                    if (this.selectedStyleMode == 0) {
                        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.textSize);
                    } else if (i == selectIndex) {
                        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.selectedTextSize);
                    } else {
                        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.textSize);
                    }
                    if (this.unselectedStyleMode == 0) {
                        tabTitle.setTextColor(this.textColor);
                    } else if (i == selectIndex) {
                        tabTitle.setTextColor(this.selectedTextColor);
                    } else {
                        tabTitle.setTextColor(this.unselectedTextColor);
                    }
                    // Caps are only switched on here, never off, so clearing allCaps later leaves
                    // existing tabs capitalised.
                    if (this.allCaps) {
                        tabTitle.setAllCaps(true);
                    }
                }
                // Called for every child, including views that are not TabViews.
                updateTabView(v, this.pagerData, i, selectIndex);
            }
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener2) {
        this.tabChangeListener = tabChangeListener2;
    }

    public void setNormalTextTypefaceStyle(int typeface) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    /**
     * After layout, recaptures every child's width whenever the bounds changed or the cache is
     * empty, and resets lastScrollX.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed || this.tabWidths.size() == 0) {
            this.tabWidths.clear();
            this.lastScrollX = 0;
            for (int i = 0; i < this.tabLayout.getChildCount(); i++) {
                this.tabWidths.add(Integer.valueOf(this.tabLayout.getChildAt(i).getWidth()));
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState. Only the tab position is restored,
        // followed by a layout request.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.position = this.currentPosition;
        return savedState;
    }

    /**
     * Parcels only the current tab position after the superclass state; the private Parcel
     * constructor reads in the same order that writeToParcel writes.
     */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR;
        public int position;

        static {
            AppMethodBeat.i(26539);
            CREATOR = new Parcelable.Creator<SavedState>() {

                @Override
                public SavedState createFromParcel(Parcel in) {
                    AppMethodBeat.i(26527);
                    AppMethodBeat.i(26519);
                    SavedState savedState = new SavedState(in);
                    AppMethodBeat.o(26519);
                    AppMethodBeat.o(26527);
                    return savedState;
                }

                @Override
                public SavedState[] newArray(int size) {
                    AppMethodBeat.i(26523);
                    SavedState[] newArray = new SavedState[size];
                    AppMethodBeat.o(26523);
                    return newArray;
                }
            };
            AppMethodBeat.o(26539);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            AppMethodBeat.i(26532);
            this.position = in.readInt();
            AppMethodBeat.o(26532);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            AppMethodBeat.i(26535);
            super.writeToParcel(dest, flags);
            dest.writeInt(this.position);
            AppMethodBeat.o(26535);
        }
    }

    /**
     * Marks that a scroll happened and records its x, which scrollChecker compares with the live
     * scroll position.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        this.scrollCheckPending = true;
        this.lastScrollX = getScrollX();
    }

    /**
     * Only a finger lift starts scrollChecker; every event is still handled by
     * HorizontalScrollView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            postDelayed(this.scrollChecker, 100);
        }
        return super.onTouchEvent(ev);
    }
}
