package app.main.common.bean;

/**
 * Posted on "like_action" when a video's like state changes anywhere in the app.
 */
public class LikeEvent {
    public String docId;
    public boolean isLiked;
    public int likeCount;

    public LikeEvent(String docId, boolean isLiked, int likeCount) {
        this.docId = docId;
        this.isLiked = isLiked;
        this.likeCount = likeCount;
    }
}
