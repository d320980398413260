package app.cloudconfig;

import app.msgcenter.UnReadMsgBean;
import common.core.event.EventBus;

/**
 * The unread message counts of the message center (likes, shares, downloads, follows, comments,
 * duets and the server's own total) and the time of the newest official notice, kept in KvPrefs
 * so that the home tab badge survives a restart. "red_dot_status_changed" tells the badges.
 */
public final class UnreadCountHelper {
    public static final UnreadCountHelper INSTANCE = new UnreadCountHelper();
    public static final UnreadCountHelper instance = INSTANCE;

    private static final String KEY_LIKE = "pref_msg_unread_like_count";
    private static final String KEY_SHARE = "pref_msg_unread_share_count";
    private static final String KEY_DOWNLOAD = "pref_msg_unread_download_count";
    private static final String KEY_FOLLOW = "pref_msg_unread_follow_count";
    private static final String KEY_COMMENT = "pref_msg_unread_comment_count";
    private static final String KEY_DUET = "unread_duet_count";
    private static final String KEY_TOTAL = "pref_msg_unread_count";
    private static final String KEY_NOTICE_TIME = "pref_msg_official_notice_time";
    private static final String KEY_OFFICIAL_UNREAD = "pref_msg_official_unread";

    private UnreadCountHelper() {
    }

    /** Stores every count of the bean (an empty bean clears them all). */
    public static void saveUnreadCounts(UnReadMsgBean bean) {
        KvPrefs.putInt(KEY_LIKE, bean.likeCount);
        KvPrefs.putInt(KEY_SHARE, bean.shareCount);
        KvPrefs.putInt(KEY_DOWNLOAD, bean.downloadCount);
        KvPrefs.putInt(KEY_FOLLOW, bean.followCount);
        KvPrefs.putInt(KEY_COMMENT, bean.commentCount);
        KvPrefs.putInt(KEY_DUET, bean.duetCount);
        KvPrefs.putInt(KEY_TOTAL, bean.unReadCount);
    }

    /** The sum of the stored per-type counts. */
    public static int getTotalUnreadCount() {
        return KvPrefs.getInt(KEY_LIKE, 0) + KvPrefs.getInt(KEY_SHARE, 0) + KvPrefs.getInt(KEY_DOWNLOAD, 0)
                + KvPrefs.getInt(KEY_FOLLOW, 0) + KvPrefs.getInt(KEY_COMMENT, 0) + KvPrefs.getInt(KEY_DUET, 0);
    }

    /** The unread count that the message center shows: the server's total, or the sum of the types. */
    public static int getCount() {
        int total = KvPrefs.getInt(KEY_TOTAL, 0);
        return total > 0 ? total : getTotalUnreadCount();
    }

    /**
     * Records the time of the newest official notice. True when it is newer than the one stored
     * (an official message is then unread).
     */
    public static boolean updateOfficialFlag(long noticeTime) {
        if (noticeTime > KvPrefs.getLong(KEY_NOTICE_TIME, 0L)) {
            KvPrefs.putLong(KEY_NOTICE_TIME, noticeTime);
            KvPrefs.putBoolean(KEY_OFFICIAL_UNREAD, true);
            return true;
        }
        return false;
    }

    /** Tells the badges to read the counts again. */
    public void refreshRedDot() {
        EventBus.getInstance().getChannel("red_dot_status_changed").post();
    }

    /** Clears every count and the official flag, then refreshes the badges. */
    public void clear() {
        saveUnreadCounts(new UnReadMsgBean());
        KvPrefs.putBoolean(KEY_OFFICIAL_UNREAD, false);
        refreshRedDot();
    }

    public void clearUnreadCount() {
        clear();
    }

    public void resetUnreadCounts() {
        clear();
    }
}
