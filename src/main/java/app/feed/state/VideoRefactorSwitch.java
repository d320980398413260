/*
 * Reports whether the video refactor path is on by reading a range config stored under
 * "video_refactor" in the remote config center, then checking both its enabled flag and its bounds
 * against a fixed value.
 */
package app.feed.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import app.abtest2.RemoteConfig;

public final class VideoRefactorSwitch {

    static {
        AppMethodBeat.i(31463);
        AppMethodBeat.o(31463);
    }

    public static final boolean isVideoRefactorEnabled() {
        AppMethodBeat.i(31458);
        ArrayList<String> keyList = RemoteConfig.keyList;
        AppMethodBeat.i(33184);
        RemoteConfig.RangeConfig config = RemoteConfig.ConfigCenter.getConfig("video_refactor", RemoteConfig.RangeConfig.class);
        AppMethodBeat.o(33184);
        // enabled only when 16 lies inside the configured range
        boolean enabled = config.isEnabled() && 16 >= config.getMin() && 16 <= config.getMax();
        // With min 10 and max 20 the result is true; with min 17 it is false, even if the config
        // is enabled.
        AppMethodBeat.o(31458);
        return enabled;
    }
}
