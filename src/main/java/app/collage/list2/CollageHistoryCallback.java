/*
 * Receives the collages loaded for a VideoGarviRoListFragment tab and copies them into the list
 * held in the shared ObjectRef. onResume filled that ref with the adapter's getData result. The
 * callback then pushes the list to the fragment's adapter and shows or hides the empty view that
 * fits the tab.
 */
package app.collage.list2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.collage.history.VideoHistoryManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class CollageHistoryCallback implements VideoHistoryManager.HistoryCallback {
    public final VideoGarviRoListFragment fragment;
    public final Ref.ObjectRef dataRef;

    public CollageHistoryCallback(VideoGarviRoListFragment videoGarviRoListFragment, Ref.ObjectRef dataRef) {
        this.fragment = videoGarviRoListFragment;
        this.dataRef = dataRef;
    }

    @Override
    public final void onResult(List<VideoGarviRoBean> list) {
        AppMethodBeat.i(36923);
        // element is null when the fragment had no adapter at resume time. The results are then
        // dropped, and the empty branch below shows the empty view.
        List storedList = (List) this.dataRef.element;
        if (storedList != null) {
            storedList.clear();
        }
        storedList = (List) this.dataRef.element;
        if (storedList != null) {
            storedList.addAll(list);
        }
        storedList = (List) this.dataRef.element;
        // A null ref or an empty result both land here. An empty list still goes to setNewData so
        // the grid is cleared of old rows.
        if (storedList == null || storedList.isEmpty()) {
            CollageListAdapter adapter = this.fragment.adapter;
            if (adapter != null && storedList != null) {
                adapter.setNewData(storedList);
            }
            // The history tab (-2) uses the no-history layout. Every other tab uses the plain
            // empty text.
            if (this.fragment.tagId == -2) {
                // getCachedView returns null before the fragment has a view, which is why each
                // lookup is null-checked.
                LinearLayout noHistoryView = (LinearLayout) this.fragment.getCachedView(com.alnevia.R.id.video_no_history);
                if (noHistoryView != null) {
                    noHistoryView.setVisibility(View.VISIBLE);
                }
            } else {
                TextView emptyView = (TextView) this.fragment.getCachedView(com.alnevia.R.id.tv_empty);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            CollageListAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                // The ref still holds the same list that was just cleared and refilled above.
                adapter.setNewData((List) this.dataRef.element);
            }
            if (this.fragment.tagId == -2) {
                LinearLayout noHistoryView = (LinearLayout) this.fragment.getCachedView(com.alnevia.R.id.video_no_history);
                if (noHistoryView != null) {
                    // Hides the empty view once there is data.
                    noHistoryView.setVisibility(View.GONE);
                }
            } else {
                TextView emptyView = (TextView) this.fragment.getCachedView(com.alnevia.R.id.tv_empty);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
        AppMethodBeat.o(36923);
    }
}
