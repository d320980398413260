/*
 * Keeps the news_flow_item table of news_flow.db at a single layout for schema version 28 and
 * copies its rows into another database. onCreate builds the whole table through createTable.
 * onUpgrade enters a switch at the stored version and falls through every later case, and each
 * case appends its columns in its own transaction, either through a named add method or through an
 * inline addColumn call. onDowngrade and the default case drop the table and rebuild it empty.
 * migrateSolviRexData opens a helper of its own, reads every row by column name, reshapes a few
 * values and inserts each row as 64 positional values into video_flow of the database it is
 * handed.
 */
package app.zalsavia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonParser;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.TopicInfo;

import app.content.JsonUtils2;

import miui.common.log.LogRecorder;

/**
 * Keeps the local news_flow_item table at schema version DB_VERSION by appending columns one
 * upgrade step at a time. It also copies those rows once into a video_flow table of another
 * database through migrateSolviRexData.
 */
public class ZalsaViaDbHelper extends BaseDbHelper {

    /**
     * Raising this value needs a matching new case before default in onUpgrade. Case 28 breaks
     * only while newVersion is at most 28, so with 29 and no new case, a version 28 database would
     * fall into default and have its table dropped and rebuilt empty.
     */
    private static final int DB_VERSION = 28;
    /**
     * Name of the database this helper opens. migrateSolviRexData reads from this database, not
     * from the database passed to it.
     */
    private static final String DB_NAME = "news_flow.db";

    /**
     * The only table this helper creates, alters and drops.
     */
    private static final String NEWS_FLOW_ITEM = "news_flow_item";

    /**
     * This helper never creates this table. It exists only in the database handed to
     * migrateSolviRexData, and that insert depends on its column order.
     */
    private static final String VIDEO_FLOW = "video_flow";
    /**
     * Autoincrement key. migrateSolviRexData copies it as the first value of each video_flow row,
     * so copied rows keep their ids.
     */
    private static final String ID = "_id";
    private static final String TRACE_ID = "traceId";
    private static final String DOC_ID = "docId";
    private static final String TYPE = "type";
    private static final String TITLE = "title";
    private static final String IMGS = "imgs";
    private static final String URL = "url";
    private static final String PLAYURL = "playUrl";
    private static final String SHAREURL = "shareUrl";
    private static final String SOURCE = "source";
    private static final String SOURCE_ID = "sourceId";
    private static final String SOURCE_ICON = "sourceIcon";
    private static final String LAYOUT = "layout";
    /**
     * Declared TEXT in createTable, so migrateSolviRexData parses it, like TIMESTAMP, into a long
     * before copying it.
     */
    private static final String PUBLISH_TIME = "publishTime";
    private static final String DURATION = "duration";
    private static final String LIKES = "likes";
    private static final String VIEWS = "views";
    private static final String TIMESTAMP = "timestamp";
    /**
     * Holds a JSON string. migrateSolviRexData prefers the eid member of that JSON over the EID
     * column.
     */
    private static final String EXTRA = "extra";
    /**
     * Only CHANNEL_ID, not this column, is copied into video_flow.
     */
    private static final String CHANNEL = "channel";
    private static final String CHANNEL_ID = "channelId";
    private static final String IS_VISITED = "is_visited";
    private static final String IS_EXPOSED = "is_exposed";
    /**
     * Added by the step in case 4. migrateSolviRexData does not read it.
     */
    private static final String IS_EXPOSED_FOR_MI_CLOUD = "is_exposed_for_mi_cloud";
    private static final String IS_LIKED = "isLiked";
    private static final String PLAY_TYPE = "playType";
    private static final String PLAY_MODEL = "playModel";
    private static final String SHARES = "shares";
    private static final String IMAGE_WIDTH = "imageWidth";
    private static final String IMAGE_HEIGHT = "imageHeight";
    private static final String VIDEO_TAG = "videoTag";

    private static final String REC_QUEUE_NAME = "recQueueName";
    private static final String VIDEO_ID = "videoId";
    private static final String USER_ID = "userId";
    private static final String IS_UGC = "isUgc";
    private static final String VIDEOTAGS = "videoTags";
    private static final String VIDEOTAGKEYS = "videoTagKeys";
    private static final String VIDEOTAGKEY = "videoTagKey";
    private static final String TOPIC_KEY = "topicKey";
    private static final String TOPIC_NAME = "topicName";
    private static final String TOPIC_DESC = "topicDesc";
    private static final String TOPIC_LIKES = "topicLikes";
    private static final String TOPIC_ICONURL = "topicIconUrl";
    private static final String TOPIC_SHAREURL = "topicShareUrl";
    private static final String TOPIC_IMGS = "topicImgs";
    private static final String DOWNLOAD = "download";
    private static final String LANG = "lang";
    private static final String VIDEO_TAG_TYPE = "videoTagType";
    private static final String SPACIAL_NAME = "spacialName";
    private static final String SERIES_TITLE = "seriesTitle";
    private static final String EPISODE = "episode";
    private static final String RESOLUTIONS = "resolutions";
    private static final String CATEGORIES = "categories";
    private static final String POIS = "pois";
    private static final String IS_SHARED = "isShared";
    private static final String IS_DOWNLOADED = "isDownloaded";
    private static final String INNER_POS = "innerPos";
    private static final String COMMENTS = "comments";
    private static final String TRACK = "track";
    private static final String USED_PLAY_URL = "usedPlayUrl";
    private static final String USER_RANK = "userRank";
    private static final String EID = "eid";

