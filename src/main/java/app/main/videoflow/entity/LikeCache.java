package app.main.videoflow.entity;

/** One row of the LikeCache table: a liked video's id and when the like was stored. */
public class LikeCache {
    public long id;
    public String sId;
    public long createTime;
}
