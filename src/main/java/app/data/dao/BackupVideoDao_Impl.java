/*
 * Holds a database handle and two statement helpers for the BackupVideo table. Each helper is an
 * anonymous subclass whose b() returns the SQL text and whose d() fills that SQL's placeholders
 * from a ZalsaViaHolder. BackupVideoInsertCall and BackupVideoDeleteCall read these public fields
 * directly, and BackupVideoQuery reads the same three columns back.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.ZalsaViaHolder;

public final class BackupVideoDao_Impl implements BackupVideoDao {
    public final c1.v.i database;
    public final c1.v.d<ZalsaViaHolder> __deletionAdapterOfZalsaViaHolder;
    public final c1.v.e<ZalsaViaHolder> __insertionAdapterOfZalsaViaHolder;

    public BackupVideoDao_Impl(c1.v.i database) {
        AppMethodBeat.i(24764);
        this.database = database;
        this.__insertionAdapterOfZalsaViaHolder = new c1.v.e(database) {
            @Override
            public String b() {
                // With INSERT OR REPLACE, a row that clashes on a unique key is replaced instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `BackupVideo` (`docId`,`videoDataJson`,`filePath`) VALUES (?,?,?)";
            }

            @Override
            public void d(c1.x.a.f.f_2 statement, Object obj) {
                AppMethodBeat.i(24776);
                ZalsaViaHolder zalsaViaHolder = (ZalsaViaHolder) obj;
                AppMethodBeat.i(24775);
                // fallback goes to docId, json to videoDataJson and source to filePath. Each null
                // field is bound as SQL NULL, so all three positions are always filled.
                String fallback = zalsaViaHolder.fallback;
                if (fallback == null) {
                    statement.b.bindNull(1);
                } else {
                    statement.b.bindString(1, fallback);
                }
                String json = zalsaViaHolder.json;
                if (json == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, json);
                }
                String source = zalsaViaHolder.source;
                if (source == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, source);
                }
                AppMethodBeat.o(24775);
                AppMethodBeat.o(24776);
            }
        };
        this.__deletionAdapterOfZalsaViaHolder = new c1.v.d(database) {
            @Override
            public String b() {
                // Only placeholder 1 is bound, from fallback. A null fallback binds NULL, and
                // docId = NULL matches no row, so that call deletes nothing.
                return "DELETE FROM `BackupVideo` WHERE `docId` = ?";
            }

            @Override
            public void d(c1.x.a.f.f_2 statement, Object obj) {
                AppMethodBeat.i(24691);
                ZalsaViaHolder zalsaViaHolder = (ZalsaViaHolder) obj;
                AppMethodBeat.i(24687);
                String fallback = zalsaViaHolder.fallback;
                if (fallback == null) {
                    statement.b.bindNull(1);
                } else {
                    statement.b.bindString(1, fallback);
                }
                AppMethodBeat.o(24687);
                AppMethodBeat.o(24691);
            }
        };
        AppMethodBeat.o(24764);
    }
}
