package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds one prepared form of each OpeningPage write. Every callable above reaches the database and
 * these through this object.
 */
public final class OpeningPageDaoImpl implements OpeningPageDao {
    public final c1.v.i database;
    public final c1.v.e<OpeningPage> insertionAdapter;
    public final c1.v.d<OpeningPage> deletionAdapter;
    public final c1.v.m updateImagePathStatement;
    public final c1.v.m updateVideoPathStatement;
    public final c1.v.m updateFollowStatusStatement;
    public final c1.v.m updateShowStatsStatement;
    public final c1.v.m incrementClickCountStatement;

    public OpeningPageDaoImpl(c1.v.i roomDatabase) {
        AppMethodBeat.i(25090);
        this.database = roomDatabase;
        this.insertionAdapter = new c1.v.e(roomDatabase) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0, the field's default, into NULL, so a page whose
                // id was never set is not stored with id 0. OR REPLACE overwrites a conflicting
                // row instead of failing.
                return "INSERT OR REPLACE INTO `OpeningPage` (`id`,`adId`,`imageUrl`,`imagePath`,`title`,`url`,`lastShowTime`,`pattern`,`form`,`switchTime`,`adSetting`,`adButtonText`,`adClickLink`,`adTrackLink`,`videoUrl`,`videoPath`,`userId`,`followStatus`,`videoInfoJson`,`showCount`,`showLimit`,`clickCount`,`clickLimit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(c1.x.a.f.f_2 statement, Object obj) {
                AppMethodBeat.i(25171);
                OpeningPage openingPage = (OpeningPage) obj;
                AppMethodBeat.i(25166);
                // Bind positions follow the column list in the INSERT text one by one. Adding,
                // removing or reordering a column means shifting every later index.
                statement.b.bindLong(1, openingPage.id);
                statement.b.bindLong(2, openingPage.adId);
                String str = openingPage.imageUrl;
                // Null strings are bound as SQL NULL. A fresh page holds empty strings and so
                // stores "" unless a field was set to null.
                if (str == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, str);
                }
                String str2 = openingPage.imagePath;
                if (str2 == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, str2);
                }
                String str3 = openingPage.title;
                if (str3 == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, str3);
                }
                String str4 = openingPage.url;
                if (str4 == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, str4);
                }
                statement.b.bindLong(7, openingPage.lastShowTime);
                statement.b.bindLong(8, (long) openingPage.pattern);
                statement.b.bindLong(9, (long) openingPage.form);
                statement.b.bindLong(10, (long) openingPage.switchTime);
                statement.b.bindLong(11, (long) openingPage.adSetting);
                String str5 = openingPage.adButtonText;
                if (str5 == null) {
                    statement.b.bindNull(12);
                } else {
                    statement.b.bindString(12, str5);
                }
                String str6 = openingPage.adClickLink;
                if (str6 == null) {
                    statement.b.bindNull(13);
                } else {
                    statement.b.bindString(13, str6);
                }
                String str7 = openingPage.adTrackLink;
                if (str7 == null) {
                    statement.b.bindNull(14);
                } else {
                    statement.b.bindString(14, str7);
                }
                String str8 = openingPage.videoUrl;
                if (str8 == null) {
                    statement.b.bindNull(15);
                } else {
                    statement.b.bindString(15, str8);
                }
                String str9 = openingPage.videoPath;
                if (str9 == null) {
                    statement.b.bindNull(16);
                } else {
                    statement.b.bindString(16, str9);
                }
                String str10 = openingPage.userId;
                if (str10 == null) {
                    statement.b.bindNull(17);
                } else {
                    statement.b.bindString(17, str10);
                }
                statement.b.bindLong(18, (long) openingPage.followStatus);
                String str11 = openingPage.videoInfoJson;
                if (str11 == null) {
                    statement.b.bindNull(19);
                } else {
                    statement.b.bindString(19, str11);
                }
                statement.b.bindLong(20, (long) openingPage.showCount);
                // showLimit and clickLimit bind as long, while showCount and clickCount bind as
                // int widened to long.
                statement.b.bindLong(21, openingPage.showLimit);
                statement.b.bindLong(22, (long) openingPage.clickCount);
                statement.b.bindLong(23, openingPage.clickLimit);
                AppMethodBeat.o(25166);
                AppMethodBeat.o(25171);
            }
        };
        this.deletionAdapter = new c1.v.d(roomDatabase) {
            @Override
            public String b() {
                // Deletion keys on id only.
                return "DELETE FROM `OpeningPage` WHERE `id` = ?";
            }

            @Override
            public void d(c1.x.a.f.f_2 statement, Object obj) {
                AppMethodBeat.i(25147);
                OpeningPage openingPage = (OpeningPage) obj;
                AppMethodBeat.i(25141);
                statement.b.bindLong(1, openingPage.id);
                AppMethodBeat.o(25141);
                AppMethodBeat.o(25147);
            }
        };
        this.updateImagePathStatement = new c1.v.m(roomDatabase) {
            @Override
            public String b() {
                // adId is not the id key, so this and the other adId updates change every row
                // sharing that adId.
                return "UPDATE OpeningPage SET imagePath=? WHERE adId=?";
            }
        };
        this.updateVideoPathStatement = new c1.v.m(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE OpeningPage SET videoPath=? WHERE adId=?";
            }
        };
        this.updateFollowStatusStatement = new c1.v.m(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE OpeningPage SET followStatus=? WHERE userId=?";
            }
        };
        this.updateShowStatsStatement = new c1.v.m(roomDatabase) {
            @Override
            public String b() {
                // showCount is incremented in SQL, so the new value always builds on the stored
                // one.
                return "UPDATE OpeningPage SET lastShowTime=?, showCount=showCount+1 WHERE adId=?";
            }
        };
        this.incrementClickCountStatement = new c1.v.m(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE OpeningPage SET clickCount=clickCount+1 WHERE adId=?";
            }
        };
        AppMethodBeat.o(25090);
    }
}
