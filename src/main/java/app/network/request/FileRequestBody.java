/*
 * Streams a file as an OkHttp request body and reports upload progress as a whole percentage.
 * writeTo reads the file in 2048-byte chunks into the sink's buffer, flushes each chunk and then
 * notifies the listener.
 */
package app.network.request;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public class FileRequestBody extends RequestBody {
    public File file;
    public String mediaType;
    public ProgressListener listener;

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public FileRequestBody(File file, String mediaType, ProgressListener listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        AppMethodBeat.i(29689);
        long ans = file.length();
        AppMethodBeat.o(29689);
        return ans;
    }

    @Override
    public MediaType contentType() {
        AppMethodBeat.i(29690);
        MediaType mediaType = MediaType.parse(this.mediaType);
        AppMethodBeat.o(29690);
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        AppMethodBeat.i(29694);
        Source source = null;
        try {
            source = Okio.source(file);
            long uploaded = 0;
            long read;
            while (true) {
                Buffer buffer = sink.buffer();
                // 每次读取 2kb
                if ((read = source.read(buffer, 2048)) == -1) {
                    return;
                }

                uploaded += read;
                sink.flush();
                // 本是上传进度 0 - 100，计算当前上传进度的百分比
                int total = (int) (100 * uploaded / contentLength());
                // Writes into a plain Buffer skip the listener, so only writes to another kind of
                // sink report progress.
                if (listener != null && !(sink instanceof Buffer)) {
                    listener.onProgress(total);
                }
            }
        } finally {
            Util.closeQuietly(source);
            AppMethodBeat.o(29694);
        }
    }
}
