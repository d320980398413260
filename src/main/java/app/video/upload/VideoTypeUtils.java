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
    public static final String getVideoType(String str) {
        AppMethodBeat.i(37369);
        boolean empty = str == null || str.length() == 0;
        String str2 = "normal";
        if (empty) {
            str2 = "upload";
        } else {
            int typeFromName = TemplateItem.typeFromName(str);
            if (typeFromName != 13) {
                if (typeFromName == 16) {
                    str2 = "boomerang";
                } else if (typeFromName == 17) {
                    str2 = "collage";
                }
            } else {
                str2 = "teltalio";
            }
        }
        AppMethodBeat.o(37369);
        return str2;
    }

    /**
     * Null or empty gives "upload", and type 16 gives "boomerang". Unlike getVideoType, it returns
     * the input name itself instead of a fixed label for some types.
     */
    public static final String getEditType(String str) {
        AppMethodBeat.i(37373);
        String str2 = str;
        boolean empty = str == null || str.length() == 0;
        if (empty) {
            str2 = "upload";
        } else {
            int typeFromName = TemplateItem.typeFromName(str);
            // types 13 and 17 keep the given name
            if (typeFromName != 13) {
                if (typeFromName == 16) {
                    str2 = "boomerang";
                } else if (typeFromName != 17) {
                    str2 = "normal";
                }
            }
        }
        AppMethodBeat.o(37373);
        return str2;
    }

    public static final String getSourceName(int i) {
        // 1 gives "snapshot" and 2 gives "segments". 0 and every other value give an empty string.
        return i != 0 ? i != 1 ? i != 2 ? "" : "segments" : "snapshot" : "";
    }

    public static final boolean isShowSnapGuide() {
        AppMethodBeat.i(37356);
        VideoPrefsHolder holder = VideoPrefsHolder.INSTANCE;
        Objects.requireNonNull(holder);
        AppMethodBeat.i(38245);
        // False until the preference has been written.
        boolean isShowSnapGuide = holder.getPrefs().getBoolean("video_show_snap_guide", false);
        AppMethodBeat.o(38245);
        AppMethodBeat.o(37356);
        return isShowSnapGuide;
    }
}
