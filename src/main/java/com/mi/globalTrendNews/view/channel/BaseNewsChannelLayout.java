/*
 * Builds a horizontally scrolling row of tab views, one per ViewPager page, and paints an
 * underline, dividers and a moving indicator bar beneath them. setViewPager stores the pager and
 * item data, calls the subclass hook onItemSelected, then calls populateTabs, which asks the
 * subclass for each tab view, adds it to an inner LinearLayout and styles it through
 * updateTabStyles. As the pager scrolls, the inner PageListener records currentPosition and
 * positionOffset, scrolls the strip with scrollToTab and invalidates, so drawIndicator can place
 * the bar between two tabs. Static accessors expose that shared scroll and position state to
 * helper classes that are given this layout.
 */
package com.mi.globalTrendNews.view.channel;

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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.settings.NewsSettings;
import app.news.core.widget.tabs.GlobalLayoutListener;
import app.news.core.widget.tabs.SavedStateCreator;
import app.news.core.widget.tabs.UpdateRunnable;
import lib.common.display.DensityUtils;
import lib.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling strip of news channel tabs, driven by a ViewPager.
 */
public abstract class BaseNewsChannelLayout<T> extends HorizontalScrollView {

    /**
     * Callbacks for outside code. onTabClicked comes from a tab's click handler, and the other
     * three are forwarded by PageListener after this layout has updated its own state.
     */
    public interface TabChangeListener {
        void onTabClicked(int index);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    // @formatter:off
    public static final int[] TEXT_ATTRS = { android.R.attr.textSize, android.R.attr.textColor };
    // @formatter:on

    /**
     * 指示器形状风格 0：矩形；1：圆角矩形；
     */
    public int 	 indicatorShape = 0;
    /**
     * 字体大小风格 ，对应{@link #textSize} 与 {@link #selectedTextSize} 若为0 统一使用textSize
     * 反之 根据当前状态设定相应大小的字体。
     */
    public int textSizeStyle = 0;

    /**
     * 字体颜色风格 ，功能类似 {@link #textSizeStyle} 若为0 统一使用textColor
     * 反之 根据当前状态设定相应颜色的字体。
     */
    public int textColorStyle = 0;

    /**
     * Opaque data handed unchanged to createTabView, bindTabView and onItemSelected. This class
     * never reads into it.
     */
    public T items;

    public Paint underlinePaint;
    public Paint dividerPaint;
    public Paint indicatorPaint;

    public LinearLayout.LayoutParams tabLayoutParams;
    public LinearLayout.LayoutParams stretchTabLayoutParams;

    public LinearLayout tabContainer;

    /**
     * Listener for the pager's page events. It lives in a final field, so the same instance is
     * handed to the pager by every setViewPager call.
     */
    public final PageListener pageListener = new PageListener();

    /**
     * Set from the adapter's count in populateTabs. A value of 0 makes scrollToTab return early,
     * and a value of 1 or less makes dispatchDraw skip the indicator.
     */
    public int pageCount;
    /**
     * Index of the tab whose left edge anchors the indicator. PageListener.onPageScrolled
     * overwrites it on every scroll frame, and it is the only value kept across a save and
     * restore.
     */
    public int currentPosition = 0;
    /**
     * Fraction, from 0 to under 1, of the way from currentPosition to the next tab. drawIndicator
     * blends the bar's edges by this amount.
     */
    public float positionOffset = 0f;
    public int indicatorColor = 0xFF666666;
    public int indicatorColorNight = 0xFF666666;
    public boolean gradientEnabled = false;
    public int gradientStartColor = 0xFF666666;
    public int gradientEndColor = 0xFF666666;
    public int underlineColor = 0x1A000000;
    public int dividerColor = 0x1A000000;
    public boolean tabsExpand = false;
    public boolean allCaps = false;

    /**
     * The dimensions below hold dp values only until the constructor converts them to pixels.
     * After that, every field is in pixels.
     */
    public int scrollOffset = 52;
    public int indicatorHeight = 8;
    public int underlineHeight = 2;
    public int dividerPaddingVertical = 12;
    public int tabPadding = 12;
    public int tabPaddingBottom = 0;
    public int dividerWidth = 1;

    public int indicatorPaddingLeft = 0;
    public int indicatorPaddingBottom = 0;

