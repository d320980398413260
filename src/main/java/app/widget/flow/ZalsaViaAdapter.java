/*
 * Adapter for the flow list shown by ZalsaViaView. It maps each BaseFlowItem's item type to a
 * view-holder class and layout, binds items through FlowItemViewHolder and clears big cover images
 * when certain holders are recycled. It registers itself as its own item-click, long-click and
 * child-click listener, so taps come back to onItemClick. onItemClick debounces them and forwards
 * the position to the CallBack of the ZalsaViaView held in itemClickListener. A
 * ZalsaViaLoadMoreView is installed as the load-more view at construction.
 */
package app.widget.flow;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.feed.viewholder.StaggeredFlowVideoViewHolder;
import com.alnevia.view.RecyclableImageView;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.flowview.ZalsaViaView;

import app.feed.viewholder.ActivityFlowViewHolder;
import app.feed.viewholder.FlowItemViewHolder;
import app.feed.viewholder.TopicFlowViewHolder;
import app.feed.viewholder.SolviRexViewHolder;
import app.feed.viewholder.UserCenterVideoViewHolder;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.loadmore.view.ZalsaViaLoadMoreView;
import app.loadmore.view.LoadMoreView;
import app.util3.AppUtils;

import java.util.List;

import miui.common.log.LogRecorder;

