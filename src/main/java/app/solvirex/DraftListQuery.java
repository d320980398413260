/*
 * Callable that runs a bound draft query and maps every row to a VideoDraftEntity, field by field.
 * Column positions are looked up by name once before the loop, so the query may select columns in
 * any order but must include all twenty; a missing one throws before any row is read. The cursor
 * is closed after mapping or on failure, while the query itself is released only in finalize.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public class DraftListQuery implements Callable<List<VideoDraftEntity>> {
    public final DraftDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DraftListQuery(DraftDaoImpl draftDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = draftDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<VideoDraftEntity> call() throws Exception {
        AppMethodBeat.i(24793);
        AppMethodBeat.i(24788);
        // Runs synchronously on whichever thread invokes call.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        ArrayList arrayList;
        try {
            // getColumnIndexOrThrow throws if a name is absent, so a query selecting only some
            // columns fails here rather than yielding half-filled entities.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int coverPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
            int videoSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoSource");
            int coverPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPosition");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int visibleStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibleStatus");
            int saveToGalleryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saveToGallery");
            int allowDuetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowDuet");
            int uploadingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploading");
            int uploadRemainingCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadRemainingCount");
            int shareToPackageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareToPackage");
            int baseDataJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseDataJson");
            int timeLineDataJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeLineDataJson");
            int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataVersion");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int shotTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shotType");
            int atListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atList");
            int uploadOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadOriginal");
            // Presized from the row count; a query matching nothing returns an empty list, which
            // Maybe.fromCallable emits as a value instead of completing empty.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                VideoDraftEntity videoDraftEntity = new VideoDraftEntity();
                videoDraftEntity.id = cursor.getLong(idIndex);
                videoDraftEntity.coverPath = cursor.getString(coverPathIndex);
                videoDraftEntity.videoSource = cursor.getInt(videoSourceIndex);
                videoDraftEntity.coverPosition = cursor.getLong(coverPositionIndex);
                videoDraftEntity.description = cursor.getString(descriptionIndex);
                videoDraftEntity.visibleStatus = cursor.getInt(visibleStatusIndex);
                videoDraftEntity.saveToGallery = cursor.getInt(saveToGalleryIndex);
                videoDraftEntity.allowDuet = cursor.getInt(allowDuetIndex);
                videoDraftEntity.uploading = cursor.getInt(uploadingIndex);
                videoDraftEntity.uploadRemainingCount = cursor.getInt(uploadRemainingCountIndex);
                videoDraftEntity.shareToPackage = cursor.getString(shareToPackageIndex);
                videoDraftEntity.baseDataJson = cursor.getString(baseDataJsonIndex);
                videoDraftEntity.timeLineDataJson = cursor.getString(timeLineDataJsonIndex);
                videoDraftEntity.dataVersion = cursor.getInt(dataVersionIndex);
                videoDraftEntity.userId = cursor.getString(userIdIndex);
                videoDraftEntity.createTime = cursor.getLong(createTimeIndex);
                videoDraftEntity.updateTime = cursor.getLong(updateTimeIndex);
                videoDraftEntity.shotType = cursor.getInt(shotTypeIndex);
                videoDraftEntity.atList = cursor.getString(atListIndex);
                // A column added to VideoDraft needs its own index lookup above, an assignment in
                // this loop and a placeholder in the insertion adapter's bind, or it is lost on
                // read or write.
                videoDraftEntity.uploadOriginal = cursor.getInt(uploadOriginalIndex);
                arrayList.add(videoDraftEntity);
            }
        } finally {
            // Closing in finally frees the cursor even when a lookup or getter throws.
            cursor.close();
            AppMethodBeat.o(24788);
        }
        AppMethodBeat.o(24793);
        return arrayList;
    }

    /**
     * Gives the query back to Room's pool only when this object is finalized, so call can run more
     * than once before that.
     */
    @Override
    public void finalize() {
        AppMethodBeat.i(24790);
        this.query.release();
        AppMethodBeat.o(24790);
    }
}
