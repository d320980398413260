/*
 * Builds a Room database with three tables, RefreshCount, RecommendFriend and VideoGuide, by
 * writing by hand the open helper Room would generate. createOpenHelper passes a RoomOpenHelper
 * delegate at schema version 1 to the configured SQLite helper factory. The delegate creates the
 * tables and the master-table row when the database is first created. onOpen keeps the database
 * and starts the invalidation tracker over the same three table names. onValidateSchema returns
 * success unconditionally, so the tables are never compared with any entity definition.
 */
package com.alnevia.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The RefreshCount, RecommendFriend and VideoGuide part of VideoDatabase_Impl's schema, with the
 * same CREATE TABLE statements.
 */
public final class VideoTablesTestDatabase_Impl extends VideoTablesTestDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `RefreshCount` (`refreshKey` TEXT NOT NULL, `refreshCount` INTEGER NOT NULL, PRIMARY KEY(`refreshKey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendFriend` (`userId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `friendType` INTEGER NOT NULL DEFAULT -1, `followedStatus` INTEGER NOT NULL, `friendLabel` TEXT, `insertTime` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoGuide` (`docId` TEXT NOT NULL, `userId` TEXT NOT NULL, `channel` TEXT NOT NULL, `date` TEXT, `showCard` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`docId`, `userId`, `channel`))");
                // Room reads the identity hash from room_master_table on open. The value written
                // here equals both hash strings passed to RoomOpenHelper below, so that check
                // agrees.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'video-tables-test')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `RefreshCount`");
                db.execSQL("DROP TABLE IF EXISTS `RecommendFriend`");
                db.execSQL("DROP TABLE IF EXISTS `VideoGuide`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the opened database and initialising the tracker here lets the tracker
                // watch the tables named in createInvalidationTracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "video-tables-test", "video-tables-test");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or view dependencies. The names
        // must match the created tables for observers to hear of changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "RefreshCount", "RecommendFriend", "VideoGuide");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `RefreshCount`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `RecommendFriend`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `VideoGuide`");
    }
}
