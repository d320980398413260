package app.network.request;

import a0.e_2;
import a0.n_2;
import a0.x_2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;

import z.MediaType;
import z.RequestBody;
import z.j0.c;

/**
 * Streams a file in 2048-byte chunks and reports upload progress as a percentage.
 */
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
    public long a() {
        AppMethodBeat.i(29689);
        // The length is read from the file on every call, including once per chunk during upload.
        long ans = file.length();
        AppMethodBeat.o(29689);
        return ans;
    }

    @Override
    public MediaType b() {
        AppMethodBeat.i(29690);
        MediaType mediaType = MediaType.c(this.mediaType);
        AppMethodBeat.o(29690);
        return mediaType;
    }

    @Override
    public void e(a0.f sink) throws IOException {
        AppMethodBeat.i(29694);
        x_2 source = null;
        try {
            source = n_2.f(file);
            long uploaded = 0;
            long read;
            while (true) {
                e_2 buffer = sink.o();
                // 每次读取 2kb
                if ((read = source.E0(buffer, 2048)) == -1) {
                    return;
                }

                uploaded += read;
                sink.flush();
                // 本是上传进度 0 - 100，计算当前上传进度的百分比
                int total = (int) (100 * uploaded / a());
                // No progress is reported when the sink is itself a buffer (e_2).
                if (listener != null && !(sink instanceof e_2)) {
                    listener.onProgress(total);
                }
            }
        } finally {
            // Closes the file source on every exit, including the normal return.
            c.f(source);
            AppMethodBeat.o(29694);
        }
    }
}
