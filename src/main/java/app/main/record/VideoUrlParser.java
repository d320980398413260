package app.main.record;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the codec and resolution from a play URL, whose quality suffix names them (for example
 * ".../abc_265_720p.mp4"): "265" or "264", and "720p"; "" when the URL says nothing.
 */
public final class VideoUrlParser {
    private static final Pattern RESOLUTION = Pattern.compile("(?<![0-9])([0-9]{1,4})p(?![a-z])");

    private VideoUrlParser() {
    }

    public static String getEncode(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.contains("265_") || lower.contains("h265") || lower.contains("hevc")) {
            return "265";
        }
        return "264";
    }

    public static String getResolution(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        Matcher m = RESOLUTION.matcher(path.toLowerCase(Locale.ROOT));
        String found = "";
        while (m.find()) {
            found = m.group(1) + "p";
        }
        return found;
    }
}
