package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

import app.download.task.AppUtils;
import okhttp3.ResponseBody;

/**
 * Writes the response body to directory/fileName and yields the File. A failed write is signalled
 * as an error, since RxJava 2 mappers may not return null.
 */
public class FileResolver implements io.reactivex.functions.Function {
    public final String directory;
    public final String fileName;

    public FileResolver(StickerRepository stickerRepository, String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        AppMethodBeat.i(23648);
        retrofit2.Response response = (retrofit2.Response) obj;
        AppMethodBeat.i(23644);
        File file = new File(this.directory, this.fileName);
        if (AppUtils.downloadToFile((ResponseBody) response.body(), file)) {
            AppMethodBeat.o(23644);
        } else {
            AppMethodBeat.o(23644);
            AppMethodBeat.o(23648);
            throw new RuntimeException("Failed to write download to " + file.getPath());
        }
        AppMethodBeat.o(23648);
        return file;
    }
}
