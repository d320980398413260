/*
 * Vertical pager for the slide video feed. It forwards per-page UI updates to the current
 * VideoPagerItemView, checking for null each time. At every intercept it enables an attached
 * swipe-refresh layout only on the first page while the slide-up panel is not expanded, so the
 * refresh gesture tracks the current position. Attaching a slide-up controller also registers a
 * slide listener that receives this pager.
 */
package com.mi.globalTrendNews.video.norteria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.funnypuri.client.R;
import com.alnevia.homepage.HomePageActivity;
import com.mi.globalTrendNews.view.InterceptScrollVerticalViewPager;

import core.app.main.video.slide.PagerSlideListener;
import core.slide.drag.SlideDragHelper;

public class SlideViewPager extends InterceptScrollVerticalViewPager {

  public SwipeRefreshLayout refreshLayout;
  public SlideUpController slideUpController;

  public final void applyBottomOffset(Context context) {
    // The bottom offset is twice the loading-more height, plus the tab layout height when the
    // pager is hosted in the home page activity. Example: with a 40 px loading height and a 56 px
    // tab bar, the offset is 136.
    int offset = 2 * context.getResources().getDimensionPixelSize(R.dimen.slide_video_loading_more_height);
    if (getContext() instanceof HomePageActivity) {
      offset += getResources().getDimensionPixelOffset(R.dimen.tab_layout_height);
    }
    setBottomOffset(offset);
  }

  public SlideViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyBottomOffset(context);
  }

  public SlideViewPager(Context context) {
    super(context);
    applyBottomOffset(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (refreshLayout != null) {
      // Any page past the first disables refresh, as does an expanded slide-up panel; all other
      // cases enable it.
      if (getCurrentItem() > 0) {
        refreshLayout.setEnabled(false);
      } else if (slideUpController != null && slideUpController.isExpanded()) {
        refreshLayout.setEnabled(false);
      } else {
        refreshLayout.setEnabled(true);
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  public VideoPagerItemView getCurPageView() {
    // The cast assumes every page view is a VideoPagerItemView, and each caller below checks the
    // result for null.
    return (VideoPagerItemView) findPageView(getCurrentItem());
  }

  public void resetCurPage() {
    VideoPagerItemView curPageView = getCurPageView();
    if (curPageView != null) {
      curPageView.resetView();
    }
    // Runs even when no page view is found, in which case the setter does nothing.
    setLoadingViewVisibility(View.GONE);
  }

  public void setCurChildLiked(String docid) {
    VideoPagerItemView curPageView = getCurPageView();
    if (curPageView != null) {
      curPageView.setLiked(docid);
    }
  }

  public void setLoadingViewVisibility(int visibility) {
    VideoPagerItemView curPageView = getCurPageView();
    if (curPageView != null) {
      curPageView.setLoadingViewVisibility(visibility);
    }
  }

  public void setPlayProgress(float position) {
    VideoPagerItemView curPageView = getCurPageView();
    if (curPageView != null) {
      curPageView.setPlayProgress(position);
    }
  }

  public void setProgressViewVisibility(int visibility) {
    VideoPagerItemView curPageView = getCurPageView();
    if (curPageView != null) {
      curPageView.setProgressViewVisibility(visibility);
    }
  }

  public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
    this.refreshLayout = refreshLayout;
  }

  public void setSlideUpController(SlideUpController slideUpController) {
    this.slideUpController = slideUpController;
    // A null controller is stored without adding any listener.
    if (this.slideUpController != null) {
      this.slideUpController.addListeners(new SlideDragHelper.Listener[] {
          new PagerSlideListener(this)
      });
    }
  }
}
