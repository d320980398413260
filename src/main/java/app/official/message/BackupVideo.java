package app.official.message;

import com.alnevia.data.beans.ZalsaViaItem;

import app.util4.JsonUtils;

/**
 * One row of the BackupVideo table: a feed video kept on disk for offline play. docId is the
 * key, videoDataJson holds the feed item as JSON and filePath the saved video file, which is
 * also what the item plays.
 */
public class BackupVideo {
    public String docId;
    public String videoDataJson;
    public String filePath;

    /** The feed item, set when saved or parsed from videoDataJson on first need; not stored. */
    private transient ZalsaViaItem item;

    public BackupVideo() {
    }

    /** The item read back from videoDataJson, or null when that is missing or unreadable. */
    public ZalsaViaItem parsedItem() {
        if (item == null && videoDataJson != null) {
            try {
                item = JsonUtils.fromJson(videoDataJson, ZalsaViaItem.class);
            } catch (RuntimeException e) {
                item = null;
            }
        }
        return item;
    }

    public ZalsaViaItem getItem() {
        return parsedItem();
    }

    public void setItem(ZalsaViaItem item) {
        this.item = item;
    }

    /** A backup plays from its local file. */
    public String getPlayUrl() {
        return filePath;
    }
}
