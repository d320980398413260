/*
 * Sets up the statements for the GameHistory table. One is an insert helper that writes a
 * GameEntity into nine columns and stores its CdnAccData as JSON text. The other is a pruning
 * statement that keeps only the newest rows by insertTime. converter is assigned before either
 * helper is built, and the insert binding reads it through the outer instance each time it runs.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.repository.data.CdnAccData;

import java.util.Objects;

import app.cache.model.GameEntity;
import app.game.constants.GameConstants;
import app.content.JsonUtils2;

public final class GameHistoryDao_Impl implements GameHistoryDao {
    public final c1.v.i database;
    public final GameConstants converter;
    public final c1.v.e<GameEntity> __insertionAdapterOfGameEntity;
    public final c1.v.m __preparedStmtOfDeleteOld;

    public GameHistoryDao_Impl(c1.v.i database) {
        AppMethodBeat.i(24755);
        // This is assigned first, so it is already set when the anonymous helpers below capture
        // the outer instance.
        this.converter = new GameConstants();
        this.database = database;
        this.__insertionAdapterOfGameEntity = new c1.v.e(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `GameHistory` (`id`,`name`,`url`,`channel`,`type`,`image`,`gifOrVideo`,`insertTime`,`cdnAccData`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(c1.x.a.f.f_2 statement, Object obj) {
                AppMethodBeat.i(24759);
                GameEntity gameEntity = (GameEntity) obj;
                AppMethodBeat.i(24757);
                if (gameEntity.getId() == null) {
                    statement.b.bindNull(1);
                } else {
                    String id = gameEntity.getId();
                    statement.b.bindString(1, id);
                }
                if (gameEntity.getName() == null) {
                    statement.b.bindNull(2);
                } else {
                    String name = gameEntity.getName();
                    statement.b.bindString(2, name);
                }
                if (gameEntity.getUrl() == null) {
                    statement.b.bindNull(3);
                } else {
                    String url = gameEntity.getUrl();
                    statement.b.bindString(3, url);
                }
                // channel, type and insertTime are bound as longs with no null check. The string
                // columns differ: each binds NULL when its getter returns null.
                long channel = gameEntity.channel;
                statement.b.bindLong(4, channel);
                long type = gameEntity.getType();
                statement.b.bindLong(5, type);
                if (gameEntity.getImage() == null) {
                    statement.b.bindNull(6);
                } else {
                    String image = gameEntity.getImage();
                    statement.b.bindString(6, image);
                }
                if (gameEntity.getGifOrVideo() == null) {
                    statement.b.bindNull(7);
                } else {
                    String gifOrVideo = gameEntity.getGifOrVideo();
                    statement.b.bindString(7, gifOrVideo);
                }
                statement.b.bindLong(8, gameEntity.insertTime);
                GameConstants gameConstants = GameHistoryDao_Impl.this.converter;
                CdnAccData cdnAccData = gameEntity.getCdnAccData();
                // This throws NullPointerException if converter is null. The JSON itself comes
                // straight from JsonUtils2.toJson, not from a converter method, and a null result
                // binds NULL to cdnAccData.
                Objects.requireNonNull(gameConstants);
                AppMethodBeat.i(58705);
                String json = JsonUtils2.toJson(cdnAccData);
                AppMethodBeat.o(58705);
                if (json == null) {
                    statement.b.bindNull(9);
                } else {
                    statement.b.bindString(9, json);
                }
                AppMethodBeat.o(24757);
                AppMethodBeat.o(24759);
            }
        };
        this.__preparedStmtOfDeleteOld = new c1.v.m(database) {
            @Override
            public String b() {
                // In SQLite, LIMIT -1 removes the row cap, so the subquery skips the newest N rows
                // (N is the bound value) and returns every older id. With 25 rows and N = 20, the
                // 5 oldest are deleted, and N = 0 deletes every row. Rows tied on insertTime at
                // the cut are kept or dropped in no fixed order.
                return "DELETE FROM GameHistory WHERE id IN (SELECT id FROM GameHistory ORDER BY insertTime DESC LIMIT -1 OFFSET ?)";
            }
        };
        AppMethodBeat.o(24755);
    }
}
