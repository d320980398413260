package com.veltatix.musiclyrics;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the lyrics SDK's LRC helper (the engine's music-lyrics library is not available).
 * analysisLrcFile reads "[mm:ss.xx]text" lines; getCaptionInfoList turns them into captions.
 */
public final class NvMusicLyricsHelper {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private NvMusicLyricsHelper() {
    }

    /** One timed line of an LRC file: start in ms and text. */
    public static final class LrcLine implements Comparable<LrcLine> {
        public final long time;
        public final String text;

        LrcLine(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(LrcLine other) {
            return Long.compare(time, other.time);
        }
    }

    /** The timed lines of the LRC file at path, sorted by time; null when it cannot be read. */
    public static List<LrcLine> analysisLrcFile(Context context, String path) {
        List<LrcLine> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME_TAG.matcher(line);
                List<Long> times = new ArrayList<>();
                int end = 0;
                while (m.find() && m.start() == end) {
                    long ms = Long.parseLong(m.group(1)) * 60000L + Long.parseLong(m.group(2)) * 1000L;
                    String frac = m.group(3);
                    if (frac != null) {
                        // "5" is 500 ms, "50" is 500 ms, "500" is 500 ms.
                        ms += Long.parseLong((frac + "00").substring(0, 3));
                    }
                    times.add(ms);
                    end = m.end();
                }
                String text = line.substring(end).trim();
                for (Long t : times) {
                    lines.add(new LrcLine(t, text));
                }
            }
        } catch (Exception e) {
            return null;
        }
        Collections.sort(lines);
        return lines;
    }

    /**
     * Captions for the lines that start before endTime (all lines when endTime is not positive)
     * and end after startTime. Each caption lasts until the next line starts, or until endTime for
     * the last one; times are shifted by offset.
     */
    public static List<MusicCaptionInfo> getCaptionInfoList(List lrcs, long startTime, long endTime, long offset) {
        List<MusicCaptionInfo> captions = new ArrayList<>();
        if (lrcs == null) {
            return captions;
        }
        for (int i = 0; i < lrcs.size(); i++) {
            LrcLine line = (LrcLine) lrcs.get(i);
            if (endTime > 0 && line.time >= endTime) {
                break;
            }
            long next = i + 1 < lrcs.size() ? ((LrcLine) lrcs.get(i + 1)).time : (endTime > 0 ? endTime : line.time);
            if (next <= startTime || line.text.isEmpty()) {
                continue;
            }
            captions.add(new MusicCaptionInfo(line.time + offset, next - line.time, line.text));
        }
        return captions;
    }
}