    /**
     * These defaults are in sp, not dp, and are turned into pixels with spToPx.
     */
    public int textSize = 12;
    public int selectedTextSize = 13;
    public int textColor = 0xFF555555;
    public int selectedTextColor = 0xFFFFFFFF;
    /**
     * These three have no explicit default, so unless a layout attribute sets them they stay 0,
     * which is a fully transparent ARGB color.
     */
    public int textColorUnselected;
    public int selectedTextColorNight;
    public int textColorUnselectedNight;

    /**
     * Width in pixels of each tab child, refilled by onLayout in child order.
     */
    public List<Integer> tabWidths;

    /**
     * Last scroll target passed to scrollTo by scrollToTab. A new target equal to it is skipped.
     * It starts at 0, so a first target of 0 issues no scroll call.
     */
    public int scrollOffsetCache = 0;
    /**
     * Updated on every scroll change and reset to 0 whenever tabWidths is refilled.
     */
    public int lastScrollX;
    public boolean scrolled;

    public int containerPaddingLeft = 0;

    /**
     * Chooses the night variants of colors in updateTabStyles and drawIndicator. It starts false,
     * and nothing in this class changes it from the night-read preference used in the constructor.
     */
    public boolean nightMode = false;

    /**
     * Built with this layout as its argument. onTouchEvent posts it after each finger lift.
     */
    public Runnable touchUpRunnable = new UpdateRunnable(this);

    public ViewPager viewPager;
    public TabChangeListener tabChangeListener;

    public BaseNewsChannelLayout(Context context) {
        this(context, null);
    }

    public BaseNewsChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNewsChannelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport makes the inner container at least as wide as the strip, so weighted tabs
        // under tabsExpand can share the full width.
        setFillViewport(true);
        // A ViewGroup skips its own drawing pass by default, and this flag clears that.
        setWillNotDraw(false);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The defaults above are dp (textSize and selectedTextSize are sp) and are converted to pixels once, here.
        scrollOffset = DensityUtils.dpToPx(scrollOffset, displayMetrics);
        indicatorHeight = DensityUtils.dpToPx(indicatorHeight, displayMetrics);
        underlineHeight = DensityUtils.dpToPx(underlineHeight, displayMetrics);
        dividerPaddingVertical = DensityUtils.dpToPx(dividerPaddingVertical, displayMetrics);
        tabPadding = DensityUtils.dpToPx(tabPadding, displayMetrics);
        dividerWidth = DensityUtils.dpToPx(dividerWidth, displayMetrics);
        textSize = DensityUtils.spToPx(textSize, displayMetrics);
        selectedTextSize = DensityUtils.spToPx(selectedTextSize, displayMetrics);
        indicatorPaddingLeft = DensityUtils.dpToPx(indicatorPaddingLeft, displayMetrics);
        indicatorPaddingBottom = DensityUtils.dpToPx(indicatorPaddingBottom, displayMetrics);
        containerPaddingLeft = DensityUtils.dpToPx(containerPaddingLeft, displayMetrics);

        // Get system attrs (android:textSize and android:textColor)
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        // An android:textSize from XML replaces the converted default. getDimensionPixelSize
        // returns pixels, so textSize stays in pixels either way.
        textSize = a.getDimensionPixelSize(0, textSize);
        textColor = a.getColor(1, textColor);
        a.recycle();

