/*
 * A vertical video pager that finds page views through the adapter's item tags, so calls such as
 * loading, progress, like and cover updates reach the current page. It works out two bottom
 * offsets, one with room for a home tab and one without. It switches the linked SwipeRefreshLayout
 * on and off to follow the page index and the slide-left list or profile. It also steals mostly
 * vertical drags from its children.
 */
package com.alnevia.video.norteria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.view.InterceptScrollVerticalViewPager;

import app.slide.guide.SlideLeftController;
import app.norteria.NorteRiaPagerAdapter;
import com.alnevia.data.beans.BaseFlowItem;
import app.swipe.back.widget.listener.SlideListener;

public class SlideViewPager extends InterceptScrollVerticalViewPager {

    /**
     * Set from outside; when it is null, the refresh toggling in onInterceptTouchEvent and the
     * slide listener is skipped.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Records that the slide listener disabled refresh, so it only re-enables a layout it turned
     * off itself.
     */
    public boolean refreshDisabledBySlide;
    public SlideLeftController slideLeftController;
    public int bottomOffsetWithTab;
    public int bottomOffset;
    /**
     * Position of the previous intercepted event, in px; 0 until the first event.
     */
    public float lastTouchX, lastTouchY;

    public SlideViewPager(Context context) {
        super(context);
        AppMethodBeat.i(22872);
        initOffsets(context);
        AppMethodBeat.o(22872);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(22875);
        initOffsets(context);
        AppMethodBeat.o(22875);
    }

    /**
     * The tab variant is twice the loading-more height, plus the tab bar height when hosted in
     * HomePageActivity. For example 40px loading height and 50px tab give 130px. The pager starts
     * with that value.
     */
    public final void initOffsets(Context context) {
        AppMethodBeat.i(22879);
        this.bottomOffsetWithTab = context.getResources().getDimensionPixelSize(R.dimen.slide_video_loading_more_height) * 2;
        this.bottomOffset = context.getResources().getDimensionPixelSize(R.dimen.following_ver_height);
        if (getContext() instanceof HomePageActivity) {
            this.bottomOffsetWithTab += getResources().getDimensionPixelOffset(R.dimen.tab_layout_height);
        }
        setBottomOffset(this.bottomOffsetWithTab);
        AppMethodBeat.o(22879);
    }

    /**
     * Switches between the two precomputed offsets without recomputing them.
     */
    public void setBottomOffset(boolean withTab) {
        AppMethodBeat.i(22930);
        if (withTab) {
            setBottomOffset(this.bottomOffsetWithTab);
        } else {
            setBottomOffset(this.bottomOffset);
        }
        AppMethodBeat.o(22930);
    }

    /** The room the pager leaves past its last page, in px; one of the two values above. */
    public int currentBottomOffset;

    public void setBottomOffset(int offset) {
        this.currentBottomOffset = offset;
    }

    public int getBottomOffset() {
        return this.currentBottomOffset;
    }

