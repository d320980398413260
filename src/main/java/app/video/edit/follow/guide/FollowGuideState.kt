package app.video.edit.follow.guide

import app.abtest.RemoteConfigCache
import app.abtest.RemoteConfigCache.VideoPlayConfig
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

class FollowGuideState(var enabled: Boolean) {
    public final var guideShown: Boolean = false
    public final var lastIndex: Int = -1
    public final var lastPosition: Int = -1
    public final val shownKeys: HashSet<String> = HashSet()

    // Remote configuration stored under the "follow_guide2" key
    public final val guideConfig: VideoPlayConfig
        get() {
            AppMethodBeat.i(43289);
            AppMethodBeat.i(41163);
            // Looked up again on every read of the property; this class keeps no copy of the
            // config.
            var config: VideoPlayConfig = RemoteConfigCache.configStore.getOrCreate("follow_guide2", VideoPlayConfig::class.java);
            AppMethodBeat.o(41163);
            AppMethodBeat.o(43289);
            return config;
        }

    public final fun shouldShowGuide(): Boolean {
        AppMethodBeat.i(43294);
        var show: Boolean;
        // Both the local flag and the remote switch must be on; when enabled is false the config
        // is not read at all.
        if (enabled && guideConfig.isEnabled()) {
            show = true;
        } else {
            show = false;
        }

        AppMethodBeat.o(43294);
        return show;
    }

    companion object {
        // A feed item is the follow guide when it carries the follow guide tag key
        public final fun isFollowGuideItem(item: BaseFlowItem): Boolean {
            AppMethodBeat.i(43225);
            var matched: Boolean = true;
            var result: Boolean;
            // Only a ZalsaViaItem can match; any other item type, or a null tag list, is never the
            // guide.
            if (item is ZalsaViaItem) {
                var tagKeys: List<String>? = item.tagKeys;
                if (tagKeys != null && tagKeys.contains("ssss_followguide")) {
                    result = matched;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

            AppMethodBeat.o(43225);
            return result;
        }
    }
}
