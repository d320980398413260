package sdk.internal.lib.core;

import java.io.File;

/** One file to fetch: its url, the folder and name it is saved as. */
public class DownloadTask {
    public final String url;
    public final File folder;
    public final String name;
    public final CharSequence description;
    public final boolean scannable;
    public final Object tag;

    public DownloadTask(String url, File folder, String name, CharSequence description, boolean scannable, Object tag) {
        this.url = url;
        this.folder = folder;
        this.name = name;
        this.description = description;
        this.scannable = scannable;
        this.tag = tag;
    }
}
