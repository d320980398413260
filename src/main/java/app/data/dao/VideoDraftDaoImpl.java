/*
 * Builds the draft table's statements on one database object: an insert-or-replace adapter for the
 * full VideoDraftEntity row, a delete by id, and an update that clears the uploading flag and the
 * remaining upload count for every draft of a user. The callables in this package use these public
 * fields; for example, DraftInsertTask calls the adapter and DraftListQuery reads the same twenty
 * columns back. The binding order and the column list in the SQL must stay aligned.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

public final class VideoDraftDaoImpl implements VideoDraftDao {
    public final l.v.i database;
    public final l.v.e_2<VideoDraftEntity> insertionAdapter;
    public final l.v.m_2 deleteStatement;
    public final l.v.m_2 resetUploadingStatement;

    public VideoDraftDaoImpl(l.v.i roomDatabase) {
        AppMethodBeat.i(34556);
        this.database = roomDatabase;
        this.insertionAdapter = new l.v.e_2(roomDatabase) {
            @Override
            public void d(l.x.a.f.f statement, Object obj) {
                AppMethodBeat.i(34989);
                VideoDraftEntity entity = (VideoDraftEntity) obj;
                AppMethodBeat.i(34986);
                statement.b.bindLong(1, entity.id);
                String coverPath = entity.coverPath;
                // Each nullable string field is written as SQL NULL when it is null; for example,
                // a draft without a description stores NULL at position 5 rather than an empty
                // string.
                if (coverPath == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, coverPath);
                }
                statement.b.bindLong(3, entity.videoSource);
                statement.b.bindLong(4, entity.coverPosition);
                String description = entity.description;
                if (description == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, description);
                }
                statement.b.bindLong(6, entity.visibleStatus);
                statement.b.bindLong(7, entity.saveToGallery);
                statement.b.bindLong(8, entity.allowDuet);
                statement.b.bindLong(9, entity.uploading);
                statement.b.bindLong(10, entity.uploadRemainingCount);
                String shareToPackage = entity.shareToPackage;
                if (shareToPackage == null) {
                    statement.b.bindNull(11);
                } else {
                    statement.b.bindString(11, shareToPackage);
                }
                String baseDataJson = entity.baseDataJson;
                if (baseDataJson == null) {
                    statement.b.bindNull(12);
                } else {
                    statement.b.bindString(12, baseDataJson);
                }
                String timeLineDataJson = entity.timeLineDataJson;
                if (timeLineDataJson == null) {
                    statement.b.bindNull(13);
                } else {
                    statement.b.bindString(13, timeLineDataJson);
                }
                statement.b.bindLong(14, entity.dataVersion);
                String userId = entity.userId;
                if (userId == null) {
                    statement.b.bindNull(15);
                } else {
                    statement.b.bindString(15, userId);
                }
                statement.b.bindLong(16, entity.createTime);
                statement.b.bindLong(17, entity.updateTime);
                statement.b.bindLong(18, entity.shotType);
                String atList = entity.atList;
                if (atList == null) {
                    statement.b.bindNull(19);
                } else {
                    statement.b.bindString(19, atList);
                }
                statement.b.bindLong(20, entity.uploadOriginal);
                AppMethodBeat.o(34986);
                AppMethodBeat.o(34989);
            }

            @Override
            public String b() {
                // nullif(?, 0) stores NULL for an id of 0 and the id itself otherwise, so entities
                // with id 0 and id 12 are written as NULL and 12. OR REPLACE lets a clashing row
                // be overwritten instead of failing.
                return "INSERT OR REPLACE INTO `VideoDraft` (`id`,`coverPath`,`videoSource`,`coverPosition`,`description`,`visibleStatus`,`saveToGallery`,`allowDuet`,`uploading`,`uploadRemainingCount`,`shareToPackage`,`baseDataJson`,`timeLineDataJson`,`dataVersion`,`userId`,`createTime`,`updateTime`,`shotType`,`atList`,`uploadOriginal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteStatement = new l.v.m_2(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM VideoDraft WHERE id = ?";
            }
        };
        this.resetUploadingStatement = new l.v.m_2(roomDatabase) {
            @Override
            public String b() {
                // Matches on userId, so every draft of that user is reset at once. A user with no
                // drafts simply updates zero rows.
                return "UPDATE VideoDraft SET uploading = 0, uploadRemainingCount = 0 WHERE userId = ?";
            }
        };
        AppMethodBeat.o(34556);
    }

}
