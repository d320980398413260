/*
 * Singleton that turns a numeric page-source type into its source name string.
 */
package app.analytics.source;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PageSourceMapper {
    public static final PageSourceMapper INSTANCE;

    /**
     * Only types 0, 1, 2, 103, 104, 105 and 110 have names; any other value, including 3 to 102,
     * gives an empty string. Example: 104 falls past the first switch into the nested one and
     * returns "collage".
     */
    public final String toSourceName(int type) {
        String str;
        switch (type) {
            case 0:
                str = "video_detail_page";
                break;
            case 1:
                str = "push";
                break;
            case 2:
                str = "from_topic_share";
                break;
            default:
                switch (type) {
                    case 103:
                        str = "discover_page";
                        break;
                    case 104:
                        str = "collage";
                        break;
                    case 105:
                        str = "homepage_popup";
                        break;
                    case 110:
                        str = "video_detail_page_comment";
                        break;
                    default:
                        str = "";
                        break;
                }
        }
        return str;
    }

    static {
        AppMethodBeat.i(39407);
        INSTANCE = new PageSourceMapper();
        AppMethodBeat.o(39407);
    }
}
