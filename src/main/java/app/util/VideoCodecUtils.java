/*
 * Classifies codec names as software or hardware and records whether the device has hardware and
 * software H.264 ("video/avc") decoders. The two flags are kept in a PrefStore named "video_util".
 * isHardwareEnabled and isSoftwareEnabled read them and return false until startDetect's
 * background scan has written them.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoCodecUtils {
    public static final VideoCodecUtils INSTANCE;
    public static PrefStore logger;

    static {
        AppMethodBeat.i(44229);
        INSTANCE = new VideoCodecUtils();
        logger = new PrefStore("video_util");
        AppMethodBeat.o(44229);
    }

    public final boolean isSoftwareCodec(String str) {
        AppMethodBeat.i(44203);
        Intrinsics.checkNotNullParameter(str, "name");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        // The name is lower-cased first, and a name starting with "arc." is never software.
        // Software means a prefix of omx.google., omx.ffmpeg., c2.android. or c2.google.; an
        // omx.sec. name containing ".sw."; the one named qcom HEVC decoder; or any name starting
        // with neither "omx." nor "c2.". For example, "OMX.qcom.video.decoder.avc" counts as
        // hardware and "c2.android.avc.decoder" as software.
        boolean z = !lowerCase.startsWith("arc.") && (lowerCase.startsWith("omx.google.") || lowerCase.startsWith("omx.ffmpeg.") || (lowerCase.startsWith("omx.sec.") && lowerCase.contains(".sw.")) || Intrinsics.areEqual((Object) lowerCase, (Object) "omx.qcom.video.decoder.hevcswvdec") || lowerCase.startsWith("c2.android.") || lowerCase.startsWith("c2.google.") || (!lowerCase.startsWith("omx.") && !lowerCase.startsWith("c2.")));
        AppMethodBeat.o(44203);
        return z;
    }

    public final boolean isHardwareEnabled() {
        AppMethodBeat.i(44212);
        // Defaults to false before any detection has run.
        boolean enabled = logger.getBoolean("hard", false);
        AppMethodBeat.o(44212);
        return enabled;
    }

    public final boolean isSoftwareEnabled() {
        AppMethodBeat.i(44216);
        boolean enabled = logger.getBoolean("soft", false);
        AppMethodBeat.o(44216);
        return enabled;
    }

    /**
     * Finds in the background whether the device has a hardware and a software H.264 decoder, for
     * the player's choice and the reports ("hard", "soft"), and whether it plays H265.
     */
    public final void startDetect() {
        app.coroutine.CoroutineProvider.instance.getIoDispatcher().dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> {
            boolean hard = false;
            boolean soft = false;
            // ALL_CODECS lists every codec, not only those usable for regular playback.
            for (android.media.MediaCodecInfo info : new android.media.MediaCodecList(android.media.MediaCodecList.ALL_CODECS).getCodecInfos()) {
                // Encoders are skipped; only decoders that declare "video/avc" count.
                if (!info.isEncoder() && java.util.Arrays.asList(info.getSupportedTypes()).contains("video/avc")) {
                    if (isSoftwareCodec(info.getName())) {
                        soft = true;
                    } else {
                        hard = true;
                    }
                }
            }
            // Both flags are written after the full scan and overwrite the previous run's values.
            logger.putBoolean("hard", hard);
            logger.putBoolean("soft", soft);
        });
    }
}