        // Get custom attrs
        a = context.obtainStyledAttributes(attrs, com.mi.globalTrendNews.R.styleable.custom_news);
        // Numeric arguments are positions within the custom_news styleable. Each read falls back
        // to the field's current value, so an absent attribute keeps the pixel-converted default.
        indicatorColor = a.getColor(2, indicatorColor);
        indicatorColorNight = a.getColor(10, indicatorColorNight);
        gradientEnabled = a.getBoolean(5, gradientEnabled);
        gradientStartColor = a.getColor(3, gradientStartColor);
        gradientEndColor = a.getColor(4, gradientEndColor);
        underlineColor = a.getColor(29, underlineColor);
        dividerColor = a.getColor(0, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(6, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(30, underlineHeight);
        dividerPaddingVertical = a.getDimensionPixelSize(1, dividerPaddingVertical);
        tabPadding = a.getDimensionPixelSize(17, tabPadding);
        tabsExpand = a.getBoolean(14, tabsExpand);
        scrollOffset = a.getDimensionPixelSize(13, scrollOffset);
        allCaps = a.getBoolean(28, allCaps);
        indicatorPaddingLeft = a.getDimensionPixelSize(8, indicatorPaddingLeft);
        indicatorPaddingBottom = a.getDimensionPixelSize(7, indicatorPaddingBottom);
        selectedTextSize = a.getDimensionPixelSize(25, selectedTextSize);
        selectedTextColor = a.getColor(22, selectedTextColor);
        textColorUnselected = a.getColor(18, textColorUnselected);
        selectedTextColorNight = a.getColor(24, selectedTextColorNight);
        textColorUnselectedNight = a.getColor(19, textColorUnselectedNight);


        // 0 draws a plain rectangle. Any other value draws a rounded rectangle.
        indicatorShape = a.getInt(11, indicatorShape);

        // Both styles use 0 to mean that one size or color is shared by all tabs. Any other value
        // switches to separate values for the selected tab.
        textSizeStyle = a.getInt(26, textSizeStyle);
        textColorStyle = a.getInt(23, textColorStyle);

        containerPaddingLeft = a.getDimensionPixelSize(12, containerPaddingLeft);
        a.recycle();

        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        // Stroke width matters only for the divider, because dividers are drawn as lines.
        // Underline and indicator are filled rectangles.
        dividerPaint.setStrokeWidth(dividerWidth);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // The first params size each tab to its own content. The second give every tab width 0 and
        // weight 1, so all tabs split the container width equally.
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        stretchTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        //scrollView 又添加了个容器
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container fills the scroll view, and its left padding shifts every tab. scrollToTab
        // subtracts the same padding so the scroll lines up.
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabContainer.setPadding(containerPaddingLeft, 0, 0, 0);
        // The background follows the stored night-read preference at construction time. Tab
        // backgrounds instead follow the nightMode field in updateTabStyles.
        tabContainer.setBackgroundResource(NewsSettings.Holder.INSTANCE.preferences.getBoolean("enable_night_read_mode", false) ? R.color.news_card_container_color_night : R.drawable.onews_sdk_drawable_transparent);
        addView(tabContainer);

        tabPaddingBottom = DensityUtils.dipToPixels(0.0F);

        tabWidths = new ArrayList<Integer>();
        int orientation = getResources().getConfiguration().orientation;
    }

    /**
     * @return the textColor
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * @return the textSize
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * Rebuilds tabs only when the page count or a title differs from what is shown. That lets
     * repeated calls after adapter changes leave existing tab views, and their state, untouched.
     */
    public void populateTabs() {
        pageCount = viewPager.getAdapter().getCount();

        // 检查当前的 数据 与 标签 是否一致，一致则不需要重新 populateTabs
        boolean shouldRePopulate = pageCount != getTabCount();
        if (!shouldRePopulate) {
            for (int index = 0; index < getTabCount(); index++) {
                // Each child's tag holds the title string that addTab stored. A page title that
                // equals its tag at every index means the tabs are current.
                shouldRePopulate = !viewPager.getAdapter().getPageTitle(index).equals(tabContainer.getChildAt(index).getTag());
                if (shouldRePopulate) {
                    break;
                }
            }
        }
        if (!shouldRePopulate) {
            return;
        }

        tabContainer.removeAllViews();
        PagerAdapter tabDataSource = viewPager.getAdapter();
        // The subclass builds each tab. addTab inserts the tab's custom view at index i, so child
        // order matches page order.
        for (int i = 0; i < pageCount; i++) {
            addTab(i, createTabView(tabDataSource, items, i));
        }
        tabContainer.setGravity(Gravity.BOTTOM | Gravity.START);
        updateTabStyles();

        // A new global-layout listener built around this layout is registered on the view tree
        // after each rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    /**
     * Returns early before setViewPager, so setTextColor and setTextSize only store their value
     * until a pager is attached. The loop assumes at least pageCount children, which populateTabs
     * guarantees.
     */
    public void updateTabStyles() {
        if (viewPager == null) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < pageCount; i++) {
            View tabView = tabContainer.getChildAt(i);
			tabView.setBackgroundResource(nightMode ? R.color.news_card_container_color_night : R.drawable.onews_sdk_drawable_transparent);

            // The child is the custom view returned by TabView.getCustomView. The built-in styling
            // applies only when that view itself implements TabView, and other children get only
            // the background and bindTabView.
            if (tabView instanceof BaseNewsChannelLayout.TabView) {

                TextView tv = ((BaseNewsChannelLayout.TabView) tabView).getTextView();

                if (i != currentItem)
                {
                    tv.getPaint().setFakeBoldText(false);
                }
                else
                {
                    tv.getPaint().setFakeBoldText(true);
                }

                // For example, with textSizeStyle 1 and tab 2 selected, tab 2 gets
                // selectedTextSize and every other tab gets textSize. With style 0, all tabs get
                // textSize.
                if (textSizeStyle == 0)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                else if (i == currentItem)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                else
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                // Style 0 ignores nightMode and uses textColor for every tab. Otherwise both the
                // selected and unselected colors have night variants.
                if (textColorStyle == 0)
                    tv.setTextColor(textColor);
                else if (i == currentItem)
                    tv.setTextColor(nightMode ? selectedTextColorNight : selectedTextColor);
                else
                    tv.setTextColor(nightMode ? textColorUnselectedNight : textColorUnselected);

                // Caps is only switched on here, never off, so clearing allCaps later leaves
                // existing tabs in caps.
                if (allCaps) {
                    tv.setAllCaps(true);
                }
            }

            // This runs after the built-in styling, so a subclass's bindTabView can override any
            // size, color or weight set above.
            bindTabView(tabView, items, i, currentItem);
        }
    }

    /**
     * Does nothing by default; subclasses may override.
     * @param position the current position of tab
     */
    public void setNormalTextTypefaceStyle(int position) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // A changed layout, or an empty cache such as after setViewPager clears it, triggers a
        // fresh read of every tab's measured width.
        if (changed || tabWidths.size()==0) {
            tabWidths.clear();
            lastScrollX = 0;

            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View tabView = tabContainer.getChildAt(i);

                tabWidths.add(tabView.getWidth());
            }
        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the parcel came from onSaveInstanceState below. Only currentPosition is
        // restored, and the layout pass then redraws the indicator at that tab.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.scrollPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // The saved value is the tab index, not a scroll amount in pixels, despite the field name
        // scrollPosition.
        savedState.scrollPosition = currentPosition;
        return savedState;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll, whether from the user or from scrollTo, sets the flag. setScrolled lets
        // helpers clear it.
        scrolled = true;
        lastScrollX = getScrollX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The runnable is posted rather than run inline, so it runs about 100 ms after the
            // finger lifts, once super has handled the event. A second lift within that window
            // posts it again.
            postDelayed(touchUpRunnable, 100L);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            // Children are drawn first, so the underline, dividers and indicator paint on top of
            // the tabs.
            super.dispatchDraw(canvas);

            if (isInEditMode() || pageCount <= 1) {
                return;
            }

            drawIndicator(canvas);
        } catch (Exception e) {
            Logger.error("PagerSlidingTabStrip", e.toString());
        }
    }

