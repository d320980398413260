package com.ot.pubsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnevia.HostApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * J53: messages published through the analytics SDK are queued and sent together to the
 * publishing service (the API stand-in), gzipped and encrypted where the project asks for it; a
 * token that the service no longer takes is renewed and the messages kept until they are sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PubSubTrackTest {
    private final List<JsonObject> sent = HostApplication.server.store.table("pubsub_messages");

    private static PubSubTrack tracker(boolean gzip) {
        return PubSubTrack.createInstance(RuntimeEnvironment.getApplication(), new Configuration.Builder()
                .setProjectId("p1").setPrivateKeyId("key-1").setNeedGzipAndEncrypt(gzip).build());
    }

    private static long publishCalls() {
        return HostApplication.server.log().stream().filter(line -> line.startsWith("POST /v1/projects/p1/topics/lr:publish")).count();
    }

    /** Lets the clock run (a second every 50 ms) until done holds: a batch goes when no other message has come for three seconds. */
    private static void sentWithin(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void messagesAreBatchedAndSentEncrypted() throws Exception {
        PubSubTrack track = tracker(true);
        track.publish("lr", "{\"pid\":300,\"type\":1}");
        track.publish("lr", "{\"pid\":255,\"type\":6}", Collections.singletonMap("app", "client"));
        sentWithin(() -> sent.size() == 2);
        assertEquals(1, publishCalls());
        JsonObject first = sent.get(0);
        assertEquals("lr", first.get("topic").getAsString());
        assertEquals("true", first.getAsJsonObject("attributes").get("pub_gzipencrypt").getAsString());
        assertTrue(sent.toString(), sent.toString().contains("\"pid\":255"));
    }

    @Test
    public void aRefusedTokenIsRenewedAndTheMessageKept() throws Exception {
        PubSubTrack track = tracker(false);
        track.publish("lr", "{\"pid\":300}");
        sentWithin(() -> sent.size() == 1);
        // The service forgets its tokens: the next message is refused (401), kept, and sent with a new token.
        HostApplication.server.store.table("pubsub_tokens").clear();
        track.publish("lr", "{\"pid\":642}");
        sentWithin(() -> sent.size() == 2);
        assertEquals("{\"pid\":642}", sent.get(1).get("data").toString());
        assertEquals(1, HostApplication.server.store.table("pubsub_tokens").size());
    }
}
