/*
 * Holds the fields of one message to publish and builds the JSON header that a tracked event
 * carries. The header's install id comes from InstanceManager, which makes and stores one on first
 * use, and its session id comes from SessionManager. The optional hook decides only whether the
 * recommend flag is added. The dispatch key is the priority, so messages with the same priority
 * share a queue and are sent together.
 */
package com.ot.pubsub.message;

import com.ot.pubsub.Configuration;
import com.ot.pubsub.PubSubTrack;
import com.ot.pubsub.track2.InstanceManager;
import com.ot.pubsub.track2.SessionManager;
import com.ot.pubsub.util.TrackContext;

import org.json.JSONException;
import org.json.JSONObject;

/** A message to publish (its project id, topics, content, time and priority), and the header of a tracked event. */
public class EventHeaderBuilder extends MessageBase {
    /**
     * For a published message this holds the project id, and EventManager looks up the project's
     * configuration by it.
     */
    private String id;
    private String topic;
    private String subTopic;
    private long createTime;
    private JSONObject messageContent;
    private int priority;

    /** The event's header: its name, project, install, session, time and privacy state. */
    public static JSONObject build(String eventName, Configuration configuration, PubSubTrack.IEventHook eventHook, TrackContext trackContext) throws JSONException {
        JSONObject header = new JSONObject();
        header.put("event", eventName);
        header.put("project_id", configuration.getProjectId());
        header.put("instance_id", InstanceManager.getInstance().getInstanceId());
        header.put("session_id", SessionManager.getSessionId());
        // The event time is taken when the header is built, not when the event is sent.
        header.put("e_ts", System.currentTimeMillis());
        header.put("custom_privacy_policy", trackContext.isCustomPrivacyPolicy());
        // Without a hook, or when the hook declines, the header has no recommend key at all rather
        // than a false one.
        if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
            header.put("recommend", true);
        }
        return header;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public void setSubTopic(String subTopic) {
        this.subTopic = subTopic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public JSONObject getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(JSONObject messageContent) {
        this.messageContent = messageContent;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** The queue that the dispatcher sends the message with: its priority. */
    public int getDispatchKey() {
        return priority;
    }
}
