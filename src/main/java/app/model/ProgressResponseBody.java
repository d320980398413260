package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.logging.Logger;

import q1.g0;
import q1.v;

import r1.n;
import r1.r;
import r1.w;

public class ProgressResponseBody extends g0 {
    public r1.g bufferedSource;
    public g0 responseBody;
    public ProgressListener progressListener;

    public ProgressResponseBody(g0 responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long d() {
        AppMethodBeat.i(50179);
        long d2 = responseBody.d();
        AppMethodBeat.o(50179);
        return d2;
    }

    @Override
    public v h() {
        AppMethodBeat.i(50175);
        v h6 = responseBody.h();
        AppMethodBeat.o(50175);
        return h6;
    }

    @Override
    public r1.g q() {
        AppMethodBeat.i(50182);
        if (bufferedSource == null) {
            ProgressSource progressSource = new ProgressSource(responseBody.q());
            Logger logger = n.a_5;
            bufferedSource = new r(progressSource);
        }
        r1.g gVar = bufferedSource;
        AppMethodBeat.o(50182);
        return gVar;
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Reports the read progress in percent whenever it increases.
     */
    public final class ProgressSource extends r1.j {
        public long totalRead = 0L;
        public int lastPercent = 0;

        public ProgressSource(w delegate) {
            super(delegate);
        }

        @Override
        public long D0(r1.e sink, long byteCount) throws IOException {
            AppMethodBeat.i(50005);
            long bytesRead = b.D0(sink, byteCount);
            long total = this.totalRead += bytesRead != -1L ? bytesRead : 0L;
            int i = (int) (bytesRead != -1L ? 100.0f * ((float) total / ProgressResponseBody.this.d()) : 100.0f);
            if (i > 100) {
                i = 100;
            }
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
