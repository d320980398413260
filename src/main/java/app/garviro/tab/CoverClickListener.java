/*
 * Opens the tapped item when a whole collage list row is clicked, passing the item, the adapter's
 * full list and the source tag "cover" to CollageListFragment.openBean.
 */
package app.garviro.tab;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoverClickListener implements BaseQuickAdapter.ItemClickListener {
    public final CollageAdapter adapter;
    public final CollageListFragment fragment;

    public CoverClickListener(CollageAdapter collageAdapter, CollageListFragment collageListFragment) {
        this.adapter = collageAdapter;
        this.fragment = collageListFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        CollageAdapter collageAdapter = this.adapter;
        CollageListFragment collageListFragment = this.fragment;
        CollageListFragment.Companion companion = CollageListFragment.Companion;
        AppMethodBeat.i(45825);
        Intrinsics.checkNotNullParameter(collageAdapter, "$this_run");
        Intrinsics.checkNotNullParameter(collageListFragment, "this$0");
        List data = collageAdapter.data;
        Intrinsics.checkNotNullExpressionValue(data, "this.data");
        // getOrNull returns null instead of throwing when the position is negative or past the
        // end, for example position 5 on a 5-item list, so a click reported at a stale position is
        // dropped without opening anything.
        VideoGarviRoBean videoGarviRoBean = (VideoGarviRoBean) CollectionsKt.getOrNull(data, i);
        if (videoGarviRoBean != null) {
            List data2 = collageAdapter.data;
            Intrinsics.checkNotNullExpressionValue(data2, "this.data");
            collageListFragment.openBean(videoGarviRoBean, data2, "cover");
        }
        AppMethodBeat.o(45825);
    }
}
