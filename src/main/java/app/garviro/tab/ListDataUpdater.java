/*
 * Refills a list that the fragment shares through a Ref.ObjectRef holder with freshly delivered
 * history items, then shows either the filled adapter or an empty-state view. The holder's list is
 * changed in place, so every holder of that same list object sees the new contents. The fragment's
 * collageType picks the empty view: -2 selects the video_no_history layout and any other value
 * selects the tv_empty text.
 */
package app.garviro.tab;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import java.util.List;

import com.alnevia.view.adapter.BaseQuickAdapter;
import e.b0.n1.u.effects.history.HistoryCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ListDataUpdater implements HistoryCallback {
    /**
     * Shared holder whose element may be null, in which case nothing is cleared or added and the
     * empty view is shown.
     */
    public final Ref.ObjectRef<List<VideoGarviRoBean>> dataRef;
    public final CollageListFragment fragment;

    public ListDataUpdater(Ref.ObjectRef<List<VideoGarviRoBean>> objectRef, CollageListFragment collageListFragment) {
        this.dataRef = objectRef;
        this.fragment = collageListFragment;
    }

    public final void updateData(List<VideoGarviRoBean> list) {
        Ref.ObjectRef<List<VideoGarviRoBean>> objectRef = this.dataRef;
        CollageListFragment collageListFragment = this.fragment;
        CollageListFragment.Companion companion = CollageListFragment.Companion;
        AppMethodBeat.i(45838);
        Intrinsics.e(objectRef, "$data");
        Intrinsics.e(collageListFragment, "this$0");
        // Clearing before adding replaces the old contents instead of appending, so 3 old items
        // followed by 2 new ones leave 2.
        List<VideoGarviRoBean> list2 = objectRef.element;
        if (list2 != null) {
            list2.clear();
        }
        List<VideoGarviRoBean> list3 = objectRef.element;
        if (list3 != null) {
            Intrinsics.d(list, "it");
            list3.addAll(list);
        }
        List<VideoGarviRoBean> list4 = objectRef.element;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Each cached-view lookup is
        // null-checked, so a missing view only skips the visibility change.
        if (list4 == null || list4.isEmpty()) {
            if (collageListFragment.collageType == -2) {
                LinearLayout linearLayout = (LinearLayout) collageListFragment.getCachedView(R$id.video_no_history);
                if (linearLayout != null) {
                    linearLayout.setVisibility(0);
                }
            } else {
                TextView textView = (TextView) collageListFragment.getCachedView(R$id.tv_empty);
                if (textView != null) {
                    textView.setVisibility(0);
                }
            }
        } else {
            // The adapter receives the holder's list object itself, and only on this non-empty
            // branch. When the list is empty the adapter is not touched.
            BaseQuickAdapter itemAdapter = collageListFragment.adapter;
            if (itemAdapter != null) {
                itemAdapter.setData(objectRef.element);
            }
            if (collageListFragment.collageType == -2) {
                LinearLayout linearLayout2 = (LinearLayout) collageListFragment.getCachedView(R$id.video_no_history);
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(8);
                }
            } else {
                TextView textView2 = (TextView) collageListFragment.getCachedView(R$id.tv_empty);
                if (textView2 != null) {
                    textView2.setVisibility(8);
                }
            }
        }
        AppMethodBeat.o(45838);
    }
}
