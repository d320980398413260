package app.lib.push.notification;

import org.json.JSONObject;

import infra.common.log.Logger;

/**
 * Records that a push arrived (stage "1") and, when it is to be shown, that it was exposed (stage
 * "2"), with the payload's ids and the receive time.
 */
public class PushReceivedTask implements Runnable {
    private final JSONObject payload;
    private final boolean show;
    private final long receiveTime;
    private final String messageId;

    public PushReceivedTask(JSONObject payload, boolean show, long receiveTime, String messageId) {
        this.payload = payload;
        this.show = show;
        this.receiveTime = receiveTime;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        report("1");
        if (show) {
            report("2");
        }
    }

    private void report(String stage) {
        Logger.info("PushReceivedTask", "push_action stage=" + stage
                + ", message_id=" + messageId
                + ", push_id=" + payload.optString("pushId")
                + ", doc_id=" + payload.optString("docId")
                + ", push_type=" + payload.optString("pushType")
                + ", trace=" + payload.optString("trace")
                + ", receive_time=" + receiveTime);
    }
}
