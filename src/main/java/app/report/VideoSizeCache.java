/*
 * Holds a process-wide map from a video's docId to its play width and height. VideoReportParams
 * reads this map to add the video_play_width and video_play_high fields. VideoSize is an immutable
 * pair of floats with value-based equals, hashCode and toString. The LinkedHashMap keeps entries
 * in insertion order.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedHashMap;
import java.util.Map;

import app.trace.util.TraceHelper;

public final class VideoSizeCache {

    public static final VideoSizeCache INSTANCE;
    public static final Map<String, VideoSize> sizes;

    public static final class VideoSize {
        public final float playHeight;
        public final float playWidth;

        public VideoSize(float playWidth, float playHeight) {
            this.playWidth = playWidth;
            this.playHeight = playHeight;
        }

        @Override
        public boolean equals(Object obj) {
            AppMethodBeat.i(39385);
            if (this != obj) {
                if (obj instanceof VideoSize) {
                    VideoSize videoSize = (VideoSize) obj;
                    // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, so
                    // two sizes are equal only when both values compare as 0 here.
                    if (!(Float.compare(this.playWidth, videoSize.playWidth) == 0 && Float.compare(this.playHeight, videoSize.playHeight) == 0)) {
                        AppMethodBeat.o(39385);
                        return false;
                    }
                } else {
                    AppMethodBeat.o(39385);
                    return false;
                }
            }
            AppMethodBeat.o(39385);
            return true;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(39381);
            // Stays consistent with equals because floatToIntBits also separates 0.0f from -0.0f.
            // The result is bits(playWidth) * 31 + bits(playHeight), with int overflow allowed.
            int floatToIntBits = Float.floatToIntBits(this.playHeight) + (Float.floatToIntBits(this.playWidth) * 31);
            AppMethodBeat.o(39381);
            return floatToIntBits;
        }

        @Override
        public String toString() {
            StringBuilder builder = TraceHelper.newBuilder(39378, "VideoSize(playWidth=");
            builder.append(this.playWidth);
            builder.append(", playHeight=");
            builder.append(this.playHeight);
            builder.append(")");
            String sb = builder.toString();
            AppMethodBeat.o(39378);
            return sb;
        }
    }

    static {
        AppMethodBeat.i(39098);
        INSTANCE = new VideoSizeCache();
        // Keyed by docId. A missing key means no size is known, and readers then leave out the
        // width and height fields.
        sizes = new LinkedHashMap();
        AppMethodBeat.o(39098);
    }
}
