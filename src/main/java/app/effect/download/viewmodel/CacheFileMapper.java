package app.effect.download.viewmodel;

import retrofit2.Response;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

/**
 * Turns a wrapped response into the file it was saved to; a failed write is signalled as an
 * error, since RxJava 2 mappers may not return null.
 */
public final class CacheFileMapper implements io.reactivex.functions.Function {
    public final String cacheDir;
    public final String fileName;

    // Writes the response body to cacheDir/fileName; throws if writing failed.
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        String cacheDir = this.cacheDir;
        String fileName = this.fileName;
        Response responseWrapper = (Response) obj;
        int i = DownloadViewModel.DEFAULT_ID;
        AppMethodBeat.i(44902);
        Intrinsics.checkNotNullParameter(responseWrapper, "responseBodyResponse");
        File file = new File(cacheDir, fileName);
        // The body is read from field b and cast to g0; any other type there throws
        // ClassCastException.
        if (!AppUtils.downloadToFile((ResponseBody) responseWrapper.body(), file)) {
            AppMethodBeat.o(44902);
            throw new RuntimeException("Failed to write download to " + file.getPath());
        }
        AppMethodBeat.o(44902);
        return file;
    }

    public CacheFileMapper(String cacheDir, String fileName) {
        this.cacheDir = cacheDir;
        this.fileName = fileName;
    }
}
