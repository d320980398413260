package app.solvirex;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UrlUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * resolutions and bitrates are parallel lists: the bitrate at a given index belongs to the format at
 * that same index.
 */
public final class VideoQualityInfo {
    public int bitRateH265576p;
    public final List<Integer> bitrates;
    public String suffixH2650p;
    public final List<String> resolutions;
    public int bitRateH2651080p;
    public int bitRate360p;
    public int bitRateH2650p;
    public int bitRateH265480p;
    public int bitRateH265720p;
    public String suffixH265480p;
    public String suffixH265576p;
    public String suffixH265720p;

    static {
        AppMethodBeat.i(38863);
        AppMethodBeat.o(38863);
    }

    public VideoQualityInfo(List<String> resolutions, List<Integer> bitrates) {
        this.resolutions = resolutions;
        this.bitrates = bitrates;
        // -1 marks a bitrate that has not been set, which keeps it apart from the 0 that findBitRate
        // returns when nothing matches.
        this.bitRate360p = -1;
        this.bitRateH265480p = -1;
        this.bitRateH265576p = -1;
        this.bitRateH2650p = -1;
        this.bitRateH265720p = -1;
        this.bitRateH2651080p = -1;
    }

    /**
     * Returns the bitrate paired with the first matching format. It returns 0 when either list is
     * null or empty, when nothing matches, or when the paired entry is null. bitrates must be at
     * least as long as resolutions, or get(index) throws.
     */
    public final int findBitRate(String str) {
        Integer num;
        int bitrate = 0;
        AppMethodBeat.i(38859);
        if (UrlUtils.isNullOrEmpty(this.resolutions) || UrlUtils.isNullOrEmpty(this.bitrates)) {
            AppMethodBeat.o(38859);
            return 0;
        }
        List<String> list = this.resolutions;
        if (list == null) {
            AppMethodBeat.o(38859);
            return 0;
        }
        Intrinsics.checkNotNullParameter(list, "$this$indices");
        IntRange range = new IntRange(0, list.size() - 1);
        int lastIndex = range.getLast();
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                // "360p" has to match exactly, other resolutions are matched loosely
                if (Intrinsics.areEqual("360p", str) && TextUtils.equals(str, this.resolutions.get(index)) || !Intrinsics.areEqual("360p", str) && this.resolutions.get(index).contains(str)) {
                    List<Integer> bitrateList = this.bitrates;
                    // A null bitrate list or a null entry ends the search with 0 instead of trying
                    // later resolutions.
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
        List<String> list = this.resolutions;
        boolean contains = list != null ? list.contains("265_576p") : false;
        AppMethodBeat.o(38824);
        return contains;
    }

    public final boolean has265Lowest() {
        AppMethodBeat.i(38816);
        List<String> list = this.resolutions;
        boolean contains = list != null ? list.contains("265_0p") : false;
        AppMethodBeat.o(38816);
        return contains;
    }

    public final boolean has265Middle() {
        AppMethodBeat.i(38828);
        List<String> list = this.resolutions;
        boolean contains = list != null ? list.contains("265_480p") : false;
        AppMethodBeat.o(38828);
        return contains;
    }

    /**
     * Returns the first format entry for which the check passes, not a URL. It returns an empty
     * string when resolutions is null or nothing passes.
     */
    public final String findSuffix(String str) {
        AppMethodBeat.i(38856);
        List<String> list = this.resolutions;
        if (list != null) {
            for (String format : list) {
                if (format.contains(str)) {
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
    public final String getH2650pQuality() {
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
