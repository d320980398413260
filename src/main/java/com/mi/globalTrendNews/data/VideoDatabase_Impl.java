/*
 * Room database implementation that holds one lazily built LikeDao, tracks invalidation for the
 * LikeCache table, and builds its SQLite open helper from the DatabaseConfiguration that Room
 * passes in. Its public static helpers expose protected RoomDatabase state to other classes: the
 * callback list, the mDatabase field and the tracker initialization.
 */
package com.mi.globalTrendNews.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import core.trend.app.data.LikeDao;
import core.trend.app.data.LikeDaoImpl;
import core.trend.app.data.SchemaCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDatabase_Impl extends VideoDatabase {
  // Volatile so that a LikeDao assigned inside the lock in videoDao is seen fully built by threads
  // that read it without the lock.
  public volatile LikeDao likeDao;

  // Accessors that give SchemaCallback access to the protected database state.
  public static List getCallbackList(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackItems(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackSnapshot(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackView(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackCopy(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackRef(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackHolder(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackStore(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackBacking(VideoDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public LikeDao videoDao() {
    if (likeDao != null) {
      return likeDao;
    } else {
      synchronized(this) {
        if(likeDao == null) {
          likeDao = new LikeDaoImpl(this);
        }
        return likeDao;
      }
    }
  }

  // Stores db in the protected mDatabase field and returns the same object, so a caller can assign
  // it and use it in one expression.
  public static SupportSQLiteDatabase setOpenHelper(VideoDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.mDatabase = db;
    return db;
  }

  // Passes the opened database to RoomDatabase's internalInitInvalidationTracker, which the
  // tracker needs before it can observe LikeCache.
  public static void initialize(VideoDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so the tracker watches only
    // the LikeCache table named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LikeCache");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper gets the SchemaCallback for this database and the two identity strings. That
    // helper becomes the callback of the SQLite configuration, and the configured factory builds
    // the open helper from it.
    final RoomOpenHelper _openHelperCallback = new RoomOpenHelper(configuration, new SchemaCallback(this, 1), "acdf499ca4640582ee6bfb38879ed7cb", "6b121917773ca3e693b9e1bc57a17761");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelperCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }
}
