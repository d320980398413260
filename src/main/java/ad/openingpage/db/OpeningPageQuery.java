/*
 * Maps every row of the cursor opened for a given query onto a new OpeningPage and returns them in
 * cursor order. Column positions are resolved by name once for the same 23 columns the insertion
 * adapter writes, and then each row is copied field by field. Cursor closing and query release sit
 * in a finally block, so they run whether the mapping finishes or throws.
 */
package ad.openingpage.db;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class OpeningPageQuery implements Callable<List<OpeningPage>> {
  public final l.v.k_2 query;

  public final OpeningPageDaoImpl dao;

  public OpeningPageQuery(OpeningPageDaoImpl dao, l.v.k_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<OpeningPage> call() throws Exception {
    AppMethodBeat.i(35340);
    AppMethodBeat.i(35337);
    final Cursor cursor = l.v.q.b.b(dao.database, query, false, null);
    final List<OpeningPage> _result;
    try {
      // Indices are looked up once before the loop, so the query may select the columns in any
      // order and the loop reads only by index.
      final int id = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "id");
      final int adId = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "adId");
      final int imageUrl = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "imageUrl");
      final int imagePath = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "imagePath");
      final int title = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "title");
      final int url = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "url");
      final int lastShowTime = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "lastShowTime");
      final int pattern = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "pattern");
      final int form = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "form");
      final int switchTime = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "switchTime");
      final int adSetting = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "adSetting");
      final int adButtonText = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "adButtonText");
      final int adClickLink = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "adClickLink");
      final int adTrackLink = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "adTrackLink");
      final int videoUrl = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "videoUrl");

      final int videoPath = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "videoPath");
      final int userId = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "userId");
      final int followStatus = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "followStatus");
      final int videoInfoJson = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "videoInfoJson");
      final int showCount = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "showCount");
      final int showLimit = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "showLimit");
      final int clickCount = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "clickCount");
      final int clickLimit = unnamed.CursorUtils.getColumnIndexOrThrow(cursor, "clickLimit");
      // The row count from the cursor sizes the list up front.
      _result = new ArrayList<OpeningPage>(cursor.getCount());
      while(cursor.moveToNext()) {
        final OpeningPage _item;
        _item = new OpeningPage();
        // On an Android cursor, getLong and getInt return 0 for a NULL value, so primitive fields
        // can't tell NULL from 0.
        _item.id = cursor.getLong(id);
        _item.adId = cursor.getLong(adId);
        // getString returns null for a NULL column, which matches how the insertion adapter binds
        // null Strings.
        _item.imageUrl = cursor.getString(imageUrl);
        _item.imagePath = cursor.getString(imagePath);
        _item.title = cursor.getString(title);
        _item.url = cursor.getString(url);
        _item.lastShowTime = cursor.getLong(lastShowTime);
        // pattern, form, switchTime, adSetting, followStatus, showCount and clickCount are read as
        // int. id, adId, lastShowTime and both limits are read as long.
        _item.pattern = cursor.getInt(pattern);
        _item.form = cursor.getInt(form);
        _item.switchTime = cursor.getInt(switchTime);
        _item.adSetting = cursor.getInt(adSetting);
        _item.adButtonText = cursor.getString(adButtonText);
        _item.adClickLink = cursor.getString(adClickLink);
        _item.adTrackLink = cursor.getString(adTrackLink);
        _item.videoUrl = cursor.getString(videoUrl);
        _item.videoPath = cursor.getString(videoPath);
        _item.userId = cursor.getString(userId);
        _item.followStatus = cursor.getInt(followStatus);
        _item.videoInfoJson = cursor.getString(videoInfoJson);

        _item.showCount = cursor.getInt(showCount);
        _item.showLimit = cursor.getLong(showLimit);
        _item.clickCount = cursor.getInt(clickCount);
        _item.clickLimit = cursor.getLong(clickLimit);
        _result.add(_item);
      }
    } finally {
      // The cursor is closed before the query is released, on both the normal and the throwing
      // path.
      cursor.close();
      query.release();
      AppMethodBeat.o(35337);
    }
    AppMethodBeat.o(35340);
    return _result;
  }
}
