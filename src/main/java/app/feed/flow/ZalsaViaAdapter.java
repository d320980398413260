/*
 * Adapter for feed lists that picks a view holder from the item's view type and binds each item
 * through FlowItemViewHolder. It registers itself as its own click, long-click and child-click
 * listener. On click it forwards the position to the listener, with a 300 ms debounce. Recycled
 * media holders have their large image cleared. A ZalsaViaLoadMoreView is installed at
 * construction as both dataProvider and viewConfig, and setDataProvider keeps those two fields the
 * same.
 */
package app.feed.flow;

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

import app.util2.CommonUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.diff.MultiItemAdapter;
import app.loadmore.view.LoadMoreView;
import app.loadmore.view.ZalsaViaLoadMoreView;
import app.feed.viewholder.ActivityFlowViewHolder;
import app.feed.viewholder.FlowItemViewHolder;
import app.feed.viewholder.TopicFlowViewHolder;
import app.feed.viewholder.UserCenterVideoViewHolder;
import app.feed.viewholder.SolviRexViewHolder;
import app.trace.util.TraceHelper;

import java.util.List;

import miui.common.log.LogRecorder;

public class ZalsaViaAdapter extends MultiItemAdapter implements BaseQuickAdapter.OnItemChildClickListener2, BaseQuickAdapter.ItemBinder, BaseQuickAdapter.OnItemChildClickListener {

    /* 信息流 */

    public interface AdapterCallback { }

    /**
     * When non-null this must be a ZalsaViaView, because onItemClick casts it to one to call
     * onPageSelect.
     */
    public AdapterCallback listener;

    /* 上次单击时间 */
    public long lastClickTime;

    /**
     * 加载更多视图
     */
    public LoadMoreView viewConfig;

    /**
     * 创建
     * @param context 上下文
     * @param list 列表
     */
    public ZalsaViaAdapter(final Context context, final List list) {
        super(context, list);
        AppMethodBeat.i(26285);
        // Starting at zero means the first click passes the debounce, because elapsedRealtime
        // counts milliseconds since boot.
        this.lastClickTime = 0L;
        // 单击监听器
        this.onItemClickListener = this;
        // 长按监听器
        this.onItemLongClickListener = this;
        // 子视图单击监听器
        this.onItemChildClickListener = this;
        // 加载更多视图
        this.viewConfig = new ZalsaViaLoadMoreView(context);
        // Going through setDataProvider sets dataProvider and viewConfig together.
        this.setDataProvider(this.viewConfig);
        AppMethodBeat.o(26285);
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(final ViewGroup parent, final int viewType) {
        AppMethodBeat.i(26294);
        BaseQuickViewHolder holder = null;
        LayoutInflater current = this.inflater;
        AppMethodBeat.i(24921);
        // View type -101 is handled outside the switch and gets the post guide holder.
        if (viewType != -101) {
            switch (viewType) { // 视图类型
                case -94:
                    // 草稿布局
                    holder = new UserCenterVideoViewHolder.DraftViewHolder(CommonUtils.inflateView(current, R.layout.user_center_draft_item_layout, parent));
                    break;
                case -96:
                case -95:
                case -93:
                case -92:
                    // 视频布局
                    boolean isOwner = viewType == -96 || viewType == -95;
                    holder = new UserCenterVideoViewHolder(CommonUtils.inflateView(current, R.layout.user_center_video_item_layout, parent), isOwner);
                    break;
                case -97:
                    // 话题布局
                    holder = new SolviRexViewHolder(CommonUtils.inflateView(current, R.layout.news_flow_item_layout_topic_staggered, parent));
                    break;
                case 18:
                    // 交错话题布局
                    holder = new TopicFlowViewHolder(CommonUtils.inflateView(current, R.layout.news_flow_item_layout_staggered_topic, parent));
                    break;
                case -99:
                case -98:
                case 16:
                case 17:
                    // 交错流布局
                    holder = new StaggeredFlowVideoViewHolder(CommonUtils.inflateView(current, R.layout.news_flow_item_layout_staggered, parent));
                    break;
                case 19:
                    // 活动布局
                    holder = new ActivityFlowViewHolder(CommonUtils.inflateView(current, R.layout.news_flow_item_layout_activity, parent));
                    break;
            }
        } else {
            holder = new UserCenterVideoViewHolder.PostGuideViewHolder(CommonUtils.inflateView(current, R.layout.user_center_post_item_layout, parent));
        }
        AppMethodBeat.o(24921);
        // Any view type not listed above leaves holder null, so the base adapter creates the
        // holder.
        if (holder == null) {
            // 调用基类实现
            holder = super.onCreateDefViewHolder(parent, viewType);
        }
        AppMethodBeat.o(26294);
        return holder;
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {

    }

    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, final View view, final int position) {
        LogRecorder.d(3, "ZalsaViaAdapter", TraceHelper.concatStringIntTraced(26314, "onItemLongClick, position: ", position));
        AppMethodBeat.o(26314);
        // Returning true marks the long press as handled; this method only logs the position.
        return true;
    }

    @Override
    public void bind(final BaseQuickViewHolder holder, final Object data) {
        AppMethodBeat.i(26325);
        // The data must be a BaseFlowItem and the holder a FlowItemViewHolder, or the casts throw.
        // The item is bound with false as its second argument.
        BaseFlowItem item = ((BaseFlowItem) data);
        AppMethodBeat.i(26298);
        ((FlowItemViewHolder) holder).bindItem(item, false);
        AppMethodBeat.o(26298);
        AppMethodBeat.o(26325);
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.i(26328);
        BaseQuickViewHolder holder = (BaseQuickViewHolder) viewHolder;
        AppMethodBeat.i(26302);
        super.onViewRecycled(holder);
        // These three holder types are expected to contain a RecyclableImageView with id img_big.
        // Clearing its drawable keeps a recycled view from showing the old image.
        if (holder instanceof SolviRexViewHolder || holder instanceof UserCenterVideoViewHolder || holder instanceof StaggeredFlowVideoViewHolder) {
            RecyclableImageView imageBig = (RecyclableImageView) holder.getView(R.id.img_big);
            // 清除图像
            imageBig.setImageDrawable(null);
        }
        AppMethodBeat.o(26302);
        AppMethodBeat.o(26328);
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        LogRecorder.d(3, "ZalsaViaAdapter", TraceHelper.concatStringIntTraced(26311, "onItemClick, position: ", position));
        // 当前点击时间
        long newClick = SystemClock.elapsedRealtime();
        // 检测点击时间间隔
        if (newClick - this.lastClickTime > 300) {
            // The listener comes from the adapter passed in, not from this instance, and it must
            // be a ZalsaViaView for the cast to work.
            if (((ZalsaViaAdapter) adapter).listener != null) {
                ((ZalsaViaView) ((ZalsaViaAdapter) adapter).listener).onPageSelect(position);
            }
        }
        // 更新最新点击
        this.lastClickTime = newClick;
        AppMethodBeat.o(26311);
    }

    /**
     * 设置数据提供者
     */
    public void setDataProvider(final LoadMoreView provider) {
        AppMethodBeat.i(26292);
        this.dataProvider = provider;
        // Both fields point to the same provider, so load-more setup and view config never
        // diverge.
        this.viewConfig = provider;
        AppMethodBeat.o(26292);
    }

}
