package common.core.event;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Events by name: each name has one live channel, made on first use. Observers tied to a
 * lifecycle owner get the values posted while they are active.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Map<String, Channel<Object>> channels = new HashMap<>();

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public <T> Channel<T> channel(String name) {
        return with(name);
    }

    public <T> Channel<T> getChannel(String name) {
        return with(name);
    }

    public <T> Channel<T> get(String name) {
        return with(name);
    }

    /** A channel keeps its last value, so an observer added later still gets it. */
    public <T> Channel<T> getStickyChannel(String name) {
        return with(name);
    }

    public synchronized <T> Channel<T> with(String name) {
        Channel<Object> channel = channels.get(name);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(name, channel);
        }
        return (Channel<T>) channel;
    }

    public static final class Channel<T> extends MutableLiveData<T> {
        /**
         * Delivers the value on the main thread, from any thread.
         */
        public void post(T value) {
            postValue(value);
        }
    }

    /** An observer of one channel's values. */
    public interface Observer<T> extends androidx.lifecycle.Observer<T> {
    }
}
