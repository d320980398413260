/*
 * Keeps, per host name, the callbacks waiting on a lookup. register appends under a lock on the
 * map and trims each list to its newest 15 entries. getCallbacks removes the whole list under the
 * same lock, so a later registration starts a fresh list.
 */
package app.dns.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.solnolor.SolnoLorRegistry;
import dns.callback.Logger2;
import app.dns.resolver.DnsCallback;
import app.trace.util.TraceHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 维护多个结果的回调
 */
public final class CallbackStorage {

    public final Map<String, CopyOnWriteArrayList<DnsCallback>> callbacksByHost;

    public CallbackStorage() {
        AppMethodBeat.i(48264);
        this.callbacksByHost = new ConcurrentHashMap<>();
        AppMethodBeat.o(48264);
    }

    public final void register(String hostName, DnsCallback callback) {
        AppMethodBeat.i(48251);
        Intrinsics.checkParameterIsNotNull(hostName, "hostName");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        CopyOnWriteArrayList callbacks;
        // The map is concurrent, yet get-then-put needs this lock: without it two threads could
        // each create a list for one host, and one callback would be lost.
        synchronized (this.callbacksByHost) {
            callbacks = this.callbacksByHost.get(hostName);
            if (callbacks == null) {
                callbacks = new CopyOnWriteArrayList();
                this.callbacksByHost.put(hostName, callbacks);
            }
            callbacks.add(callback);
        }
        // 每个域名最多保留 15 个回调, 超出时丢弃最早的
        while (callbacks.size() > 15) {
            Logger2 logger = SolnoLorRegistry.logger;
            if (logger != null) {
                logger.debug("CallbackStorage",
                        TraceHelper.newStringBuilderThree("dns callback queue limit exceeded, abnormal. hostName:", hostName, " size:")
                        .append(callbacks.size()).toString());
            }
            callbacks.remove(0);
        }
        AppMethodBeat.o(48251);
    }

    /**
     * Hands over the callbacks waiting on hostName and forgets them, so each one hears about one
     * lookup only; null when none are waiting.
     */
    public final List<DnsCallback> getCallbacks(String hostName) {
        // This uses the same lock as register, so a callback lands either in the returned list or
        // in a new one, never in a list already taken away.
        synchronized (this.callbacksByHost) {
            return this.callbacksByHost.remove(hostName);
        }
    }

    static {
        AppMethodBeat.i(48268);
        AppMethodBeat.o(48268);
    }
}