    public final void drawIndicator(Canvas canvas) {

        final int height = getHeight();

        // draw underline
        underlinePaint.setColor(underlineColor);
        // The underline spans the whole container width rather than the visible width, so it keeps
        // covering the strip as it scrolls.
        canvas.drawRect(0, height - underlineHeight, tabContainer.getWidth(), height, underlinePaint);

        // draw divider

        dividerPaint.setColor(dividerColor);
        // There is one divider at the right edge of each tab except the last, inset from the top
        // and bottom by dividerPaddingVertical.
        for (int i = 0; i < pageCount - 1; i++) {
            View tabView = tabContainer.getChildAt(i);
            canvas.drawLine(tabView.getRight(), dividerPaddingVertical, tabView.getRight(), height - dividerPaddingVertical, dividerPaint);
        }

        // draw indicator line
        indicatorPaint.setColor(nightMode ? indicatorColorNight : indicatorColor);

        // default: line below current tab
        View currentTabView = tabContainer.getChildAt(currentPosition);
        int lineReferPaddingLeft = 0;
        int lineReferPaddingRight = 0;
        if (currentTabView instanceof TabView) {
            lineReferPaddingLeft = ((TabView) currentTabView).getLineReferPaddingLeft();
            lineReferPaddingRight = ((TabView) currentTabView).getLineReferPaddingRight();
        }
        // The bar starts at the tab's own left and right edges, each shifted by that tab's line
        // paddings, if it supplies any.
        float lineLeft = currentTabView.getLeft() + lineReferPaddingLeft;
        float lineRight = currentTabView.getRight() + lineReferPaddingRight;

        // if there is an offset, start interpolating left and right coordinates
        // between current and next tab
        if (positionOffset > 0f && currentPosition < pageCount - 1) {

            View nextTabView = tabContainer.getChildAt(currentPosition + 1);
            // the next tab is offset by the line paddings of the current tab
            if (nextTabView instanceof RedDotTab) {
                lineReferPaddingLeft = ((TabView) currentTabView).getLineReferPaddingLeft();
                lineReferPaddingRight = ((TabView) currentTabView).getLineReferPaddingRight();
            }
            // The next tab's edges are shifted by the same paddings that were applied to the
            // current tab's edges.
            float nextTabLeft = nextTabView.getLeft() + lineReferPaddingLeft;
            float nextTabRight = nextTabView.getRight() + lineReferPaddingRight;

            // Linear blend between the two tabs. For example, with the current tab spanning 0 to
            // 100, the next spanning 100 to 180 and an offset of 0.25, the bar runs from 25 to
            // 120.
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }

        if (gradientEnabled) {
            // A new gradient is built each frame, stretching across the bar's inset width. Once
            // set, the shader overrides the solid color chosen above.
            LinearGradient lg = new LinearGradient(lineLeft + indicatorPaddingLeft, 0, lineRight - indicatorPaddingLeft, 0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);// 线性渐变
            indicatorPaint.setShader(lg);
        }
        if (indicatorShape == 0) {
            // indicatorPaddingLeft narrows both ends of the bar. The bar sits
            // indicatorPaddingBottom above the bottom edge and is indicatorHeight tall.
            canvas.drawRect(lineLeft + indicatorPaddingLeft, height - indicatorHeight - indicatorPaddingBottom, lineRight - indicatorPaddingLeft, height - indicatorPaddingBottom,
                    indicatorPaint);

        } else {

            RectF rect = new RectF(lineLeft + indicatorPaddingLeft, height - indicatorHeight - indicatorPaddingBottom, lineRight - indicatorPaddingLeft, height - indicatorPaddingBottom);

            // The corner radius equals the bar height, so both ends are fully rounded.
            canvas.drawRoundRect(rect, indicatorHeight, indicatorHeight, indicatorPaint);
        }
    }

