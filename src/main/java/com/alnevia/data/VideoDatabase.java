/*
 * Defines the Room database kept in the file "video-db": its DAO getters, one lazily built
 * instance per process, and 25 schema migrations covering versions 1 to 26. Callers go through
 * getDatabase or getInstance, which lead to Companion.getDatabase. On first use that method builds
 * the database with every migration registered. When Room opens an older file, it runs the
 * matching Migration objects in version order, each issuing SQL through the same
 * SupportSQLiteDatabase. The 10→11 and 13→14 steps also read rows from separate helper-managed
 * databases and copy them in. The 8→9 step hands the database to ZalsaViaDbHelper once video_flow
 * exists.
 */
package com.alnevia.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.valnolio.data.ValnoLioDao;
import app.homepage.opening.OpeningPageDao;
import app.data.dao.BackupVideoDao;
import app.solvirex.DraftDao;
import app.solvirex.LikeDao;
import app.core.data.dao.KvBigDataDao;
import app.data.dao.CacheDao;
import app.data.dao.RecommendFriendDao;
import app.report.refresh.RefreshCountDao;
import app.data.dao.UploadTopicDao;
import alteno.dao.AltenoShareDao;
import app.zalsavia.db.MusicInfoDbHelper;
import app.zalsavia.db.ZalsaViaDbHelper;
import app.data.dao.GameHistoryDao;
import app.data.dao.MusicResourceDao;
import app.data.dao.FlowDao;
import app.report.refresh.ReportDbHelper;
import app.data.dao.VideoGuideDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import miui.common.log.LogRecorder;


/**
 * Abstract because Room's builder creates a generated subclass of this class, and that subclass
 * implements every abstract DAO getter declared here.
 */
