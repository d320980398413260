package app.solvirex;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UrlUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * formats and bitrates are parallel lists: the bitrate at a given index belongs to the format at
 * that same index.
 */
public final class VideoQualityInfo {
    public int highBitrate;
    public final List<Integer> bitrates;
    public String altUrl;
    public final List<String> formats;
    public int highestBitrate;
    public int lowBitrate;
    public int lowestBitrate;
    public int midBitrate;
    public int middleBitrate;
    public String playUrl;
    public String previewUrl;
    public String thumbUrl;

    static {
        AppMethodBeat.i(38863);
        AppMethodBeat.o(38863);
    }

    public VideoQualityInfo(List<String> formats, List<Integer> bitrates) {
        this.formats = formats;
        this.bitrates = bitrates;
        // -1 marks a bitrate that has not been set, which keeps it apart from the 0 that bitrateOf
        // returns when nothing matches.
        this.lowBitrate = -1;
        this.midBitrate = -1;
        this.highBitrate = -1;
        this.lowestBitrate = -1;
        this.middleBitrate = -1;
        this.highestBitrate = -1;
    }

    /**
     * Returns the bitrate paired with the first matching format. It returns 0 when either list is
     * null or empty, when nothing matches, or when the paired entry is null. bitrates must be at
     * least as long as formats, or get(index) throws.
     */
    public final int bitrateOf(String str) {
        Integer num;
        int bitrate = 0;
        AppMethodBeat.i(38859);
        if (UrlUtils.isNullOrEmpty(this.formats) || UrlUtils.isNullOrEmpty(this.bitrates)) {
            AppMethodBeat.o(38859);
            return 0;
        }
        List<String> list = this.formats;
        if (list == null) {
            AppMethodBeat.o(38859);
            return 0;
        }
        Intrinsics.checkNotNullParameter(list, "$this$indices");
        IntRange range = new IntRange(0, list.size() - 1);
        int lastIndex = range.c;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                // "360p" has to match exactly, other formats are matched loosely
                if (Intrinsics.areEqual("360p", str) && TextUtils.equals(str, this.formats.get(index)) || !Intrinsics.areEqual("360p", str) && StringsKt.a(this.formats.get(index), str, false, 2)) {
                    List<Integer> bitrateList = this.bitrates;
                    // A null bitrate list or a null entry ends the search with 0 instead of trying
                    // later formats.
                    if (!(bitrateList == null || (num = bitrateList.get(index)) == null)) {
                        bitrate = num.intValue();
                        break;
                    }
                    bitrate = 0;
                    break;
                } else if (index == lastIndex) {
                    break;
                } else {
                    index++;
                }
            }
            AppMethodBeat.o(38859);
            return bitrate;
        }
        AppMethodBeat.o(38859);
        return 0;
    }

    public final boolean has265High() {
        AppMethodBeat.i(38824);
        List<String> list = this.formats;
        boolean contains = list != null ? list.contains("265_576p") : false;
        AppMethodBeat.o(38824);
        return contains;
    }

    public final boolean has265Lowest() {
        AppMethodBeat.i(38816);
        List<String> list = this.formats;
        boolean contains = list != null ? list.contains("265_0p") : false;
        AppMethodBeat.o(38816);
        return contains;
    }

    public final boolean has265Middle() {
        AppMethodBeat.i(38828);
        List<String> list = this.formats;
        boolean contains = list != null ? list.contains("265_480p") : false;
        AppMethodBeat.o(38828);
        return contains;
    }

    /**
     * Returns the first format entry for which the check passes, not a URL. It returns an empty
     * string when formats is null or nothing passes.
     */
    public final String matchUrl(String str) {
        AppMethodBeat.i(38856);
        List<String> list = this.formats;
        if (list != null) {
            for (String format : list) {
                if (StringsKt.a(format, str, false, 2)) {
                    AppMethodBeat.o(38856);
                    return format;
                }
            }
        }
        AppMethodBeat.o(38856);
        return "";
    }

    /**
     * Without "265_0p" the result is empty even if "265_576p" or "265_480p" is present. When both
     * of those are present, "265_576p" gives "high".
     */
    public final String qualityLevel() {
        AppMethodBeat.i(38854);
        if (!has265Lowest()) {
            AppMethodBeat.o(38854);
            return "";
        } else if (has265High()) {
            AppMethodBeat.o(38854);
            return "high";
        } else {
            String str = "low";
            if (has265Middle()) {
                str = "middle";
            }
            AppMethodBeat.o(38854);
            return str;
        }
    }
}
