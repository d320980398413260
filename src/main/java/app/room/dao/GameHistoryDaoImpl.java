/*
 * Sets up Room access to the GameHistory table: an insert-or-replace adapter and a shared trim
 * statement. GameHistoryInsertTask and GameHistoryTrimTask use these through the public fields.
 * When a game is inserted, its CdnAccData is stored as a JSON string made by JsonUtils;
 * GameHistoryListQuery turns that JSON back into an object on read. Both the adapter and the
 * statement are created once in the constructor and reused for every call.
 */
package app.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import app.data.dao.GameHistoryDao;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model.GameEntity;
import app.lifecycle.game.repository.data.converter.CdnAccDataConverter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.repository.data.CdnAccData;

import app.util4.JsonUtils;

public final class GameHistoryDaoImpl implements GameHistoryDao {
    public final RoomDatabase database;
    /**
     * Used by GameHistoryInsertTask; rows are written with INSERT OR REPLACE.
     */
    public final EntityInsertionAdapter<GameEntity> insertionAdapter;
    /**
     * Shared across calls. Each user must acquire it, bind the offset and release it afterwards.
     */
    public final SharedSQLiteStatement trimStatement;
    public final CdnAccDataConverter cdnAccDataConverter;

    public class InsertionAdapter extends EntityInsertionAdapter<GameEntity> {
        public InsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        /**
         * Binds nine placeholders in the column order of createQuery. String fields bind NULL when
         * null, and channel, type and insertTime are bound as integers.
         */
        public void bindGameItem(SupportSQLiteStatement supportSQLiteStatement, GameEntity gameItem) {
            AppMethodBeat.i(34963);
            if (gameItem.getId() == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindString(1, gameItem.getId());
            }
            if (gameItem.getName() == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, gameItem.getName());
            }
            if (gameItem.getUrl() == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, gameItem.getUrl());
            }
            supportSQLiteStatement.bindLong(4, gameItem.channel);
            supportSQLiteStatement.bindLong(5, gameItem.getType());
            if (gameItem.getImage() == null) {
                supportSQLiteStatement.bindNull(6);
            } else {
                supportSQLiteStatement.bindString(6, gameItem.getImage());
            }
            if (gameItem.getGifOrVideo() == null) {
                supportSQLiteStatement.bindNull(7);
            } else {
                supportSQLiteStatement.bindString(7, gameItem.getGifOrVideo());
            }
            supportSQLiteStatement.bindLong(8, gameItem.insertTime);
            CdnAccData cdnAccData = gameItem.getCdnAccData();
            AppMethodBeat.i(60055);
            // The CdnAccData object is stored as a JSON string. The list query reads it back with
            // JsonUtils.fromJson, so the two must stay in the same format.
            String json = JsonUtils.toJson(cdnAccData);
            AppMethodBeat.o(60055);
            // If serialization yields null, the column gets SQL NULL.
            if (json == null) {
                supportSQLiteStatement.bindNull(9);
            } else {
                supportSQLiteStatement.bindString(9, json);
            }
            AppMethodBeat.o(34963);
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, GameEntity gameItem) {
            AppMethodBeat.i(34966);
            bindGameItem(supportSQLiteStatement, gameItem);
            AppMethodBeat.o(34966);
        }

        @Override
        public String createQuery() {
            // With OR REPLACE, a row that conflicts on a unique or primary-key constraint is
            // replaced instead of making the insert fail.
            return "INSERT OR REPLACE INTO `GameHistory` (`id`,`name`,`url`,`channel`,`type`,`image`,`gifOrVideo`,`insertTime`,`cdnAccData`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }

    public class TrimStatement extends SharedSQLiteStatement {
        public TrimStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // In SQLite, LIMIT -1 means no limit. The subquery therefore selects every row after
            // skipping the newest N by insertTime, and the outer DELETE removes those rows. For
            // example, with 60 rows and N = 50, the 10 oldest are deleted; with N = 0, all rows
            // are deleted.
            return "DELETE FROM GameHistory WHERE id IN (SELECT id FROM GameHistory ORDER BY insertTime DESC LIMIT -1 OFFSET ?)";
        }
    }

    /**
     * The adapter and the statement are bound to this database; the tasks that use them read the
     * same database field when opening transactions.
     */
    public GameHistoryDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(34962);
        this.cdnAccDataConverter = new CdnAccDataConverter();
        this.database = roomDatabase;
        this.insertionAdapter = new InsertionAdapter(roomDatabase);
        this.trimStatement = new TrimStatement(roomDatabase);
        AppMethodBeat.o(34962);
    }
}
