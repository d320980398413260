/*
 * Callable that runs a prepared query on the draft DAO's database and turns each row into a
 * VideoDraftEntity, returning the entities in cursor order as an ArrayList. Column positions are
 * looked up by name once, and then each row copies twenty columns into the matching entity fields.
 * The cursor is closed in a finally block, and the query object is released when this callable is
 * finalized.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DraftListQuery implements Callable {
    public final VideoDraftDaoImpl dao;
    /**
     * Released in finalize, so its lifetime is tied to this callable rather than to any single
     * call.
     */
    public final l.v.k_2 query;

    public DraftListQuery(VideoDraftDaoImpl dao, l.v.k_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(34993);
        query.release();
        AppMethodBeat.o(34993);
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(34996);
        AppMethodBeat.i(34990);
        Cursor cursor = l.v.q.b.b(dao.database, query, false, null);
        ArrayList arrayList;
        try {
            // Each column name is turned into the int used as its cursor position before the loop
            // starts, so the lookup happens once per query instead of once per row. The twenty
            // names match the column list in VideoDraftDaoImpl's insert statement.
            int idColumn = unnamed.i.T0(cursor, "id");
            int coverPathColumn = unnamed.i.T0(cursor, "coverPath");
            int videoSourceColumn = unnamed.i.T0(cursor, "videoSource");
            int coverPositionColumn = unnamed.i.T0(cursor, "coverPosition");
            int descriptionColumn = unnamed.i.T0(cursor, "description");
            int visibleStatusColumn = unnamed.i.T0(cursor, "visibleStatus");
            int saveToGalleryColumn = unnamed.i.T0(cursor, "saveToGallery");
            int allowDuetColumn = unnamed.i.T0(cursor, "allowDuet");
            int uploadingColumn = unnamed.i.T0(cursor, "uploading");
            int uploadRemainingCountColumn = unnamed.i.T0(cursor, "uploadRemainingCount");
            int shareToPackageColumn = unnamed.i.T0(cursor, "shareToPackage");
            int baseDataJsonColumn = unnamed.i.T0(cursor, "baseDataJson");
            int timeLineDataJsonColumn = unnamed.i.T0(cursor, "timeLineDataJson");
            int dataVersionColumn = unnamed.i.T0(cursor, "dataVersion");
            int userIdColumn = unnamed.i.T0(cursor, "userId");
            int createTimeColumn = unnamed.i.T0(cursor, "createTime");
            int updateTimeColumn = unnamed.i.T0(cursor, "updateTime");
            int shotTypeColumn = unnamed.i.T0(cursor, "shotType");
            int atListColumn = unnamed.i.T0(cursor, "atList");
            int uploadOriginalColumn = unnamed.i.T0(cursor, "uploadOriginal");
            // The list is sized from the row count up front. An empty result gives back an empty
            // list, not null.
            arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row; for example, three rows yield three entities.
            while (cursor.moveToNext()) {
                VideoDraftEntity videoDraftEntity = new VideoDraftEntity();
                // These assignments mirror the binding order in VideoDraftDaoImpl's insertion
                // adapter. A new draft column needs a lookup and an assignment here as well as a
                // bind there.
                videoDraftEntity.id = cursor.getLong(idColumn);
                videoDraftEntity.coverPath = cursor.getString(coverPathColumn);
                videoDraftEntity.videoSource = cursor.getInt(videoSourceColumn);
                videoDraftEntity.coverPosition = cursor.getLong(coverPositionColumn);
                videoDraftEntity.description = cursor.getString(descriptionColumn);
                videoDraftEntity.visibleStatus = cursor.getInt(visibleStatusColumn);
                videoDraftEntity.saveToGallery = cursor.getInt(saveToGalleryColumn);
                videoDraftEntity.allowDuet = cursor.getInt(allowDuetColumn);
                videoDraftEntity.uploading = cursor.getInt(uploadingColumn);
                videoDraftEntity.uploadRemainingCount = cursor.getInt(uploadRemainingCountColumn);
                videoDraftEntity.shareToPackage = cursor.getString(shareToPackageColumn);
                videoDraftEntity.baseDataJson = cursor.getString(baseDataJsonColumn);
                videoDraftEntity.timeLineDataJson = cursor.getString(timeLineDataJsonColumn);
                videoDraftEntity.dataVersion = cursor.getInt(dataVersionColumn);
                videoDraftEntity.userId = cursor.getString(userIdColumn);
                videoDraftEntity.createTime = cursor.getLong(createTimeColumn);
                videoDraftEntity.updateTime = cursor.getLong(updateTimeColumn);
                videoDraftEntity.shotType = cursor.getInt(shotTypeColumn);
                videoDraftEntity.atList = cursor.getString(atListColumn);
                videoDraftEntity.uploadOriginal = cursor.getInt(uploadOriginalColumn);
                arrayList.add(videoDraftEntity);
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(34990);
        }
        AppMethodBeat.o(34996);
        return arrayList;
    }
}
