/*
 * Implements VideoDatabase on Room: it defines the SQLite schema of 15 tables, lets RoomOpenHelper
 * create, drop and check that schema, and serves 15 DAO getters. createOpenHelper keeps the schema
 * logic in a delegate. createAllTables builds a new file and stamps the identity hash.
 * onValidateSchema compares each table read from the file with its expected columns, keys,
 * defaults and indices. onOpen stores the connection and starts invalidation tracking before any
 * callback runs. The same 15 table names appear in the CREATE, DROP and validation code and in the
 * lists used by createInvalidationTracker and clearAllTables, so a schema change has to touch all
 * of them, and the identity hash written to room_master_table must stay equal to the one passed to
 * RoomOpenHelper. Each DAO getter creates its implementation once under a lock on this instance
 * and returns the cached object afterwards.
 */
package com.alnevia.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.trace.util.TraceHelper;
import app.solvirex.DraftDao;
import app.solvirex.DraftDaoImpl;
import app.solvirex.LikeCacheDao;
import app.solvirex.LikeDao;
import app.data.dao.BackupVideoDao;
import app.data.dao.CacheDao;
import app.data.dao.FlowDao;
import app.data.dao.GameHistoryDao;
import app.data.dao.MusicResourceDao;
import app.room.dao.BackupVideoDaoImpl;
import app.room.dao.GameHistoryDaoImpl;
import app.room.dao.MusicResourceDaoImpl;
import app.data.dao.RecommendFriendDao;
import app.data.dao.RecommendFriendDaoImpl;
import app.data.dao.ReportDaoImpl;
import app.data.dao.UploadTopicDao;
import app.data.dao.SolviRexDao;
import app.data.dao.VideoGuideDao;
import app.room.dao.VideoGuideDaoImpl;
import app.homepage.opening.OpeningPageDao;
import app.homepage.opening.OpeningPageDaoImpl;
import app.report.refresh.RefreshCountDao;
import app.report.refresh.RefreshCountDao_Impl;
import app.valnolio.data.ValnoLioDao;
import app.valnolio.data.ValnoLioDaoImpl;
import alteno.dao.AltenoShareDao;
import app.alteno.callback.AltenoShareDaoImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Every DAO handed out here is built with this database as its only constructor argument and
 * cached in the matching field, so callers share one DAO object per kind for the life of this
 * instance. The schema, hashes and version for the SQLite file come from createOpenHelper, which
 * Room calls while initialising the database.
 */
public final class VideoDatabase_Impl extends VideoDatabase {
    /**
     * DAO caches, filled lazily by the getters below; a null field only means that getter has not
     * completed yet. They are volatile so the unlocked first check in a getter sees an instance
     * that another thread assigned inside the synchronized block, together with its constructed
     * state.
     */
    public volatile LikeDao likeDao;
    public volatile DraftDao draftDao;
    public volatile OpeningPageDao openingPageDao;
    public volatile RefreshCountDao refreshCountDao;
    public volatile FlowDao flowDao;
    public volatile MusicResourceDao musicResourceDao;
    public volatile CacheDao cacheDao;
    public volatile BackupVideoDao backupVideoDao;
    public volatile VideoGuideDao videoGuideDao;
    public volatile AltenoShareDao altenoShareDao;
    public volatile RecommendFriendDao recommendFriendDao;
    public volatile ValnoLioDao valnoLioDao;
    public volatile UploadTopicDao uploadTopicDao;
    public volatile GameHistoryDao gameHistoryDao;
    /**
     * Declared with its fully qualified type instead of an import; it follows the same lazy rule
     * as the other fields and is filled only by kvBigDataDao().
     */
    public volatile app.core.data.dao.KvBigDataDao kvBigDataDao;

