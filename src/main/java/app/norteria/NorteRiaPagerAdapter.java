/*
 * Pager adapter that turns a list of feed items into pages: an item of type -100 becomes a
 * following-recommend page, and any other item becomes a video page bound with a view type taken
 * from its ad info or the default. Every page is tagged with its item, which getItemPosition uses
 * to find the page again after the list changes. destroyItem and instantiateItem share reuse
 * state: the page for the controller's last item is kept detached in cachedItemView and reattached
 * whole when that item returns, and other video pages give their view holders to viewHolderPool
 * for the next new page. slideListController, set from outside, decides whether bottom panels
 * start hidden.
 */
package app.norteria;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.statusview.PlayerTextureView;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.view.following.FollowingRecommendView;

import app.follow.StatsReporter;
import app.follow.UserInfo;
import app.follow.recommend.RecommendUserAdapter;
import app.user.follow.FollowingRecommend;
import app.user.follow.RecommendState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NorteRiaPagerAdapter extends PagerAdapter {

    /**
     * Holds at most one detached video page, the one tagged with the controller's lastItem;
     * destroyItem fills it and instantiateItem empties it when that item is requested again.
     */
    public VideoPagerItemView cachedItemView = null;
    public List<BaseFlowItem> items;
    /**
     * Holders from recycled video pages; instantiateItem takes from the front and destroyItem adds
     * to the back, so reuse is first in, first out.
     */
    public LinkedList<VideoPagerItemView.PagerItemViews> viewHolderPool = null;
    /**
     * Starts null and is not set in the constructor; while it is null, pages behave as if the
     * slide list is not showing.
     */
    public SlideListController slideListController;
    public Activity activity;
    public NorteRiaController controller;
    public int defaultViewType;

    public NorteRiaPagerAdapter(Activity activity, NorteRiaController norteRiaController, List<BaseFlowItem> items, int defaultViewType) {
        AppMethodBeat.i(22773);
        this.activity = activity;
        this.controller = norteRiaController;
        this.items = items;
        this.defaultViewType = defaultViewType;
        this.viewHolderPool = new LinkedList<>();
        AppMethodBeat.o(22773);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        AppMethodBeat.i(22786);
        if (object instanceof VideoPagerItemView) {
            VideoPagerItemView videoPagerItemView = (VideoPagerItemView) object;
            if (videoPagerItemView == null) {
                AppMethodBeat.o(22786);
                return;
            }
            // Compared by identity with the controller's last item; only that page is kept whole
            // instead of being recycled.
            if (videoPagerItemView.getTag() == this.controller.lastItem) {
                VideoPagerItemView videoPagerItemView2 = this.cachedItemView;
                // A different previously cached page is recycled when replaced, so at most one
                // page is held and a page already cached is not recycled again.
                if (videoPagerItemView2 != null && videoPagerItemView2 != videoPagerItemView) {
                    videoPagerItemView2.onRecycle();
                }
                this.cachedItemView = videoPagerItemView;
                PlayerTextureView playerTextureView2 = this.controller.playTextureView;
                // Keeps the shared texture and silences its callbacks while the page is detached;
                // instantiateItem clears suppressCallbacks when it reattaches the cached page.
                playerTextureView2.keepTexture = true;
                playerTextureView2.suppressCallbacks = true;
            } else {
                // Clearing the cache first keeps instantiateItem from reattaching a page whose
                // holder is now in the pool.
                if (videoPagerItemView == this.cachedItemView) {
                    this.cachedItemView = null;
                }
                videoPagerItemView.onRecycle();
                this.viewHolderPool.add(videoPagerItemView.getViewHolder());
            }
        }
        // Recommend pages skip both branches above and are only removed from the container.
        viewGroup.removeView((View) object);
        AppMethodBeat.o(22786);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        AppMethodBeat.i(22803);
        super.finishUpdate(viewGroup);
        AppMethodBeat.o(22803);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(22779);
        int size = this.items.size();
        AppMethodBeat.o(22779);
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        AppMethodBeat.i(22795);
        View view = (View) object;
        // Matches the page's tag by equals. For example, a page whose item moved from index 3 to 1
        // returns 1 and is kept; an item no longer in the list returns POSITION_NONE, so the pager
        // destroys that page.
        if (view != null && this.items.contains(view.getTag())) {
            int indexOf = this.items.indexOf(view.getTag());
            AppMethodBeat.o(22795);
            return indexOf;
        }
        AppMethodBeat.o(22795);
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        AppMethodBeat.i(22792);
        // Every item is cast to ZalsaViaItem, so any other BaseFlowItem subtype throws
        // ClassCastException.
        ZalsaViaItem zalsaViaItem = (ZalsaViaItem) this.items.get(position);
        // Type -100 marks the recommend page; this path never uses the cache or the holder pool.
        if (zalsaViaItem != null && zalsaViaItem.getItemType() == -100) {
            NorteRiaController norteRiaController = this.controller;
            if (norteRiaController != null) {
                AppMethodBeat.i(22859);
                norteRiaController.viewPager.setBottomOffset(false);
                AppMethodBeat.o(22859);
            }
            FollowingRecommendView followingRecommendView = new FollowingRecommendView(this.activity);
            AppMethodBeat.i(43192);
            FollowingRecommend followingRecommend = FollowingRecommend.getInstance();
            AppMethodBeat.i(42630);
            RecommendState recommendState = followingRecommend.state;
            List<UserInfo> list;
            // With no recommend state or no user list, an empty list is used, so size stays 0 and
            // the cards below are left unset.
            if (recommendState == null || (list = recommendState.items) == null) {
                list = new ArrayList<>();
            }
            AppMethodBeat.o(42630);
            StatsReporter.INSTANCE.trackCreatorImp("last_feed");
            // Cards are filled only when the view already has an adapter.
            if (followingRecommendView.adapter != null) {
                int size = list.size();
                int maxColumns = followingRecommendView.maxColumns;
                // Shows at most maxItemCount users. For example, 12 users with a maximum of 8
                // shows a copy of the first 8: a subList view would fail the list's next layout
                // once the recommend state refills its list.
                if (size > maxColumns) {
                    size = maxColumns;
                }
                if (size > 0) {
                    List recommendUsers = followingRecommendView.cards = new ArrayList<>(list.subList(0, size));
                    RecommendUserAdapter recommendUserAdapter = followingRecommendView.adapter;
                    if (recommendUserAdapter != null) {
                        recommendUserAdapter.setNewData(recommendUsers);
                    }
                    RecyclerView recyclerView = followingRecommendView.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setAdapter(followingRecommendView.adapter);
                    }
                }
            }
            AppMethodBeat.o(43192);
            followingRecommendView.setId(View.generateViewId());
            followingRecommendView.setTag(zalsaViaItem);
            viewGroup.addView(followingRecommendView);
            AppMethodBeat.o(22792);
            return followingRecommendView;
        }
        RelativeLayout relativeLayout = this.cachedItemView;
        // Reattaches the cached page when its tagged item equals the requested one, which avoids
        // building and binding a new page.
        if (relativeLayout != null && zalsaViaItem.equals(relativeLayout.getTag())) {
            VideoPagerItemView videoPagerItemView = this.cachedItemView;
            this.cachedItemView = null;
            // A page still attached to a parent is removed first, because addView throws for a
            // child that already has a parent.
            if (videoPagerItemView.getParent() != null) {
                viewGroup.removeView(videoPagerItemView);
            }
            viewGroup.addView(videoPagerItemView);
            // Undoes the suppression set in destroyItem now that the page is shown again.
            this.controller.playTextureView.suppressCallbacks = false;
            SlideListController slideListController = this.slideListController;
            // Panels are set from the slide list's current state either way, since the cached page
            // may have been kept in either state.
            if (slideListController != null && slideListController.isShowing()) {
                videoPagerItemView.hideBottomPanels();
            } else {
                videoPagerItemView.showBottomPanels();
            }
            AppMethodBeat.o(22792);
            return videoPagerItemView;
        }
        VideoPagerItemView.PagerItemViews viewHolder;
        // Reuses the oldest pooled holder; with an empty pool, null is passed to the new item
        // view.
        if (this.viewHolderPool.size() > 0) {
            viewHolder = this.viewHolderPool.removeFirst();
        } else {
            viewHolder = null;
        }
        VideoPagerItemView videoPagerItemView2 = new VideoPagerItemView(this.activity, this.controller, viewHolder);
        videoPagerItemView2.setId(View.generateViewId());
        videoPagerItemView2.setTag(zalsaViaItem);
        AppMethodBeat.i(22812);
        int viewType;
        // Ads take their view type from their ad info through AdViewTypeKt.getAdViewType; all
        // other items use defaultViewType.
        if (zalsaViaItem == null || zalsaViaItem.adInfo == null) {
            viewType = this.defaultViewType;
        } else {
            viewType = AdViewTypeKt.getAdViewType(zalsaViaItem.adInfo);
        }
        AppMethodBeat.o(22812);
        videoPagerItemView2.bindItem(zalsaViaItem, viewType);
        SlideListController slideListController2 = this.slideListController;
        // Unlike the cached path, a new page only has its panels hidden while the slide list
        // shows; showBottomPanels is not called here.
        if (slideListController2 != null && slideListController2.isShowing()) {
            videoPagerItemView2.hideBottomPanels();
        }
        viewGroup.addView(videoPagerItemView2);
        AppMethodBeat.o(22792);
        return videoPagerItemView2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each object returned by instantiateItem is the page view itself, so identity is enough.
        return view == object;
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        AppMethodBeat.i(22799);
        super.startUpdate(viewGroup);
        AppMethodBeat.o(22799);
    }
}