    public void setViewPager(ViewPager pager, T items) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
            // An adapter is required because populateTabs and addTab read the page count and
            // titles from it.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.items = items;
        pager.i();
        pager.a(pageListener);

        // Clearing the width cache makes the next onLayout measure the new tabs even when the
        // bounds have not changed.
        tabWidths.clear();
        lastScrollX = 0;

        // The subclass is told page 0 is selected before populateTabs, so any state it sets there
        // is in place when createTabView and bindTabView run.
        onItemSelected(items, 0);

        populateTabs();
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    private int getTabCount() {
        // An absent container counts as zero tabs.
        return tabContainer == null ? 0 : tabContainer.getChildCount();
    }

    // Accessors used by the helper classes that work on this layout.
    public static int getLastScrollX(BaseNewsChannelLayout layout) {
        return layout.lastScrollX;
    }

    public static Object getItems(BaseNewsChannelLayout layout) {
        return layout.items;
    }

    public static boolean isScrolled(BaseNewsChannelLayout layout) {
        return layout.scrolled;
    }

    public static Runnable getTouchUpRunnable(BaseNewsChannelLayout layout) {
        return layout.touchUpRunnable;
    }

    public static LinearLayout getTabContainer(BaseNewsChannelLayout layout) {
        return layout.tabContainer;
    }

    public static int getCurrentPosition(BaseNewsChannelLayout layout) {
        return layout.currentPosition;
    }

    public static ViewPager getViewPager(BaseNewsChannelLayout layout) {
        return layout.viewPager;
    }

    public static TabChangeListener getTabChangeListener(BaseNewsChannelLayout layout) {
        return layout.tabChangeListener;
    }

    /**
     * Each setter returns the value it just stored.
     */
    public static boolean setScrolled(BaseNewsChannelLayout layout, boolean scrolled) {
        layout.scrolled = scrolled;
        return scrolled;
    }

    public static int setCurrentPosition(BaseNewsChannelLayout layout, int currentPosition) {
        layout.currentPosition = currentPosition;
        return currentPosition;
    }

