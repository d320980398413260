package app.lib.push.data;

/**
 * One push message as shown in the notification bar: read from the "push_message" payload, then
 * given its notification id and, where FCM sent them, its title, body and picture.
 */
public class PushData {
    public String pushId;
    public String msgType;
    public String title;
    public String body;
    public String imageUrl;
    public int notifyId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