public class ZalsaViaAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Null until assigned from outside; while it is null, taps are still logged and debounced but
     * go nowhere.
     */
    public ItemClickCallback itemClickListener;
    /**
     * Same object as the superclass's loadMoreView; setFlowView keeps the two in step.
     */
    public LoadMoreView flowView;
    /**
     * Elapsed-realtime time of the latest tap, whether acted on or ignored; starting at 0 lets the
     * first tap through.
     */
    public long lastClickTime = 0;

    /**
     * Marker interface. The click path casts whatever implements it to ZalsaViaView.
     */
    public interface ItemClickCallback {
    }

    /**
     * The list argument is handed to the superclass as its data.
     */
    public ZalsaViaAdapter(Context context, List list) {
        super(context, list);
        AppMethodBeat.i(36560);
        // Pointing the three listener fields at this object makes the superclass deliver clicks to
        // the handler methods below.
        this.onItemLongClickListener = this;
        this.onItemClickListener = this;
        this.onItemChildClickListener = this;
        // The view is built with the adapter's context and passed through setFlowView, so both
        // load-more fields refer to it.
        ZalsaViaLoadMoreView loadMoreView = new ZalsaViaLoadMoreView(context);
        this.flowView = loadMoreView;
        setFlowView(loadMoreView);
        AppMethodBeat.o(36560);
    }

    /** A row's view type is its item's (BaseFlowItem.layout), which onCreateDefViewHolder maps to a holder. */
    @Override
    public int getDefaultItemViewType(int position) {
        return ((BaseFlowItem) getData().get(position)).getItemType();
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(36569);
        LayoutInflater inflater = this.layoutInflater;
        AppMethodBeat.i(35127);
        BaseQuickViewHolder holder;
        // Negative types select the user-center, draft, post-guide and topic holders, and 16 to 19
        // the feed holders. For example, type -95 inflates user_center_video_item_layout with the
        // flag true, while -93 gets the same layout with false.
        switch (i) {
            case -101:
                holder = new UserCenterVideoViewHolder.PostGuideViewHolder(AppUtils.inflateView(inflater, R.layout.user_center_post_item_layout, viewGroup));
                break;
            case -99:
            case -98:
            case 16:
            case 17:
                holder = new StaggeredFlowVideoViewHolder(AppUtils.inflateView(inflater, R.layout.news_flow_item_layout_staggered, viewGroup));
                break;
            case -97:
                holder = new SolviRexViewHolder(AppUtils.inflateView(inflater, R.layout.news_flow_item_layout_topic_staggered, viewGroup));
                break;
            case -96:
            case -95:
            case -93:
            case -92: {
                // Of the four types sharing this layout, only -96 and -95 pass true to the holder.
                boolean z = i == -96 || i == -95;
                holder = new UserCenterVideoViewHolder(AppUtils.inflateView(inflater, R.layout.user_center_video_item_layout, viewGroup), z);
                break;
            }
            case -94:
                holder = new UserCenterVideoViewHolder.DraftViewHolder(AppUtils.inflateView(inflater, R.layout.user_center_draft_item_layout, viewGroup));
                break;
            case 18:
                holder = new TopicFlowViewHolder(AppUtils.inflateView(inflater, R.layout.news_flow_item_layout_staggered_topic, viewGroup));
                break;
            case 19:
                holder = new ActivityFlowViewHolder(AppUtils.inflateView(inflater, R.layout.news_flow_item_layout_activity, viewGroup));
                break;
            default:
                holder = null;
                break;
        }
        AppMethodBeat.o(35127);
        // Any type not listed above is handed to the superclass's holder creation.
        if (holder == null) {
            holder = super.onCreateDefViewHolder(viewGroup, i);
        }
        AppMethodBeat.o(36569);
        return holder;
    }

    /**
     * Assigns the superclass's loadMoreView and this class's flowView together so they never point
     * at different views.
     */
    public void setFlowView(LoadMoreView loadMoreView) {
        AppMethodBeat.i(36565);
        this.loadMoreView = loadMoreView;
        this.flowView = loadMoreView;
        AppMethodBeat.o(36565);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int i) {
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter itemAdapter, View view, int i) {
        AppMethodBeat.i(36582);
        // Long presses are only logged; the method returns true to report them handled.
        LogRecorder.d(3, "ZalsaViaAdapter", "onItemLongClick, position: " + i);
        AppMethodBeat.o(36582);
        return true;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(36589);
        // The holder cast below assumes every holder this adapter binds is a FlowItemViewHolder,
        // otherwise it throws ClassCastException. Every item is bound with false as the second
        // argument.
        BaseFlowItem baseFlowItem = (BaseFlowItem) obj;
        AppMethodBeat.i(36571);
        ((FlowItemViewHolder) baseQuickViewHolder).bindItem(baseFlowItem, false);
        AppMethodBeat.o(36571);
        AppMethodBeat.o(36589);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        int i = 36591;
        AppMethodBeat.i(i);
        BaseQuickViewHolder baseQuickViewHolder = (BaseQuickViewHolder) viewHolder;
        AppMethodBeat.i(36575);
        // Superclass recycling runs first, then the image is cleared.
        super.onViewRecycled(baseQuickViewHolder);
        // These three holder types show their picture in img_big; setting the drawable to null
        // means a pooled holder keeps no reference to the old image.
        if ((baseQuickViewHolder instanceof SolviRexViewHolder) || (baseQuickViewHolder instanceof UserCenterVideoViewHolder) || (baseQuickViewHolder instanceof StaggeredFlowVideoViewHolder)) {
            ((RecyclableImageView) baseQuickViewHolder.getView(R.id.img_big)).setImageDrawable(null);
        }
        AppMethodBeat.o(36575);
        AppMethodBeat.o(i);
    }

    @Override
    public void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        AppMethodBeat.i(36580);
        LogRecorder.d(3, "ZalsaViaAdapter", "onItemClick, position: " + i);
        // Example: taps at 1000 ms and 1200 ms; the second is dropped because 200 is not above
        // 300. A third at 1550 ms passes, since lastClickTime had moved to 1200.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Ignore clicks that follow the previous one within 300 ms
        if (elapsedRealtime - this.lastClickTime > 300) {
            // The adapter argument must be a ZalsaViaAdapter, and its callback must be a
            // ZalsaViaView.
            ItemClickCallback itemClickCallback = ((ZalsaViaAdapter) itemAdapter).itemClickListener;
            if (itemClickCallback != null) {
                ZalsaViaView zalsaViaView = (ZalsaViaView) itemClickCallback;
                AppMethodBeat.i(36660);
                ZalsaViaView.CallBack flowCallback = zalsaViaView.callBack;
                if (flowCallback != null) {
                    // The adapter position of the tapped item is forwarded as the selected page.
                    flowCallback.onPageSelected(i);
                }
                AppMethodBeat.o(36660);
            }
        }
        // The time is recorded for ignored taps too, so a steady run of taps less than 300 ms
        // apart keeps being ignored.
        this.lastClickTime = elapsedRealtime;
        AppMethodBeat.o(36580);
    }

    // effects: set through ZalsaViaView.setDiffCallback.
    /** The item comparison the list owner chose for this feed's data. */
    public app.feed.diff.FeedDiffCallback diffCallback;
}