    public static float setPositionOffset(BaseNewsChannelLayout layout, float positionOffset) {
        layout.positionOffset = positionOffset;
        return positionOffset;
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            BaseNewsChannelLayout.this.positionOffset = positionOffset;

            if (tabChangeListener != null) {
                tabChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            try {
                // The strip scrolls past the tab's left edge by the same fraction of that tab's
                // width. For example, a 120 px tab at an offset of 0.5 gives 60 px. A missing
                // child makes the try block log and skip the scroll.
                int offset = (int) (positionOffset * tabContainer.getChildAt(position).getWidth());
                scrollToTab(BaseNewsChannelLayout.this, position, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A redraw is requested so drawIndicator uses the new position and offset.
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, the strip snaps to the selected tab with no partial
                // offset.
                scrollToTab(BaseNewsChannelLayout.this, viewPager.getCurrentItem(), 0);
            }

            if (tabChangeListener != null) {
                tabChangeListener.onPageScrollStateChanged(state);
            }
        }


        @Override
        public void onPageSelected(int position) {
            // The subclass hook runs before restyling, so bindTabView sees the updated selection.
            // The outside listener is told last.
            onItemSelected(items, position);
            updateTabStyles();

            if (tabChangeListener != null) {
                tabChangeListener.onPageSelected(position);
            }
        }

    }

    public void addTab(final int position, TabView tabView) {
        View customView = tabView.getCustomView();
        // A tab with no custom view is rejected before anything is added to the container.
        if (customView == null) {
            throw new IllegalStateException("The view of the tab is null");
        }
        // The title stored as the tag is what populateTabs compares against to decide whether a
        // rebuild is needed.
        customView.setTag(viewPager.getAdapter().getPageTitle(position).toString());
        customView.setFocusable(true);
        customView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The outside listener hears of the click before setCurrentItem changes the page.
                if (tabChangeListener != null) {
                    tabChangeListener.onTabClicked(position);
                }
                viewPager.setCurrentItem(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tabs get horizontal padding only, plus tabPaddingBottom, which the constructor sets to 0
        // px.
        customView.setPadding(tabPadding, 0, tabPadding, tabPaddingBottom);
        tabContainer.addView(customView, position, tabsExpand ? stretchTabLayoutParams : tabLayoutParams);
    }

    public static void scrollToTab(BaseNewsChannelLayout layout, int tabPosition, int positionOffset) {
        // With no pages there may be no children to read, so nothing is scrolled.
        if (layout.pageCount == 0) {
            return;
        }

        View tabView = layout.tabContainer.getChildAt(tabPosition);

        // For example, a tab whose left edge is at 300 px, with an offset of 40, container padding
        // 0 and scrollOffset 104, gives 300 + 40 - 0 - 104 = 236.
        int newScrollX = tabView.getLeft() + positionOffset - layout.containerPaddingLeft;

        // The first tab at rest is not pulled back by scrollOffset, so it stays flush with the
        // start. Every other position keeps scrollOffset pixels of the previous tab in view.
        if (tabPosition > 0 || positionOffset > 0.0f) {
            newScrollX -= layout.scrollOffset;
        }

        // only scroll when the target position changed
        if (newScrollX != layout.scrollOffsetCache) {
            layout.scrollOffsetCache = newScrollX;
            layout.scrollTo(newScrollX, 0);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * The value is in pixels, because updateTabStyles applies it with COMPLEX_UNIT_PX.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    /**
     * 创建Tab View
     * @return Tab View
     */
    public abstract TabView createTabView(PagerAdapter tabDataSource, T items, int position);

    /**
     * 绑定Tab View
     */
    public abstract void bindTabView(View tabView, T items, int position, int currentPosition);

    /**
     * 表示当前item被选中
     */
    public abstract void onItemSelected(T items, int position);

    /**
     * Tab View
     */
    public interface TabView {
        /**
         * This view is what actually goes into the container and receives the click handler,
         * padding and title tag.
         */
        View getCustomView();
        /**
         * These two paddings are added to the tab's left and right edges to position the indicator
         * bar.
         */
        int getLineReferPaddingLeft();
        int getLineReferPaddingRight();
        TextView getTextView();
    }

    public static class SavedState extends BaseSavedState {
        /**
         * This holds the tab index from currentPosition.
         */
        public int scrollPosition;

        public SavedState(Parcelable state) {
            super(state);
        }

        public SavedState(Parcel in, UpdateRunnable marker) {
            super(in);
            // The int is read right after the superclass state, matching the order writeToParcel
            // writes it.
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }

        /**
         * Android finds a Parcelable's creator through a public static field named CREATOR.
         */
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

    }
}
