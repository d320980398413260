package app.collage.list2;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.List;

/**
 * Tapping an item opens that collage through onCollageSelected with position "cover".
 */
public final class CollageItemClickListener implements f.a.o1.o.f_2.c {
    public final CollageListAdapter adapter;
    public final VideoGarviRoListFragment fragment;

    public CollageItemClickListener(CollageListAdapter collageListAdapter, VideoGarviRoListFragment videoGarviRoListFragment) {
        this.adapter = collageListAdapter;
        this.fragment = videoGarviRoListFragment;
    }

    @Override
    public final void s0(f.a.o1.o.f_2<Object, BaseQuickViewHolder> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(36924);
        List<VideoGarviRoBean> data = this.adapter.x;
        VideoGarviRoBean videoGarviRoBean = k1.s.f_2.m(data, i);
        // When no bean comes back for the position, the tap does nothing. The whole adapter list
        // is passed on, so the tab cache receives every item.
        if (videoGarviRoBean != null) {
            VideoGarviRoListFragment.onCollageSelected(this.fragment, videoGarviRoBean, this.adapter.x, "cover");
        }
        AppMethodBeat.o(36924);
    }
}
