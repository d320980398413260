/*
 * Reads all opening pages into new OpeningPage objects the same way
 * QueryOpeningPagesAndReleaseCallable does, but keeps its query across calls. This lets the Maybe
 * from OpeningPageDaoImpl.getAll run it on every subscription. Each call opens and closes its own
 * cursor, and the query is given back to Room's pool only in finalize, when the garbage collector
 * reclaims this callable. Until then the query belongs to this instance and must not be released
 * anywhere else.
 */
package app.homepage.opening;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

public class QueryOpeningPagesFinalizeCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final OpeningPageDaoImpl dao;

    public QueryOpeningPagesFinalizeCallable(OpeningPageDaoImpl openingPageDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = openingPageDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(25167);
        this.query.release();
        AppMethodBeat.o(25167);
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25173);
        AppMethodBeat.i(25163);
        // The same query object is reused each time. Its SQL has no arguments, so nothing has to
        // be rebound between calls, and false means the cursor is read without being copied first.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        ArrayList pages;
        try {
            // Column indexes are looked up by name on every call, before any row is read. If a
            // column is missing from the table this throws, and the finally block still closes the
            // cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int imagePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int lastShowTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime");
            int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
            int formIndex = CursorUtil.getColumnIndexOrThrow(cursor, "form");
            int switchTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "switchTime");
            int adSettingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adSetting");
            int adButtonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adButtonText");
            int adClickLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adClickLink");
            int adTrackLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adTrackLink");
            int videoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl");
            int videoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoPath");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int followStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followStatus");
            int videoInfoJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoInfoJson");
            int showCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showCount");
            int showLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showLimit");
            int clickCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickCount");
            int clickLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickLimit");
            // The list is pre-sized from the row count. With no rows the Maybe gets an empty list,
            // which is non-null and so is still emitted as a value.
            pages = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                OpeningPage openingPage = new OpeningPage();
                // Each column overwrites its field, so class defaults such as pattern 1 or
                // showLimit 100 never survive for a stored row. String columns that hold NULL come
                // back as null rather than "".
                openingPage.id = cursor.getLong(idIndex);
                openingPage.adId = cursor.getLong(adIdIndex);
                openingPage.imageUrl = cursor.getString(imageUrlIndex);
                openingPage.imagePath = cursor.getString(imagePathIndex);
                openingPage.title = cursor.getString(titleIndex);
                openingPage.url = cursor.getString(urlIndex);
                openingPage.lastShowTime = cursor.getLong(lastShowTimeIndex);
                openingPage.pattern = cursor.getInt(patternIndex);
                openingPage.form = cursor.getInt(formIndex);
                openingPage.switchTime = cursor.getInt(switchTimeIndex);
                openingPage.adSetting = cursor.getInt(adSettingIndex);
                openingPage.adButtonText = cursor.getString(adButtonTextIndex);
                openingPage.adClickLink = cursor.getString(adClickLinkIndex);
                openingPage.adTrackLink = cursor.getString(adTrackLinkIndex);
                openingPage.videoUrl = cursor.getString(videoUrlIndex);
                openingPage.videoPath = cursor.getString(videoPathIndex);
                openingPage.userId = cursor.getString(userIdIndex);
                openingPage.followStatus = cursor.getInt(followStatusIndex);
                openingPage.videoInfoJson = cursor.getString(videoInfoJsonIndex);
                openingPage.showCount = cursor.getInt(showCountIndex);
                openingPage.showLimit = cursor.getLong(showLimitIndex);
                openingPage.clickCount = cursor.getInt(clickCountIndex);
                openingPage.clickLimit = cursor.getLong(clickLimitIndex);
                // zalsaViaItem, primaryStrings and secondaryStrings are never read here and stay
                // at their defaults.
                pages.add(openingPage);
            }
        } finally {
            // Only the cursor is closed here. The query is deliberately not released, so the next
            // subscription can run it again.
            cursor.close();
            AppMethodBeat.o(25163);
        }
        AppMethodBeat.o(25173);
        return pages;
    }
}
