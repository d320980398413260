package app.data.dao;

import app.official.message.ActionRecord;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LikeCacheDaoImpl implements LikeCacheDao {
    public final l.v.i database;
    public final l.v.e_2<ActionRecord> insertionAdapter;
    public final l.v.m_2 deleteStatement;

    public LikeCacheDaoImpl(l.v.i roomDatabase) {
        AppMethodBeat.i(34548);
        this.database = roomDatabase;
        // Binds positions 1 to 3 in the order of the column list in the SQL below. A null sId
        // binds NULL, not an empty string.
        this.insertionAdapter = new l.v.e_2(roomDatabase) {
            @Override
            public void d(l.x.a.f.f statement, Object obj) {
                AppMethodBeat.i(34509);
                ActionRecord actionRecord = (ActionRecord) obj;
                AppMethodBeat.i(34505);
                statement.b.bindLong(1, actionRecord.id);
                String sId = actionRecord.sId;
                if (sId == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, sId);
                }
                statement.b.bindLong(3, actionRecord.createTime);
                AppMethodBeat.o(34505);
                AppMethodBeat.o(34509);
            }

            @Override
            public String b() {
                // nullif stores an id of 0 as NULL. OR REPLACE overwrites an existing row with the
                // same key instead of failing.
                return "INSERT OR REPLACE INTO `LikeCache` (`id`,`sId`,`createTime`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new l.v.m_2(roomDatabase) {
            @Override
            public String b() {
                // A NULL parameter matches no row, since sId = NULL is never true in SQL.
                return "DELETE FROM LikeCache WHERE sId = ?";
            }
        };
        AppMethodBeat.o(34548);
    }

}
