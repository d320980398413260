/*
 * Shows GIFs for comments in a three-column staggered grid with a footer view, while
 * CommentGifPresenter does the loading. Its overrides of BaseRefreshFragment supply the adapter,
 * presenter and layout manager. onViewCreated calls clearAndRefresh and then builds the footer.
 * The presenter later shows or hides that footer through setGifFooterVisibility and loads a logo
 * into gifFooterImg. Taps on ready items leave through the listener field, which may stay null.
 * The AppMethodBeat i and o pairs are Matrix trace markers around method bodies and do not change
 * behavior.
 */
package app.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.comment.list.CommentGifAdapter;
import app.trend.list.BaseRefreshFragment;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.holder.ItemHolder;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentGifItem;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public final class CommentGifFragment extends BaseRefreshFragment {
    public ImageView gifFooterImg;
    public View gifFooterLayout;

    /**
     * Set from outside. The presenter's onBindItem reads it and skips the call when it is null.
     */
    public OnGifClickListener listener;

    public interface OnGifClickListener {
        void onGifClick(CommentGifItem commentGifItem);
    }

    @Override
    public BaseQuickAdapter<CommentGifItem, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(40160);
        CommentGifAdapter commentGifAdapter = new CommentGifAdapter(getContext());
        AppMethodBeat.o(40160);
        return commentGifAdapter;
    }

    @Override
    public ItemHolder createPresenter() {
        AppMethodBeat.i(40168);
        AppMethodBeat.i(40164);
        CommentGifPresenter commentGifPresenter = new CommentGifPresenter();
        AppMethodBeat.o(40164);
        AppMethodBeat.o(40168);
        return commentGifPresenter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        AppMethodBeat.i(40171);
        k1.w.c.k.e(context, "context");
        // Three spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL, so items fill three
        // columns and the list scrolls vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
        AppMethodBeat.o(40171);
        return staggeredGridLayoutManager;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(40175);
        k1.w.c.k.e(view, "view");
        super.onViewCreated(view, bundle);
        // Asks for the first page before the footer exists, so gifFooterLayout is still unset at
        // this point.
        clearAndRefresh();
        DefaultEmptyView requireEmptyView = requireEmptyView();
        requireEmptyView.emptyImageResId = 0;
        requireEmptyView.emptyTipResId = R.string.msg_no_more;
        // Inflated with no parent and then handed to the adapter as a footer, so it scrolls after
        // the last GIF.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.comment_gif_footer_layout, null);
        k1.w.c.k.d(inflate, "LayoutInflater.from(cont\u2026_gif_footer_layout, null)");
        this.gifFooterLayout = inflate;
        // An unset footer fails through k.l and throw null here instead of being added.
        if (inflate != null) {
            View findViewById = inflate.findViewById(R.id.gif_foot_img);
            k1.w.c.k.d(findViewById, "gifFooterLayout.findViewById(R.id.gif_foot_img)");
            this.gifFooterImg = (ImageView) findViewById;
            BaseQuickAdapter<CommentGifItem, BaseQuickViewHolder> requireAdapter = requireAdapter();
            View view2 = this.gifFooterLayout;
            if (view2 != null) {
                requireAdapter.addFooterView(view2);
                AppMethodBeat.o(40175);
                return;
            }
            k1.w.c.k.l("gifFooterLayout");
            throw null;
        }
        k1.w.c.k.l("gifFooterLayout");
        throw null;
    }

    /**
     * i is a View visibility constant: the presenter passes 0 (VISIBLE) and 8 (GONE). Calling this
     * before onViewCreated has set gifFooterLayout ends in the failing branch.
     */
    public final void setGifFooterVisibility(int i) {
        AppMethodBeat.i(40185);
        View view = this.gifFooterLayout;
        if (view != null) {
            view.setVisibility(i);
            AppMethodBeat.o(40185);
            return;
        }
        k1.w.c.k.l("gifFooterLayout");
        throw null;
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off, so new pages come only from presenter refresh calls.
        return false;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(40203);
        super.onDestroyView();
        releaseResources();
        AppMethodBeat.o(40203);
    }

    @Override
    public void releaseResources() {
        AppMethodBeat.i(40199);
        AppMethodBeat.o(40199);
    }

    static {
        AppMethodBeat.i(40193);
        AppMethodBeat.o(40193);
    }
}
