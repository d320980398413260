/*
 * Wraps an OkHttp response body so that reading it reports download progress in percent to a
 * listener. The content length and media type come straight from the wrapped body. source lazily
 * wraps the wrapped body's source in a ProgressSource and buffers it. Progress is reported only
 * while the caller actually reads the body.
 */
package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    public okio.BufferedSource bufferedSource;
    public ResponseBody responseBody;
    public ProgressListener progressListener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        AppMethodBeat.i(50179);
        long d2 = responseBody.contentLength();
        AppMethodBeat.o(50179);
        return d2;
    }

    @Override
    public MediaType contentType() {
        AppMethodBeat.i(50175);
        MediaType h6 = responseBody.contentType();
        AppMethodBeat.o(50175);
        return h6;
    }

    @Override
    public okio.BufferedSource source() {
        AppMethodBeat.i(50182);
        // Built once and cached, so repeated calls share one read position and one progress count.
        if (bufferedSource == null) {
            ProgressSource progressSource = new ProgressSource(responseBody.source());
            bufferedSource = Okio.buffer(progressSource);
        }
        okio.BufferedSource gVar = bufferedSource;
        AppMethodBeat.o(50182);
        return gVar;
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Reports the read progress in percent whenever it increases.
     */
    public final class ProgressSource extends okio.ForwardingSource {
        public long totalRead = 0L;
        public int lastPercent = 0;

        public ProgressSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(okio.Buffer sink, long byteCount) throws IOException {
            AppMethodBeat.i(50005);
            long bytesRead = super.read(sink, byteCount);
            // End of stream returns -1, which adds nothing to the running total.
            long total = this.totalRead += bytesRead != -1L ? bytesRead : 0L;
            // Example: with contentLength 1000 and 250 bytes read so far this gives 25; reaching
            // end of stream reports 100 whatever the count.
            int i = (int) (bytesRead != -1L ? 100.0f * ((float) total / ProgressResponseBody.this.contentLength()) : 100.0f);
            if (i > 100) {
                i = 100;
            }
            // Only a strictly higher percent triggers a callback, so several reads within the same
            // percent produce a single report.
            if (i - this.lastPercent > 0) {
                ProgressListener progressListener = ProgressResponseBody.this.progressListener;
                if (progressListener != null) {
                    progressListener.onProgress(i);
                }
                this.lastPercent = i;
            }
            AppMethodBeat.o(50005);
            return bytesRead;
        }
    }
}
