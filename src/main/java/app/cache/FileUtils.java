package app.cache;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {
    public static final FileUtils INSTANCE;

    static {
        AppMethodBeat.i(58495);
        INSTANCE = new FileUtils();
        AppMethodBeat.o(58495);
    }

    /**
     * Closes the specified {@code Closeable} object, ignoring any {@code
     * IOException} that occurs.
     *
     * @param closeable the {@code Closeable} object to be closed, or null, in which case this method does nothing
     */
    public final void closeQuietly(Closeable closeable) {
        AppMethodBeat.i(58487);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
        AppMethodBeat.o(58487);
    }

    /**
     * 将内容写入文件
     *
     * @param filePath 文件路径
     * @param data     要写入文件的内容
     * @return true : 存入文件成功, false: 存入文件失败
     */
    public final boolean writeToFile(String filePath, String data) {
        AppMethodBeat.i(58483);
        Intrinsics.checkNotNullParameter(data, "data");
        System.currentTimeMillis();

        boolean success = false;
        // A null filePath throws here, outside any try, so the exception reaches the caller.
        File file = new File(filePath);

        if (!file.exists()) {
            try {
                // A path with no parent makes getParentFile return null; that exception is caught
                // and the write below still runs.
                File parentDir = file.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                success = file.createNewFile();
            } catch (Exception e) {
                success = false;
            }
        }

        // The result of the create step is overwritten here: the return value only reports whether
        // the bytes were written and flushed.
        FileOutputStream writer = null;
        try {
            // Opens without append, so any existing content is replaced, not extended.
            writer = new FileOutputStream(file);
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            writer.write(bytes);
            writer.flush();
            success = true;
        } catch (Exception e) {
        } finally {
            // Runs even when opening failed, since closeQuietly accepts null.
            closeQuietly(writer);
        }

        System.currentTimeMillis();
        AppMethodBeat.o(58483);
        return success;
    }
}
