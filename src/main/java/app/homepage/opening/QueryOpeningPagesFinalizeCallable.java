package app.homepage.opening;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.CursorHelper;

/**
 * Runs the query and maps every row to an OpeningPage. The query is released only in finalize,
 * never in call(), so call() can run repeatedly against the same query.
 */
public class QueryOpeningPagesFinalizeCallable implements Callable {
    public final c1.v.k query;
    public final OpeningPageDaoImpl dao;

    public QueryOpeningPagesFinalizeCallable(OpeningPageDaoImpl openingPageDaoImpl, c1.v.k roomSQLiteQuery) {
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
        Cursor cursor = c1.v.q.b.b(this.dao.database, this.query, false, null);
        ArrayList pages;
        try {
            // Indices are looked up once by column name, before the loop, so the result's column
            // order does not matter.
            int idIndex = CursorHelper.columnIndex(cursor, "id");
            int adIdIndex = CursorHelper.columnIndex(cursor, "adId");
            int imageUrlIndex = CursorHelper.columnIndex(cursor, "imageUrl");
            int imagePathIndex = CursorHelper.columnIndex(cursor, "imagePath");
            int titleIndex = CursorHelper.columnIndex(cursor, "title");
            int urlIndex = CursorHelper.columnIndex(cursor, "url");
            int lastShowTimeIndex = CursorHelper.columnIndex(cursor, "lastShowTime");
            int patternIndex = CursorHelper.columnIndex(cursor, "pattern");
            int formIndex = CursorHelper.columnIndex(cursor, "form");
            int switchTimeIndex = CursorHelper.columnIndex(cursor, "switchTime");
            int adSettingIndex = CursorHelper.columnIndex(cursor, "adSetting");
            int adButtonTextIndex = CursorHelper.columnIndex(cursor, "adButtonText");
            int adClickLinkIndex = CursorHelper.columnIndex(cursor, "adClickLink");
            int adTrackLinkIndex = CursorHelper.columnIndex(cursor, "adTrackLink");
            int videoUrlIndex = CursorHelper.columnIndex(cursor, "videoUrl");
            int videoPathIndex = CursorHelper.columnIndex(cursor, "videoPath");
            int userIdIndex = CursorHelper.columnIndex(cursor, "userId");
            int followStatusIndex = CursorHelper.columnIndex(cursor, "followStatus");
            int videoInfoJsonIndex = CursorHelper.columnIndex(cursor, "videoInfoJson");
            int showCountIndex = CursorHelper.columnIndex(cursor, "showCount");
            int showLimitIndex = CursorHelper.columnIndex(cursor, "showLimit");
            int clickCountIndex = CursorHelper.columnIndex(cursor, "clickCount");
            int clickLimitIndex = CursorHelper.columnIndex(cursor, "clickLimit");
            // The list is sized to the row count up front. No rows gives an empty list, never
            // null.
            pages = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                OpeningPage openingPage = new OpeningPage();
                openingPage.id = cursor.getLong(idIndex);
                openingPage.adId = cursor.getLong(adIdIndex);
                openingPage.imageUrl = cursor.getString(imageUrlIndex);
                openingPage.imagePath = cursor.getString(imagePathIndex);
                openingPage.title = cursor.getString(titleIndex);
                openingPage.url = cursor.getString(urlIndex);
                // lastShowTime, showLimit and clickLimit are read as long. The counters and the
                // pattern, form, switchTime, adSetting and followStatus settings are read as int,
                // matching the entity fields.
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
            // The cursor is closed even when mapping throws. The query is not released here.
            cursor.close();
            AppMethodBeat.o(25163);
        }
        AppMethodBeat.o(25173);
        return pages;
    }
}
