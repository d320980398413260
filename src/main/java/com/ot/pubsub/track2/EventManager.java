/*
 * Keeps the outgoing queue in the events table of StorageManager2's database. Inserts store each
 * message's project, topic, data, attributes as JSON text, send type, priority and creation time.
 * Queries read the rows back as EventRecords in insertion order, and deletes remove rows by id
 * once an upload ends. The send type is 1 when the project's registered configuration asks for
 * gzip and encryption, and 0 otherwise, including when no configuration is registered.
 */
package com.ot.pubsub.track2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ot.pubsub.Configuration;
import com.ot.pubsub.config.ConfigManager;
import com.ot.pubsub.data.EventRecord;
import com.ot.pubsub.message.EventHeaderBuilder;
import com.ot.pubsub.util.Logger2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The queue of messages waiting to be sent, kept in StorageManager2's database until an upload ends. */
public final class EventManager {
    private static final String TAG = "EventManager";
    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    /** Queues a published message: its project (the message's id), topic, content and priority, with the attributes. */
    public static void addTrackMessage(EventManager manager, String eventName, String eventGroup, EventHeaderBuilder message, Map params) {
        // The message's id serves as the project id, both for the configuration lookup and in the
        // stored row.
        Configuration configuration = ConfigManager.getInstance().getConfiguration(message.getId());
        int type = configuration != null && configuration.isNeedGzipAndEncrypt() ? 1 : 0;
        // String.valueOf turns the content into its JSON text, and turns a null content into the
        // text null.
        manager.insert(message.getId(), message.getTopic(), String.valueOf(message.getMessageContent()), params, type, message.getPriority());
    }

    /** Queues a tracked event (its built payload) for the project and topic. */
    public void track(String projectId, String topic, String eventName, String eventData, Map extras) {
        Configuration configuration = ConfigManager.getInstance().getConfiguration(projectId);
        // Tracked events always go to priority 1, the queue that dispatch(1, ...) and tryUpload(1,
        // ...) send.
        insert(projectId, topic, eventData, extras, configuration != null && configuration.isNeedGzipAndEncrypt() ? 1 : 0, 1);
    }

    private void insert(String projectId, String topic, String data, Map attributes, int type, int priority) {
        ContentValues values = new ContentValues();
        values.put("project", projectId);
        values.put("topic", topic);
        values.put("data", data);
        // Attributes are stored as the text of one JSON object and read back by attributes(); a
        // null map is stored as a SQL null.
        values.put("attributes", attributes == null ? null : new JSONObject(attributes).toString());
        values.put("type", type);
        values.put("priority", priority);
        // The creation time is stored, but queries order by row id, which follows insertion order.
        values.put("created", System.currentTimeMillis());
        StorageManager2.getDatabase().insert("events", null, values);
    }

    /** The queued messages of a priority (all with a negative one), oldest first. */
    public List<EventRecord> query(int priority) {
        List<EventRecord> records = new ArrayList<>();
        SQLiteDatabase db = StorageManager2.getDatabase();
        // A negative priority, such as the -1 that tryUploadAll passes, selects every row; any
        // other value selects only rows of that priority. The cursor is closed when the block
        // ends, even on an exception.
        try (Cursor cursor = priority < 0
                ? db.rawQuery("SELECT _id, project, topic, data, attributes, type, priority FROM events ORDER BY _id", null)
                : db.rawQuery("SELECT _id, project, topic, data, attributes, type, priority FROM events WHERE priority = ? ORDER BY _id",
                new String[]{String.valueOf(priority)})) {
            while (cursor.moveToNext()) {
                records.add(new EventRecord(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        attributes(cursor.getString(4)), cursor.getInt(5), cursor.getLong(6)));
            }
        }
        return records;
    }

    /**
     * Turns stored attribute text back into a map whose values are all strings. Null stays null,
     * and text that is not JSON is logged and gives an empty map.
     */
    private static Map<String, String> attributes(String text) {
        if (text == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception e) {
            Logger2.w(TAG, "attributes: " + e);
        }
        return map;
    }

    /** Removes the records that were sent; the number removed. */
    public int deleteSuccess(List<EventRecord> records) {
        return delete(records);
    }

    /** Removes the records that the service refused for good; the number removed. */
    public int deleteFailed(List<EventRecord> records) {
        return delete(records);
    }

    /**
     * Deletes one row per record by its id and adds up the counts, so ids that are already gone
     * add 0; sent and refused records are removed the same way.
     */
    private int delete(List<EventRecord> records) {
        int deleted = 0;
        SQLiteDatabase db = StorageManager2.getDatabase();
        for (EventRecord record : records) {
            deleted += db.delete("events", "_id = ?", new String[]{String.valueOf(record.getId())});
        }
        return deleted;
    }
}
