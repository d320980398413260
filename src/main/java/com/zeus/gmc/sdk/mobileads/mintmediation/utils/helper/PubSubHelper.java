/*
 * Publishes string payloads to Pub/Sub topics taken from the cached remote configuration, off the
 * caller's thread. publishEvent, publishLR and publishError each read their topic from the
 * "Config" Configurations held in DataCache memory, then pass it to publish. publish queues the
 * send on a single-thread executor. The executor, the Configuration and the PubSubTrack are each
 * built on first use through lazy delegates fed by the provider singletons. The tracker's provider
 * reads the configuration back through getPubSubConfiguration, so the configuration is built no
 * later than the tracker. The AppMethodBeat i/o pairs bracket each method and lambda with a trace
 * id.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import com.ot.pubsub.Configuration;
import com.ot.pubsub.PubSubTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PubSubHelper {

    private static final String TAG = "PubSub";
    private static final String PROJECT_ID = "example-project";
    private static final String PRIVATE_KEY_ID = "YjIrJuBnUupnG9TaMqT4Pob6BYSuJRy3TsS1CgN1SjA9RUMuGYC6YN==";
    public static final PubSubHelper INSTANCE;

    /**
     * kotlin.LazyKt.lazy with no mode initializes under a lock, so concurrent first accesses still
     * build one value per delegate.
     */
    private static final Lazy pubSubExecutorDelegate;
    private static final Lazy pubSubConfigurationDelegate;
    private static final Lazy pubSubTrackInstanceDelegate;

    static {
        AppMethodBeat.i(65255);
        INSTANCE = new PubSubHelper();
        // each value is created lazily on first access
        pubSubExecutorDelegate = kotlin.LazyKt.lazy(PubSubExecutorProvider.INSTANCE);
        pubSubConfigurationDelegate = kotlin.LazyKt.lazy(PubSubConfigurationProvider.INSTANCE);
        pubSubTrackInstanceDelegate = kotlin.LazyKt.lazy(PubSubTrackProvider.INSTANCE);
        AppMethodBeat.o(65255);
    }

    private PubSubHelper() {
    }

    private ExecutorService getPubSubExecutor() {
        AppMethodBeat.i(65234);
        ExecutorService value = (ExecutorService) pubSubExecutorDelegate.getValue();
        AppMethodBeat.o(65234);
        return value;
    }

    /**
     * Package-private rather than private, because PubSubTrackProvider calls it while building the
     * tracker.
     */
    final Configuration getPubSubConfiguration() {
        AppMethodBeat.i(65235);
        Configuration value = (Configuration) pubSubConfigurationDelegate.getValue();
        AppMethodBeat.o(65235);
        return value;
    }

    private PubSubTrack getPubSubTrackInstance() {
        AppMethodBeat.i(65239);
        PubSubTrack value = (PubSubTrack) pubSubTrackInstanceDelegate.getValue();
        AppMethodBeat.o(65239);
        return value;
    }

    public void publishEvent(final String data) {
        AppMethodBeat.i(67740);
        Intrinsics.checkNotNullParameter(data, "data");
        // The topic comes from the in-memory configuration, so that entry must be loaded before
        // publishing. If the topic is null, the check below throws on the caller's thread and
        // nothing is queued.
        String topic = DataCache.getInstance()
                .getFromMem("Config", Configurations.class)
                .getApi()
                .getEventTopic();
        Intrinsics.checkNotNullExpressionValue(topic, "config.api.eventTopic");
        publish(topic, data);
        AppMethodBeat.o(67740);
    }

    public void publishLR(final String data) {
        AppMethodBeat.i(65259);
        Intrinsics.checkNotNullParameter(data, "data");
        // Same lookup as publishEvent, but it reads the lrTopic entry.
        String topic = DataCache.getInstance()
                .getFromMem("Config", Configurations.class)
                .getApi()
                .getLrTopic();
        Intrinsics.checkNotNullExpressionValue(topic, "config.api.lrTopic");
        publish(topic, data);
        AppMethodBeat.o(65259);
    }

    public void publishError(final String data) {
        AppMethodBeat.i(67742);
        Intrinsics.checkNotNullParameter(data, "data");
        // Same lookup again, reading the errorTopic entry.
        String topic = DataCache.getInstance()
                .getFromMem("Config", Configurations.class)
                .getApi()
                .getErrorTopic();
        Intrinsics.checkNotNullExpressionValue(topic, "config.api.errorTopic");
        publish(topic, data);
        AppMethodBeat.o(67742);
    }

    private void publish(final String topic, final String data) {
        AppMethodBeat.i(65243);
        // The try covers only getting the executor and submitting. A failure there is logged and
        // the message is dropped. An exception thrown inside the task goes into the returned
        // Future, which is discarded, so it is not logged here.
        try {
            getPubSubExecutor().submit(() -> {
                AppMethodBeat.i(65247);
                Intrinsics.checkNotNullParameter(topic, "$topic");
                Intrinsics.checkNotNullParameter(data, "$data");
                MLog.d(TAG, "[" + topic + "]publish data: " + data);
                // On the first publish, this line builds the tracker, and through it the
                // Configuration, on the worker thread rather than the caller's.
                getPubSubTrackInstance().publish(topic, data);
                AppMethodBeat.o(65247);
            });
        } catch (Throwable throwable) {
            MLog.e(TAG, "pubSubConfiguration Throwable", throwable);
        }
        AppMethodBeat.o(65243);
    }

    private void publish(final String topic, final String data, final Map<String, String> attributes) {
        AppMethodBeat.i(65245);
        getPubSubExecutor().submit(() -> {
            AppMethodBeat.i(65250);
            Intrinsics.checkNotNullParameter(topic, "$topic");
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(attributes, "$attributes");
            MLog.d(TAG, "[" + topic + "]publish data: " + data + " attributes: " + attributes);
            getPubSubTrackInstance().publish(topic, data, attributes);
            AppMethodBeat.o(65250);
        });
        AppMethodBeat.o(65245);
    }
}
