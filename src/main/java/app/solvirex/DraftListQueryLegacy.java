/*
 * Turns the rows returned by one prepared Room select on the DAO's database into VideoDraftEntity
 * objects, collected in cursor order into an ArrayList. The query object is kept until finalize
 * releases it, which lets call run more than once, each time against a new cursor and into a new
 * list.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.z0;

public class DraftListQueryLegacy implements Callable {
    public final RoomSQLiteQuery val$sqlQuery;
    public final DraftDaoImpl val$this$0;

    public DraftListQueryLegacy(DraftDaoImpl draftDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.val$this$0 = draftDaoImpl;
        this.val$sqlQuery = sqlQuery;
    }

    /**
     * Releasing hands the query back to Room's shared pool. It happens only when the collector
     * finalizes this callable, so no call can come later.
     */
    @Override // java.lang.Object
    public void finalize() {
        AppMethodBeat.i(24423);
        this.val$sqlQuery.release();
        AppMethodBeat.o(24423);
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(24424);
        // Nested trace markers: the inner one is closed in finally even on failure, and the outer
        // one only after a successful return.
        AppMethodBeat.i(24420);
        // The false flag keeps Room from copying the result into memory, and the null means there
        // is no cancellation signal, so the cursor remains open until it is closed below.
        Cursor query = DBUtil.query(this.val$this$0.database, this.val$sqlQuery, false, null);
        ArrayList arrayList;
        try {
            // Names are turned into indexes once up front, so each row is read by index alone.
            int columnIndexOrThrow = z0.V0(query, "id");
            int columnIndexOrThrow2 = z0.V0(query, "coverPath");
            int columnIndexOrThrow3 = z0.V0(query, "videoSource");
            int columnIndexOrThrow4 = z0.V0(query, "coverPosition");
            int columnIndexOrThrow5 = z0.V0(query, "description");
            int columnIndexOrThrow6 = z0.V0(query, "visibleStatus");
            int columnIndexOrThrow7 = z0.V0(query, "saveToGallery");
            int columnIndexOrThrow8 = z0.V0(query, "allowDuet");
            int columnIndexOrThrow9 = z0.V0(query, "uploading");
            int columnIndexOrThrow10 = z0.V0(query, "uploadRemainingCount");
            int columnIndexOrThrow11 = z0.V0(query, "shareToPackage");
            int columnIndexOrThrow12 = z0.V0(query, "baseDataJson");
            int columnIndexOrThrow13 = z0.V0(query, "timeLineDataJson");
            int columnIndexOrThrow14 = z0.V0(query, "dataVersion");
            int columnIndexOrThrow15 = z0.V0(query, "userId");
            int columnIndexOrThrow16 = z0.V0(query, "createTime");
            int columnIndexOrThrow17 = z0.V0(query, "updateTime");
            int columnIndexOrThrow18 = z0.V0(query, "shotType");
            int columnIndexOrThrow19 = z0.V0(query, "atList");
            int columnIndexOrThrow20 = z0.V0(query, "uploadOriginal");
            // The list is preallocated to the cursor's row count; a result with no rows yields an
            // empty list.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                VideoDraftEntity videoDraftEntity = new VideoDraftEntity();
                // Columns map to fields by position: "id" is stored in draftTime, "visibleStatus"
                // in editMode and "uploadOriginal" in version.
                videoDraftEntity.draftTime = query.getLong(columnIndexOrThrow);
                videoDraftEntity.coverPath = query.getString(columnIndexOrThrow2);
                videoDraftEntity.sourceType = query.getInt(columnIndexOrThrow3);
                videoDraftEntity.duration = query.getLong(columnIndexOrThrow4);
                videoDraftEntity.title = query.getString(columnIndexOrThrow5);
                videoDraftEntity.editMode = query.getInt(columnIndexOrThrow6);
                videoDraftEntity.filterMode = query.getInt(columnIndexOrThrow7);
                videoDraftEntity.audioMode = query.getInt(columnIndexOrThrow8);
                videoDraftEntity.width = query.getInt(columnIndexOrThrow9);
                videoDraftEntity.height = query.getInt(columnIndexOrThrow10);
                videoDraftEntity.extra = query.getString(columnIndexOrThrow11);
                videoDraftEntity.intentJson = query.getString(columnIndexOrThrow12);
                videoDraftEntity.timelineJson = query.getString(columnIndexOrThrow13);
                videoDraftEntity.dataType = query.getInt(columnIndexOrThrow14);
                videoDraftEntity.remark = query.getString(columnIndexOrThrow15);
                videoDraftEntity.createTime = query.getLong(columnIndexOrThrow16);
                videoDraftEntity.updateTime = query.getLong(columnIndexOrThrow17);
                videoDraftEntity.state = query.getInt(columnIndexOrThrow18);
                videoDraftEntity.tag = query.getString(columnIndexOrThrow19);
                videoDraftEntity.version = query.getInt(columnIndexOrThrow20);
                arrayList.add(videoDraftEntity);
            }
        } finally {
            // The cursor is closed on every exit, including an exception thrown while reading
            // rows.
            query.close();
            AppMethodBeat.o(24420);
        }
        AppMethodBeat.o(24424);
        return arrayList;
    }
}
