package app.media.metadata;

import android.provider.MediaStore;

import com.minezo.player.video.scan.FileInfo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * How a page of local media is ordered: sortKey picks both the MediaStore order of the query and
 * the comparator that orders the rows read from one page (0 name, 1 size, 2 newest first).
 */
public class MediaQuery {
    public static final int SORT_NAME = 0;
    public static final int SORT_SIZE = 1;
    public static final int SORT_DATE = 2;

    public int sortKey = SORT_DATE;
    public final Map<Integer, Comparator<FileInfo>> comparators = new HashMap<>();

    public MediaQuery() {
        final NaturalOrderComparator names = new NaturalOrderComparator();
        comparators.put(SORT_NAME, (a, b) -> names.compare(nameOf(a), nameOf(b)));
        comparators.put(SORT_SIZE, (a, b) -> Long.compare(a.fileSize, b.fileSize));
        comparators.put(SORT_DATE, (a, b) -> Long.compare(b.modifiedDate, a.modifiedDate));
    }

    /** The MediaStore order that matches sortKey. */
    public String orderBy() {
        switch (sortKey) {
            case SORT_NAME:
                return MediaStore.MediaColumns.DISPLAY_NAME + " ASC";
            case SORT_SIZE:
                return MediaStore.MediaColumns.SIZE + " ASC";
            default:
                return MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        }
    }

    private static String nameOf(FileInfo info) {
        return info.fileName == null ? "" : info.fileName.toLowerCase();
    }
}
