/*
 * When the channel pager selects a page, looks up the tag at that position in the fragment's tag
 * list. It stores that tag's id as the fragment's selected tag and sends an "imp_collage_channel"
 * report carrying the fragment's source and the tag's name as channel. The scroll and tab
 * callbacks are empty, so page selection is the only event with any effect. The AppMethodBeat i/o
 * calls are Matrix trace markers that bracket each step in entry and exit pairs.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoTabFragment;
import com.alnevia.view.channel.BaseNewsChannelLayout;

import app.report.ReportEvent;
import app.trace.util.TraceHelper;
import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.Objects;

public final class ChannelPageListener implements BaseNewsChannelLayout.TabChangeListener {
    public final VideoGarviRoTabFragment fragment;

    public ChannelPageListener(VideoGarviRoTabFragment videoGarviRoTabFragment) {
        this.fragment = videoGarviRoTabFragment;
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onPageSelected(int position) {
        AppMethodBeat.i(36882);
        // getOrNull returns null for a position outside the tag list, for example position 5 with
        // three tags; then neither the selected id nor the report changes.
        CollageBean.CollageTag collageTag = CollectionsKt.getOrNull(this.fragment.tags, position);
        if (collageTag != null) {
            // The id is written before the report is built, so the fragment already holds the new
            // tag when the event goes out.
            this.fragment.selectedTagId = collageTag.getId();
            VideoGarviRoTabFragment videoGarviRoTabFragment = this.fragment;
            String name = collageTag.getName();
            AppMethodBeat.i(37101);
            Objects.requireNonNull(videoGarviRoTabFragment);
            AppMethodBeat.i(37070);
            AppMethodBeat.i(24832);
            HashMap hashMap = new HashMap<>();
            AppMethodBeat.o(24832);
            TraceHelper.putTwoEntries(24841, hashMap, "source", videoGarviRoTabFragment.source, 24841, 24841, "channel", name);
            boolean reportEnabled = TraceHelper.getUInstance(24841, 24848).reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("imp_collage_channel", hashMap, null, null, null, null, null, null, false, false, true,
                    reportEnabled, false, false);
            event.instant = false;
            TraceHelper.invokeCAndEnd(25261, event, 37070);
            AppMethodBeat.o(37101);
        }
        AppMethodBeat.o(36882);
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabChangeListener
    public void onTabSelected(int position) {
    }
}
