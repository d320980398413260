/*
 * Streams an OkHttp response body into a file, either replacing the file or appending to it, and
 * reports success as a boolean. While copying it registers -1001 with
 * PlayerManager.sharedPlaybackState and calls proceed before every chunk, removing the
 * registration on every exit path.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ad.media.PlayerManager;
import app.content.IoUtils;
import app.download.task.AppUtils;
import okhttp3.ResponseBody;

public final class ResourceDownloader {
    public static final ResourceDownloader INSTANCE;

    static {
        AppMethodBeat.i(44301);
        INSTANCE = new ResourceDownloader();
        AppMethodBeat.o(44301);
    }

    public final boolean saveToFile(ResponseBody body, File file, boolean append) throws InterruptedException {
        boolean success = false;
        AppMethodBeat.i(44296);
        // Without append any existing file is deleted first, so the copy starts empty; with append
        // the new bytes follow the old ones, e.g. a 1000-byte partial file receiving 500 bytes
        // ends at 1500.
        if (!append) {
            AppUtils.deleteRecursively(file);
        }
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            byte[] bArr = new byte[4096];
            inputStream = body.byteStream();
            fileOutputStream = new FileOutputStream(file, append);
            PlayerManager.sharedPlaybackState.add(-1001);
            while (true) {
                // Runs before every read of up to 4096 bytes and is the only call in the loop that
                // can throw InterruptedException.
                PlayerManager.sharedPlaybackState.proceed(-1001);
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.flush();
            // Set only after the whole body has been written and flushed.
            success = true;
        } catch (IOException e) {
            // a failed copy is reported as false
        } catch (Throwable th2) {
            // Any other throwable, including InterruptedException, releases the registration and
            // both streams before propagating.
            PlayerManager.sharedPlaybackState.remove(-1001);
            IoUtils.closeInputStream(inputStream);
            IoUtils.closeOutputStream(fileOutputStream);
            AppMethodBeat.o(44296);
            throw th2;
        }
        // Normal and IOException paths share this cleanup; a failed copy can leave a partial file
        // on disk.
        PlayerManager.sharedPlaybackState.remove(-1001);
        IoUtils.closeInputStream(inputStream);
        IoUtils.closeOutputStream(fileOutputStream);
        AppMethodBeat.o(44296);
        return success;
    }
}
