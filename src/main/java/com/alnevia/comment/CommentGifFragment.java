/*
 * Hosts a three-column vertical staggered grid of GIF choices for a comment, with a presenter and
 * adapter made by the factory overrides and pull-to-refresh turned off. Once the view exists, an
 * image footer is inflated and appended to the adapter, and a loading state and a "no more" empty
 * message are set. A tapped GIF reaches the caller only through the listener set by setListener,
 * and the footer image and visibility can be driven from outside after the view is created.
 */
package com.alnevia.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.funnypuri.client.R;
import com.alnevia.comment.data.CommentGifItem;
import com.alnevia.msgcenter.mvp.BaseRefreshFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.core.comment.CommentGifPresenter;
import app.core.comment.gif.CommentGifAdapter;
import app.core.image.ImageLoader;
import app.core.ui.adapter.QuickAdapter;

import java.util.HashMap;

public final class CommentGifFragment extends BaseRefreshFragment<CommentGifPresenter, CommentGifItem> {
    /**
     * Emptied by clearCache when the view is torn down; a null map is tolerated.
     */
    public HashMap viewCache;
    public View gifFooterLayout;
    public ImageView gifFooterImg;
    public GifItemListener listener;

    public interface GifItemListener {
        void onGifItemSelected(CommentGifItem commentGifItem);
    }

    public final void setListener(GifItemListener gifItemListener) {
        this.listener = gifItemListener;
    }

    /**
     * Needs onViewCreated to have run first, because gifFooterLayout is only assigned there.
     */
    public final void setFooterVisibility(int i) {
        View view = this.gifFooterLayout;
        view.setVisibility(i);
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three spans, and the orientation value 1 is StaggeredGridLayoutManager.VERTICAL.
        return new StaggeredGridLayoutManager(3, 1);
    }

    @Override
    public CommentGifPresenter createPresenter() {
        return new CommentGifPresenter();
    }

    @Override
    public QuickAdapter<CommentGifItem, BaseQuickViewHolder> createAdapter() {
        return new CommentGifAdapter(getContext());
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * With no listener registered the selection is dropped without effect.
     */
    public final void notifyGifSelected(CommentGifItem commentGifItem) {
        GifItemListener gifItemListener = this.listener;
        if (gifItemListener != null) {
            gifItemListener.onGifItemSelected(commentGifItem);
        }
    }

    public final void loadFooterImage(String imgUrl) {
        // TextUtils.isEmpty covers both null and "", so the footer keeps its current image rather
        // than being sent a blank URL.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageView imageView = this.gifFooterImg;
            app.util.ImageLoadUtils.loadImage(imageView, imgUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The loading indicator is shown before any items exist, so the first result replaces it.
        showRefreshing();
        getEmptyView().setEmptyInfo(0, R.string.msg_no_more);
        // Inflated with a null parent because the adapter, not a container, takes ownership of the
        // footer view.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.comment_gif_footer_layout, null);
        this.gifFooterLayout = footer;
        View footerLayout = this.gifFooterLayout;
        View footerImg = footerLayout.findViewById(R.id.gif_foot_img);
        this.gifFooterImg = (ImageView) footerImg;
        // The footer image reference is captured first so that loadFooterImage can update it after
        // the footer is handed to the adapter.
        QuickAdapter<CommentGifItem, BaseQuickViewHolder> adapter = getAdapter();
        View footerView = this.gifFooterLayout;
        adapter.addFooterView(footerView, -1, 1);
    }
}
