/*
 * Plain data holder for a capture scene: two public lists of clips, foreground and background,
 * created in the constructor, with each clip carrying only a public media path string.
 */
package com.meicam.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import java.util.ArrayList;
import java.util.List;

public class NvsCaptureSceneInfo {
    public List<ClipData> foregroundClipArray;
    public List<ClipData> backgroundClipArray;

    public NvsCaptureSceneInfo() {
        foregroundClipArray = TracedHelpers.newTracedArrayList(66501);
        backgroundClipArray = new ArrayList<>();
        AppMethodBeat.o(66501);
    }

    public static class ClipData {
        public String mediaPath;
    }
}
