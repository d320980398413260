/*
 * Reads strings through the app context held by ApiJsonUtils and unpacks zip archives into a
 * folder.
 */
package sdk.internal.lib.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import sdk.android.api.base.ApiJsonUtils;

public class AppUtils {
    public static String getString(int resId) {
        return ApiJsonUtils.appContext.getString(resId);
    }

    /** Extracts every entry of the zip under dirPath; an entry that would land outside dirPath fails the whole unzip. */
    public static void unzip(String zipPath, String dirPath) throws IOException {
        File dir = new File(dirPath);
        // The trailing separator makes the prefix test exact: with base /data/game/, an entry
        // resolving to /data/gamex/a fails, which a bare /data/game prefix would let through.
        String base = dir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                // Canonical paths resolve ".." and symlinks, so an entry such as ../x stops the
                // unzip with an IOException, while files already written stay.
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because a zip need not list a file's directory
                // before the file itself.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
