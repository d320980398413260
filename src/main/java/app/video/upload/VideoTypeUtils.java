/*
 * Maps a template name to a video-type label and an edit-type label, maps a numeric source to a
 * name, and reads the snap-guide preference.
 */
package app.video.upload;

import app.effect.asset.TemplateItem;
import app.video.prefs.VideoPrefsHolder;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class VideoTypeUtils {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        AppMethodBeat.i(37381);
        AppMethodBeat.o(37381);
    }

    /**
     * Null or empty gives "upload". Type 13 gives "teltalio", 16 "boomerang", 17 "collage", and
     * any other type "normal".
     */
    public static final String getVideoType(String templateName) {
        AppMethodBeat.i(37369);
        boolean empty = templateName == null || templateName.length() == 0;
        String videoType = "normal";
        if (empty) {
            videoType = "upload";
        } else {
            // The type number comes from TemplateItem.typeFromName; only 13, 16 and 17 get their
            // own labels.
            int typeFromName = TemplateItem.typeFromName(templateName);
            if (typeFromName != 13) {
                if (typeFromName == 16) {
                    videoType = "boomerang";
                } else if (typeFromName == 17) {
                    videoType = "collage";
                }
            } else {
                videoType = "teltalio";
            }
        }
        AppMethodBeat.o(37369);
        return videoType;
    }

    /**
     * Null or empty gives "upload", type 16 gives "boomerang", and any type other than 13 or 17
     * gives "normal". Unlike getVideoType, types 13 and 17 never become "teltalio" or "collage".
     */
    public static final String getEditType(String templateName) {
        AppMethodBeat.i(37373);
        String editType = templateName;
        boolean empty = templateName == null || templateName.length() == 0;
        if (empty) {
            editType = "upload";
        } else {
            int typeFromName = TemplateItem.typeFromName(templateName);
            // types 13 and 17 keep the given name
            if (typeFromName != 13) {
                if (typeFromName == 16) {
                    editType = "boomerang";
                } else if (typeFromName != 17) {
                    editType = "normal";
                }
            }
        }
        AppMethodBeat.o(37373);
        return editType;
    }

    /**
     * Source 1 gives "snapshot" and 2 gives "segments"; 0 and any other value give an empty
     * string.
     */
    public static final String getSourceName(int source) {
        return source != 0 ? source != 1 ? source != 2 ? "" : "segments" : "snapshot" : "";
    }

    /**
     * Reads "video_show_snap_guide" from the video prefs and defaults to false when it is unset.
     */
    public static final boolean isShowSnapGuide() {
        AppMethodBeat.i(37356);
        VideoPrefsHolder holder = VideoPrefsHolder.INSTANCE;
        Objects.requireNonNull(holder);
        AppMethodBeat.i(38245);
        boolean isShowSnapGuide = holder.getPrefs().getBoolean("video_show_snap_guide", false);
        AppMethodBeat.o(38245);
        AppMethodBeat.o(37356);
        return isShowSnapGuide;
    }
}