    private static final String BIT_RATES = "bitRates";
    private static final String BIT_RATES_BY_RESOLUTION = "bitRatesByResolution";
    private static final String ADD_TIME = "addTime";
    private static final String BADGE_TYPE = "badgeType";
    private static final String VISIBLE_STATUS = "visibleStatus";
    private static final String CRORE_TYPE = "croreType";
    private static final String FOLLOW_STATUS = "followStatus";
    private static final String SOURCE_LEVEL = "sourceLevel";
    /**
     * The constant name and the stored column name differ; the SQL and migrateSolviRexData only
     * ever see the column as valnoLioFlag.
     */
    private static final String FOLLOW_SHOT_FLAG = "valnoLioFlag";
    private static final String GEO_STATE = "geoState";
    private static final String GEO_CITY = "geoCity";
    private static final String USE_COUPON = "useCoupon";
    private static final String MUSIC_ICON = "musicIcon";
    private static final String TOPIC_IDLIST = "topicIdList";

    /**
     * Passes a null cursor factory and DB_VERSION. The version stored in news_flow.db is compared
     * with DB_VERSION when a database is first obtained, and that comparison selects onCreate,
     * onUpgrade or onDowngrade, with DB_VERSION as their newVersion.
     */
    public ZalsaViaDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Fresh installs get all columns here, while upgraded databases get them appended by the add*
     * steps. So any new column must be added both here and in a new upgrade case. Column order
     * differs between the two paths, which is why reads in migrateSolviRexData go by name, not
     * position.
     */
    public void createTable(SQLiteDatabase db) {
        // Each method opens with AppMethodBeat.i and a fixed numeric id and closes with
        // AppMethodBeat.o and the same id, so the trace can pair entry and exit. Any new early
        // return or throw needs its own o call, as onUpgrade shows before its throw.
        AppMethodBeat.i(24564);
        // IF NOT EXISTS makes this a no-op on a table that already exists, so paths that need the
        // new layout call dropAllTables first. A fresh table gets all 76 columns at once, and the
        // statement declares no DEFAULT clauses for any of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NEWS_FLOW_ITEM + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TRACE_ID + " TEXT,"
                + DOC_ID + " TEXT,"
                + TYPE + " TEXT,"
                + TITLE + " TEXT,"
                + IMGS + " TEXT,"
                + URL + " TEXT,"
                + PLAYURL + " TEXT,"
                + SHAREURL + " TEXT,"
                + SOURCE + " TEXT,"
                + SOURCE_ID + " TEXT,"
                + SOURCE_ICON + " TEXT,"
                + LAYOUT + " INTEGER,"
                + PUBLISH_TIME + " TEXT,"
                + DURATION + " INTEGER,"
                + LIKES + " INTEGER,"
                + VIEWS + " INTEGER,"
                + TIMESTAMP + " TEXT,"
                + EXTRA + " TEXT,"
                + CHANNEL + " TEXT,"
                + CHANNEL_ID + " TEXT,"
                + IS_VISITED + " INTEGER,"
                + IS_EXPOSED + " INTEGER,"
                + IS_EXPOSED_FOR_MI_CLOUD + " INTEGER,"
                + IS_LIKED + " INTEGER,"
                + PLAY_TYPE + " INTEGER,"
                + PLAY_MODEL + " INTEGER,"
                + SHARES + " INTEGER,"
                + IMAGE_WIDTH + " INTEGER,"
                + IMAGE_HEIGHT + " INTEGER,"
                + VIDEOTAGS + " TEXT,"
                + VIDEO_TAG + " TEXT,"
                + VIDEOTAGKEYS + " TEXT,"
                + VIDEOTAGKEY + " TEXT,"
                + IS_UGC + " INTEGER,"
                + USER_ID + " TEXT,"
                + TOPIC_KEY + " TEXT,"
                + TOPIC_NAME + " TEXT,"
                + TOPIC_DESC + " TEXT,"
                + TOPIC_LIKES + " INTEGER,"
                + TOPIC_ICONURL + " TEXT,"
                + TOPIC_SHAREURL + " TEXT,"
                + TOPIC_IMGS + " TEXT,"
                + DOWNLOAD + " INTEGER,"
                + LANG + " TEXT,"
                + VIDEO_TAG_TYPE + " TEXT,"
                + SPACIAL_NAME + " TEXT,"
                + SERIES_TITLE + " TEXT,"
                + EPISODE + " TEXT,"
                + RESOLUTIONS + " TEXT,"
                + IS_SHARED + " INTEGER,"
                + IS_DOWNLOADED + " INTEGER,"
                + INNER_POS + " INTEGER,"
                + COMMENTS + " INTEGER,"
                + TRACK + " TEXT,"
                + USED_PLAY_URL + " TEXT,"
                + USER_RANK + " INTEGER,"
                + EID + " TEXT,"
                + REC_QUEUE_NAME + " TEXT,"
                + BIT_RATES + " INTEGER,"
                + BIT_RATES_BY_RESOLUTION + " TEXT,"
                + VIDEO_ID + " TEXT,"
                + ADD_TIME + " INTEGER,"
                + BADGE_TYPE + " INTEGER,"
                + CATEGORIES + " TEXT,"
                + POIS + " TEXT,"
                + VISIBLE_STATUS + " INTEGER,"
                + CRORE_TYPE + " INTEGER,"
                + SOURCE_LEVEL + " INTEGER,"
                + FOLLOW_STATUS + " INTEGER,"
                + FOLLOW_SHOT_FLAG + " INTEGER,"
                + GEO_STATE + " TEXT,"
                + GEO_CITY + " TEXT,"
                + USE_COUPON + " INTEGER,"
                + MUSIC_ICON + " TEXT,"
                + TOPIC_IDLIST + " TEXT"
                +");");
        AppMethodBeat.o(24564);
    }

    /**
     * Drops only news_flow_item, the one table this helper owns. IF EXISTS lets the call succeed
     * when the table was never made or was already dropped. All rows are lost, and both callers
     * rebuild the table empty through onCreate right after.
     */
    public final void dropAllTables(SQLiteDatabase db) {
        AppMethodBeat.i(24569);
        LogRecorder.d(3, "ZalsaViaDb", "dropAll...");
        final String dropTempless = "DROP TABLE IF EXISTS ";
        db.execSQL(dropTempless + NEWS_FLOW_ITEM);
        AppMethodBeat.o(24569);
    }

    /**
     * Runs for a database that has no stored version. It only builds the table, so a fresh install
     * starts with an empty news_flow_item at the full layout and never passes through the upgrade
     * steps.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        AppMethodBeat.i(24549);
        LogRecorder.d(3, "ZalsaViaDb", "onCreate()-------->db_version: " + DB_VERSION);
        createTable(db);
        AppMethodBeat.o(24549);
    }

    /**
     * Any move to a lower version throws the stored rows away rather than removing columns. For
     * example, a database stored at 30 and opened with DB_VERSION 28 comes back as an empty
     * 76-column table.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(24560);
        // The drop must come first, because onCreate's CREATE TABLE IF NOT EXISTS would otherwise
        // leave the higher-version table in place unchanged.
        dropAllTables(db);
        onCreate(db);
        AppMethodBeat.o(24560);
    }

    /**
     * Runs one step for each version from oldVersion up to newVersion, by entering the switch at
     * oldVersion and falling through. For example, old 24 and new 28 enters case 24 and adds
     * valnoLioFlag. Case 25 then adds geoState and geoCity, case 26 adds useCoupon and musicIcon,
     * case 27 adds topicIdList, and case 28 breaks.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(24556);
        LogRecorder.d(5, "ZalsaViaDb", "onUpgrade database from version " + oldVersion + " to " + newVersion + ".");
        // Every step alters the table, so a read-only handle is refused with an SQLException
        // before any step runs.
        if (db.isReadOnly()) {
            SQLException e = new SQLException("update database error ");
            // Closes the trace pair for this method, because the throw skips the o call at the end
            // of the method.
            AppMethodBeat.o(24556);
            throw e;
        }

        // No case ends with a break after its step, so control slides into the next case. Each
        // case's own newVersion check is the only thing that stops the chain.
        switch (oldVersion) {
            // Lowest version the switch handles. Entering here with newVersion 28 runs all 27
            // steps, from case 1 through case 27.
            case 1:
                if (newVersion <= 1) {
                    break;
                }
                // Each step gets its own begin and end pair. A failed step is therefore ended
                // without success on its own, and the steps before it have already ended their
                // transactions.
                db.beginTransaction();
                try {
                    try {
                        addPlayType(db);
                        // Reached only when every statement of the step returned normally. Without
                        // this call, endTransaction would not commit the step.
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        // Only SQLException is caught here. The exception is printed, the step is
                        // not marked successful, and after the finally, control falls on into the
                        // next case. Any other exception type leaves onUpgrade through the
                        // finally.
                        e.printStackTrace();
                    }

                } finally {
                    // Runs on success and on failure alike, so each beginTransaction is matched by
                    // exactly one endTransaction before the next case begins its own.
                    db.endTransaction();
                }
            // Entered directly for a stored version of 2, or by falling through from case 1 once
            // its step has ended.
            case 2:
                if (newVersion <= 2) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        // Runs after case 1's layout rewrite when the chain started at 1. A row
                        // stored at layout 5 becomes 4 there and 401 here, so both old values end
                        // as 401.
                        addPlayModelAndShares(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 3:
                if (newVersion <= 3) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addImageSizeColumns(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 4:
                if (newVersion <= 4) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        // Single-column steps call addColumn inline, each inside its own trace
                        // pair, instead of calling a named add method.
                        AppMethodBeat.i(24581);
                        addColumn(db, NEWS_FLOW_ITEM, IS_EXPOSED_FOR_MI_CLOUD, "INTEGER", "0");
                        AppMethodBeat.o(24581);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 5:
                if (newVersion <= 5) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(24583);
                        addColumn(db, NEWS_FLOW_ITEM, USER_ID, "TEXT", "");
                        AppMethodBeat.o(24583);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 6:
                if (newVersion <= 6) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26093);
                        addColumn(db, NEWS_FLOW_ITEM, IS_UGC, "INTEGER", "0");
                        AppMethodBeat.o(26093);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 7:
                if (newVersion <= 7) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addTopicColumns(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 8:
                if (newVersion <= 8) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26097);
                        addColumn(db, NEWS_FLOW_ITEM, LANG, "TEXT", "");
                        AppMethodBeat.o(26097);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 9:
                if (newVersion <= 9) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addVideoTagTypeAndSpacialName(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 10:
                if (newVersion <= 10) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addSeriesColumns(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 11:
                if (newVersion <= 11) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26105);
                        addColumn(db, NEWS_FLOW_ITEM, RESOLUTIONS, "TEXT", "");
                        AppMethodBeat.o(26105);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 12:
                if (newVersion <= 12) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addSharingColumns(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 13:
                if (newVersion <= 13) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26113);
                        addColumn(db, NEWS_FLOW_ITEM, TRACK, "TEXT", "");
                        AppMethodBeat.o(26113);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 14:
                if (newVersion <= 14) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addUsedPlayUrlAndUserRank(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 15:
                if (newVersion <= 15) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addEidAndRecQueueName(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 16:
                if (newVersion <= 16) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addBitRateColumns(db);

                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 17:
                if (newVersion <= 17) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addVideoIdAndAddTime(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 18:
                if (newVersion <= 18) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26131);
                        addColumn(db, NEWS_FLOW_ITEM, BADGE_TYPE, "INTEGER", "0");
                        AppMethodBeat.o(26131);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }
            case 19:
                if (newVersion <= 19) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addCategoriesAndPois(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }
            case 20:
                if (newVersion <= 20) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26139);
                        // Passes "1" as the fourth argument, where the other INTEGER steps pass
                        // "0" or an empty string.
                        addColumn(db, NEWS_FLOW_ITEM, VISIBLE_STATUS, "INTEGER", "1");
                        AppMethodBeat.o(26139);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }
            case 21:
                if (newVersion <= 21) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26143);
                        addColumn(db, NEWS_FLOW_ITEM, CRORE_TYPE, "INTEGER", "0");
                        AppMethodBeat.o(26143);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }
            case 22:
                if (newVersion <= 22) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26148);
                        addColumn(db, NEWS_FLOW_ITEM, SOURCE_LEVEL, "INTEGER", "0");
                        AppMethodBeat.o(26148);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }

            case 23:
                if (newVersion <= 23) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26152);
                        addColumn(db, NEWS_FLOW_ITEM, FOLLOW_STATUS, "INTEGER", "0");
                        AppMethodBeat.o(26152);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }
            case 24:
                if (newVersion <= 24) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        AppMethodBeat.i(26154);
                        addColumn(db, NEWS_FLOW_ITEM, FOLLOW_SHOT_FLAG, "INTEGER", "0");
                        AppMethodBeat.o(26154);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } finally {
                    db.endTransaction();
                }
            case 25:
                if (newVersion <= 25) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addGeoColumns(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } finally {
                    db.endTransaction();
                }
            case 26:
                if (newVersion <= 26) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addCouponAndMusicIcon(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } finally {
                    db.endTransaction();
                }
            case 27:
                if (newVersion <= 27) {
                    break;
                }
                db.beginTransaction();
                try {
                    try {
                        addTopicIdListAndCoupon(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } finally {
                    db.endTransaction();
                }
            // Version 28 equals DB_VERSION, so when newVersion is 28 this break ends every upgrade
            // chain. Only a newVersion above 28 goes on into default.
            case 28:
                if (newVersion <= 28) {
                    break;
                }
            // Also entered for any oldVersion that has no case, such as one above 28. The table is
            // then rebuilt empty, and no steps run.
            default://超出现有版本范围的直接drop table
                dropAllTables(db);
                // onCreate only calls createTable, so after the drop this leaves an empty table
                // with all 76 columns.
                onCreate(db);
                break;
        }
        AppMethodBeat.o(24556);
    }

    /**
     * Step for 1 to 2. It adds playType, then rewrites layout 5 to 4 in existing rows. Case 2's
     * step then rewrites 4 to 401. The switch fixes this order; with the two updates the other way
     * round, a row at 5 would stop at 4.
     */
    public final void addPlayType(SQLiteDatabase db) {
        AppMethodBeat.i(24572);
        addColumn(db, NEWS_FLOW_ITEM, PLAY_TYPE, "INTEGER", "0");
        String update = "update " + NEWS_FLOW_ITEM + " set " + LAYOUT + " = 4 where " + LAYOUT +" =5";
        db.execSQL(update);
        AppMethodBeat.o(24572);
    }

    /**
     * Step for 2 to 3. It adds playModel with "2" and shares with "0", then moves every row at
     * layout 4 to 401. This includes rows that addPlayType has just moved there from 5.
     */
    public final void addPlayModelAndShares(SQLiteDatabase db) {
        AppMethodBeat.i(24574);
        addColumn(db, NEWS_FLOW_ITEM, PLAY_MODEL, "INTEGER", "2");
        addColumn(db, NEWS_FLOW_ITEM, SHARES, "INTEGER", "0");
        String update = "update " + NEWS_FLOW_ITEM + " set layout = 401 where layout =4";
        db.execSQL(update);
        AppMethodBeat.o(24574);
    }

    /**
     * Step for 3 to 4. Besides the two integer size columns it adds videoTag as TEXT.
     * migrateSolviRexData later turns a positive width or height into a bracketed string.
     */
    public final void addImageSizeColumns(SQLiteDatabase db) {
        AppMethodBeat.i(24579);
        addColumn(db, NEWS_FLOW_ITEM, IMAGE_WIDTH, "INTEGER", "0");
        addColumn(db, NEWS_FLOW_ITEM, IMAGE_HEIGHT, "INTEGER", "0");
        addColumn(db, NEWS_FLOW_ITEM, VIDEO_TAG, "TEXT", "");
        AppMethodBeat.o(24579);
    }

    /**
     * Step for 7 to 8. It adds the seven topic fields that migrateSolviRexData gathers into one
     * TopicInfo, then videoTags, videoTagKeys and videoTagKey, then download.
     */
    public final void addTopicColumns(SQLiteDatabase db){
        AppMethodBeat.i(26095);
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_KEY, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_NAME, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_DESC, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_LIKES, "INTEGER", "0");
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_ICONURL, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_SHAREURL, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_IMGS, "TEXT", "");

        addColumn(db, NEWS_FLOW_ITEM, VIDEOTAGS, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, VIDEOTAGKEYS, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, VIDEOTAGKEY, "TEXT", "");

        addColumn(db, NEWS_FLOW_ITEM, DOWNLOAD, "INTEGER", "0");

        AppMethodBeat.o(26095);
    }

    /**
     * Step for 9 to 10. Both values are copied as they are into video_flow by migrateSolviRexData.
     */
    public final void addVideoTagTypeAndSpacialName(SQLiteDatabase db) {
        AppMethodBeat.i(26099);
        addColumn(db, NEWS_FLOW_ITEM, VIDEO_TAG_TYPE, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, SPACIAL_NAME, "TEXT", "");
        AppMethodBeat.o(26099);
    }

    /**
     * Step for 10 to 11. It adds the series title and episode text columns, which are copied near
     * the end of each video_flow row.
     */
    public final void addSeriesColumns(SQLiteDatabase db) {
        AppMethodBeat.i(26102);
        addColumn(db, NEWS_FLOW_ITEM, SERIES_TITLE, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, EPISODE, "TEXT", "");
        AppMethodBeat.o(26102);
    }

    /**
     * Step for 12 to 13. innerPos from this step becomes the tenth value of each video_flow row,
     * right after is_visited.
     */
    public final void addSharingColumns(SQLiteDatabase db) {
        AppMethodBeat.i(26110);
        addColumn(db, NEWS_FLOW_ITEM, IS_SHARED, "INTEGER", "");
        addColumn(db, NEWS_FLOW_ITEM, IS_DOWNLOADED, "INTEGER", "");
        addColumn(db, NEWS_FLOW_ITEM, INNER_POS, "INTEGER", "");
        addColumn(db, NEWS_FLOW_ITEM, COMMENTS, "INTEGER", "0");
        AppMethodBeat.o(26110);
    }

    /**
     * Step for 14 to 15. Both columns are copied unchanged by migrateSolviRexData.
     */
    public final void addUsedPlayUrlAndUserRank(SQLiteDatabase db) {
        AppMethodBeat.i(26116);
        addColumn(db, NEWS_FLOW_ITEM, USED_PLAY_URL, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, USER_RANK, "INTEGER", "0");
        AppMethodBeat.o(26116);
    }

    /**
     * Step for 15 to 16. Values in this eid column are copied only when the row's extra JSON gives
     * no eid.
     */
    public final void addEidAndRecQueueName(SQLiteDatabase db) {
        AppMethodBeat.i(26119);
        addColumn(db, NEWS_FLOW_ITEM, EID, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, REC_QUEUE_NAME, "TEXT", "");
        AppMethodBeat.o(26119);
    }

    /**
     * Step for 16 to 17. bitRates is an INTEGER, while bitRatesByResolution is TEXT.
     */
    public final void addBitRateColumns(SQLiteDatabase db){
        AppMethodBeat.i(26123);
        addColumn(db, NEWS_FLOW_ITEM, BIT_RATES, "INTEGER", "0");
        addColumn(db, NEWS_FLOW_ITEM, BIT_RATES_BY_RESOLUTION, "TEXT", "");
        AppMethodBeat.o(26123);
    }

    /**
     * Step for 17 to 18. It adds videoId as TEXT and addTime as INTEGER, and migrateSolviRexData
     * reads addTime with getLong.
     */
    public final void addVideoIdAndAddTime(SQLiteDatabase db){
        AppMethodBeat.i(26127);
        addColumn(db, NEWS_FLOW_ITEM, VIDEO_ID, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, ADD_TIME, "INTEGER", "0");
        AppMethodBeat.o(26127);
    }

    /**
     * Step for 19 to 20. migrateSolviRexData wraps non-empty values of both columns in brackets.
     */
    public final void addCategoriesAndPois(SQLiteDatabase db){
        AppMethodBeat.i(26135);
        addColumn(db, NEWS_FLOW_ITEM, CATEGORIES, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, POIS, "TEXT", "");
        AppMethodBeat.o(26135);
    }

    /**
     * Copies every news_flow_item row into video_flow of db, with one INSERT per row. It opens its
     * own helper, so getWritableDatabase first brings news_flow.db to version 28 through the
     * callbacks above. Parse failures of single fields are caught inside the loop. Any other
     * exception ends the copy at that row and is only logged. The cursor and the helper are closed
     * on every path.
     */
    public static void migrateSolviRexData(SupportSQLiteDatabase db) {
        AppMethodBeat.i(26175);
        Cursor solviRexCs = null;
        ZalsaViaDbHelper helper = null;
        try {
            // The method is static and gets no context, so it takes the application context to
            // build the helper.
            helper = new ZalsaViaDbHelper(NewsApplication.getAppContext());
            SQLiteDatabase writeableDatabase = helper.getWritableDatabase();
            // There is no ORDER BY, so rows are inserted in whatever order the cursor returns
            // them.
            solviRexCs = writeableDatabase.rawQuery("SELECT * FROM " + NEWS_FLOW_ITEM, null);
            // moveToNext ends the loop after the last row, and an empty table inserts nothing.
            while (solviRexCs != null && solviRexCs.moveToNext()) {
                // Integer columns are read with getInt or getLong and text columns with getString.
                // Each value goes into video_flow unchanged unless a step below reshapes it.
                int _id = solviRexCs.getInt(solviRexCs.getColumnIndex(ID));
                String traceId = solviRexCs.getString(solviRexCs.getColumnIndex(TRACE_ID));
                String docId = solviRexCs.getString(solviRexCs.getColumnIndex(DOC_ID));
                String title = solviRexCs.getString(solviRexCs.getColumnIndex(TITLE));
                String imgs = solviRexCs.getString(solviRexCs.getColumnIndex(IMGS));
                String url = solviRexCs.getString(solviRexCs.getColumnIndex(URL));
                String playurl = solviRexCs.getString(solviRexCs.getColumnIndex(PLAYURL));
                String shareurl = solviRexCs.getString(solviRexCs.getColumnIndex(SHAREURL));
                String source = solviRexCs.getString(solviRexCs.getColumnIndex(SOURCE));
                String source_id = solviRexCs.getString(solviRexCs.getColumnIndex(SOURCE_ID));
                String source_icon = solviRexCs.getString(solviRexCs.getColumnIndex(SOURCE_ICON));
                int layout = solviRexCs.getInt(solviRexCs.getColumnIndex(LAYOUT));
                // Declared TEXT but copied as a long. A value such as "1500" becomes 1500. NULL or
                // non-numeric text throws inside this inner try, is logged and leaves 0, so one
                // bad field does not end the copy.
                long publishTime = 0;
                try {
                    publishTime = Long.valueOf(solviRexCs.getString(solviRexCs.getColumnIndex(PUBLISH_TIME)));
                } catch (Exception e) {
                    LogRecorder.e(6, "ZalsaViaDb", "migrateSolviRexDataFromSQLite", e);
                }
                // duration and addTime are read with getLong, while likes and views use getInt.
                long duration = solviRexCs.getLong(solviRexCs.getColumnIndex(DURATION));
                int likes = solviRexCs.getInt(solviRexCs.getColumnIndex(LIKES));
                int views = solviRexCs.getInt(solviRexCs.getColumnIndex(VIEWS));
                // Same parse as publishTime, again defaulting to 0 on NULL or unparsable text.
                long timestamp = 0;
                try{
                    timestamp = Long.valueOf(solviRexCs.getString(solviRexCs.getColumnIndex(TIMESTAMP)));
                } catch (Exception e) {
                    LogRecorder.e(6, "ZalsaViaDb", "migrateSolviRexDataFromSQLite", e);
                }
                String extra = solviRexCs.getString(solviRexCs.getColumnIndex(EXTRA));
                String channel_id = solviRexCs.getString(solviRexCs.getColumnIndex(CHANNEL_ID));
                int is_visited = solviRexCs.getInt(solviRexCs.getColumnIndex(IS_VISITED));
                int is_exposed = solviRexCs.getInt(solviRexCs.getColumnIndex(IS_EXPOSED));
                int is_liked = solviRexCs.getInt(solviRexCs.getColumnIndex(IS_LIKED));
                int shares = solviRexCs.getInt(solviRexCs.getColumnIndex(SHARES));
                int download = solviRexCs.getInt(solviRexCs.getColumnIndex(DOWNLOAD));
                int imageWidth = solviRexCs.getInt(solviRexCs.getColumnIndex(IMAGE_WIDTH));
                // A width of 720 becomes "[720]". A width of 0, which getInt also gives for NULL,
                // or a negative width becomes an empty string. Either way video_flow receives
                // text, not the number.
                String imgWidth = "";
                if (imageWidth > 0) {
                    imgWidth = "[" + imageWidth + "]";
                }
                // Same bracket rule as the width: 480 becomes "[480]", and 0 or less becomes an
                // empty string.
                int imageHeight = solviRexCs.getInt(solviRexCs.getColumnIndex(IMAGE_HEIGHT));
                String imgHeight = "";
                if (imageHeight > 0) {
                    imgHeight = "[" + imageHeight + "]";
                }

                String videoTags = solviRexCs.getString(solviRexCs.getColumnIndex(VIDEOTAGS));
                String videoTagkeys = solviRexCs.getString(solviRexCs.getColumnIndex(VIDEOTAGKEYS));
                String userId = solviRexCs.getString(solviRexCs.getColumnIndex(USER_ID));
                int isUgc = solviRexCs.getInt(solviRexCs.getColumnIndex(IS_UGC));
                // The seven topic columns are folded into one TopicInfo and serialized with
                // JsonUtils2.toJson, giving the single topics value copied into video_flow.
                TopicInfo tag = new TopicInfo();
                tag.setKey(solviRexCs.getString(solviRexCs.getColumnIndex(TOPIC_KEY)));
                tag.setName(solviRexCs.getString(solviRexCs.getColumnIndex(TOPIC_NAME)));
                tag.setDesc(solviRexCs.getString(solviRexCs.getColumnIndex(TOPIC_DESC)));
                tag.setLikes(solviRexCs.getInt(solviRexCs.getColumnIndex(TOPIC_LIKES)));
                tag.setIcon(solviRexCs.getString(solviRexCs.getColumnIndex(TOPIC_ICONURL)));
                tag.setShareUrl(solviRexCs.getString(solviRexCs.getColumnIndex(TOPIC_SHAREURL)));
                tag.setImgs(solviRexCs.getString(solviRexCs.getColumnIndex(TOPIC_IMGS)));
                String topics = JsonUtils2.toJson(tag);
                String lang = solviRexCs.getString(solviRexCs.getColumnIndex(LANG));
                String videoTagType = solviRexCs.getString(solviRexCs.getColumnIndex(VIDEO_TAG_TYPE));
                String spacialName = solviRexCs.getString(solviRexCs.getColumnIndex(SPACIAL_NAME));
                String seriesTitle = solviRexCs.getString(solviRexCs.getColumnIndex(SERIES_TITLE));
                String episode = solviRexCs.getString(solviRexCs.getColumnIndex(EPISODE));
                String resolutions = solviRexCs.getString(solviRexCs.getColumnIndex(RESOLUTIONS));
                int isShared = solviRexCs.getInt(solviRexCs.getColumnIndex(IS_SHARED));
                int isDownloaded = solviRexCs.getInt(solviRexCs.getColumnIndex(IS_DOWNLOADED));
                int innerPos = solviRexCs.getInt(solviRexCs.getColumnIndex(INNER_POS));
                int comments = solviRexCs.getInt(solviRexCs.getColumnIndex(COMMENTS));
                String track = solviRexCs.getString(solviRexCs.getColumnIndex(TRACK));
                String usedPlayUrl = solviRexCs.getString(solviRexCs.getColumnIndex(USED_PLAY_URL));
                int userRank = solviRexCs.getInt(solviRexCs.getColumnIndex(USER_RANK));
                // eid is taken first from extra's JSON, so extra {"eid":"e7"} gives e7. An empty
                // extra skips the parse. Text that is not a JSON object, or that has no usable eid
                // member, throws, is logged and leaves eid empty, so the EID column is used
                // instead.
                String eid = "";
                try{
                    if (!TextUtils.isEmpty(extra)) {
                        eid = new JsonParser().parse(extra).getAsJsonObject().get("eid").getAsString();
                    }
                } catch (Exception e) {
                    LogRecorder.e(6, "ZalsaViaDb", "migrateSolviRexDataFromSQLite", e);
                }
                if (TextUtils.isEmpty(eid)) {
                    eid = solviRexCs.getString(solviRexCs.getColumnIndex(EID));
                }
                // The remaining columns are read as they are, with no parsing or fallback.
                String recQueueName = solviRexCs.getString(solviRexCs.getColumnIndex(REC_QUEUE_NAME));
                int bitRates = solviRexCs.getInt(solviRexCs.getColumnIndex(BIT_RATES));
                String bitRatesByResolution = solviRexCs.getString(solviRexCs.getColumnIndex(BIT_RATES_BY_RESOLUTION));
                String videoId = solviRexCs.getString(solviRexCs.getColumnIndex(VIDEO_ID));
                long addTime = solviRexCs.getLong(solviRexCs.getColumnIndex(ADD_TIME));
                int badgeType = solviRexCs.getInt(solviRexCs.getColumnIndex(BADGE_TYPE));
                int croreType = solviRexCs.getInt(solviRexCs.getColumnIndex(CRORE_TYPE));
                String categories = solviRexCs.getString(solviRexCs.getColumnIndex(CATEGORIES));
                String pois = solviRexCs.getString(solviRexCs.getColumnIndex(POIS));
                int visibleStatus = solviRexCs.getInt(solviRexCs.getColumnIndex(VISIBLE_STATUS));
                int sourceLevel = solviRexCs.getInt(solviRexCs.getColumnIndex(SOURCE_LEVEL));
                int followStatus = solviRexCs.getInt(solviRexCs.getColumnIndex(FOLLOW_STATUS));
                int valnoLioFlag = solviRexCs.getInt(solviRexCs.getColumnIndex(FOLLOW_SHOT_FLAG));
                String geoState = solviRexCs.getString(solviRexCs.getColumnIndex(GEO_STATE));
                String geoCity = solviRexCs.getString(solviRexCs.getColumnIndex(GEO_CITY));
                int useCoupon = solviRexCs.getInt(solviRexCs.getColumnIndex(USE_COUPON));
                String musicIcon = solviRexCs.getString(solviRexCs.getColumnIndex(MUSIC_ICON));
                String topicIdList = solviRexCs.getString(solviRexCs.getColumnIndex(TOPIC_IDLIST));

                // need to be Formatted
                if (!TextUtils.isEmpty(categories)) {
                    // Wraps the stored text in brackets, so categories 3,5 becomes [3,5], and pois
                    // and topicIdList get the same treatment. Empty or NULL values skip the wrap
                    // and go in unchanged.
                    categories = "[" + categories + "]";
                }
                if (!TextUtils.isEmpty(pois)) {
                    pois = "[" + pois + "]";
                }
                if (!TextUtils.isEmpty(topicIdList)) {
                    topicIdList = "[" + topicIdList + "]";
                }

                // The INSERT names no columns, so these 64 values match video_flow columns by
                // position only; the inline comments name each slot. Adding or moving a video_flow
                // column would shift every value after it. The empty string after topicIdList
                // fills one slot that has no source column.
                Object[] args = new Object[]{
                        // _id, traceId, channelId, timestamp, title, url
                        _id, traceId, channel_id, timestamp, title, url,
                        // layout, is_exposed, is_visited
                        layout, is_exposed, is_visited,
                        // innerPos, docId, imgs, playUrl, shareUrl, source
                        innerPos, docId, imgs, playurl, shareurl, source,
                        // sourceId, sourceIcon, publishTime, duration, likes, views
                        source_id, source_icon, publishTime, duration, likes, views,
                        // comments, extra, addTime, shares, download, imgWidth, imgHeight
                        comments, extra, addTime, shares, download, imgWidth, imgHeight,
                        // videoTags, videoTagKeys, videoTagType, categories, pois, videoId
                        videoTags, videoTagkeys, videoTagType, categories, pois, videoId,
                        // userId, isUgc, topics, lang, followStatus, useCoupon
                        userId, isUgc, topics, lang, followStatus, useCoupon,
                        // track, userRank, resolutions, bitRates, bitRatesByResolution, croreType
                        track, userRank, resolutions, bitRates, bitRatesByResolution, croreType,
                        // badgeType, visibleStatus, sourceLevel, valnoLioFlag, geoState, geoCity
                        badgeType, visibleStatus, sourceLevel, valnoLioFlag, geoState, geoCity,
                        // musicIcon, topicIdList, empty string, usedPlayUrl, isLiked, spacialName, seriesTitle
                        musicIcon, topicIdList, "", usedPlayUrl, is_liked, spacialName, seriesTitle,
                        // episode, eid, recQueueName, isShared, isDownloaded
                        episode, eid, recQueueName, isShared, isDownloaded
                };
                // One placeholder per args entry, 1 + 12 × 5 + 3 = 64. SQLite rejects an INSERT
                // without a column list whose value count differs from the table's column count,
                // so the count must match both args and video_flow.
                db.execSQL("INSERT INTO " + VIDEO_FLOW +
                        " VALUES (?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?, ?, ?, " +
                        "?, ?, ?" +
                        ")",
                        args);
            }
        } catch (Exception e) {
            // Catches any exception that escapes the loop, such as a failed INSERT or a failed
            // database open. The remaining rows are skipped, and the failure is only logged, so
            // the caller is not told.
            LogRecorder.e(6, "ZalsaViaDb", "migrateSolviRexDataFromSQLite", e);
        } finally {
            // Null checks are needed because the helper constructor, the open or the query may
            // throw before these are assigned.
            if (solviRexCs != null) {
                solviRexCs.close();
            }
            if (helper != null) {
                // Closes only the helper's own connection to news_flow.db. The db passed in
                // belongs to the caller and is left open.
                helper.close();
            }
            AppMethodBeat.o(26175);
        }
    }

    /**
     * Step for 25 to 26. It adds geoState and geoCity as TEXT, and both are copied next to
     * valnoLioFlag in video_flow.
     */
    public final void addGeoColumns(SQLiteDatabase db) {
        AppMethodBeat.i(26157);
        addColumn(db, NEWS_FLOW_ITEM, GEO_STATE, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, GEO_CITY, "TEXT", "");
        AppMethodBeat.o(26157);
    }

    /**
     * Step for 26 to 27. useCoupon goes in as INTEGER and musicIcon as TEXT.
     */
    public final void addCouponAndMusicIcon(SQLiteDatabase db) {
        AppMethodBeat.i(26161);
        addColumn(db, NEWS_FLOW_ITEM, USE_COUPON, "INTEGER", "0");
        addColumn(db, NEWS_FLOW_ITEM, MUSIC_ICON, "TEXT", "");
        AppMethodBeat.o(26161);
    }

    /**
     * Step for 27 to 28, the last one. topicIdList is the column this step adds that no earlier
     * step adds.
     */
    public final void addTopicIdListAndCoupon(SQLiteDatabase db) {
        AppMethodBeat.i(26164);
        addColumn(db, NEWS_FLOW_ITEM, TOPIC_IDLIST, "TEXT", "");
        addColumn(db, NEWS_FLOW_ITEM, USE_COUPON, "INTEGER", "0");
        addColumn(db, NEWS_FLOW_ITEM, MUSIC_ICON, "TEXT", "");
        AppMethodBeat.o(26164);
    }
}