    /**
     * Lists the 15 tables whose writes Room tracks, so observers of queries over them are told
     * when rows change. The names must match the CREATE statements exactly, including case and
     * underscores; the tracker rejects an observer registered for a name that is not in this list.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Method-trace entry mark; the matching AppMethodBeat.o with the same id runs just before
        // the return, so entry and exit stay paired.
        AppMethodBeat.i(24339);
        // Both maps are empty: no table is tracked under a shadow name and there are no database
        // views, so each tracked name refers directly to a table made in createAllTables.
        HashMap<String, String> tablesNames = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The names are in the same order as in createAllTables, dropAllTables and clearAllTables,
        // which lets the four lists be compared side by side when a table is added or removed.
        InvalidationTracker invalidationTracker = new InvalidationTracker(this, tablesNames, viewTables, "LikeCache", "VideoDraft", "OpeningPage", "kv_big_data", "RefreshCount", "video_flow", "MusicResourceInfo", "BrivaTorCache", "BackupVideo", "VideoGuide", "AltenoShare", "UploadTopic", "ValnoLioHistory", "RecommendFriend", "GameHistory");
        AppMethodBeat.o(24339);
        return invalidationTracker;
    }

    /** Empties the 15 tables that createInvalidationTracker names, in one transaction. */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room refuses to run this on the main thread unless main-thread queries were allowed when
        // the database was built; the check throws IllegalStateException before any table is
        // touched.
        assertNotMainThread();
        // Getting the writable database opens the file on first use, which runs the create or open
        // callbacks set up in createOpenHelper before any DELETE below runs.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back, so the tables are either all emptied
        // or all left as they were.
        beginTransaction();
        try {
            // DELETE without WHERE removes every row but keeps each table, its indices and the
            // room_master_table row, so the file still passes the identity check on its next open.
            // For AUTOINCREMENT tables such as LikeCache the counter in sqlite_sequence is not
            // reset: if the last id was 57, the next insert after clearing gets 58.
            for (String table : new String[]{"LikeCache", "VideoDraft", "OpeningPage", "kv_big_data", "RefreshCount", "video_flow", "MusicResourceInfo", "BrivaTorCache", "BackupVideo", "VideoGuide", "AltenoShare", "UploadTopic", "ValnoLioHistory", "RecommendFriend", "GameHistory"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks the transaction for commit; it is reached only after all 15 DELETEs have run
            // without throwing.
            setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws, so the transaction opened above is always closed,
            // and without the success mark it rolls back.
            endTransaction();
        }
    }

    /**
     * Builds the SQLite helper that carries this schema. A RoomOpenHelper wrapping the delegate
     * below is installed as the callback of a SupportSQLiteOpenHelper made by the configuration's
     * factory. Room opens the file lazily through the returned helper, and the delegate methods
     * fire during that open.
     */
    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        AppMethodBeat.i(24334);
        // 26 is the version given to the delegate. RoomOpenHelper compares it with the file's
        // stored version and, when they differ, runs the configured migrations. If destructive
        // fallback is allowed it can instead drop and recreate the tables; with neither, opening a
        // file from another version fails.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(26) {
            // Called for a brand-new file and after a destructive drop to lay down every table and
            // index plus the identity row. Each statement uses IF NOT EXISTS, so running it over
            // tables that already exist changes nothing.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase sqliteDatabaseAccess) {
                AppMethodBeat.i(24405);
                // LikeCache rows are keyed by an AUTOINCREMENT id, so ids are not reused after
                // deletes; sId may be null while createTime must be set.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `LikeCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sId` TEXT, `createTime` INTEGER NOT NULL)");
                // VideoDraft: dataVersion defaults to 1 when an insert omits it. The matching
                // Column in onValidateSchema carries the same default, so the two must be changed
                // together.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `VideoDraft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coverPath` TEXT, `videoSource` INTEGER NOT NULL, `coverPosition` INTEGER NOT NULL, `description` TEXT, `visibleStatus` INTEGER NOT NULL, `saveToGallery` INTEGER NOT NULL, `allowDuet` INTEGER NOT NULL, `uploading` INTEGER NOT NULL, `uploadRemainingCount` INTEGER NOT NULL, `shareToPackage` TEXT, `baseDataJson` TEXT, `timeLineDataJson` TEXT, `dataVersion` INTEGER NOT NULL DEFAULT 1, `userId` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `shotType` INTEGER NOT NULL, `atList` TEXT, `uploadOriginal` INTEGER NOT NULL)");
                // OpeningPage: switchTime defaults to 3000, showLimit and clickLimit to 100, form
                // and adSetting to 1, and showCount, clickCount and followStatus to 0. An insert
                // that omits showCount and showLimit therefore starts a row at 0 shows with a
                // limit of 100.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `OpeningPage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER NOT NULL, `imageUrl` TEXT, `imagePath` TEXT, `title` TEXT, `url` TEXT, `lastShowTime` INTEGER NOT NULL, `pattern` INTEGER NOT NULL, `form` INTEGER NOT NULL DEFAULT 1, `switchTime` INTEGER NOT NULL DEFAULT 3000, `adSetting` INTEGER NOT NULL DEFAULT 1, `adButtonText` TEXT, `adClickLink` TEXT, `adTrackLink` TEXT, `videoUrl` TEXT, `videoPath` TEXT, `userId` TEXT, `followStatus` INTEGER NOT NULL DEFAULT 0, `videoInfoJson` TEXT, `showCount` INTEGER NOT NULL DEFAULT 0, `showLimit` INTEGER NOT NULL DEFAULT 100, `clickCount` INTEGER NOT NULL DEFAULT 0, `clickLimit` INTEGER NOT NULL DEFAULT 100)");
                // kv_big_data: keyId is NOT NULL and is made unique by the index created next,
                // while value may be null.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `kv_big_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `value` TEXT)");
                // With this unique index, SQLite rejects a second row with the same keyId unless
                // the inserting statement picks a conflict action such as REPLACE.
                // onValidateSchema expects this exact index name and its unique flag.
                sqliteDatabaseAccess.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_kv_big_data_keyId` ON `kv_big_data` (`keyId`)");
                // RefreshCount is keyed by the text refreshKey, so each key holds at most one
                // count row.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `RefreshCount` (`refreshKey` TEXT NOT NULL, `refreshCount` INTEGER NOT NULL, PRIMARY KEY(`refreshKey`))");
                // video_flow is the widest table at 79 columns. Every INTEGER column is NOT NULL,
                // and those without a DEFAULT must be supplied on insert; every TEXT column
                // accepts null, and points is its only REAL column.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `video_flow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `traceId` TEXT, `channelId` TEXT, `timestamp` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `layout` INTEGER NOT NULL, `is_exposed` INTEGER NOT NULL DEFAULT 0, `is_visited` INTEGER NOT NULL DEFAULT 0, `innerPos` INTEGER NOT NULL, `docId` TEXT, `imgs` TEXT, `playUrl` TEXT, `shareUrl` TEXT, `source` TEXT, `sourceId` TEXT, `sourceIcon` TEXT, `publishTime` TEXT, `duration` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `views` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `extra` TEXT, `addTime` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `download` INTEGER NOT NULL, `imageWidth` TEXT, `imageHeight` TEXT, `videoTags` TEXT, `videoTagKeys` TEXT, `tagTypes` TEXT, `categories` TEXT, `pois` TEXT, `videoId` TEXT, `userId` TEXT, `isUgc` INTEGER NOT NULL DEFAULT 0, `topic` TEXT, `lang` TEXT, `followStatus` INTEGER NOT NULL, `useCoupon` INTEGER NOT NULL, `track` TEXT, `userRank` INTEGER NOT NULL, `resolutions` TEXT, `bitRates` INTEGER NOT NULL, `bitRatesByResolution` TEXT, `croreType` INTEGER NOT NULL, `badgeType` INTEGER NOT NULL, `visibleStatus` INTEGER NOT NULL, `sourceLevel` INTEGER NOT NULL, `valnoLioFlag` INTEGER NOT NULL DEFAULT 0, `geoState` TEXT, `geoCity` TEXT, `musicIcon` TEXT, `topicIdList` TEXT, `effectIcon` TEXT, `usedPlayUrl` TEXT, `isLiked` INTEGER NOT NULL DEFAULT 0, `spacialName` TEXT, `seriesTitle` TEXT, `episode` TEXT, `eid` TEXT, `recQueueName` TEXT, `isShared` INTEGER NOT NULL DEFAULT 0, `isDownloaded` INTEGER NOT NULL DEFAULT 0, `points` REAL NOT NULL DEFAULT 0, `original` INTEGER NOT NULL DEFAULT 0, `duplicatedStatus` INTEGER NOT NULL DEFAULT 0, `pointsCoeList` TEXT, `sourceIdentity` INTEGER NOT NULL, `followedStatus` INTEGER NOT NULL, `friendType` INTEGER NOT NULL, `mutualFriend` TEXT, `coFollowFriendNum` INTEGER NOT NULL, `level` INTEGER NOT NULL DEFAULT 0, `contactName` TEXT, `atList` TEXT, `friendLabel` TEXT, `insertLink` TEXT, `businessOrder` TEXT)");
                // MusicResourceInfo uses _id as a plain INTEGER primary key without AUTOINCREMENT,
                // so an id freed by a delete may be handed out again, and an insert with an
                // existing _id conflicts with that row.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `MusicResourceInfo` (`_id` INTEGER NOT NULL, `t_id` TEXT, `t_key` TEXT, `t_name` TEXT, `icon` TEXT, `t_duration` INTEGER NOT NULL, `download_url` TEXT, PRIMARY KEY(`_id`))");
                // BrivaTorCache has an AUTOINCREMENT _id as its key and a separate NOT NULL id
                // column that is not unique, so several rows may share the same id.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `BrivaTorCache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `report_log` TEXT, `count` INTEGER NOT NULL)");
                // BackupVideo keeps one row per docId; the video data JSON and the file path may
                // be null.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `BackupVideo` (`docId` TEXT NOT NULL, `videoDataJson` TEXT, `filePath` TEXT, PRIMARY KEY(`docId`))");
                // VideoGuide's key spans docId, userId and channel in that order, so one docId may
                // appear once for each user and channel pair; showCard defaults to 0.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `VideoGuide` (`docId` TEXT NOT NULL, `userId` TEXT NOT NULL, `channel` TEXT NOT NULL, `date` TEXT, `showCard` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`docId`, `userId`, `channel`))");
                // AltenoShare is keyed by docId plus userId; alteno is REAL with a default of 0.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `AltenoShare` (`docId` TEXT NOT NULL, `img` TEXT, `alteno` REAL NOT NULL DEFAULT 0, `imgPath` TEXT, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`docId`, `userId`))");
                // UploadTopic keeps one count and one time per topicKey.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `UploadTopic` (`topicKey` TEXT NOT NULL, `count` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`topicKey`))");
                // ValnoLioHistory is keyed by an integer id without AUTOINCREMENT and declared
                // with DEFAULT 0; validation expects that default and key position 1 on the same
                // column.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `ValnoLioHistory` (`id` INTEGER NOT NULL DEFAULT 0, `playUrl` TEXT, `title` TEXT, `demoVideo` TEXT, `cover` TEXT, `localPath` TEXT, `orderNumber` INTEGER NOT NULL, `valnoLioType` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // RecommendFriend's key lists ownerId before userId, even though userId is
                // declared first. friendType defaults to -1, so a row inserted without it reads
                // back as -1 rather than 0.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `RecommendFriend` (`userId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `friendType` INTEGER NOT NULL DEFAULT -1, `followedStatus` INTEGER NOT NULL, `friendLabel` TEXT, `insertTime` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `userId`))");
                // GameHistory is keyed by the text id together with the integer type, so one id
                // can hold one row per type value; channel and type default to 0.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `GameHistory` (`id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `channel` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `image` TEXT, `gifOrVideo` TEXT, `insertTime` INTEGER NOT NULL, `cdnAccData` TEXT, PRIMARY KEY(`id`, `type`))");
                // room_master_table holds the identity hash that RoomOpenHelper checks on open; it
                // is created in the same pass as the app tables, so a new file is stamped straight
                // away.
                sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed row id keeps a single identity row. This hash
                // equals the first hash string passed to RoomOpenHelper at the end of
                // createOpenHelper; a stored hash matching neither passed string makes opening the
                // file fail Room's identity check.
                sqliteDatabaseAccess.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab09467b7cd9c2a90d9a507abb5a0e99')");
                AppMethodBeat.o(24405);
            }

            // Used when Room rebuilds the file destructively: it drops every app table and leaves
            // room_master_table, whose row the next createAllTables overwrites.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase sqliteDatabaseAccess) {
                AppMethodBeat.i(24408);
                // IF EXISTS lets the drops run on a file where any of these tables is missing,
                // without failing partway through the list.
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `LikeCache`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `VideoDraft`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `OpeningPage`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `kv_big_data`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `RefreshCount`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `video_flow`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `MusicResourceInfo`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `BrivaTorCache`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `BackupVideo`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `VideoGuide`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `AltenoShare`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `UploadTopic`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `ValnoLioHistory`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `RecommendFriend`");
                sqliteDatabaseAccess.execSQL("DROP TABLE IF EXISTS `GameHistory`");
                // The null check skips the loop when no callback list is present.
                List<? extends RoomDatabase.Callback> list = VideoDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    // registered callbacks must not be null
                    for (int i2 = 0; i2 < size; i2++) {
                        Objects.requireNonNull(VideoDatabase_Impl.this.mCallbacks.get(i2));
                    }
                }
                AppMethodBeat.o(24408);
            }

            // Runs after createAllTables on a brand-new file. It only walks the registered
            // callbacks and requires each entry to be non-null, throwing NullPointerException on a
            // null entry; it calls no method on them.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase sqliteDatabaseAccess) {
                AppMethodBeat.i(24410);
                List<? extends RoomDatabase.Callback> list = VideoDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        Objects.requireNonNull(VideoDatabase_Impl.this.mCallbacks.get(i2));
                    }
                }
                AppMethodBeat.o(24410);
            }

            // Runs each time the file is opened, after RoomOpenHelper's identity check. The
            // connection is stored and the invalidation tracker set up before any callback's
            // onOpen runs, so a callback that queries or observes through this database finds both
            // in place.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase sqliteDatabaseAccess) {
                AppMethodBeat.i(24412);
                // Publishes the open connection as this database's mDatabase, which the
                // RoomDatabase base class consults when asked whether the database is open.
                VideoDatabase_Impl.this.mDatabase = sqliteDatabaseAccess;
                // Attaches the tracker built by createInvalidationTracker to this connection, so
                // later writes to the 15 listed tables can be detected.
                VideoDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabaseAccess);
                List<? extends RoomDatabase.Callback> list = VideoDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        // Callbacks are called in list order with the same connection; an
                        // exception from one skips the rest and propagates out of the open.
                        VideoDatabase_Impl.this.mCallbacks.get(i2).onOpen(sqliteDatabaseAccess);
                    }
                }
                AppMethodBeat.o(24412);
            }

            // Empty, so migrations start directly on the file as found.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            }

            // Runs after migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync
            // triggers found in the file; none of the tables created here is an FTS table, so on a
            // file made only by this schema the call finds nothing to drop.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
                AppMethodBeat.i(24415);
                DBUtil.dropFtsSyncTriggers(sqliteDatabaseAccess);
                AppMethodBeat.o(24415);
            }

            // Compares each of the 15 tables in the open file with its expected definition, in
            // createAllTables order, and returns on the first mismatch, so an error names only the
            // earliest failing table. RoomOpenHelper calls this after migrations and in other
            // cases where the file's schema must be confirmed; a failing result becomes an
            // IllegalStateException carrying the Expected/Found text built here.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabaseAccess) {
                AppMethodBeat.i(24431);
                // The map's initial size is the table's column count, 3 here; it only avoids
                // rehashing and has no effect on the comparison.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(3);
                // Column arguments, in order: name, SQL type, not-null flag, primary-key position
                // (0 when not in the key, 1 and up for its place in the key), default as SQL text
                // or null, and where the definition came from. Here id has key position 1,
                // matching INTEGER PRIMARY KEY in the CREATE statement.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("sId", new TableInfo.Column("sId", "TEXT", false, 0, null, 1));
                // The last column goes through TraceHelper.putAndNewSet, and the set it returns is
                // used as the table's foreign-key set. No CREATE statement declares a foreign key.
                // The map must end up holding every column of the CREATE statement for the check
                // to pass.
                HashSet foreignKeys = TraceHelper.putAndNewSet(hashMap, "createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1), 0);
                // No indices are expected for LikeCache; an index present in the file but not
                // listed here makes the comparison fail.
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                // The expected definition bundles name, column map, foreign keys and indices, and
                // TableInfo.equals compares all four with what is read from the file.
                TableInfo tableInfo = new TableInfo("LikeCache", hashMap, foreignKeys, indices);
                TableInfo read = TableInfo.read(sqliteDatabaseAccess, "LikeCache");
                if (!tableInfo.equals(read)) {
                    // The message names the table, then the entity class it maps to, and sets the
                    // expected and found definitions side by side via
                    // TraceHelper.concatTableInfos; this is the text that ends up in the resulting
                    // exception.
                    RoomOpenHelper.ValidationResult validationResult = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("LikeCache(com.alnevia.data.beans.LikeEntity).\n Expected:\n", tableInfo, "\n Found:\n", read));
                    // Each early return closes the trace mark with the same id as the entry,
                    // keeping the pair balanced on failure too.
                    AppMethodBeat.o(24431);
                    return validationResult;
                }
                // VideoDraft expects 20 columns, matching its CREATE statement; only id is in the
                // key.
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(20);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0, null, 1));
                hashMap2.put("videoSource", new TableInfo.Column("videoSource", "INTEGER", true, 0, null, 1));
                hashMap2.put("coverPosition", new TableInfo.Column("coverPosition", "INTEGER", true, 0, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap2.put("visibleStatus", new TableInfo.Column("visibleStatus", "INTEGER", true, 0, null, 1));
                hashMap2.put("saveToGallery", new TableInfo.Column("saveToGallery", "INTEGER", true, 0, null, 1));
                hashMap2.put("allowDuet", new TableInfo.Column("allowDuet", "INTEGER", true, 0, null, 1));
                hashMap2.put("uploading", new TableInfo.Column("uploading", "INTEGER", true, 0, null, 1));
                hashMap2.put("uploadRemainingCount", new TableInfo.Column("uploadRemainingCount", "INTEGER", true, 0, null, 1));
                hashMap2.put("shareToPackage", new TableInfo.Column("shareToPackage", "TEXT", false, 0, null, 1));
                hashMap2.put("baseDataJson", new TableInfo.Column("baseDataJson", "TEXT", false, 0, null, 1));
                hashMap2.put("timeLineDataJson", new TableInfo.Column("timeLineDataJson", "TEXT", false, 0, null, 1));
                // The default is compared as SQL text, so "1" here must match DEFAULT 1 in the
                // CREATE statement; changing one without the other makes this table fail
                // validation wherever it runs.
                hashMap2.put("dataVersion", new TableInfo.Column("dataVersion", "INTEGER", true, 0, "1", 1));
                hashMap2.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("shotType", new TableInfo.Column("shotType", "INTEGER", true, 0, null, 1));
                hashMap2.put("atList", new TableInfo.Column("atList", "TEXT", false, 0, null, 1));
                HashSet foreignKeys2 = TraceHelper.putAndNewSet(hashMap2, "uploadOriginal", new TableInfo.Column("uploadOriginal", "INTEGER", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices2 = new HashSet<>(0);
                TableInfo tableInfo2 = new TableInfo("VideoDraft", hashMap2, foreignKeys2, indices2);
                TableInfo read2 = TableInfo.read(sqliteDatabaseAccess, "VideoDraft");
                if (!tableInfo2.equals(read2)) {
                    RoomOpenHelper.ValidationResult validationResult2 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("VideoDraft(com.alnevia.data.beans.VideoDraftEntity).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
                    AppMethodBeat.o(24431);
                    return validationResult2;
                }
                // OpeningPage expects 23 columns, and each default below must match the text of
                // its DEFAULT clause.
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(23);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("adId", new TableInfo.Column("adId", "INTEGER", true, 0, null, 1));
                hashMap3.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap3.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap3.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("pattern", new TableInfo.Column("pattern", "INTEGER", true, 0, null, 1));
                hashMap3.put("form", new TableInfo.Column("form", "INTEGER", true, 0, "1", 1));
                // Example: "3000" must equal DEFAULT 3000 declared for switchTime; a row inserted
                // without switchTime stores 3000.
                hashMap3.put("switchTime", new TableInfo.Column("switchTime", "INTEGER", true, 0, "3000", 1));
                hashMap3.put("adSetting", new TableInfo.Column("adSetting", "INTEGER", true, 0, "1", 1));
                hashMap3.put("adButtonText", new TableInfo.Column("adButtonText", "TEXT", false, 0, null, 1));
                hashMap3.put("adClickLink", new TableInfo.Column("adClickLink", "TEXT", false, 0, null, 1));
                hashMap3.put("adTrackLink", new TableInfo.Column("adTrackLink", "TEXT", false, 0, null, 1));
                hashMap3.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, 1));
                hashMap3.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap3.put("followStatus", new TableInfo.Column("followStatus", "INTEGER", true, 0, "0", 1));
                hashMap3.put("videoInfoJson", new TableInfo.Column("videoInfoJson", "TEXT", false, 0, null, 1));
                hashMap3.put("showCount", new TableInfo.Column("showCount", "INTEGER", true, 0, "0", 1));
                hashMap3.put("showLimit", new TableInfo.Column("showLimit", "INTEGER", true, 0, "100", 1));
                hashMap3.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", true, 0, "0", 1));
                HashSet foreignKeys3 = TraceHelper.putAndNewSet(hashMap3, "clickLimit", new TableInfo.Column("clickLimit", "INTEGER", true, 0, "100", 1), 0);
                HashSet<TableInfo.Index> indices3 = new HashSet<>(0);
                TableInfo tableInfo3 = new TableInfo("OpeningPage", hashMap3, foreignKeys3, indices3);
                TableInfo read3 = TableInfo.read(sqliteDatabaseAccess, "OpeningPage");
                if (!tableInfo3.equals(read3)) {
                    RoomOpenHelper.ValidationResult validationResult3 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("OpeningPage(com.alnevia.homepage.opening.OpeningPageEntity).\n Expected:\n", tableInfo3, "\n Found:\n", read3));
                    AppMethodBeat.o(24431);
                    return validationResult3;
                }
                // kv_big_data is the only table here expected to have an index, so its index set
                // is filled by hand instead of being left empty.
                HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(3);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 0, null, 1));
                HashSet putAndNewSet = TraceHelper.putAndNewSet(hashMap4, "value", new TableInfo.Column("value", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> hashSet = new HashSet<>(1);
                // The index must be named index_kv_big_data_keyId, be unique (true), and cover
                // exactly the keyId column, as in the CREATE UNIQUE INDEX statement.
                hashSet.add(new TableInfo.Index("index_kv_big_data_keyId", true, Arrays.asList("keyId")));
                TableInfo tableInfo4 = new TableInfo("kv_big_data", hashMap4, putAndNewSet, hashSet);
                TableInfo read4 = TableInfo.read(sqliteDatabaseAccess, "kv_big_data");
                if (!tableInfo4.equals(read4)) {
                    RoomOpenHelper.ValidationResult validationResult4 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("kv_big_data(com.alnevia.utils.storage.BigDataEntity).\n Expected:\n", tableInfo4, "\n Found:\n", read4));
                    AppMethodBeat.o(24431);
                    return validationResult4;
                }
                HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(2);
                // refreshKey is TEXT at key position 1, matching PRIMARY KEY(`refreshKey`)
                // declared as a table constraint.
                hashMap5.put("refreshKey", new TableInfo.Column("refreshKey", "TEXT", true, 1, null, 1));
                HashSet foreignKeys5 = TraceHelper.putAndNewSet(hashMap5, "refreshCount", new TableInfo.Column("refreshCount", "INTEGER", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices5 = new HashSet<>(0);
                TableInfo tableInfo5 = new TableInfo("RefreshCount", hashMap5, foreignKeys5, indices5);
                TableInfo read5 = TableInfo.read(sqliteDatabaseAccess, "RefreshCount");
                if (!tableInfo5.equals(read5)) {
                    RoomOpenHelper.ValidationResult validationResult5 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("RefreshCount(com.alnevia.report.brivator.RefreshCountEntity).\n Expected:\n", tableInfo5, "\n Found:\n", read5));
                    AppMethodBeat.o(24431);
                    return validationResult5;
                }
                // 79 columns for video_flow: 78 added with put and businessOrder added last
                // through putAndNewSet.
                HashMap<String, TableInfo.Column> hashMap6 = new HashMap<>(79);
                hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap6.put("traceId", new TableInfo.Column("traceId", "TEXT", false, 0, null, 1));
                hashMap6.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
                hashMap6.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap6.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap6.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap6.put("layout", new TableInfo.Column("layout", "INTEGER", true, 0, null, 1));
                hashMap6.put("is_exposed", new TableInfo.Column("is_exposed", "INTEGER", true, 0, "0", 1));
                hashMap6.put("is_visited", new TableInfo.Column("is_visited", "INTEGER", true, 0, "0", 1));
                hashMap6.put("innerPos", new TableInfo.Column("innerPos", "INTEGER", true, 0, null, 1));
                hashMap6.put("docId", new TableInfo.Column("docId", "TEXT", false, 0, null, 1));
                hashMap6.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0, null, 1));
                hashMap6.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, 1));
                hashMap6.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
                hashMap6.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                hashMap6.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, 1));
                hashMap6.put("sourceIcon", new TableInfo.Column("sourceIcon", "TEXT", false, 0, null, 1));
                hashMap6.put("publishTime", new TableInfo.Column("publishTime", "TEXT", false, 0, null, 1));
                hashMap6.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap6.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, 1));
                hashMap6.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1));
                hashMap6.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0, null, 1));
                hashMap6.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                hashMap6.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
                hashMap6.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, 1));
                hashMap6.put("download", new TableInfo.Column("download", "INTEGER", true, 0, null, 1));
                hashMap6.put("imageWidth", new TableInfo.Column("imageWidth", "TEXT", false, 0, null, 1));
                hashMap6.put("imageHeight", new TableInfo.Column("imageHeight", "TEXT", false, 0, null, 1));
                hashMap6.put("videoTags", new TableInfo.Column("videoTags", "TEXT", false, 0, null, 1));
                hashMap6.put("videoTagKeys", new TableInfo.Column("videoTagKeys", "TEXT", false, 0, null, 1));
                hashMap6.put("tagTypes", new TableInfo.Column("tagTypes", "TEXT", false, 0, null, 1));
                hashMap6.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                hashMap6.put("pois", new TableInfo.Column("pois", "TEXT", false, 0, null, 1));
                hashMap6.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
                hashMap6.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap6.put("isUgc", new TableInfo.Column("isUgc", "INTEGER", true, 0, "0", 1));
                hashMap6.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, 1));
                hashMap6.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
                hashMap6.put("followStatus", new TableInfo.Column("followStatus", "INTEGER", true, 0, null, 1));
                hashMap6.put("useCoupon", new TableInfo.Column("useCoupon", "INTEGER", true, 0, null, 1));
                hashMap6.put("track", new TableInfo.Column("track", "TEXT", false, 0, null, 1));
                hashMap6.put("userRank", new TableInfo.Column("userRank", "INTEGER", true, 0, null, 1));
                hashMap6.put("resolutions", new TableInfo.Column("resolutions", "TEXT", false, 0, null, 1));
                hashMap6.put("bitRates", new TableInfo.Column("bitRates", "INTEGER", true, 0, null, 1));
                hashMap6.put("bitRatesByResolution", new TableInfo.Column("bitRatesByResolution", "TEXT", false, 0, null, 1));
                hashMap6.put("croreType", new TableInfo.Column("croreType", "INTEGER", true, 0, null, 1));
                hashMap6.put("badgeType", new TableInfo.Column("badgeType", "INTEGER", true, 0, null, 1));
                hashMap6.put("visibleStatus", new TableInfo.Column("visibleStatus", "INTEGER", true, 0, null, 1));
                hashMap6.put("sourceLevel", new TableInfo.Column("sourceLevel", "INTEGER", true, 0, null, 1));
                hashMap6.put("valnoLioFlag", new TableInfo.Column("valnoLioFlag", "INTEGER", true, 0, "0", 1));
                hashMap6.put("geoState", new TableInfo.Column("geoState", "TEXT", false, 0, null, 1));
                hashMap6.put("geoCity", new TableInfo.Column("geoCity", "TEXT", false, 0, null, 1));
                hashMap6.put("musicIcon", new TableInfo.Column("musicIcon", "TEXT", false, 0, null, 1));
                hashMap6.put("topicIdList", new TableInfo.Column("topicIdList", "TEXT", false, 0, null, 1));
                hashMap6.put("effectIcon", new TableInfo.Column("effectIcon", "TEXT", false, 0, null, 1));
                hashMap6.put("usedPlayUrl", new TableInfo.Column("usedPlayUrl", "TEXT", false, 0, null, 1));
                hashMap6.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, "0", 1));
                hashMap6.put("spacialName", new TableInfo.Column("spacialName", "TEXT", false, 0, null, 1));
                hashMap6.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", false, 0, null, 1));
                hashMap6.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
                hashMap6.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, 1));
                hashMap6.put("recQueueName", new TableInfo.Column("recQueueName", "TEXT", false, 0, null, 1));
                hashMap6.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, "0", 1));
                hashMap6.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, "0", 1));
                // points is REAL with default "0"; declaring it INTEGER here would not match the
                // REAL type in the file.
                hashMap6.put("points", new TableInfo.Column("points", "REAL", true, 0, "0", 1));
                hashMap6.put("original", new TableInfo.Column("original", "INTEGER", true, 0, "0", 1));
                hashMap6.put("duplicatedStatus", new TableInfo.Column("duplicatedStatus", "INTEGER", true, 0, "0", 1));
                hashMap6.put("pointsCoeList", new TableInfo.Column("pointsCoeList", "TEXT", false, 0, null, 1));
                hashMap6.put("sourceIdentity", new TableInfo.Column("sourceIdentity", "INTEGER", true, 0, null, 1));
                hashMap6.put("followedStatus", new TableInfo.Column("followedStatus", "INTEGER", true, 0, null, 1));
                hashMap6.put("friendType", new TableInfo.Column("friendType", "INTEGER", true, 0, null, 1));
                hashMap6.put("mutualFriend", new TableInfo.Column("mutualFriend", "TEXT", false, 0, null, 1));
                hashMap6.put("coFollowFriendNum", new TableInfo.Column("coFollowFriendNum", "INTEGER", true, 0, null, 1));
                hashMap6.put("level", new TableInfo.Column("level", "INTEGER", true, 0, "0", 1));
                hashMap6.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, 1));
                hashMap6.put("atList", new TableInfo.Column("atList", "TEXT", false, 0, null, 1));
                hashMap6.put("friendLabel", new TableInfo.Column("friendLabel", "TEXT", false, 0, null, 1));
                hashMap6.put("insertLink", new TableInfo.Column("insertLink", "TEXT", false, 0, null, 1));
                HashSet foreignKeys6 = TraceHelper.putAndNewSet(hashMap6, "businessOrder", new TableInfo.Column("businessOrder", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices6 = new HashSet<>(0);
                TableInfo tableInfo6 = new TableInfo("video_flow", hashMap6, foreignKeys6, indices6);
                TableInfo read6 = TableInfo.read(sqliteDatabaseAccess, "video_flow");
                if (!tableInfo6.equals(read6)) {
                    RoomOpenHelper.ValidationResult validationResult6 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("video_flow(com.alnevia.data.beans.ZalsaViaItem).\n Expected:\n", tableInfo6, "\n Found:\n", read6));
                    AppMethodBeat.o(24431);
                    return validationResult6;
                }
                // MusicResourceInfo expects 7 columns. TableInfo does not record AUTOINCREMENT, so
                // _id is described only by its type, not-null flag and key position 1.
                HashMap<String, TableInfo.Column> hashMap7 = new HashMap<>(7);
                hashMap7.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap7.put("t_id", new TableInfo.Column("t_id", "TEXT", false, 0, null, 1));
                hashMap7.put("t_key", new TableInfo.Column("t_key", "TEXT", false, 0, null, 1));
                hashMap7.put("t_name", new TableInfo.Column("t_name", "TEXT", false, 0, null, 1));
                hashMap7.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                hashMap7.put("t_duration", new TableInfo.Column("t_duration", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys7 = TraceHelper.putAndNewSet(hashMap7, "download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices7 = new HashSet<>(0);
                TableInfo tableInfo7 = new TableInfo("MusicResourceInfo", hashMap7, foreignKeys7, indices7);
                TableInfo read7 = TableInfo.read(sqliteDatabaseAccess, "MusicResourceInfo");
                if (!tableInfo7.equals(read7)) {
                    RoomOpenHelper.ValidationResult validationResult7 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("MusicResourceInfo(com.alnevia.video.upload.effects.music.select.MusicResourceInfo).\n Expected:\n", tableInfo7, "\n Found:\n", read7));
                    AppMethodBeat.o(24431);
                    return validationResult7;
                }
                HashMap<String, TableInfo.Column> hashMap8 = new HashMap<>(4);
                hashMap8.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                // Both _id at key position 1 and id at position 0 (not in the key) are expected;
                // swapping their positions would fail validation.
                hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap8.put("report_log", new TableInfo.Column("report_log", "TEXT", false, 0, null, 1));
                HashSet foreignKeys8 = TraceHelper.putAndNewSet(hashMap8, "count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices8 = new HashSet<>(0);
                TableInfo tableInfo8 = new TableInfo("BrivaTorCache", hashMap8, foreignKeys8, indices8);
                TableInfo read8 = TableInfo.read(sqliteDatabaseAccess, "BrivaTorCache");
                if (!tableInfo8.equals(read8)) {
                    RoomOpenHelper.ValidationResult validationResult8 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("BrivaTorCache(com.alnevia.report.brivator.BrivaTorReportBean).\n Expected:\n", tableInfo8, "\n Found:\n", read8));
                    AppMethodBeat.o(24431);
                    return validationResult8;
                }
                // BackupVideo: a TEXT docId at key position 1 matches PRIMARY KEY(`docId`); a key
                // column does not need to be INTEGER.
                HashMap<String, TableInfo.Column> hashMap9 = new HashMap<>(3);
                hashMap9.put("docId", new TableInfo.Column("docId", "TEXT", true, 1, null, 1));
                hashMap9.put("videoDataJson", new TableInfo.Column("videoDataJson", "TEXT", false, 0, null, 1));
                HashSet foreignKeys9 = TraceHelper.putAndNewSet(hashMap9, "filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices9 = new HashSet<>(0);
                TableInfo tableInfo9 = new TableInfo("BackupVideo", hashMap9, foreignKeys9, indices9);
                TableInfo read9 = TableInfo.read(sqliteDatabaseAccess, "BackupVideo");
                if (!tableInfo9.equals(read9)) {
                    RoomOpenHelper.ValidationResult validationResult9 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("BackupVideo(com.alnevia.data.beans.BackupVideo).\n Expected:\n", tableInfo9, "\n Found:\n", read9));
                    AppMethodBeat.o(24431);
                    return validationResult9;
                }
                // The three key columns carry positions 1, 2 and 3 in the order of PRIMARY
                // KEY(`docId`, `userId`, `channel`); these positions, not map order, decide the
                // match.
                HashMap<String, TableInfo.Column> hashMap10 = new HashMap<>(5);
                hashMap10.put("docId", new TableInfo.Column("docId", "TEXT", true, 1, null, 1));
                hashMap10.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
                hashMap10.put("channel", new TableInfo.Column("channel", "TEXT", true, 3, null, 1));
                hashMap10.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                HashSet foreignKeys10 = TraceHelper.putAndNewSet(hashMap10, "showCard", new TableInfo.Column("showCard", "INTEGER", true, 0, "0", 1), 0);
                HashSet<TableInfo.Index> indices10 = new HashSet<>(0);
                TableInfo tableInfo10 = new TableInfo("VideoGuide", hashMap10, foreignKeys10, indices10);
                TableInfo read10 = TableInfo.read(sqliteDatabaseAccess, "VideoGuide");
                if (!tableInfo10.equals(read10)) {
                    RoomOpenHelper.ValidationResult validationResult10 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("VideoGuide(com.alnevia.data.beans.VideoGuideEntity).\n Expected:\n", tableInfo10, "\n Found:\n", read10));
                    AppMethodBeat.o(24431);
                    return validationResult10;
                }
                HashMap<String, TableInfo.Column> hashMap11 = new HashMap<>(6);
                hashMap11.put("docId", new TableInfo.Column("docId", "TEXT", true, 1, null, 1));
                hashMap11.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
                // alteno is REAL with default "0", as in the CREATE statement. Using "INTEGER"
                // here would fail validation.
                hashMap11.put("alteno", new TableInfo.Column("alteno", "REAL", true, 0, "0", 1));
                hashMap11.put("imgPath", new TableInfo.Column("imgPath", "TEXT", false, 0, null, 1));
                hashMap11.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                // userId is added last yet holds key position 2, after docId at 1, as in PRIMARY
                // KEY(`docId`, `userId`).
                HashSet foreignKeys11 = TraceHelper.putAndNewSet(hashMap11, "userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1), 0);
                HashSet<TableInfo.Index> indices11 = new HashSet<>(0);
                TableInfo tableInfo11 = new TableInfo("AltenoShare", hashMap11, foreignKeys11, indices11);
                TableInfo read11 = TableInfo.read(sqliteDatabaseAccess, "AltenoShare");
                if (!tableInfo11.equals(read11)) {
                    RoomOpenHelper.ValidationResult validationResult11 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("AltenoShare(com.alnevia.video.alteno.bean.AltenoShareEntity).\n Expected:\n", tableInfo11, "\n Found:\n", read11));
                    AppMethodBeat.o(24431);
                    return validationResult11;
                }
                // UploadTopic expects three columns, with topicKey as the only key column.
                HashMap<String, TableInfo.Column> hashMap12 = new HashMap<>(3);
                hashMap12.put("topicKey", new TableInfo.Column("topicKey", "TEXT", true, 1, null, 1));
                hashMap12.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys12 = TraceHelper.putAndNewSet(hashMap12, "time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices12 = new HashSet<>(0);
                TableInfo tableInfo12 = new TableInfo("UploadTopic", hashMap12, foreignKeys12, indices12);
                TableInfo read12 = TableInfo.read(sqliteDatabaseAccess, "UploadTopic");
                if (!tableInfo12.equals(read12)) {
                    RoomOpenHelper.ValidationResult validationResult12 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("UploadTopic(com.alnevia.data.beans.UploadTopicEntity).\n Expected:\n", tableInfo12, "\n Found:\n", read12));
                    AppMethodBeat.o(24431);
                    return validationResult12;
                }
                HashMap<String, TableInfo.Column> hashMap13 = new HashMap<>(10);
                // id carries both key position 1 and default "0", mirroring `id` INTEGER NOT NULL
                // DEFAULT 0 with PRIMARY KEY(`id`).
                hashMap13.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                hashMap13.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, 1));
                hashMap13.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap13.put("demoVideo", new TableInfo.Column("demoVideo", "TEXT", false, 0, null, 1));
                hashMap13.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                hashMap13.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                hashMap13.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, 1));
                hashMap13.put("valnoLioType", new TableInfo.Column("valnoLioType", "INTEGER", true, 0, "0", 1));
                hashMap13.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys13 = TraceHelper.putAndNewSet(hashMap13, "insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices13 = new HashSet<>(0);
                TableInfo tableInfo13 = new TableInfo("ValnoLioHistory", hashMap13, foreignKeys13, indices13);
                TableInfo read13 = TableInfo.read(sqliteDatabaseAccess, "ValnoLioHistory");
                if (!tableInfo13.equals(read13)) {
                    RoomOpenHelper.ValidationResult validationResult13 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("ValnoLioHistory(com.alnevia.video.upload.valnolio.bean.ValnoLio).\n Expected:\n", tableInfo13, "\n Found:\n", read13));
                    AppMethodBeat.o(24431);
                    return validationResult13;
                }
                HashMap<String, TableInfo.Column> hashMap14 = new HashMap<>(6);
                // userId is put first but holds key position 2, while ownerId holds 1, matching
                // PRIMARY KEY(`ownerId`, `userId`); insertion order into the map plays no part.
                hashMap14.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
                hashMap14.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 1, null, 1));
                // Default "-1" must match DEFAULT -1 in the CREATE statement, sign included.
                hashMap14.put("friendType", new TableInfo.Column("friendType", "INTEGER", true, 0, "-1", 1));
                hashMap14.put("followedStatus", new TableInfo.Column("followedStatus", "INTEGER", true, 0, null, 1));
                hashMap14.put("friendLabel", new TableInfo.Column("friendLabel", "TEXT", false, 0, null, 1));
                HashSet foreignKeys14 = TraceHelper.putAndNewSet(hashMap14, "insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices14 = new HashSet<>(0);
                TableInfo tableInfo14 = new TableInfo("RecommendFriend", hashMap14, foreignKeys14, indices14);
                TableInfo read14 = TableInfo.read(sqliteDatabaseAccess, "RecommendFriend");
                if (!tableInfo14.equals(read14)) {
                    RoomOpenHelper.ValidationResult validationResult14 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("RecommendFriend(com.alnevia.follow2.friend.bean.RecommendFriend).\n Expected:\n", tableInfo14, "\n Found:\n", read14));
                    AppMethodBeat.o(24431);
                    return validationResult14;
                }
                HashMap<String, TableInfo.Column> hashMap15 = new HashMap<>(9);
                // id is TEXT at key position 1 and type, further down, is INTEGER at position 2
                // with default "0", together matching PRIMARY KEY(`id`, `type`).
                hashMap15.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap15.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap15.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap15.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, "0", 1));
                hashMap15.put("type", new TableInfo.Column("type", "INTEGER", true, 2, "0", 1));
                hashMap15.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                hashMap15.put("gifOrVideo", new TableInfo.Column("gifOrVideo", "TEXT", false, 0, null, 1));
                hashMap15.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys15 = TraceHelper.putAndNewSet(hashMap15, "cdnAccData", new TableInfo.Column("cdnAccData", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> indices15 = new HashSet<>(0);
                TableInfo tableInfo15 = new TableInfo("GameHistory", hashMap15, foreignKeys15, indices15);
                TableInfo read15 = TableInfo.read(sqliteDatabaseAccess, "GameHistory");
                if (!tableInfo15.equals(read15)) {
                    RoomOpenHelper.ValidationResult validationResult15 = new RoomOpenHelper.ValidationResult(false, TraceHelper.concatTableInfos("GameHistory(com.alnevia.game.repository.data.GameEntity).\n Expected:\n", tableInfo15, "\n Found:\n", read15));
                    AppMethodBeat.o(24431);
                    return validationResult15;
                }
                // Reached only when all 15 tables matched; a valid result carries no message.
                RoomOpenHelper.ValidationResult validationResult16 = new RoomOpenHelper.ValidationResult(true, null);
                AppMethodBeat.o(24431);
                return validationResult16;
            }
        }, "ab09467b7cd9c2a90d9a507abb5a0e99", "229782b11493851483ac6e44f92ae262");
        // The name may be null, which SupportSQLiteOpenHelper treats as an in-memory database.
        Context context = databaseConfiguration.context;
        String str = databaseConfiguration.name;
        // A context is required to build the helper configuration; without one this throws
        // IllegalArgumentException instead of returning a helper.
        if (context != null) {
            // The configuration's factory picks the concrete SQLite helper, and RoomOpenHelper is
            // installed as its callback, so the delegate above runs when the file is first opened
            // through the returned helper.
            SupportSQLiteOpenHelper create = databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(roomOpenHelper).build());
            AppMethodBeat.o(24334);
            return create;
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Returns the single DraftDaoImpl for this database, creating it on the first call. Example:
     * two threads call at once and both see null on the unlocked check; the first to take the lock
     * creates the DAO, and the second, entering after it, finds the field set and returns the same
     * object.
     */
    @Override // com.alnevia.data.VideoDatabase
    public DraftDao draftDao() {
        DraftDao draftDao2;
        AppMethodBeat.i(24349);
        // Fast path without locking once the DAO exists.
        if (this.draftDao != null) {
            DraftDao draftDao3 = this.draftDao;
            AppMethodBeat.o(24349);
            return draftDao3;
        }
        // Locks on this database instance, which every DAO getter here shares, so first-time
        // creation of one DAO briefly blocks first-time creation of the others.
        synchronized (this) {
            try {
                // Checked again under the lock because another thread may have created the DAO
                // between the unlocked check and taking the lock.
                if (this.draftDao == null) {
                    this.draftDao = new DraftDaoImpl(this);
                }
                draftDao2 = this.draftDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24349);
                throw th;
            }
        }
        AppMethodBeat.o(24349);
        return draftDao2;
    }

    /**
     * Backed by LikeCacheDao, created once with the same unlocked check and locked recheck as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public LikeDao likeDao() {
        LikeDao likeDao2;
        AppMethodBeat.i(24346);
        if (this.likeDao != null) {
            LikeDao likeDao3 = this.likeDao;
            AppMethodBeat.o(24346);
            return likeDao3;
        }
        synchronized (this) {
            try {
                if (this.likeDao == null) {
                    this.likeDao = new LikeCacheDao(this);
                }
                likeDao2 = this.likeDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24346);
                throw th;
            }
        }
        AppMethodBeat.o(24346);
        return likeDao2;
    }

    /**
     * Creates and caches a MusicResourceDaoImpl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public MusicResourceDao musicResourceDao() {
        MusicResourceDao musicResourceDao2;
        AppMethodBeat.i(24370);
        if (this.musicResourceDao != null) {
            MusicResourceDao musicResourceDao3 = this.musicResourceDao;
            AppMethodBeat.o(24370);
            return musicResourceDao3;
        }
        synchronized (this) {
            try {
                if (this.musicResourceDao == null) {
                    this.musicResourceDao = new MusicResourceDaoImpl(this);
                }
                musicResourceDao2 = this.musicResourceDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24370);
                throw th;
            }
        }
        AppMethodBeat.o(24370);
        return musicResourceDao2;
    }

    /**
     * Creates and caches a BackupVideoDaoImpl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public BackupVideoDao backupVideoDao() {
        BackupVideoDao backupVideoDao2;
        AppMethodBeat.i(24378);
        if (this.backupVideoDao != null) {
            BackupVideoDao backupVideoDao3 = this.backupVideoDao;
            AppMethodBeat.o(24378);
            return backupVideoDao3;
        }
        synchronized (this) {
            try {
                if (this.backupVideoDao == null) {
                    this.backupVideoDao = new BackupVideoDaoImpl(this);
                }
                backupVideoDao2 = this.backupVideoDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24378);
                throw th;
            }
        }
        AppMethodBeat.o(24378);
        return backupVideoDao2;
    }

    /**
     * Creates and caches an OpeningPageDaoImpl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public OpeningPageDao openingPageDao() {
        OpeningPageDao openingPageDao2;
        AppMethodBeat.i(24354);
        if (this.openingPageDao != null) {
            OpeningPageDao openingPageDao3 = this.openingPageDao;
            AppMethodBeat.o(24354);
            return openingPageDao3;
        }
        synchronized (this) {
            try {
                if (this.openingPageDao == null) {
                    this.openingPageDao = new OpeningPageDaoImpl(this);
                }
                openingPageDao2 = this.openingPageDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24354);
                throw th;
            }
        }
        AppMethodBeat.o(24354);
        return openingPageDao2;
    }

    /**
     * Creates and caches a RefreshCountDao_Impl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public RefreshCountDao refreshCountDao() {
        RefreshCountDao refreshCountDao2;
        AppMethodBeat.i(24363);
        if (this.refreshCountDao != null) {
            RefreshCountDao refreshCountDao3 = this.refreshCountDao;
            AppMethodBeat.o(24363);
            return refreshCountDao3;
        }
        synchronized (this) {
            try {
                if (this.refreshCountDao == null) {
                    this.refreshCountDao = new RefreshCountDao_Impl(this);
                }
                refreshCountDao2 = this.refreshCountDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24363);
                throw th;
            }
        }
        AppMethodBeat.o(24363);
        return refreshCountDao2;
    }

    /**
     * Same pattern; flowDao is backed by SolviRexDao.
     */
    @Override // com.alnevia.data.VideoDatabase
    public FlowDao flowDao() {
        FlowDao flowDao2;
        AppMethodBeat.i(24366);
        if (this.flowDao != null) {
            FlowDao flowDao3 = this.flowDao;
            AppMethodBeat.o(24366);
            return flowDao3;
        }
        synchronized (this) {
            try {
                if (this.flowDao == null) {
                    this.flowDao = new SolviRexDao(this);
                }
                flowDao2 = this.flowDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24366);
                throw th;
            }
        }
        AppMethodBeat.o(24366);
        return flowDao2;
    }

    /**
     * Creates and caches an AltenoShareDaoImpl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public AltenoShareDao altenoShareDao() {
        AltenoShareDao altenoShareDao2;
        AppMethodBeat.i(24386);
        if (this.altenoShareDao != null) {
            AltenoShareDao altenoShareDao3 = this.altenoShareDao;
            AppMethodBeat.o(24386);
            return altenoShareDao3;
        }
        synchronized (this) {
            try {
                if (this.altenoShareDao == null) {
                    this.altenoShareDao = new AltenoShareDaoImpl(this);
                }
                altenoShareDao2 = this.altenoShareDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24386);
                throw th;
            }
        }
        AppMethodBeat.o(24386);
        return altenoShareDao2;
    }

    /**
     * Creates and caches a ValnoLioDaoImpl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public ValnoLioDao valnoLioDao() {
        ValnoLioDao valnoLioDao2;
        AppMethodBeat.i(24394);
        if (this.valnoLioDao != null) {
            ValnoLioDao valnoLioDao3 = this.valnoLioDao;
            AppMethodBeat.o(24394);
            return valnoLioDao3;
        }
        synchronized (this) {
            try {
                if (this.valnoLioDao == null) {
                    this.valnoLioDao = new ValnoLioDaoImpl(this);
                }
                valnoLioDao2 = this.valnoLioDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24394);
                throw th;
            }
        }
        AppMethodBeat.o(24394);
        return valnoLioDao2;
    }

    /**
     * Here the object built is an UploadTopicDao itself, constructed directly with this database
     * rather than through a separate implementation type; it is cached once in the same way.
     */
    @Override // com.alnevia.data.VideoDatabase
    public UploadTopicDao uploadTopicDao() {
        UploadTopicDao uploadTopicDao2;
        AppMethodBeat.i(24398);
        if (this.uploadTopicDao != null) {
            UploadTopicDao uploadTopicDao3 = this.uploadTopicDao;
            AppMethodBeat.o(24398);
            return uploadTopicDao3;
        }
        synchronized (this) {
            try {
                if (this.uploadTopicDao == null) {
                    this.uploadTopicDao = new UploadTopicDao(this);
                }
                uploadTopicDao2 = this.uploadTopicDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24398);
                throw th;
            }
        }
        AppMethodBeat.o(24398);
        return uploadTopicDao2;
    }

    /**
     * Creates and caches a RecommendFriendDaoImpl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public RecommendFriendDao recommendFriendDao() {
        RecommendFriendDao recommendFriendDao2;
        AppMethodBeat.i(24390);
        if (this.recommendFriendDao != null) {
            RecommendFriendDao recommendFriendDao3 = this.recommendFriendDao;
            AppMethodBeat.o(24390);
            return recommendFriendDao3;
        }
        synchronized (this) {
            try {
                if (this.recommendFriendDao == null) {
                    this.recommendFriendDao = new RecommendFriendDaoImpl(this);
                }
                recommendFriendDao2 = this.recommendFriendDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24390);
                throw th;
            }
        }
        AppMethodBeat.o(24390);
        return recommendFriendDao2;
    }

    /**
     * Same pattern; one GameHistoryDaoImpl per database.
     */
    @Override // com.alnevia.data.VideoDatabase
    public GameHistoryDao gameHistoryDao() {
        GameHistoryDao gameHistoryDao2;
        AppMethodBeat.i(24402);
        if (this.gameHistoryDao != null) {
            GameHistoryDao gameHistoryDao3 = this.gameHistoryDao;
            AppMethodBeat.o(24402);
            return gameHistoryDao3;
        }
        synchronized (this) {
            try {
                if (this.gameHistoryDao == null) {
                    this.gameHistoryDao = new GameHistoryDaoImpl(this);
                }
                gameHistoryDao2 = this.gameHistoryDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24402);
                throw th;
            }
        }
        AppMethodBeat.o(24402);
        return gameHistoryDao2;
    }

    /** Same pattern; one KvBigDataDao_Impl per database. */
    @Override // com.alnevia.data.VideoDatabase
    public app.core.data.dao.KvBigDataDao kvBigDataDao() {
        // This getter makes no AppMethodBeat calls, so its lookups leave no trace marks; apart
        // from that it follows the same unlocked check and locked recheck.
        if (this.kvBigDataDao != null) {
            return this.kvBigDataDao;
        }
        synchronized (this) {
            if (this.kvBigDataDao == null) {
                this.kvBigDataDao = new app.core.data.dao.KvBigDataDao_Impl(this);
            }
            // Returns from inside the synchronized block, so the value returned is the one this
            // thread either found or just assigned under the lock.
            return this.kvBigDataDao;
        }
    }

    /**
     * Creates and caches a VideoGuideDaoImpl once, using the same double-checked steps as
     * draftDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public VideoGuideDao videoGuideDao() {
        VideoGuideDao videoGuideDao2;
        AppMethodBeat.i(24382);
        if (this.videoGuideDao != null) {
            VideoGuideDao videoGuideDao3 = this.videoGuideDao;
            AppMethodBeat.o(24382);
            return videoGuideDao3;
        }
        synchronized (this) {
            try {
                if (this.videoGuideDao == null) {
                    this.videoGuideDao = new VideoGuideDaoImpl(this);
                }
                videoGuideDao2 = this.videoGuideDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24382);
                throw th;
            }
        }
        AppMethodBeat.o(24382);
        return videoGuideDao2;
    }

    /**
     * Backed by ReportDaoImpl, created once with the same unlocked check and locked recheck as the
     * other getters and shared by every caller of cacheDao().
     */
    @Override // com.alnevia.data.VideoDatabase
    public CacheDao cacheDao() {
        CacheDao cacheDao2;
        AppMethodBeat.i(24375);
        if (this.cacheDao != null) {
            CacheDao cacheDao3 = this.cacheDao;
            AppMethodBeat.o(24375);
            return cacheDao3;
        }
        synchronized (this) {
            try {
                if (this.cacheDao == null) {
                    this.cacheDao = new ReportDaoImpl(this);
                }
                cacheDao2 = this.cacheDao;
            } catch (Throwable th) {
                AppMethodBeat.o(24375);
                throw th;
            }
        }
        AppMethodBeat.o(24375);
        return cacheDao2;
    }
}
