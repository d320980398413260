/*
 * Owns one MediaMuxer writing to a new file in the draft video directory and counts how many
 * encoder tracks have started. Encoders add tracks and start the muxer from
 * MediaEncoder.drainEncoder, write samples under this object's monitor, and call stopMuxer when
 * they finish; the last stop closes the file.
 */
package app.teltalio.render.codec;

import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.draft.VideoDraftManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MuxerWrapper {
    public int startedTracks;
    public Handler handler;
    public boolean audioStartSet;
    public long audioStartUs;
    public final MediaMuxer muxer;
    public String outputPath;
    public boolean started;
    public boolean videoStartSet;
    public long videoStartUs;
    public int expectedTracks;

    public MediaEncoder videoEncoder;

    static {
        AppMethodBeat.i(23496);

        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        AppMethodBeat.o(23496);
    }

    public MuxerWrapper(String extension) throws IOException {
        AppMethodBeat.i(23426);
        this.videoStartSet = false;
        this.audioStartSet = false;
        // A null or empty extension falls back to .mp4. The file is named by the current time in
        // milliseconds plus the extension.
        String fileExtension = TextUtils.isEmpty(extension) ? ".mp4" : extension;
        AppMethodBeat.i(23430);
        File dir = VideoDraftManager.getDraftVideoDir();
        String absolutePath = new File(dir, System.currentTimeMillis() + fileExtension).getAbsolutePath();
        AppMethodBeat.o(23430);
        String path = absolutePath;
        this.outputPath = path;
        // Output format 0 is MPEG-4.
        this.muxer = new MediaMuxer(path, 0);
        AppMethodBeat.o(23426);
    }

    /**
     * Clears both timestamp bases so the next samples on each track become the new zero, then
     * starts the registered encoder, if there is one.
     */
    public void startRecording() {
        AppMethodBeat.i(23443);
        this.videoStartSet = false;
        this.audioStartSet = false;
        if (this.videoEncoder != null) {
            this.videoEncoder.startEncoding();
        }
        AppMethodBeat.o(23443);
    }

    /**
     * Called once by each encoder that added a track. When the count falls to zero or below, the
     * muxer is stopped and released, so it cannot be reused, and message 100 goes to the handler
     * if one is set.
     */
    public synchronized void stopMuxer() {
        AppMethodBeat.i(23469);
        this.startedTracks--;
        if (this.expectedTracks > 0 && this.startedTracks <= 0) {
            this.muxer.stop();
            this.muxer.release();
            this.started = false;
            if (handler != null) {
                Message msg = this.handler.obtainMessage(100);
                this.handler.sendMessage(msg);
            }
        }
        AppMethodBeat.o(23469);
    }
}
