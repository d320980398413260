/*
 * Builds a message from an id, topic, sub-topic and JSON text, stamps the creation time, and takes
 * its priority from the "level" config for that id and topic, defaulting to 1.
 */
package com.ot.pubsub.message;

import com.ot.pubsub.core.MessageFactory;
import com.ot.pubsub.util.Logger2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class CustomMessage extends EventHeaderBuilder {
    private static final String TAG = "CustomMessage";

    public CustomMessage(String id, String subTopic, String topic, String message) {
        AppMethodBeat.i(15546);
        try {
            setId(id);
            setTopic(topic);
            setSubTopic(subTopic);
            setCreateTime(System.currentTimeMillis());
            // If the text is not valid JSON, the content and priority are never set, while the id,
            // topics and time already are; the error is only logged.
            setMessageContent(new JSONObject(message));
            //解析priority
            setPriority(MessageFactory.getInstance().getIntConfig(id, topic, "level", 1));
        } catch (Exception e) {
            Logger2.log(TAG, new StringBuilder(
                    "CustomMessage error:").append(e.toString()).toString());
        }
        AppMethodBeat.o(15546);
    }
}
