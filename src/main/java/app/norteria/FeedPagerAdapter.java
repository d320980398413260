/*
 * Gives a ViewPager one page per entry of items. Entries whose type is -100 get a
 * FollowingRecommendView, and all others get a VideoPagerItemView; each page is tagged with its
 * item so getItemPosition can find it again. destroyItem and instantiateItem share two pieces of
 * state. currentView keeps the page of the controller's current item alive across a destroy, so
 * the next instantiate for that item reattaches it instead of rebuilding it. recycledViews is a
 * queue of view holders from released pages, which new VideoPagerItemViews reuse. While the
 * current page is held, the player view is flagged retained and detached, and detached is cleared
 * again when the page returns.
 */
package app.norteria;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.view.following.FollowingRecommendView;

import ads.mint.MintWrapper;
import app.ads.WrappedAdInfo;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.FollowReporter;
import app.follow.UserInfo;
import app.user.follow.RecommendState;
import app.user.follow.FollowingRecommend;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import androidx.viewpager.widget.PagerAdapter;

public class FeedPagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Item type handed to bindData for entries that carry no adInfo.
     */
    public int defaultType;
    public List<BaseFlowItem> items = null;
    /**
     * Page held for the controller's current item between destroyItem and the next
     * instantiateItem; null when no page is held.
     */
    public VideoPagerItemView currentView;
    /**
     * Holders taken from released pages, consumed from the front when a new VideoPagerItemView is
     * built; it grows by one for each non-current page destroyed.
     */
    public LinkedList<VideoPagerItemView.PagerItemViews> recycledViews = null;
    public NorteRiaController videoController = null;
    /**
     * Only read here; when null, pages behave as if the slide list is not showing.
     */
    public SlideListController listController = null;

    /**
     * The list is kept by reference, so getCount and positions follow later changes made to it;
     * the recycle queue starts empty.
     */
    public FeedPagerAdapter(Activity activity, NorteRiaController norteRiaController, List<BaseFlowItem> list, int i2) {
        AppMethodBeat.i(32801);
        this.activity = activity;
        this.videoController = norteRiaController;
        this.items = list;
        this.defaultType = i2;
        this.recycledViews = new LinkedList<>();
        AppMethodBeat.o(32801);
    }

    @Override // l.e0.a.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int i2, Object obj) {
        AppMethodBeat.i(32815);
        if (obj instanceof VideoPagerItemView) {
            VideoPagerItemView videoPagerItemView = (VideoPagerItemView) obj;
            if (videoPagerItemView == null) {
                AppMethodBeat.o(32815);
                return;
            } else if (videoPagerItemView.getTag() == this.videoController.currentItem2) {
                VideoPagerItemView videoPagerItemView2 = this.currentView;
                if (!(videoPagerItemView2 == null || videoPagerItemView2 == videoPagerItemView)) {
                    videoPagerItemView2.release();
                }
                this.currentView = videoPagerItemView;
                if (this.videoController.getPlayerView() != null) {
                    this.videoController.getPlayerView().retained = true;
                    this.videoController.getPlayerView().detached = true;
                }
            } else {
                // If the page being released is the held one, currentView is cleared so that
                // instantiateItem never reattaches a released view.
                VideoPagerItemView videoPagerItemView3 = this.currentView;
                if (videoPagerItemView == videoPagerItemView3) {
                    videoPagerItemView3 = null;
                }
                this.currentView = videoPagerItemView3;
                videoPagerItemView.release();
                // Only the holder is queued; the released page itself is dropped after removeView.
                this.recycledViews.add(videoPagerItemView.getViewHolder());
            }
        }
        viewGroup.removeView((View) obj);
        AppMethodBeat.o(32815);
    }

    @Override // l.e0.a.PagerAdapter
    public void finishUpdate(ViewGroup viewGroup) {
        AppMethodBeat.i(32833);
        super.finishUpdate(viewGroup);
        AppMethodBeat.o(32833);
    }

    @Override // l.e0.a.PagerAdapter
    public int getCount() {
        AppMethodBeat.i(32808);
        int size = this.items.size();
        AppMethodBeat.o(32808);
        return size;
    }

    @Override // l.e0.a.PagerAdapter
    public int getItemPosition(Object obj) {
        AppMethodBeat.i(32826);
        View view = (View) obj;
        if (view == null || !this.items.contains(view.getTag())) {
            AppMethodBeat.o(32826);
            return -2;
        }
        int indexOf = this.items.indexOf(view.getTag());
        AppMethodBeat.o(32826);
        return indexOf;
    }

    @Override // l.e0.a.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i2) {
        VideoPagerItemView.PagerItemViews pagerItemViews;
        AppMethodBeat.i(32820);
        // The cast assumes every list entry is a ZalsaViaItem.
        ZalsaViaItem zalsaViaItem = (ZalsaViaItem) this.items.get(i2);
        if (zalsaViaItem != null && zalsaViaItem.getItemType() == -100) {
            NorteRiaController norteRiaController = this.videoController;
            if (norteRiaController != null) {
                AppMethodBeat.i(32953);
                norteRiaController.pagerLayout.setBottomOffset(false);
                AppMethodBeat.o(32953);
            }
            FollowingRecommendView followingRecommendView = new FollowingRecommendView(this.activity);
            AppMethodBeat.i(52113);
            FollowingRecommend adConfigManager = FollowingRecommend.getInstance();
            Objects.requireNonNull(adConfigManager);
            AppMethodBeat.i(51588);
            RecommendState adConfig = adConfigManager.state;
            List<UserInfo> users;
            // With no recommend state or no items, an empty list is used, and the user list and
            // adapter are then left untouched.
            if (adConfig == null || (users = adConfig.items) == null) {
                users = new ArrayList<>();
            }
            AppMethodBeat.o(51588);
            // The show is reported every time a recommend page is created, even when it ends up
            // with no users.
            FollowReporter.instance.reportRecommendShow("last_feed");
            if (followingRecommendView.adapter != null) {
                // Shows at most maxCount users. For example, 12 users with maxCount 6 gives
                // subList(0, 6), a view backed by the state's list.
                int size = users.size();
                int maxCount = followingRecommendView.maxCount;
                if (size > maxCount) {
                    size = maxCount;
                }
                if (size > 0) {
                    List list = followingRecommendView.users = users.subList(0, size);
                    BaseQuickAdapter adapter = followingRecommendView.adapter;
                    if (adapter != null) {
                        adapter.setNewData(list);
                    }
                    RecyclerView recyclerView = followingRecommendView.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setAdapter(followingRecommendView.adapter);
                    }
                }
            }
            AppMethodBeat.o(52113);
            followingRecommendView.setId(View.generateViewId());
            followingRecommendView.setTag(zalsaViaItem);
            viewGroup.addView(followingRecommendView);
            AppMethodBeat.o(32820);
            return followingRecommendView;
        } else if (this.currentView != null && zalsaViaItem.equals(this.currentView.getTag())) {
            VideoPagerItemView videoPagerItemView = this.currentView;
            // currentView is cleared before reattaching so the same page cannot be handed out
            // twice.
            this.currentView = null;
            // Any remaining parent is detached first, since addView throws on a child that already
            // has a parent.
            if (videoPagerItemView.getParent() != null) {
                viewGroup.removeView(videoPagerItemView);
            }
            viewGroup.addView(videoPagerItemView);
            if (this.videoController.getPlayerView() != null) {
                this.videoController.getPlayerView().detached = false;
            }
            SlideListController slideListController = this.listController;
            // While the slide list is showing, the returning page is reset instead of shown.
            if (slideListController == null || !slideListController.isListShowing()) {
                videoPagerItemView.showItem();
            } else {
                videoPagerItemView.resetView();
            }
            AppMethodBeat.o(32820);
            return videoPagerItemView;
        } else {
            // Reuses the oldest queued holder; with an empty queue null is passed instead.
            if (this.recycledViews.size() > 0) {
                pagerItemViews = this.recycledViews.removeFirst();
            } else {
                pagerItemViews = null;
            }
            VideoPagerItemView videoPagerItemView2 = new VideoPagerItemView(this.activity, this.videoController, pagerItemViews);
            videoPagerItemView2.setId(View.generateViewId());
            videoPagerItemView2.setTag(zalsaViaItem);
            AppMethodBeat.i(32838);
            WrappedAdInfo adInfo;
            int itemType;
            // Ad items take their type from the first MintWrapper check that matches, with video
            // ads getting the even number and others the odd one. For example, a non-video ad
            // accepted by isAdType10 gets 11. A video ad of type 8, and an ad matching no check,
            // both keep 8; items without adInfo use defaultType.
            if (zalsaViaItem != null && (adInfo = zalsaViaItem.adInfo) != null) {
                AppMethodBeat.i(42601);
                itemType = 8;
                if (MintWrapper.isAdType8(adInfo)) {
                    if (!adInfo.isVideoAd()) {
                        itemType = 9;
                    }
                    AppMethodBeat.o(42601);
                } else if (MintWrapper.isAdType6(adInfo)) {
                    itemType = adInfo.isVideoAd() ? 6 : 7;
                    AppMethodBeat.o(42601);
                } else if (MintWrapper.isAdType10(adInfo)) {
                    itemType = adInfo.isVideoAd() ? 10 : 11;
                    AppMethodBeat.o(42601);
                } else if (MintWrapper.isAdType12(adInfo)) {
                    itemType = adInfo.isVideoAd() ? 12 : 13;
                    AppMethodBeat.o(42601);
                } else {
                    AppMethodBeat.o(42601);
                }
                AppMethodBeat.o(32838);
            } else {
                itemType = this.defaultType;
                AppMethodBeat.o(32838);
            }
            videoPagerItemView2.bindData(zalsaViaItem, itemType);
            SlideListController slideListController2 = this.listController;
            // A freshly bound page is reset while the slide list is showing.
            if (slideListController2 != null && slideListController2.isListShowing()) {
                videoPagerItemView2.resetView();
            }
            viewGroup.addView(videoPagerItemView2);
            AppMethodBeat.o(32820);
            return videoPagerItemView2;
        }
    }

    @Override // l.e0.a.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are their own keys, because instantiateItem returns the very view it adds.
        return view == obj;
    }

    @Override // l.e0.a.PagerAdapter
    public void startUpdate(ViewGroup viewGroup) {
        AppMethodBeat.i(32829);
        super.startUpdate(viewGroup);
        AppMethodBeat.o(32829);
    }
}
