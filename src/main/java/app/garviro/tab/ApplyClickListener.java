/*
 * Turns a tap on either of the two apply buttons in a collage list row into a request to open that
 * row's item. The item comes from the adapter that reported the click. The full list handed to
 * CollageListFragment.openBean comes from the adapter stored at construction. Every call passes
 * the source tag "apply".
 */
package app.garviro.tab;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyClickListener implements BaseQuickAdapter.ChildClickListener {
    public final CollageAdapter adapter;
    public final CollageListFragment fragment;

    public ApplyClickListener(CollageListFragment collageListFragment, CollageAdapter collageAdapter) {
        this.fragment = collageListFragment;
        this.adapter = collageAdapter;
    }

    @Override
    public final void onChildClick(BaseQuickAdapter itemAdapter, View view, int i) {
        CollageListFragment collageListFragment = this.fragment;
        CollageAdapter collageAdapter = this.adapter;
        CollageListFragment.Companion companion = CollageListFragment.Companion;
        // The AppMethodBeat.i and .o calls bracket the method for Matrix tracing and must stay
        // paired on every exit, so any added early return needs its own matching .o call.
        AppMethodBeat.i(45832);
        Intrinsics.checkNotNullParameter(collageListFragment, "this$0");
        Intrinsics.checkNotNullParameter(collageAdapter, "$this_run");
        // A click from an adapter that is not a CollageAdapter, or at a position whose item is
        // null, falls through and opens nothing.
        if (!(itemAdapter instanceof CollageAdapter)) {
            itemAdapter = null;
        }
        CollageAdapter collageAdapter2 = (CollageAdapter) itemAdapter;
        if (collageAdapter2 != null) {
            VideoGarviRoBean videoGarviRoBean = (VideoGarviRoBean) collageAdapter2.getItem(i);
            if (videoGarviRoBean != null) {
                int id = view.getId();
                // Both button ids take the same path, and taps on any other child view of the row
                // are ignored.
                if (id == R.id.tv_apply_new) {
                    List data = collageAdapter.data;
                    Intrinsics.checkNotNullExpressionValue(data, "this.data");
                    collageListFragment.openBean(videoGarviRoBean, data, "apply");
                } else if (id == R.id.tv_apply_old) {
                    List data = collageAdapter.data;
                    Intrinsics.checkNotNullExpressionValue(data, "this.data");
                    collageListFragment.openBean(videoGarviRoBean, data, "apply");
                }
            }
        }
        AppMethodBeat.o(45832);
    }
}
