/*
 * Holds the SQL for the OpeningPage table and the code that binds an OpeningPage's fields to it.
 * The constructor stores __db in database and builds one insertion adapter, one deletion adapter
 * and five single-statement updates. Each is an anonymous subclass whose b() returns its SQL, and
 * the insert and delete adapters also override d() to bind an entity's values. Other classes in
 * the package, such as OpeningPageInsert and FollowStatusUpdate, read these public fields and
 * database directly to do their work.
 */
package ad.openingpage.db;

import app.room.coroutines.d;
import app.room.coroutines.e_2;
import app.room.coroutines.i;
import app.room.coroutines.m_2;
import l.x.a.f.f;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class OpeningPageDaoImpl implements OpeningPageTag {
  public final i database;

  public final e_2<OpeningPage> insertionAdapter;

  public final d<OpeningPage> deletionAdapter;

  public final m_2 updateImagePathStatement;

  public final m_2 updateVideoPathStatement;

  public final m_2 updateFollowStatusStatement;

  public final m_2 updateShowTimeStatement;

  public final m_2 updateClickCountStatement;

  public OpeningPageDaoImpl(i __db) {
    AppMethodBeat.i(35268);
    this.database = __db;
    this.insertionAdapter = new e_2<OpeningPage>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) sends NULL for the id column when the bound id is 0. OR REPLACE makes a row
        // that conflicts on a unique key be replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `OpeningPage` (`id`,`adId`,`imageUrl`,`imagePath`,`title`,`url`,`lastShowTime`,`pattern`,`form`,`switchTime`,`adSetting`,`adButtonText`,`adClickLink`,`adTrackLink`,`videoUrl`,`videoPath`,`userId`,`followStatus`,`videoInfoJson`,`showCount`,`showLimit`,`clickCount`,`clickLimit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f statement, OpeningPage value) {
        AppMethodBeat.i(35317);
        AppMethodBeat.i(35311);
        // Indices follow the column order in b(), from id at 1 to clickLimit at 23. Adding a
        // column means changing this SQL, this method and the reads in OpeningPageQuery together.
        statement.b.bindLong(1, value.id);
        statement.b.bindLong(2, value.adId);
        // Each String field is bound as NULL when it is null, while primitive fields are bound
        // directly.
        if (value.imageUrl == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.imageUrl);
        }
        if (value.imagePath == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, value.imagePath);
        }
        if (value.title == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, value.title);
        }
        if (value.url == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.url);
        }
        statement.b.bindLong(7, value.lastShowTime);
        statement.b.bindLong(8, value.pattern);
        statement.b.bindLong(9, value.form);
        statement.b.bindLong(10, value.switchTime);
        statement.b.bindLong(11, value.adSetting);
        if (value.adButtonText == null) {
          statement.b.bindNull(12);
        } else {
          statement.b.bindString(12, value.adButtonText);
        }
        if (value.adClickLink == null) {
          statement.b.bindNull(13);
        } else {
          statement.b.bindString(13, value.adClickLink);
        }
        if (value.adTrackLink == null) {
          statement.b.bindNull(14);
        } else {
          statement.b.bindString(14, value.adTrackLink);
        }
        if (value.videoUrl == null) {
          statement.b.bindNull(15);
        } else {
          statement.b.bindString(15, value.videoUrl);
        }
        if (value.videoPath == null) {
          statement.b.bindNull(16);
        } else {
          statement.b.bindString(16, value.videoPath);
        }
        if (value.userId == null) {
          statement.b.bindNull(17);
        } else {
          statement.b.bindString(17, value.userId);
        }
        statement.b.bindLong(18, value.followStatus);
        if (value.videoInfoJson == null) {
          statement.b.bindNull(19);
        } else {
          statement.b.bindString(19, value.videoInfoJson);
        }
        statement.b.bindLong(20, value.showCount);
        statement.b.bindLong(21, value.showLimit);
        statement.b.bindLong(22, value.clickCount);
        statement.b.bindLong(23, value.clickLimit);
        AppMethodBeat.o(35311);
        AppMethodBeat.o(35317);
      }
    };
    this.deletionAdapter = new d<OpeningPage>(__db) {
      @Override
      public String b() {
        // Rows are matched by id alone, so only the id of the passed entity is bound.
        return "DELETE FROM `OpeningPage` WHERE `id` = ?";
      }

      @Override
      public void d(f statement, OpeningPage value) {
        AppMethodBeat.i(35288);
        AppMethodBeat.i(35283);
        statement.b.bindLong(1, value.id);
        AppMethodBeat.o(35283);
        AppMethodBeat.o(35288);
      }
    };
    this.updateImagePathStatement = new m_2(__db) {
      @Override
      public String b() {
        return "UPDATE OpeningPage SET imagePath=? WHERE adId=?";
      }
    };
    this.updateVideoPathStatement = new m_2(__db) {
      @Override
      public String b() {
        return "UPDATE OpeningPage SET videoPath=? WHERE adId=?";
      }
    };
    this.updateFollowStatusStatement = new m_2(__db) {
      @Override
      public String b() {
        // Matches one userId. FollowStatusUpdate builds its own statement for a list of ids.
        return "UPDATE OpeningPage SET followStatus=? WHERE userId=?";
      }
    };
    this.updateShowTimeStatement = new m_2(__db) {
      @Override
      public String b() {
        // showCount is incremented inside the SQL, so a row with showCount 2 becomes 3 while
        // lastShowTime takes the bound value. Every row with the given adId is updated.
        return "UPDATE OpeningPage SET lastShowTime=?, showCount=showCount+1 WHERE adId=?";
      }
    };
    this.updateClickCountStatement = new m_2(__db) {
      @Override
      public String b() {
        // Like the path and show-time updates, this one is keyed by adId, not by id.
        return "UPDATE OpeningPage SET clickCount=clickCount+1 WHERE adId=?";
      }
    };
    AppMethodBeat.o(35268);
  }
}