public abstract class VideoDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * Each Migration gets its start and end version, and Room picks steps by these two numbers
     * alone. The numbers must match the schema change the class makes, and the class names repeat
     * them.
     */
    public static final Migration10To11 MIGRATION_10_11 = new Migration10To11(10, 11);
    public static final Migration11To12 MIGRATION_11_12 = new Migration11To12(11, 12);
    public static final Migration12To13 MIGRATION_12_13 = new Migration12To13(12, 13);
    public static final Migration13To14 MIGRATION_13_14 = new Migration13To14(13, 14);
    public static final Migration14To15 MIGRATION_14_15 = new Migration14To15(14, 15);
    public static final Migration15To16 MIGRATION_15_16 = new Migration15To16(15, 16);
    public static final Migration16To17 MIGRATION_16_17 = new Migration16To17(16, 17);
    public static final Migration17To18 MIGRATION_17_18 = new Migration17To18(17, 18);
    public static final Migration18To19 MIGRATION_18_19 = new Migration18To19(18, 19);
    public static final Migration1To2 MIGRATION_1_2 = new Migration1To2(1, 2);
    public static final Migration19To20 MIGRATION_19_20 = new Migration19To20(19, 20);
    public static final Migration20To21 MIGRATION_20_21 = new Migration20To21(20, 21);
    public static final Migration21To22 MIGRATION_21_22 = new Migration21To22(21, 22);
    public static final Migration22To23 MIGRATION_22_23 = new Migration22To23(22, 23);
    public static final Migration23To24 MIGRATION_23_24 = new Migration23To24(23, 24);
    public static final Migration24To25 MIGRATION_24_25 = new Migration24To25(24, 25);
    public static final Migration25To26 MIGRATION_25_26 = new Migration25To26(25, 26);
    public static final Migration2To3 MIGRATION_2_3 = new Migration2To3(2, 3);
    public static final Migration3To4 MIGRATION_3_4 = new Migration3To4(3, 4);
    public static final Migration4To5 MIGRATION_4_5 = new Migration4To5(4, 5);
    public static final Migration5To6 MIGRATION_5_6 = new Migration5To6(5, 6);
    public static final Migration6To7 MIGRATION_6_7 = new Migration6To7(6, 7);
    public static final Migration7To8 MIGRATION_7_8 = new Migration7To8(7, 8);
    public static final Migration8To9 MIGRATION_8_9 = new Migration8To9(8, 9);
    public static final Migration9To10 MIGRATION_9_10 = new Migration9To10(9, 10);
    /**
     * Written only inside the synchronized block in getDatabase. Being volatile, a thread that
     * sees a non-null value through the unlocked read also sees a fully built database.
     */
    public static volatile VideoDatabase instance;

    /**
     * The non-abstract getters below only forward to these abstract ones, so two method names can
     * return the same DAO.
     */
    public abstract DraftDao draftDao();

    public abstract ValnoLioDao valnoLioDao();

    /** The same DAO as valnoLioDao. */
    public ValnoLioDao valnoLioHistoryDao() {
        return valnoLioDao();
    }

    public abstract GameHistoryDao gameHistoryDao();

    public abstract KvBigDataDao kvBigDataDao();

    public abstract CacheDao cacheDao();

    /** The same DAO as cacheDao. */
    public CacheDao brivaTorCacheDao() {
        return cacheDao();
    }

    public abstract MusicResourceDao musicResourceDao();

    public abstract OpeningPageDao openingPageDao();

    public abstract RecommendFriendDao recommendFriendDao();

    public abstract UploadTopicDao uploadTopicDao();

    public abstract FlowDao flowDao();

    /** The same DAO as flowDao. */
    public FlowDao solviRexDao() {
        return flowDao();
    }

    /** The same DAO as flowDao. */
    public FlowDao unqualifiedDao() {
        return flowDao();
    }

    public abstract LikeDao likeDao();

    /** The same DAO as likeDao. */
    public LikeDao likeCacheDao() {
        return likeDao();
    }

    public abstract VideoGuideDao videoGuideDao();

    public abstract AltenoShareDao altenoShareDao();

    public abstract BackupVideoDao backupVideoDao();

    public abstract RefreshCountDao refreshCountDao();

    /** The shared database; the same as Companion.getDatabase. */
    public static VideoDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    /** The shared database; the same as Companion.getDatabase. */
    public static VideoDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; the field initializer passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        /** The shared database; the same as getDatabase. */
        public final VideoDatabase getInstance(Context context) {
            return getDatabase(context);
        }

        /**
         * Builds a new database on every call and caches nothing, so getDatabase is the path that
         * keeps one shared instance. Every step from 1 to 26 is registered, so Room can chain
         * them. For example, a file at version 20 runs 20→21 through 25→26, six steps in order.
         */
        public final VideoDatabase buildDatabase(Context context) {
            AppMethodBeat.i(38817);
            // The application context is used so the long-lived database does not hold on to the
            // caller's context, such as an Activity. "video-db" is the file name, and any later
            // schema version needs a new Migration added to this list.
            VideoDatabase db = androidx.room.Room.databaseBuilder(context.getApplicationContext(), VideoDatabase.class, "video-db").addMigrations(VideoDatabase.MIGRATION_1_2, VideoDatabase.MIGRATION_2_3, VideoDatabase.MIGRATION_3_4, VideoDatabase.MIGRATION_4_5, VideoDatabase.MIGRATION_5_6, VideoDatabase.MIGRATION_6_7, VideoDatabase.MIGRATION_7_8, VideoDatabase.MIGRATION_8_9, VideoDatabase.MIGRATION_9_10, VideoDatabase.MIGRATION_10_11, VideoDatabase.MIGRATION_11_12, VideoDatabase.MIGRATION_12_13, VideoDatabase.MIGRATION_13_14, VideoDatabase.MIGRATION_14_15, VideoDatabase.MIGRATION_15_16, VideoDatabase.MIGRATION_16_17, VideoDatabase.MIGRATION_17_18, VideoDatabase.MIGRATION_18_19, VideoDatabase.MIGRATION_19_20, VideoDatabase.MIGRATION_20_21, VideoDatabase.MIGRATION_21_22, VideoDatabase.MIGRATION_22_23, VideoDatabase.MIGRATION_23_24, VideoDatabase.MIGRATION_24_25, VideoDatabase.MIGRATION_25_26).build();
            AppMethodBeat.o(38817);
            return db;
        }

        /**
         * Double-checked locking: the first read needs no lock once the instance exists, and only
         * the first callers contend for the lock while the database is built.
         */
        public final VideoDatabase getDatabase(Context context) {
            AppMethodBeat.i(38815);
            VideoDatabase db = VideoDatabase.instance;
            if (db == null) {
                synchronized (this) {
                    try {
                        // Read again under the lock because another thread may have built and
                        // stored the database while this one waited. Without this re-read, two
                        // instances could be built.
                        db = VideoDatabase.instance;
                        if (db == null) {
                            Companion companion = VideoDatabase.Companion;
                            db = companion.buildDatabase(context);
                            // Stored only after buildDatabase has returned, so other threads never
                            // see a partly built value.
                            VideoDatabase.instance = db;
                        }
                    } catch (Throwable th) {
                        AppMethodBeat.o(38815);
                        throw th;
                    }
                }
            }
            AppMethodBeat.o(38815);
            return db;
        }
    }

    /**
     * Every migration writes through the SupportSQLiteDatabase that Room passes in.
     */
    public static final class Migration1To2 extends Migration {
        Migration1To2(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38880);
            // IF NOT EXISTS keeps the step from failing when the table is already there. Room
            // checks the migrated tables against the entity definitions, so names, types,
            // nullability and keys here must match them.
            sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `VideoDraft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coverPath` TEXT, `videoSource` INTEGER NOT NULL, `coverPosition` INTEGER NOT NULL, `description` TEXT, `visibleStatus` INTEGER NOT NULL, `saveToGallery` INTEGER NOT NULL, `shareToPackage` TEXT, `baseDataJson` TEXT, `timeLineDataJson` TEXT, `userId` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
            AppMethodBeat.o(38880);
        }
    }

    public static final class Migration2To3 extends Migration {
        Migration2To3(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38976);
            // adId and lastShowTime are NOT NULL with no default, so every inserted row must
            // supply them.
            sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `OpeningPage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER NOT NULL, `imageUrl` TEXT, `imagePath` TEXT, `title` TEXT, `url` TEXT, `lastShowTime` INTEGER NOT NULL)");
            AppMethodBeat.o(38976);
        }
    }

    public static final class Migration3To4 extends Migration {
        Migration3To4(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38914);
            // SQLite only allows adding a NOT NULL column when it has a non-null default. Existing
            // drafts therefore get dataVersion 1.
            sqliteDatabaseAccess.execSQL("ALTER TABLE `VideoDraft` ADD COLUMN `dataVersion` INTEGER DEFAULT 1 NOT NULL");
            AppMethodBeat.o(38914);
        }
    }

    public static final class Migration4To5 extends Migration {
        Migration4To5(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38873);
            // Existing OpeningPage rows receive pattern 1.
            sqliteDatabaseAccess.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `pattern` INTEGER DEFAULT 1 NOT NULL");
            AppMethodBeat.o(38873);
        }
    }

    public static final class Migration5To6 extends Migration {
        Migration5To6(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38865);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Each ALTER adds one column; SQLite adds only one column per ALTER TABLE statement.
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `form` INTEGER DEFAULT 1 NOT NULL");
            // The statement is built in pieces and yields "ALTER TABLE `OpeningPage` ADD COLUMN
            // `switchTime` INTEGER DEFAULT 3000 NOT NULL", so existing rows get 3000.
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE `OpeningPage` ADD COLUMN `switchTime` INTEGER DEFAULT ");
            sb.append(3000);
            sb.append(" NOT NULL");
            sqlDb.execSQL(sb.toString());
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `adSetting` INTEGER DEFAULT 1 NOT NULL");
            // The TEXT columns declared DEFAULT NULL stay nullable, so existing rows just hold
            // NULL for them.
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `adButtonText` TEXT DEFAULT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `adClickLink` TEXT DEFAULT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `adTrackLink` TEXT DEFAULT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `videoUrl` TEXT DEFAULT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `videoPath` TEXT DEFAULT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `userId` TEXT DEFAULT NULL");
            // Existing rows get followStatus 0.
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `followStatus` INTEGER DEFAULT 0 NOT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `videoInfoJson` TEXT DEFAULT NULL");
            AppMethodBeat.o(38865);
        }
    }

    public static final class Migration6To7 extends Migration {
        Migration6To7(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38657);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // keyId is NOT NULL but is not the primary key; the id column autoincrements.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `kv_big_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `value` TEXT)");
            // The unique index rejects a second row with the same keyId. Its name follows Room's
            // index_table_column pattern, which the schema check compares.
            sqlDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_kv_big_data_keyId` ON `kv_big_data` (`keyId`)");
            AppMethodBeat.o(38657);
        }
    }

    public static final class Migration7To8 extends Migration {
        Migration7To8(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38661);
            // refreshKey is a text primary key, so each key has at most one count row.
            sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `RefreshCount` (`refreshKey` TEXT PRIMARY KEY NOT NULL, `refreshCount` INTEGER NOT NULL)");
            AppMethodBeat.o(38661);
        }
    }

    public static final class Migration8To9 extends Migration {
        Migration8To9(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38908);
            // Each pair is a column name and its declaration. SolviRexColumnFormatter renders a
            // pair as name and declaration, e.g. ("title", "TEXT") becomes "title TEXT".
            List<Pair<String, String>> list = new ArrayList<>();
            list.add(new Pair<>("id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"));
            list.add(new Pair<>("traceId", "TEXT"));
            list.add(new Pair<>("channelId", "TEXT"));
            list.add(new Pair<>("timestamp", "INTEGER NOT NULL"));
            list.add(new Pair<>("title", "TEXT"));
            list.add(new Pair<>("url", "TEXT"));
            list.add(new Pair<>("layout", "INTEGER NOT NULL"));
            list.add(new Pair<>("is_exposed", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("is_visited", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("innerPos", "INTEGER NOT NULL"));
            list.add(new Pair<>("docId", "TEXT"));
            list.add(new Pair<>("imgs", "TEXT"));
            list.add(new Pair<>("playUrl", "TEXT"));
            list.add(new Pair<>("shareUrl", "TEXT"));
            list.add(new Pair<>("source", "TEXT"));
            list.add(new Pair<>("sourceId", "TEXT"));
            list.add(new Pair<>("sourceIcon", "TEXT"));
            list.add(new Pair<>("publishTime", "TEXT"));
            list.add(new Pair<>("duration", "INTEGER NOT NULL"));
            list.add(new Pair<>("likes", "INTEGER NOT NULL"));
            list.add(new Pair<>("views", "INTEGER NOT NULL"));
            list.add(new Pair<>("comments", "INTEGER NOT NULL"));
            list.add(new Pair<>("extra", "TEXT"));
            list.add(new Pair<>("addTime", "INTEGER NOT NULL"));
            list.add(new Pair<>("shares", "INTEGER NOT NULL"));
            list.add(new Pair<>("download", "INTEGER NOT NULL"));
            list.add(new Pair<>("imageWidth", "TEXT"));
            list.add(new Pair<>("imageHeight", "TEXT"));
            list.add(new Pair<>("videoTags", "TEXT"));
            list.add(new Pair<>("videoTagKeys", "TEXT"));
            list.add(new Pair<>("tagTypes", "TEXT"));
            list.add(new Pair<>("categories", "TEXT"));
            list.add(new Pair<>("pois", "TEXT"));
            list.add(new Pair<>("videoId", "TEXT"));
            list.add(new Pair<>("userId", "TEXT"));
            list.add(new Pair<>("isUgc", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("topic", "TEXT"));
            list.add(new Pair<>("lang", "TEXT"));
            list.add(new Pair<>("followStatus", "INTEGER NOT NULL"));
            list.add(new Pair<>("useCoupon", "INTEGER NOT NULL"));
            list.add(new Pair<>("track", "TEXT"));
            list.add(new Pair<>("userRank", "INTEGER NOT NULL"));
            list.add(new Pair<>("resolutions", "TEXT"));
            list.add(new Pair<>("bitRates", "INTEGER NOT NULL"));
            list.add(new Pair<>("bitRatesByResolution", "TEXT"));
            list.add(new Pair<>("croreType", "INTEGER NOT NULL"));
            list.add(new Pair<>("badgeType", "INTEGER NOT NULL"));
            list.add(new Pair<>("visibleStatus", "INTEGER NOT NULL"));
            list.add(new Pair<>("sourceLevel", "INTEGER NOT NULL"));
            list.add(new Pair<>("valnoLioFlag", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("geoState", "TEXT"));
            list.add(new Pair<>("geoCity", "TEXT"));
            list.add(new Pair<>("musicIcon", "TEXT"));
            list.add(new Pair<>("topicIdList", "TEXT"));
            list.add(new Pair<>("effectIcon", "TEXT"));
            list.add(new Pair<>("usedPlayUrl", "TEXT"));
            list.add(new Pair<>("isLiked", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("spacialName", "TEXT"));
            list.add(new Pair<>("seriesTitle", "TEXT"));
            list.add(new Pair<>("episode", "TEXT"));
            list.add(new Pair<>("eid", "TEXT"));
            list.add(new Pair<>("recQueueName", "TEXT"));
            list.add(new Pair<>("isShared", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("isDownloaded", "INTEGER NOT NULL DEFAULT 0"));
            // joinToString uses ", " as separator, empty prefix and postfix, and limit -1, which
            // means no limit, so the "..." truncation never applies. All 64 pairs are rendered,
            // e.g. "CREATE TABLE IF NOT EXISTS video_flow (id INTEGER PRIMARY KEY AUTOINCREMENT
            // NOT NULL, traceId TEXT, ..., isDownloaded INTEGER NOT NULL DEFAULT 0)".
            sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS video_flow (" + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", SolviRexColumnFormatter.INSTANCE) + ")");
            // Runs after the CREATE so video_flow already exists when the helper uses this
            // database.
            ZalsaViaDbHelper.migrateSolviRexData(sqliteDatabaseAccess);
            AppMethodBeat.o(38908);
        }
    }

    public static final class Migration9To10 extends Migration {
        Migration9To10(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38965);
            // Existing drafts get allowDuet 1.
            sqliteDatabaseAccess.execSQL("ALTER TABLE `VideoDraft` ADD COLUMN `allowDuet` INTEGER DEFAULT 1 NOT NULL");
            AppMethodBeat.o(38965);
        }
    }

    public static final class Migration10To11 extends Migration {
        Migration10To11(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38916);
            // The pair order fixes the column order of MusicResourceInfo, which the positional
            // INSERT below relies on.
            List<Pair<String, String>> list = new ArrayList<>();
            list.add(new Pair<>("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"));
            list.add(new Pair<>("t_id", "TEXT"));
            list.add(new Pair<>("t_key", "TEXT"));
            list.add(new Pair<>("t_name", "TEXT"));
            list.add(new Pair<>("icon", "TEXT"));
            list.add(new Pair<>("t_duration", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("download_url", "TEXT"));
            // Rendered the same way as video_flow: seven definitions joined with ", " inside the
            // parentheses.
            sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS MusicResourceInfo (" + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", MusicColumnFormatter.INSTANCE) + ")");
            // Copy the rows of the old template database into the new table.
            AppMethodBeat.i(38980);
            Cursor cursor = null;
            MusicInfoDbHelper musicHelper = null;
            // The inner catch handles ordinary exceptions and lets execution reach the release
            // code after the try. The outer catch handles anything else, such as an Error,
            // releasing both resources before rethrowing.
            try {
                try {
                    // Migration.migrate receives no Context, so the application context is fetched
                    // to open the old helper.
                    Context context = NewsApplication.getAppContext();
                    musicHelper = new MusicInfoDbHelper(context);
                    // Reads every column of the old template table through the helper's own
                    // database, not through Room's.
                    cursor = musicHelper.getWritableDatabase().rawQuery("SELECT * FROM template", null);
                    // The null check stops the loop at once if no cursor came back.
                    while (cursor != null && cursor.moveToNext()) {
                        // getColumnIndex returns -1 for a missing column, and reading index -1
                        // throws, so a template table without one of these columns ends the copy
                        // in the catch.
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        // Read as a number and stored as text, because t_id is TEXT in the new
                        // table; a stored 1024 becomes "1024".
                        String templateId = String.valueOf(cursor.getLong(cursor.getColumnIndex("t_id")));
                        String templateKey = cursor.getString(cursor.getColumnIndex("t_key"));
                        String templateName = cursor.getString(cursor.getColumnIndex("t_name"));
                        String icon = cursor.getString(cursor.getColumnIndex("icon"));
                        long duration = cursor.getLong(cursor.getColumnIndex("t_duration"));
                        String downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
                        // The values follow the table's column order: _id, t_id, t_key, t_name,
                        // icon, t_duration, download_url. The old _id is kept, and with
                        // AUTOINCREMENT later rows get ids above the largest copied one.
                        Object[] args = {id, templateId, templateKey, templateName, icon, duration, downloadUrl};
                        // A duplicate _id breaks the primary key and throws. The catch then ends
                        // the copy, and rows already inserted stay.
                        sqliteDatabaseAccess
                                .execSQL("INSERT INTO MusicResourceInfo VALUES (?, ?, ?, ?, ?, ?, ?)", args);
                    }
                } catch (Exception e) {
                    // The exception is logged and not rethrown, so the migration still completes.
                    // MusicResourceInfo may then be empty or partly filled.
                    LogRecorder.e(6, "MusicInfoDbManager", "migrateMusicInfoDataFromSQLite", e);
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                if (musicHelper != null) {
                    musicHelper.close();
                }
                AppMethodBeat.o(38980);
                throw th;
            }
            // Normal path: after the loop or a caught exception, the cursor and then the helper
            // are closed.
            if (cursor != null) {
                cursor.close();
            }
            if (musicHelper != null) {
                musicHelper.close();
            }
            AppMethodBeat.o(38980);
            AppMethodBeat.o(38916);
        }
    }

    public static final class Migration11To12 extends Migration {
        Migration11To12(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38867);
            // Existing video_flow rows get points 0.
            sqliteDatabaseAccess.execSQL("ALTER TABLE video_flow ADD COLUMN points REAL NOT NULL DEFAULT 0");
            AppMethodBeat.o(38867);
        }
    }

    public static final class Migration12To13 extends Migration {
        Migration12To13(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38868);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Existing rows get 0 for both new flags.
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN original INTEGER NOT NULL DEFAULT 0");
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN duplicatedStatus INTEGER NOT NULL DEFAULT 0");
            // docId as the primary key allows each document id at most once.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `Unqualified` (`docId` TEXT PRIMARY KEY NOT NULL)");
            AppMethodBeat.o(38868);
        }
    }

    public static final class Migration13To14 extends Migration {
        Migration13To14(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38847);
            List<Pair<String, String>> list = new ArrayList<>();
            list.add(new Pair<>("_id", "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"));
            list.add(new Pair<>("id", "INTEGER NOT NULL DEFAULT 0"));
            list.add(new Pair<>("report_log", "TEXT"));
            list.add(new Pair<>("count", "INTEGER NOT NULL DEFAULT 0"));
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Four definitions are joined, giving "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            // id INTEGER NOT NULL DEFAULT 0, report_log TEXT, count INTEGER NOT NULL DEFAULT 0".
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS BrivaTorCache (" + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", BrivaTorColumnFormatter.INSTANCE) + ")");
            // Copy the rows of the old report cache database into the new table.
            AppMethodBeat.i(39011);
            Cursor cursor = null;
            ReportDbHelper reportHelper = null;
            try {
                try {
                    Context context = NewsApplication.getAppContext();
                    reportHelper = new ReportDbHelper(context);
                    // Reads every row of the old cache table through ReportDbHelper, outside Room.
                    cursor = reportHelper.getWritableDatabase().rawQuery("SELECT * FROM cache", null);
                    while (cursor != null && cursor.moveToNext()) {
                        // The old id goes into the id column, not _id, so each copied row gets a
                        // fresh _id and count 0. An old row (7, "x") becomes (new _id, 7, "x", 0).
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String reportLog = cursor.getString(cursor.getColumnIndex("report_log"));
                        Object[] args = {id, reportLog};
                        sqliteDatabaseAccess
                                .execSQL("INSERT INTO BrivaTorCache (id, report_log) VALUES (?, ?)", args);
                    }
                } catch (Exception e) {
                    // Logged and swallowed, so the column and table changes that follow still run
                    // even when the copy failed.
                    LogRecorder.e(6, "MiCloudReportDbHelper", "migrateBrivaTorCacheDataFromSQLite", e);
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                if (reportHelper != null) {
                    reportHelper.close();
                }
                AppMethodBeat.o(39011);
                throw th;
            }
            // Released on the normal path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
            if (reportHelper != null) {
                reportHelper.close();
            }
            AppMethodBeat.o(39011);
            // Rows that already exist get NULL for pointsCoeList, since the column is nullable and
            // has no default.
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN pointsCoeList TEXT");
            // The primary key is declared separately from the column, in the form Room generates
            // for a single-column key.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `BackupVideo` (`docId` TEXT NOT NULL, `videoDataJson` TEXT, `filePath` TEXT, PRIMARY KEY(`docId`))");
            AppMethodBeat.o(38847);
        }
    }

    public static final class Migration14To15 extends Migration {
        Migration14To15(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38958);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN sourceIdentity INTEGER NOT NULL DEFAULT 0");
            // The composite key lets one document have separate guide rows per user and channel.
            // date is the only nullable column.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `VideoGuide` (`docId` TEXT NOT NULL, `userId` TEXT NOT NULL, `channel` TEXT NOT NULL, `date` TEXT, `showCard` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`docId`, `userId`, `channel`))");
            AppMethodBeat.o(38958);
        }
    }

    public static final class Migration15To16 extends Migration {
        Migration15To16(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38926);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Existing drafts get uploading 0 and shotType 2.
            sqlDb.execSQL("ALTER TABLE `VideoDraft` ADD COLUMN `uploading` INTEGER NOT NULL DEFAULT 0");
            sqlDb.execSQL("ALTER TABLE `VideoDraft` ADD COLUMN `shotType` INTEGER NOT NULL DEFAULT 2");
            // A null where clause deletes every row; the tables and their indexes remain. The
            // returned row counts are not used.
            sqlDb.delete("kv_big_data", null, null);
            sqlDb.delete("Unqualified", null, null);
            AppMethodBeat.o(38926);
        }
    }

    public static final class Migration16To17 extends Migration {
        Migration16To17(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38895);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Rows are keyed by document and user together. alteno defaults to 0, but time has no
            // default and must always be supplied.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `AltenoShare` (`docId` TEXT NOT NULL, `img` TEXT,`alteno` REAL NOT NULL DEFAULT 0, `imgPath` TEXT, `time` INTEGER NOT NULL, `userId` TEXT  NOT NULL, PRIMARY KEY(`docId`, `userId`))");
            sqlDb.execSQL("ALTER TABLE `VideoDraft` ADD COLUMN `uploadRemainingCount` INTEGER NOT NULL DEFAULT 0");
            AppMethodBeat.o(38895);
        }
    }

    public static final class Migration17To18 extends Migration {
        Migration17To18(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38862);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Existing rows get -1 for followedStatus and friendType, and 0 for coFollowFriendNum.
            // mutualFriend stays NULL.
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN followedStatus INTEGER NOT NULL DEFAULT -1");
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN friendType INTEGER NOT NULL DEFAULT -1");
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN mutualFriend TEXT DEFAULT NULL");
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN coFollowFriendNum INTEGER NOT NULL DEFAULT 0");
            AppMethodBeat.o(38862);
        }
    }

    public static final class Migration18To19 extends Migration {
        Migration18To19(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38939);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN contactName TEXT DEFAULT NULL");
            // level is the only NOT NULL column here, so it is the only one given a default; the
            // nullable columns need none.
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN level INTEGER NOT NULL DEFAULT 0");
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN atList TEXT");
            // atList is added to both video_flow and VideoDraft in the same step.
            sqlDb.execSQL("ALTER TABLE `VideoDraft` ADD COLUMN `atList` TEXT");
            AppMethodBeat.o(38939);
        }
    }

    public static final class Migration19To20 extends Migration {
        Migration19To20(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38871);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Existing drafts get uploadOriginal 0; friendLabel stays NULL on existing video_flow
            // rows.
            sqlDb.execSQL("ALTER TABLE `VideoDraft` ADD COLUMN `uploadOriginal` INTEGER NOT NULL DEFAULT 0");
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN friendLabel TEXT");
            AppMethodBeat.o(38871);
        }
    }

    public static final class Migration20To21 extends Migration {
        Migration20To21(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38904);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // topicKey is the text primary key, and count and time must always be supplied.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `UploadTopic` (`topicKey` TEXT PRIMARY KEY NOT NULL, `count` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
            // id is an INTEGER PRIMARY KEY without AUTOINCREMENT and declares DEFAULT 0.
            // orderNumber, duration and insertTime have no default and must be given.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `ValnoLioHistory` (`id` INTEGER PRIMARY KEY NOT NULL DEFAULT 0 ,`playUrl` TEXT,`title` TEXT,`demoVideo` TEXT,`cover` TEXT,`localPath` TEXT,`orderNumber` INTEGER NOT NULL,`valnoLioType` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL,`insertTime` INTEGER NOT NULL)");
            AppMethodBeat.o(38904);
        }
    }

    public static final class Migration21To22 extends Migration {
        Migration21To22(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38659);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            sqlDb.execSQL("ALTER TABLE video_flow ADD COLUMN insertLink TEXT");
            // A friend row is unique per owner and user pair. friendType defaults to -1, while
            // followedStatus and insertTime must be supplied.
            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS `RecommendFriend` (`userId` TEXT NOT NULL,`ownerId` TEXT NOT NULL,`friendLabel` TEXT,`friendType` INTEGER NOT NULL DEFAULT -1,`followedStatus` INTEGER NOT NULL,`insertTime` INTEGER NOT NULL,PRIMARY KEY(`ownerId`, `userId`))");
            AppMethodBeat.o(38659);
        }
    }

    public static final class Migration22To23 extends Migration {
        Migration22To23(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38879);
            SupportSQLiteDatabase sqlDb = sqliteDatabaseAccess;
            // Existing OpeningPage rows start with limits of 100 and counts of 0.
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `showLimit` INTEGER DEFAULT 100 NOT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `showCount` INTEGER DEFAULT 0 NOT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `clickLimit` INTEGER DEFAULT 100 NOT NULL");
            sqlDb.execSQL("ALTER TABLE `OpeningPage` ADD COLUMN `clickCount` INTEGER DEFAULT 0 NOT NULL");
            AppMethodBeat.o(38879);
        }
    }

    public static final class Migration23To24 extends Migration {
        Migration23To24(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38964);
            // Nullable with no default, so existing rows hold NULL.
            sqliteDatabaseAccess.execSQL("ALTER TABLE video_flow ADD COLUMN businessOrder TEXT");
            AppMethodBeat.o(38964);
        }
    }

    public static final class Migration24To25 extends Migration {
        Migration24To25(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38973);
            // Rows are keyed by id and type together, so the same id may appear once per type.
            // channel and type default to 0.
            sqliteDatabaseAccess.execSQL("CREATE TABLE IF NOT EXISTS `GameHistory` (`id` TEXT NOT NULL,`name` TEXT,`url` TEXT,`channel` INTEGER NOT NULL DEFAULT 0,`type` INTEGER NOT NULL DEFAULT 0,`image` TEXT,`gifOrVideo` TEXT,`insertTime` INTEGER NOT NULL,PRIMARY KEY(`id`, `type`))");
            AppMethodBeat.o(38973);
        }
    }

    public static final class Migration25To26 extends Migration {
        Migration25To26(int i, int i2) {
            super(i, i2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase sqliteDatabaseAccess) {
            AppMethodBeat.i(38935);
            // The new column is nullable, so existing GameHistory rows hold NULL and no default is
            // needed.
            sqliteDatabaseAccess.execSQL("ALTER TABLE `GameHistory` ADD COLUMN `cdnAccData` TEXT");
            AppMethodBeat.o(38935);
        }
    }
}
