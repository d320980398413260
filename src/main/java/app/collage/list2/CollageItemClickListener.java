/*
 * Handles a tap on a whole collage cell by passing its bean and the adapter's full list to
 * VideoGarviRoListFragment.onCollageSelected, tagged "cover".
 */
package app.collage.list2;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class CollageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CollageListAdapter adapter;
    public final VideoGarviRoListFragment fragment;

    public CollageItemClickListener(CollageListAdapter collageListAdapter, VideoGarviRoListFragment videoGarviRoListFragment) {
        this.adapter = collageListAdapter;
        this.fragment = videoGarviRoListFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(36924);
        List<VideoGarviRoBean> data = this.adapter.getData();
        // getOrNull returns null for a position outside the list, such as -1 or an index left over
        // after the data shrank, so such taps are ignored.
        VideoGarviRoBean videoGarviRoBean = kotlin.collections.CollectionsKt.getOrNull(data, i);
        if (videoGarviRoBean != null) {
            VideoGarviRoListFragment.onCollageSelected(this.fragment, videoGarviRoBean, this.adapter.getData(), "cover");
        }
        AppMethodBeat.o(36924);
    }
}
