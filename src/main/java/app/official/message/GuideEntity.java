package app.official.message;

/**
 * One row of the VideoGuide table: a follow guide shown for video docId of user userId in the
 * channel (page) channel on date. showCard is 1 once the follow-guide card has been shown.
 * The key is docId, userId and channel together.
 */
public class GuideEntity {
    public String docId;
    public String userId;
    public String channel;
    public String date;
    public int showCard;

    public GuideEntity() {
    }

    public GuideEntity(String docId, String userId, String channel, String date, int showCard) {
        this.docId = docId;
        this.userId = userId;
        this.channel = channel;
        this.date = date;
        this.showCard = showCard;
    }
}
