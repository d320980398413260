/*
 * Video encoder that turns frames drawn by a render handler into H.264 (video/avc) through a
 * MediaCodec input surface. prepare first checks the codec list for an AVC encoder that accepts
 * surface input. It then configures an encoder with a bitrate derived from the frame size, takes
 * its input Surface and starts it, so inputSurface is only valid after a successful prepare.
 * drawFrame is called once per frame: under the inherited lock it counts a pending frame and wakes
 * waiters, then asks the render handler to draw at the frame's timestamp. The class shares
 * MediaEncoder's lock, running, stopped, codec and listener fields.
 */
package app.teltalio.render.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.veltatix.effect.RenderHandler;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import miui.common.log.LogRecorder;

public class VideoEncoder extends MediaEncoder {
    private static final String TAG = "MediaVideoEncoder";

    private static final String MIME_TYPE = "video/avc";
    // parameters for recording
    private static final int FRAME_RATE = 30;
    /**
     * Bits per pixel per second: the bitrate is BPP times width times height, with no frame-rate
     * factor.
     */
    private static final float BPP = 7.5f;

    public final int width;
    public final int height;
    public RenderHandler renderHandler;
    /**
     * Set by prepare from the codec; it stays null if no suitable AVC encoder is found.
     */
    public Surface inputSurface;

    public VideoEncoder(final MuxerWrapper muxer, final MediaEncoder.MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        AppMethodBeat.i(23410);
        LogRecorder.d(Log.DEBUG, TAG, "MediaVideoEncoder: ");
        this.width = width;
        this.height = height;
        // Created once per encoder; drawFrame draws through it, and drawFrame returns false while
        // it is null.
        renderHandler = RenderHandler.createHandler(TAG);
        AppMethodBeat.o(23410);
    }

    @Override
    public void prepare() throws IOException {
        AppMethodBeat.i(23424);
        LogRecorder.d(Log.DEBUG, TAG, "prepare: ");
        // Inherited per-session state is reset at the start of every prepare, before any early
        // return.
        trackIndex = -1;
        formatReceived = endOfStream = false;
        // get the preferred color format for video encoding
        // Select a codec
        MediaCodecInfo videoCodecInfo = selectVideoCodec();
        // With no matching encoder prepare returns quietly: no codec is created, nothing is
        // started and the listener is not called; the trace exit is still recorded before
        // returning.
        if (videoCodecInfo == null) {
            LogRecorder.d(Log.ERROR, TAG, "Unable to find an appropriate codec for " + MIME_TYPE);
            AppMethodBeat.o(23424);
            return;
        }
        LogRecorder.d(Log.DEBUG, TAG, "selected codec: " + videoCodecInfo.getName());

        final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        AppMethodBeat.i(23435);
        // For 1280x720 this is 7.5 * 921600 = 6,912,000, logged as 6.59 Mbps because the log
        // divides by 1024 twice.
        int bitrate = (int) (BPP * width * height);
        LogRecorder.d(Log.DEBUG, TAG, String.format("bitrate=%5.2f[Mbps]", bitrate / 1024f / 1024f));
        AppMethodBeat.o(23435);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // Key frame interval in seconds, so a sync frame is requested every 10 seconds.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        LogRecorder.d(Log.DEBUG, TAG, "format: " + format);

        // createEncoderByType picks the platform's default AVC encoder, not necessarily the one
        // selectVideoCodec returned; that result only decides whether prepare goes on.
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // get Surface for encoder input
        // this method only can call between #configure and #start
        inputSurface = codec.createInputSurface();    // API >= 18
        codec.start();
        LogRecorder.d(Log.DEBUG, TAG, "prepare finishing");
        // Exceptions from the listener are logged and swallowed, so prepare still returns normally
        // with the codec already started.
        if (listener != null) {
            try {
                listener.onEncodingCancelled(this);
            } catch (final Exception e) {
                LogRecorder.e(Log.ERROR, TAG, "prepare:", e);
            }
        }
        AppMethodBeat.o(23424);
    }

