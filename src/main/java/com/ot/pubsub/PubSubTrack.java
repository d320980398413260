package com.ot.pubsub;

import android.content.Context;

import com.ot.pubsub.track.PubSubTrackImpl;

import java.util.Map;

/**
 * The publishing SDK's entry: a project's messages, published to its topics, are queued and sent
 * in batches to the publishing service.
 */
public abstract class PubSubTrack {

    /** Adds to the header of each event that a tracker builds. */
    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public static PubSubTrack createInstance(Context context, Configuration configuration) {
        return new PubSubTrackImpl(context, configuration);
    }

    /** Queues a message (a JSON object's text) for the topic. */
    public abstract void publish(String topic, String data);

    /** Queues a message with its attributes. */
    public abstract void publish(String topic, String data, Map<String, String> attributes);
}
