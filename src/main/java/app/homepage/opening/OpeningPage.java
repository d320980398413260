/*
 * A plain mutable record of one opening page as OpeningPageDaoImpl stores and reads it. The DAO's
 * insert binds 23 of its fields and the queries fill the same 23, and three helpers test the form
 * and adSetting codes.
 */
package app.homepage.opening;

import com.alnevia.data.beans.ZalsaViaItem;

import java.util.List;

/**
 * Row shape of the OpeningPage table. zalsaViaItem, primaryStrings and secondaryStrings have no
 * column and are never written or read by the DAO.
 */
public final class OpeningPage {
    /**
     * The default id is 0, which the insert sends as NULL through nullif. Any other value is
     * written as the key given.
     */
    public long id;
    public long adId;
    /**
     * String fields start as "" but are assigned straight from cursor.getString, so a row read
     * back with a NULL column holds null instead.
     */
    public String imageUrl = "";
    public String imagePath = "";
    public String title = "";
    public String url = "";
    public long lastShowTime;
    public int pattern = 1;
    public int form = 1;
    public int switchTime = 3000;
    public int adSetting = 1;
    public String adButtonText = "";
    public String adClickLink = "";
    public String adTrackLink = "";
    public String videoUrl = "";
    public String videoPath = "";
    public String userId = "";
    public int followStatus;
    public String videoInfoJson = "";
    public int showCount;
    public long showLimit = 100;
    public int clickCount;
    public long clickLimit = 100;
    public ZalsaViaItem zalsaViaItem;
    public List<String> primaryStrings;
    public List<String> secondaryStrings;

    public final boolean isFormOne() {
        return this.form == 1;
    }

    public final boolean isAdSettingTwo() {
        return this.adSetting == 2;
    }

    public final boolean isFormTwo() {
        return this.form == 2;
    }
}
