/*
 * Room database implementation for a single table, unique_docid, with an autoincrement id and a
 * text docId under a unique index. createOpenHelper hands Room a version 1 delegate that creates,
 * drops, opens and validates that schema, and the SQLite helper built from the configuration calls
 * back into it. onOpen records the open database and starts the invalidation tracker, which
 * createInvalidationTracker sets up to watch only unique_docid. pushDao lazily builds one
 * UniqueDocIdDaoImpl bound to this database, and clearAllTables empties the table off the main
 * thread.
 */
package com.alnevia.push.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import push.document.DocumentStore;
import push.document.UniqueDocIdDaoImpl;

public final class PushDatabase_Impl extends PushDatabase {
    /**
     * Cached DAO, written at most once under the lock in pushDao; volatile so the unlocked read
     * there sees an instance built by another thread.
     */
    public volatile DocumentStore pushDocIdDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        AppMethodBeat.i(60737);
        // The delegate, built with schema version 1, holds the schema steps; RoomOpenHelper calls
        // them and is itself the callback given to the SQLite helper below. The two strings after
        // it are the identity hashes it checks the stored schema against.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                AppMethodBeat.i(60748);
                // AUTOINCREMENT keeps ids from being reused after deletes, and the unique index on
                // docId makes a second row with the same docId conflict on insert, which keeps
                // duplicates out.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unique_docid` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docId` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unique_docid_docId` ON `unique_docid` (`docId`)");
                // Row 42 of room_master_table records the identity hash that is also passed to
                // RoomOpenHelper, so a later open can tell whether the file was created from this
                // schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdc1654655b7b838cefd2df4d6232d9f')");
                AppMethodBeat.o(60748);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                AppMethodBeat.i(60752);
                _db.execSQL("DROP TABLE IF EXISTS `unique_docid`");
                // Callbacks learn of the destructive migration only after the table is dropped; a
                // null list means none were registered.
                if (PushDatabase_Impl.this.mCallbacks != null) {
                    int _size = PushDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PushDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
                AppMethodBeat.o(60752);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                AppMethodBeat.i(60755);
                if (PushDatabase_Impl.this.mCallbacks != null) {
                    int _size = PushDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PushDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
                AppMethodBeat.o(60755);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppMethodBeat.i(60758);
                // mDatabase is set before the invalidation tracker starts and before registered
                // callbacks run, so both see this open connection.
                PushDatabase_Impl.this.mDatabase = _db;
                AppMethodBeat.i(60768);
                PushDatabase_Impl.this.internalInitInvalidationTracker(_db);
                AppMethodBeat.o(60768);
                if (PushDatabase_Impl.this.mCallbacks != null) {
                    int _size = PushDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PushDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
                AppMethodBeat.o(60758);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                AppMethodBeat.i(60761);
                DBUtil.dropFtsSyncTriggers(_db);
                AppMethodBeat.o(60761);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                AppMethodBeat.i(60767);
                final HashMap<String, TableInfo.Column> _columnsUniquePushDocId = new HashMap<String, TableInfo.Column>(2);
                _columnsUniquePushDocId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUniquePushDocId.put("docId", new TableInfo.Column("docId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUniquePushDocId = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUniquePushDocId = new HashSet<TableInfo.Index>(1);
                _indicesUniquePushDocId.add(new TableInfo.Index("index_unique_docid_docId", true, Arrays.asList("docId")));
                final TableInfo _infoUniquePushDocId = new TableInfo("unique_docid", _columnsUniquePushDocId, _foreignKeysUniquePushDocId, _indicesUniquePushDocId);
                final TableInfo _existingUniquePushDocId = TableInfo.read(_db, "unique_docid");
                // Any difference, such as a missing index or a nullable docId, returns a failed
                // result whose message prints both the expected and the found description.
                if (!_infoUniquePushDocId.equals(_existingUniquePushDocId)) {
                    RoomOpenHelper.ValidationResult res = new RoomOpenHelper.ValidationResult(false, "unique_docid(com.alnevia.push.notification.unique.PushDocIdEntity).\n" + " Expected:\n" + _infoUniquePushDocId + "\n" + " Found:\n" + _existingUniquePushDocId);
                    AppMethodBeat.o(60767);
                    return res;
                }
                RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(true, null);
                AppMethodBeat.o(60767);
                return _result;
            }
        }, "fdc1654655b7b838cefd2df4d6232d9f", "f577a1d724746a588cdac66418cee5d2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        AppMethodBeat.o(60737);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        AppMethodBeat.i(60743);
        // No FTS shadow tables or views exist, so both maps are empty and only unique_docid is
        // observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        InvalidationTracker invalidationTracker = new InvalidationTracker(this, _shadowTablesMap,
                _viewTables, "unique_docid");
        AppMethodBeat.o(60743);
        return invalidationTracker;
    }

    @Override
    public void clearAllTables() {
        // Rows are deleted inside a transaction. Afterwards a FULL WAL checkpoint writes them into
        // the main file, and VACUUM runs only when no outer transaction is open, since SQLite
        // refuses VACUUM inside one.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `unique_docid`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DocumentStore pushDao() {
        DocumentStore _result;
        AppMethodBeat.i(60746);
        // Fast path without the lock; the field is checked again inside the synchronized block, so
        // two racing callers still create a single UniqueDocIdDaoImpl.
        if (this.pushDocIdDao != null) {
            _result = this.pushDocIdDao;
            AppMethodBeat.o(60746);
            return _result;
        }
        synchronized (this) {
            try {
                if (this.pushDocIdDao == null) {
                    this.pushDocIdDao = new UniqueDocIdDaoImpl(this);
                }
                _result = this.pushDocIdDao;
            } catch(Throwable th) {
                AppMethodBeat.o(60746);
                throw th;
            }
        }
        AppMethodBeat.o(60746);
        return _result;
    }
}
