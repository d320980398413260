/*
 * Handles taps on a collage cell's apply buttons. It looks up the tapped bean through the adapter
 * passed to the callback. It then hands that bean, with the full list of the adapter given at
 * construction, to VideoGarviRoListFragment.onCollageSelected tagged "apply".
 */
package app.collage.list2;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class CollageChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CollageListAdapter adapter;
    public final VideoGarviRoListFragment fragment;

    public CollageChildClickListener(CollageListAdapter collageListAdapter, VideoGarviRoListFragment videoGarviRoListFragment) {
        this.adapter = collageListAdapter;
        this.fragment = videoGarviRoListFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(36916);
        Object item = baseQuickAdapter;
        // A callback from any adapter other than CollageListAdapter yields no bean, so the tap is
        // ignored.
        CollageListAdapter collageListAdapter = item instanceof CollageListAdapter ? (CollageListAdapter) item : null;
        VideoGarviRoBean videoGarviRoBean = collageListAdapter != null ? collageListAdapter.getItem(i) : null;
        if (videoGarviRoBean != null) {
            // Both apply button ids take the same path; taps on any other child view of the cell
            // do nothing.
            switch (view.getId()) {
                case R.id.tv_apply_new:
                case R.id.tv_apply_old:
                    VideoGarviRoListFragment videoGarviRoListFragment = this.fragment;
                    // The list comes from the constructor's adapter, not the callback's.
                    // onCollageSelected stores it in CollageTabCache as this tab's data.
                    List<VideoGarviRoBean> data = this.adapter.getData();
                    VideoGarviRoListFragment.onCollageSelected(videoGarviRoListFragment, videoGarviRoBean, data, "apply");
                    break;
                default:
                    break;
            }
        }
        AppMethodBeat.o(36916);
    }
}
