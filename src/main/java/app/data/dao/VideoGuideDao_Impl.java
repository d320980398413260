package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.VideoGuideEntity;

public final class VideoGuideDao_Impl implements VideoGuideDao {
    public final c1.v.i database;
    public final c1.v.e<VideoGuideEntity> __insertionAdapterOfVideoGuideEntity;
    public final c1.v.m __preparedStmtOfDeleteByUser;
    public final c1.v.m __preparedStmtOfDeleteOldData;
    public final c1.v.m __preparedStmtOfUpdateShowCard;

    public VideoGuideDao_Impl(c1.v.i database) {
        AppMethodBeat.i(24722);
        this.database = database;
        this.__insertionAdapterOfVideoGuideEntity = new c1.v.e(database) {
            @Override
            public String b() {
                // Bind indexes 1 to 5 follow this column list. A null string binds SQL NULL, while
                // showCard is a primitive and always binds a number.
                return "INSERT OR REPLACE INTO `VideoGuide` (`docId`,`userId`,`channel`,`date`,`showCard`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void d(c1.x.a.f.f_2 statement, Object obj) {
                AppMethodBeat.i(24750);
                VideoGuideEntity videoGuideEntity = (VideoGuideEntity) obj;
                AppMethodBeat.i(24746);
                String docId = videoGuideEntity.docId;
                if (docId == null) {
                    statement.b.bindNull(1);
                } else {
                    statement.b.bindString(1, docId);
                }
                String userId = videoGuideEntity.userId;
                if (userId == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, userId);
                }
                String channel = videoGuideEntity.channel;
                if (channel == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, channel);
                }
                String date = videoGuideEntity.date;
                if (date == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, date);
                }
                statement.b.bindLong(5, videoGuideEntity.showCard);
                AppMethodBeat.o(24746);
                AppMethodBeat.o(24750);
            }
        };
        this.__preparedStmtOfUpdateShowCard = new c1.v.m(database) {
            @Override
            public String b() {
                // Marks every row for one user and channel, not a single docId. A NULL argument
                // matches no row, since = NULL is never true in SQL.
                return "UPDATE VideoGuide SET showCard = 1 WHERE (userId = ? AND channel = ?)";
            }
        };
        this.__preparedStmtOfDeleteByUser = new c1.v.m(database) {
            @Override
            public String b() {
                return "DELETE FROM VideoGuide WHERE (userId = ? AND channel = ?)";
            }
        };
        this.__preparedStmtOfDeleteOldData = new c1.v.m(database) {
            @Override
            public String b() {
                // Keeps only rows whose date text equals the argument exactly. With rows dated X,
                // X and Y and argument X, the Y row goes. Rows with a NULL date survive, since
                // NULL != ? is not true.
                return "DELETE FROM VideoGuide WHERE date != ?";
            }
        };
        AppMethodBeat.o(24722);
    }
}
