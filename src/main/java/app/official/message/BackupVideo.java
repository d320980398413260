package app.official.message;

import com.alnevia.data.beans.ZalsaViaItem;

import app.util4.JsonUtils;

/**
 * A row of the BackupVideo table: a feed video kept on disk for offline play. docId is the key,
 * videoDataJson the item as JSON, filePath the downloaded file. newsItem is the item in memory,
 * not stored; parsedItem rebuilds it from the JSON when the row comes from the database.
 */
public class BackupVideo {
    public String docId;
    public String videoDataJson;
    public String filePath;
    public transient ZalsaViaItem newsItem;

    public ZalsaViaItem parsedItem() {
        if (newsItem == null && videoDataJson != null && !videoDataJson.isEmpty()) {
            try {
                newsItem = JsonUtils.fromJson(videoDataJson, ZalsaViaItem.class);
            } catch (RuntimeException e) {
                newsItem = null;
            }
        }
        return newsItem;
    }
}