    /**
     * The laid-out page that shows the adapter's item at index. Pages are tagged with their item
     * (see NorteRiaPagerAdapter.instantiateItem), so the child with that tag is the page; null when
     * it is not laid out or the adapter is not the feed's.
     */
    public View findPageView(int index) {
        if (!(getAdapter() instanceof NorteRiaPagerAdapter)) {
            return null;
        }
        List<BaseFlowItem> items = ((NorteRiaPagerAdapter) getAdapter()).items;
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        Object item = items.get(index);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() == item) {
                return child;
            }
        }
        return null;
    }

    /**
     * Only pages within the offscreen limit of the current page are returned. With limit 1 and
     * current page 5, indexes 4 to 6 qualify and index 7 gives null.
     */
    public VideoPagerItemView getPageView(int index) {
        AppMethodBeat.i(22924);
        if (index < 0) {
            AppMethodBeat.o(22924);
            return null;
        }
        int scope = getOffscreenPageLimit();
        int curIndex = getCurrentItem();
        int start = Math.max(0, curIndex - scope);
        int end = curIndex + scope;
        if (index >= start && index <= end && findPageView(index) instanceof VideoPagerItemView) {
            VideoPagerItemView videoPagerItemView = (VideoPagerItemView) findPageView(index);
            AppMethodBeat.o(22924);
            return videoPagerItemView;
        }
        AppMethodBeat.o(22924);
        return null;
    }

    public VideoPagerItemView getCurPageView() {
        AppMethodBeat.i(22921);
        int curIndex = getCurrentItem();
        if (findPageView(curIndex) instanceof VideoPagerItemView) {
            VideoPagerItemView videoPagerItemView = (VideoPagerItemView) findPageView(curIndex);
            AppMethodBeat.o(22921);
            return videoPagerItemView;
        }
        AppMethodBeat.o(22921);
        return null;
    }

    /**
     * Hides the holder's loading view, then calls setLoadingViewVisibility with 8 (View.GONE);
     * both act only on the current page.
     */
    public void hideLoading() {
        AppMethodBeat.i(22895);
        VideoPagerItemView pageView = getCurPageView();
        if (pageView != null) {
            AppMethodBeat.i(23910);
            pageView.holder.loadingView.setVisibility(View.GONE);
            AppMethodBeat.o(23910);
        }
        setLoadingViewVisibility(8);
        AppMethodBeat.o(22895);
    }

    /** Takes the cover off the current page once its video shows a frame. */
    public void hideCover() {
        VideoPagerItemView pageView = getCurPageView();
        if (pageView != null) {
            pageView.hideCover();
        }
    }

    /**
     * This and the setters below reach the current page only and do nothing when it is not yet
     * laid out.
     */
    public void setProgressViewVisibility(int visibility) {
        AppMethodBeat.i(22909);
        VideoPagerItemView pageView = getCurPageView();
        if (pageView != null) {
            pageView.setProgressViewVisibility(visibility);
        }
        AppMethodBeat.o(22909);
    }

    public void setLoadingViewVisibility(int visibility) {
        AppMethodBeat.i(22905);
        VideoPagerItemView pageView = getCurPageView();
        if (pageView != null) {
            pageView.setLoadingViewVisibility(visibility);
        }
        AppMethodBeat.o(22905);
    }

    public void setPlayProgress(float progress) {
        AppMethodBeat.i(22914);
        VideoPagerItemView pageView = getCurPageView();
        if (pageView != null) {
            pageView.setPlayProgress(progress);
        }
        AppMethodBeat.o(22914);
    }

    public void setCurChildLiked(String docId) {
        AppMethodBeat.i(22917);
        VideoPagerItemView pageView = getCurPageView();
        if (pageView != null) {
            // The like goes to the current page's view with the given docId.
            pageView.performLike(docId);
        }
        AppMethodBeat.o(22917);
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout2) {
        this.refreshLayout = refreshLayout2;
    }

    public void setSlideLeftController(SlideLeftController controller) {
        AppMethodBeat.i(22893);
        this.slideLeftController = controller;
        if (controller != null) {
            SlideListController listController = controller.listController;
            if (listController != null) {
                // Listens to the slide-left list's slide progress, reported as a percent up to
                // 100.
                listController.addListeners(new SlideListener() {
                    @Override
                    public void onSlide(float percent) {
                        AppMethodBeat.i(22867);
                        SwipeRefreshLayout swipeRefreshLayout = SlideViewPager.this.refreshLayout;
                        if (swipeRefreshLayout == null) {
                            AppMethodBeat.o(22867);
                            return;
                        }
                        // Pull-to-refresh stays off while a slide is in progress.
                        if (percent == 100.0f) {
                            // When the slide ends at 100, refresh is turned back on only if this
                            // listener turned it off.
                            if (SlideViewPager.this.refreshDisabledBySlide) {
                                swipeRefreshLayout.setEnabled(true);
                                SlideViewPager.this.refreshDisabledBySlide = false;
                            }
                        } else if (percent > 0.0f && percent < 100.0f && swipeRefreshLayout.isEnabled()) {
                            SlideViewPager.this.refreshDisabledBySlide = true;
                            SlideViewPager.this.refreshLayout.setEnabled(false);
                        }
                        AppMethodBeat.o(22867);
                    }
                });
            }
        }
        AppMethodBeat.o(22893);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept;
        AppMethodBeat.i(22886);
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh is only available on the first page.
            if (getCurrentItem() > 0) {
                if (this.refreshLayout.isEnabled()) {
                    this.refreshLayout.setEnabled(false);
                }
            } else {
                boolean enable = false;
                // On the first page, refresh is enabled unless a slide-left controller is showing
                // its list or profile.
                if (this.slideLeftController == null || !(this.slideLeftController.isListShowing() || this.slideLeftController.isProfileShowing())) {
                    enable = true;
                }
                if (enable != swipeRefreshLayout.isEnabled()) {
                    swipeRefreshLayout.setEnabled(enable);
                }
            }
        }
        // The superclass always sees the event first, so its own drag tracking stays current even
        // when the result below overrides it.
        boolean superIntercept = super.onInterceptTouchEvent(event);
        // Mostly vertical moves are always intercepted.
        if (event.getAction() != MotionEvent.ACTION_MOVE || this.lastTouchX == 0.0f || Math.abs(event.getY() - this.lastTouchY) <= 10.0f || Math.abs(event.getY() - this.lastTouchY) <= Math.abs(event.getX() - this.lastTouchX)) {
            intercept = superIntercept;
        } else {
            intercept = true;
        }
        // Any move over 10px on either axis hides the slide-left guide views.
        if (event.getAction() == MotionEvent.ACTION_MOVE && (Math.abs(event.getY() - this.lastTouchY) > 10.0f || Math.abs(event.getX() - this.lastTouchX) > 10.0f)) {
            if (this.slideLeftController != null) {
                this.slideLeftController.hideGuideViews();
            }
        }
        // Stored on every action, including down, so the next move is measured from the last
        // event.
        this.lastTouchX = event.getX();
        this.lastTouchY = event.getY();
        AppMethodBeat.o(22886);
        return intercept;
    }
}
