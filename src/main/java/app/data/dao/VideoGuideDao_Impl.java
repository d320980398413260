/*
 * Builds the Room statement objects for the VideoGuide table. There is an insert adapter for
 * VideoGuideEntity and three shared statements: one sets showCard, one deletes by user and
 * channel, and one prunes by date. GuideDeleteCall, ShowCardUpdateCall and VideoGuideInsertCall
 * read these public fields directly, and each supplies its own bound values and transaction
 * handling.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.VideoGuideEntity;

public final class VideoGuideDao_Impl implements VideoGuideDao {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertionAdapter<VideoGuideEntity> __insertionAdapterOfVideoGuideEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUser;
    public final SharedSQLiteStatement __preparedStmtOfDeleteOldData;
    public final SharedSQLiteStatement __preparedStmtOfUpdateShowCard;

    public VideoGuideDao_Impl(androidx.room.RoomDatabase database) {
        AppMethodBeat.i(24722);
        this.database = database;
        this.__insertionAdapterOfVideoGuideEntity = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a clash on a unique key replaces the old row instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `VideoGuide` (`docId`,`userId`,`channel`,`date`,`showCard`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                AppMethodBeat.i(24750);
                VideoGuideEntity videoGuideEntity = (VideoGuideEntity) obj;
                AppMethodBeat.i(24746);
                String docId = videoGuideEntity.docId;
                // Each null string field binds NULL. showCard at position 5 is always bound with
                // bindLong and has no null case.
                if (docId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, docId);
                }
                String userId = videoGuideEntity.userId;
                if (userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userId);
                }
                String channel = videoGuideEntity.channel;
                if (channel == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, channel);
                }
                String date = videoGuideEntity.date;
                if (date == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, date);
                }
                statement.bindLong(5, videoGuideEntity.showCard);
                AppMethodBeat.o(24746);
                AppMethodBeat.o(24750);
            }
        };
        this.__preparedStmtOfUpdateShowCard = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is userId and placeholder 2 is channel, the order in which
                // ShowCardUpdateCall binds them.
                return "UPDATE VideoGuide SET showCard = 1 WHERE (userId = ? AND channel = ?)";
            }
        };
        this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholders are userId then channel, matching the order in which
                // GuideDeleteCall binds them.
                return "DELETE FROM VideoGuide WHERE (userId = ? AND channel = ?)";
            }
        };
        this.__preparedStmtOfDeleteOldData = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This keeps only the rows whose date equals the bound value. With rows dated X
                // and Y and Y bound, the X rows are deleted. Rows with a NULL date survive,
                // because NULL != ? is never true, and binding NULL deletes nothing.
                return "DELETE FROM VideoGuide WHERE date != ?";
            }
        };
        AppMethodBeat.o(24722);
    }
}