    /**
     * The frame count and notifyAll happen under lock, but the draw runs outside the lock.
     * Returns true only when the encoder was running, no stop was requested, and renderHandler is
     * set. If renderHandler is null, pendingFrames is still incremented while false is returned.
     */
    public boolean drawFrame(final long timestampNs) {
        AppMethodBeat.i(23420);
        boolean result = false;
        synchronized (lock) {
            if (running && !stopped) {
                result = true;
                pendingFrames++;
                lock.notifyAll();
            }
        }
        if (result && (renderHandler != null)) {
            renderHandler.draw(null, timestampNs);
        } else {
            // without a render handler no frame is reported as drawn
            result = false;
        }
        AppMethodBeat.o(23420);
        return result;
    }

    /**
     * Color formats accepted by selectVideoCodec; only surface input is listed, matching the
     * KEY_COLOR_FORMAT that prepare requests.
     */
    public static int[] recognizedColorFormats = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
    };

    /**
     * select the first codec that match a specific MIME type
     *
     * @return null if no codec matched
     */
    @SuppressWarnings("deprecation")
    private MediaCodecInfo selectVideoCodec() {
        AppMethodBeat.i(23442);
        LogRecorder.d(Log.DEBUG, TAG, "selectVideoCodec:");
        // Walks the codecs in list order and returns the first encoder that supports video/avc and
        // reports a recognized color format.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            final MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(MIME_TYPE)) {
                        LogRecorder.d(Log.DEBUG, TAG, "codec:" + codecInfo.getName() + ",MIME=" + types[j]);
                        // Select Supported Color Formats
                        AppMethodBeat.i(23447);
                        LogRecorder.d(Log.DEBUG, TAG, "selectColorFormat: ");
                        MediaCodecInfo.CodecCapabilities capabilities = null;
                        try {
                            // Priority is raised only around the capabilities query and set to
                            // NORM_PRIORITY in finally, whatever it was before.
                            Thread.currentThread().setPriority(
                                    Thread.MAX_PRIORITY);
                            capabilities = codecInfo.getCapabilitiesForType(MIME_TYPE);
                        } catch (IllegalArgumentException e) {
                            LogRecorder.e(Log.ERROR, TAG, "selectColorFormat", e);
                            capabilities = null;
                        } catch (Throwable e) {
                            AppMethodBeat.o(23447);
                            throw e;
                        } finally {
                            Thread.currentThread().setPriority(
                                    Thread.NORM_PRIORITY);
                        }
                        // 0 marks no recognized format: it is reset after each unmatched entry, so
                        // after the loop it is nonzero only when a break found a match.
                        int colorFormat = 0;
                        if (capabilities != null && capabilities.colorFormats != null) {
                            for (int colorIndex = 0; colorIndex < capabilities.colorFormats.length; colorIndex++) {
                                colorFormat = capabilities.colorFormats[colorIndex];
                                AppMethodBeat.i(23453);
                                LogRecorder.d(Log.DEBUG, TAG, "isRecognizedViewoFormat:colorFormat=" + colorFormat);
                                boolean isRecognizedViewoFormat = false;
                                for (int recognizedColoFormatIndex = 0;
                                     recognizedColoFormatIndex < recognizedColorFormats.length;
                                     recognizedColoFormatIndex++) {
                                    if (colorFormat == recognizedColorFormats[recognizedColoFormatIndex]) {
                                        isRecognizedViewoFormat = true;
                                        break;
                                    }
                                }
                                AppMethodBeat.o(23453);
                                if (isRecognizedViewoFormat) {
                                    break;
                                }
                                colorFormat = 0;
                            }
                            if (colorFormat == 0) {
                                LogRecorder.d(Log.ERROR, TAG, "couldn't find a good color format for "
                                        + codecInfo.getName() + " / " + MIME_TYPE);
                            }
                        } else {
                            colorFormat = 0;
                        }
                        AppMethodBeat.o(23447);
                        // A codec without a recognized format is skipped, and the search goes on
                        // with its remaining types and then the next codecs.
                        if (colorFormat > 0) {
                            AppMethodBeat.o(23442);
                            return codecInfo;
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(23442);
        return null;
    }
}
