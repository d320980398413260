package app.core.data.dao;

/** Room DAO over the key-value table that holds per-user flags too large for preferences. */
public interface KvBigDataDao {
    /** Marks the follow-guide card of userId as shown on the page pageKey. */
    void setUpdateCardStatus(String userId, String pageKey);
}
