/*
 * Holds the SDK's SQLite database of messages waiting to be sent. getDatabase builds the single
 * helper on first use, under double-checked locking with the app context, and returns its writable
 * database; init only calls it early. onCreate makes the events table when the database file is
 * first created.
 */
package com.ot.pubsub.track2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ot.pubsub.util.AppPackageUtils;

/** The database of the messages waiting to be sent ("pubsub_events.db", table "events"). */
public final class StorageManager2 extends SQLiteOpenHelper {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built helper.
     */
    private static volatile StorageManager2 instance;

    private StorageManager2(Context context) {
        super(context, "pubsub_events.db", null, 1);
    }

    public static void init() {
        getDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        if (instance == null) {
            synchronized (StorageManager2.class) {
                if (instance == null) {
                    instance = new StorageManager2(AppPackageUtils.getAppContext());
                }
            }
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, project TEXT, topic TEXT, "
                + "data TEXT, attributes TEXT, type INTEGER, priority INTEGER, created INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
