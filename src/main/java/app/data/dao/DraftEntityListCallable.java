/*
 * Runs the query given at construction against the DAO's database and copies every row of the
 * returned cursor into a new VideoDraftEntity, in cursor order. Column positions are looked up
 * once by name before the row loop. The cursor is closed in a finally block whether mapping
 * succeeds or throws. The query is released only from finalize, so call() may run more than once
 * on one instance.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.room.coroutines.k_2;
import l.v.q.b;
import unnamed.CursorHelper;

public class DraftEntityListCallable implements Callable<List<VideoDraftEntity>> {
    public final VideoDraftDaoImpl dao;

    /**
     * Reused by every call() and released only in finalize.
     */
    public final k_2 query;

    public DraftEntityListCallable(VideoDraftDaoImpl videoDraftDaoImpl, k_2 query) {
        this.dao = videoDraftDaoImpl;
        this.query = query;
    }

    @Override
    public List<VideoDraftEntity> call() throws Exception {
        // The outer and inner AppMethodBeat pairs bracket this method for tracing. The inner exit
        // sits in finally, but the outer exit is skipped if mapping throws.
        AppMethodBeat.i(34640);
        AppMethodBeat.i(34635);
        Cursor cursor = b.b(this.dao.database, this.query, false, null);
        List<VideoDraftEntity> arrayList;
        try {
            // Indices are resolved once by column name, so the loop reads by position and still
            // maps correctly if the query returns columns in another order.
            int idIndex = CursorHelper.indexOfColumn(cursor, "id");
            int coverPathIndex = CursorHelper.indexOfColumn(cursor, "coverPath");
            int videoSourceIndex = CursorHelper.indexOfColumn(cursor, "videoSource");
            int coverPositionIndex = CursorHelper.indexOfColumn(cursor, "coverPosition");
            int descriptionIndex = CursorHelper.indexOfColumn(cursor, "description");
            int visibleStatusIndex = CursorHelper.indexOfColumn(cursor, "visibleStatus");
            int saveToGalleryIndex = CursorHelper.indexOfColumn(cursor, "saveToGallery");
            int allowDuetIndex = CursorHelper.indexOfColumn(cursor, "allowDuet");
            int uploadingIndex = CursorHelper.indexOfColumn(cursor, "uploading");
            int uploadRemainingCountIndex = CursorHelper.indexOfColumn(cursor, "uploadRemainingCount");
            int shareToPackageIndex = CursorHelper.indexOfColumn(cursor, "shareToPackage");
            int baseDataJsonIndex = CursorHelper.indexOfColumn(cursor, "baseDataJson");
            int timeLineDataJsonIndex = CursorHelper.indexOfColumn(cursor, "timeLineDataJson");
            int dataVersionIndex = CursorHelper.indexOfColumn(cursor, "dataVersion");
            int userIdIndex = CursorHelper.indexOfColumn(cursor, "userId");
            int createTimeIndex = CursorHelper.indexOfColumn(cursor, "createTime");
            int updateTimeIndex = CursorHelper.indexOfColumn(cursor, "updateTime");
            int shotTypeIndex = CursorHelper.indexOfColumn(cursor, "shotType");
            int atListIndex = CursorHelper.indexOfColumn(cursor, "atList");
            int uploadOriginalIndex = CursorHelper.indexOfColumn(cursor, "uploadOriginal");
            // Pre-sized to the row count so adding rows never grows the backing array. With zero
            // rows the loop never runs and an empty list is returned.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                VideoDraftEntity videoDraftEntity = new VideoDraftEntity();
                // Columns fill fields as paired on each line, not by matching names: for example,
                // coverPath fills title, description fills coverImage and atList fills coverPath.
                videoDraftEntity.draftId = cursor.getLong(idIndex);
                videoDraftEntity.title = cursor.getString(coverPathIndex);
                videoDraftEntity.type = cursor.getInt(videoSourceIndex);
                videoDraftEntity.lastUsedTime = cursor.getLong(coverPositionIndex);
                videoDraftEntity.coverImage = cursor.getString(descriptionIndex);
                videoDraftEntity.ratioMode = cursor.getInt(visibleStatusIndex);
                videoDraftEntity.speedMode = cursor.getInt(saveToGalleryIndex);
                videoDraftEntity.audioMode = cursor.getInt(allowDuetIndex);
                videoDraftEntity.width = cursor.getInt(uploadingIndex);
                videoDraftEntity.height = cursor.getInt(uploadRemainingCountIndex);
                videoDraftEntity.musicPath = cursor.getString(shareToPackageIndex);
                videoDraftEntity.intentJson = cursor.getString(baseDataJsonIndex);
                videoDraftEntity.timelineJson = cursor.getString(timeLineDataJsonIndex);
                videoDraftEntity.dataFormat = cursor.getInt(dataVersionIndex);
                videoDraftEntity.extra = cursor.getString(userIdIndex);
                videoDraftEntity.createTime = cursor.getLong(createTimeIndex);
                videoDraftEntity.updateTime = cursor.getLong(updateTimeIndex);
                videoDraftEntity.sourceType = cursor.getInt(shotTypeIndex);
                videoDraftEntity.coverPath = cursor.getString(atListIndex);
                videoDraftEntity.flags = cursor.getInt(uploadOriginalIndex);
                arrayList.add(videoDraftEntity);
            }
        } finally {
            // Closing here frees the cursor even when a read throws; the partly built list is then
            // lost with the exception.
            cursor.close();
            AppMethodBeat.o(34635);
        }
        AppMethodBeat.o(34640);
        return arrayList;
    }

    @Override
    public void finalize() {
        // Releases the query once this callable is garbage collected, which is why call() never
        // releases it.
        AppMethodBeat.i(34637);
        this.query.release();
        AppMethodBeat.o(34637);
    }
}
