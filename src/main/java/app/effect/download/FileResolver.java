package app.effect.download;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;

import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

// Writes the downloaded body into directory/fileName; yields the file, or signals an error when writing failed.
public final class FileResolver<T, R> implements Function {
    public final String directory;
    public final String fileName;

    public FileResolver(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * Target file is directory/fileName; processQueue creates the directory before the download is
     * subscribed.
     */
    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        AppMethodBeat.i(35842);
        Response httpResult = (Response) obj;
        AppMethodBeat.i(35847);
        File targetFile = new File(this.directory, this.fileName);
        if (!AppUtils.downloadToFile((ResponseBody) httpResult.body(), targetFile)) {
            // A failed write is reported as an error, since RxJava 2 mappers may not return null.
            AppMethodBeat.o(35847);
            AppMethodBeat.o(35842);
            throw new RuntimeException("Failed to write download to " + targetFile.getPath());
        }
        AppMethodBeat.o(35847);
        AppMethodBeat.o(35842);
        return targetFile;
    }
}
