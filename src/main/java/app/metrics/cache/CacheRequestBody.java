/*
 * Streams a file as an OkHttp request body and reports upload progress as a whole percentage to an
 * optional listener. The length comes from the file and the media type from the stored
 * content-type string. writeTo copies the file in 2048-byte chunks and flushes each one, so
 * progress follows what has reached the sink.
 */
package app.metrics.cache;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Upload file body
 */
public class CacheRequestBody extends RequestBody {
    public File file;
    public ProgressListener listener;
    public String contentType;

    public CacheRequestBody(File file, String contentType, ProgressListener progressListener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = progressListener;
    }

    @Override
    public long contentLength() {
        AppMethodBeat.i(50380);
        long length = this.file.length();
        AppMethodBeat.o(50380);
        return length;
    }

    @Override
    public MediaType contentType() {
        AppMethodBeat.i(50384);
        // Parsed on every call; a string that cannot be parsed yields null.
        MediaType mediaType = MediaType.parse(this.contentType);
        AppMethodBeat.o(50384);
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        AppMethodBeat.i(50391);
        // Writing into an in-memory okio Buffer reports no progress; only other kinds of sink do.
        boolean reportProgress = !(bufferedSink instanceof Buffer);
        Source source = null;
        try {
            source = Okio.source(this.file);
            long written = 0;
            while (true) {
                Buffer buffer = bufferedSink.buffer();
                long read = source.read(buffer, 2048);
                if (read != -1) {
                    written += read;
                    bufferedSink.flush();
                    // contentLength re-reads the file size for each chunk; a 5000-byte file gives
                    // 40, 81, then 100. An empty file returns on its first read and never reaches
                    // this division.
                    int progress = (int) ((written * 100) / contentLength());
                    ProgressListener progressListener = this.listener;
                    if (progressListener != null && reportProgress) {
                        progressListener.onProgress(progress);
                    }
                } else {
                    return;
                }
            }
        } finally {
            Util.closeQuietly(source);
            AppMethodBeat.o(50391);
        }
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }
}
