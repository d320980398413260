package app.room.dao;

import app.music.history.MusicResourceInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Writes MusicResourceInfo rows. Each public method runs one statement between __db.c() and
 * __db.l(), and __db.g() sits in a finally so it runs whether or not the write throws.
 */
public final class MusicResourceDaoImpl implements MusicResourceDao {
    public final l.v.i __db;
    public final l.v.d<MusicResourceInfo> __updateAdapterOfMusicResourceInfo;
    public final l.v.e_2<MusicResourceInfo> __insertionAdapterOfMusicResourceInfo;

    public MusicResourceDaoImpl(l.v.i __db) {
        AppMethodBeat.i(34873);
        this.__db = __db;
        this.__insertionAdapterOfMusicResourceInfo = new l.v.e_2(__db) {
            @Override
            public String b() {
                // With OR REPLACE, an incoming row that conflicts with a stored row on a unique
                // column replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `MusicResourceInfo` (`_id`,`t_id`,`t_key`,`t_name`,`icon`,`t_duration`,`download_url`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void d(l.x.a.f.f stmt, Object o) {
                AppMethodBeat.i(34942);
                MusicResourceInfo value = (MusicResourceInfo) o;
                AppMethodBeat.i(34937);
                // Bind positions are 1-based and follow the column list in b(), so reordering
                // columns there means reordering these binds. Null strings are bound as SQL NULL
                // explicitly, and the long fields are always bound.
                stmt.b.bindLong(1, value.musicResourceId);
                if (value.musicId == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.musicId);
                }
                if (value.key == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.key);
                }
                if (value.name == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.name);
                }
                if (value.icon == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.icon);
                }
                stmt.b.bindLong(6, value.duration);
                if (value.downloadUrl == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.downloadUrl);
                }
                AppMethodBeat.o(34937);
                AppMethodBeat.o(34942);
            }
        };
        this.__updateAdapterOfMusicResourceInfo = new l.v.d(__db) {
            @Override
            public String b() {
                // The row is picked by `_id`, and if none matches nothing changes. OR ABORT undoes
                // only this statement when a constraint is violated.
                return "UPDATE OR ABORT `MusicResourceInfo` SET `_id` = ?,`t_id` = ?,`t_key` = ?,`t_name` = ?,`icon` = ?,`t_duration` = ?,`download_url` = ? WHERE `_id` = ?";
            }

            @Override
            public void d(l.x.a.f.f stmt, Object o) {
                AppMethodBeat.i(34931);
                MusicResourceInfo value = (MusicResourceInfo) o;
                AppMethodBeat.i(34927);
                stmt.b.bindLong(1, value.musicResourceId);
                if (value.musicId == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.musicId);
                }
                if (value.key == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.key);
                }
                if (value.name == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.name);
                }
                if (value.icon == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.icon);
                }
                stmt.b.bindLong(6, value.duration);
                if (value.downloadUrl == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.downloadUrl);
                }
                // Slot 8 repeats musicResourceId for the WHERE clause. Since slot 1 sets `_id` to
                // the same value, `_id` never changes through this path.
                stmt.b.bindLong(8, value.musicResourceId);
                AppMethodBeat.o(34927);
                AppMethodBeat.o(34931);
            }
        };
        AppMethodBeat.o(34873);
    }

    public void insertMusicResource(MusicResourceInfo info) {
        AppMethodBeat.i(34878);
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfMusicResourceInfo.f(info);
            // Reached only if the write returned normally.
            this.__db.l();
        } finally {
            this.__db.g();
            AppMethodBeat.o(34878);
        }
    }

    public void updateMusicResource(MusicResourceInfo info) {
        AppMethodBeat.i(34884);
        this.__db.b();
        this.__db.c();
        try {
            this.__updateAdapterOfMusicResourceInfo.e(info);
            this.__db.l();
        } finally {
            this.__db.g();
            AppMethodBeat.o(34884);
        }
    }
}
