package com.alnevia.view.adapter;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.news.NoDoubleClickListener;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * A ViewHolder that can manipulate the ItemView more fluently.
 *
 * @see BaseQuickAdapter
 */
public class BaseQuickViewHolder extends RecyclerView.ViewHolder {

    //<editor-fold desc="START Property">
    public BaseQuickAdapter adapter;

    /**
     * The views indexed with their IDs.
     */
    public final SparseArray<View> views;

    /**
     * IDs registered through addOnClickListener, kept in insertion order; a repeated ID is stored
     * once.
     */
    public final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    /**
     * ItemView to be passed by RecyclerView.
     */
    @Deprecated
    public View legacyItemView;
    //</editor-fold>

    //<editor-fold desc="START Lifecycle">
    /**
     * Instantiates a new Base quick view holder.
     *
     * @param itemView the item view
     */
    public BaseQuickViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(50848);
        views = new SparseArray<>();
        new LinkedHashSet<>();
        new HashSet<>();
        legacyItemView = itemView;
        AppMethodBeat.o(50848);
    }
    //</editor-fold>

    //<editor-fold desc="START ClickListener">
    /**
     * Add an action to set the OnClickListener for the view with the specified ID.
     * Note: the view already had the OnClickListener and must set OnClickListener again again after Call this method
     *
     * @param viewId the view id
     * @return this view holder
     */
    public BaseQuickViewHolder addOnClickListener(final int viewId) {
        AppMethodBeat.i(50960);
        // The ID is recorded even when the item has no view with that ID.
        childClickViewIds.add(viewId);
        View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // This replaces any listener already on the view. Calling the method again for the
            // same ID installs a fresh wrapper.
            View.OnClickListener oldListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(50829);
                    AppMethodBeat.i(50986);
                    AppMethodBeat.i(50852);
                    // Positions in front of the headers are reported as -1 and skipped.
                    int position;
                    // The position is read at click time, so it follows moves made after binding.
                    // E.g. layout position 4 with 1 header gives 3.
                    if (getLayoutPosition() >= adapter.getHeaderLayoutCount()) {
                        position = getLayoutPosition() - adapter.getHeaderLayoutCount();
                    } else {
                        position = -1;
                    }
                    AppMethodBeat.o(50852);
                    AppMethodBeat.o(50986);
                    if (adapter.onItemChildClickListener != null && position >= 0) {
                        adapter.onItemChildClickListener.onItemChildClick(adapter, v, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(50829);
                }
            };
            // Clicks reach the handler only through NoDoubleClickListener.
            view.setOnClickListener(new NoDoubleClickListener(oldListener));
        }
        AppMethodBeat.o(50960);
        return this;
    }
    //</editor-fold>

    public float getVisibleRatio() {
        AppMethodBeat.i(50858);
        // Returns the fraction of the item's height on screen, from 0 to 1. It is 0 when the item
        // is hidden, detached, at alpha 0.9 or below, off screen or zero in height. E.g. 150 of
        // 300 px visible gives 0.5.
        if (itemView != null && itemView.getVisibility() == View.VISIBLE && itemView.getParent() != null) {
            final float ITEM_VISIBLE_VALUE = 0.9f;
            AppMethodBeat.i(50861);
            boolean opaque = itemView.getAlpha() > ITEM_VISIBLE_VALUE;
            AppMethodBeat.o(50861);
            if (opaque) {
                Rect rect = new Rect();
                // The height check keeps the division from dividing by zero.
                if (itemView.getGlobalVisibleRect(rect) && itemView.getHeight() > 0) {
                    float ret = (rect.height() / ((float) itemView.getHeight()));
                    AppMethodBeat.o(50858);
                    return ret;
                }
                AppMethodBeat.o(50858);
                return 0;
            }
        }
        AppMethodBeat.o(50858);
        return 0;
    }

    //<editor-fold desc="START Get Views">

    /**
     * The getView method of ViewHolder, just returns the located view.
     * Based on the principle of cache, it returns view every time,
     * if it hasn't been found, it will find the view by {@link View#findViewById(int)} on the item view and
     * add it to the internal cache {@link #views} for reuse.
     *
     * @param <T>    the type of the View
     * @param viewId the id of the view
     * @return the view of T
     */

    public <T extends View> T getView(int viewId) {
        AppMethodBeat.i(50983);
        // A null from findViewById is stored too, but get still returns null, so a missing ID is
        // searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        AppMethodBeat.o(50983);
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }
    //</editor-fold>

    public BaseQuickViewHolder setText2(int viewId, CharSequence value) {
        AppMethodBeat.i(50869);
        // The ID must name a TextView in the item; otherwise this throws.
        TextView view = (TextView) getView(viewId);
        view.setText(value);
        AppMethodBeat.o(50869);
        return this;
    }

    public BaseQuickViewHolder setVisible(int viewId, boolean visible) {
        AppMethodBeat.i(50912);
        View view = getView(viewId);
        // GONE frees the view's layout space; setVisibleOrInvisible below keeps it.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(50912);
        return this;
    }

    public BaseQuickViewHolder setVisibleOrInvisible(int viewId, boolean visible) {
        AppMethodBeat.i(50915);
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        AppMethodBeat.o(50915);
        return this;
    }

    public BaseQuickViewHolder setImageResource2(int viewId, int resId) {
        AppMethodBeat.i(50879);
        // The ID must name an ImageView in the item; otherwise this throws.
        ImageView imageView = (ImageView) getView(viewId);
        imageView.setImageResource(resId);
        AppMethodBeat.o(50879);
        return this;
    }

    /** Same as setText2. */
    public BaseQuickViewHolder setText(int viewId, CharSequence value) {
        return setText2(viewId, value);
    }

    /** Sets the text from a string resource. */
    public BaseQuickViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    /** Same as setImageResource2. */
    public BaseQuickViewHolder setImageResource(int viewId, int resId) {
        return setImageResource2(viewId, resId);
    }
}
