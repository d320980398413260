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

    /** Same as get(). */
    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** Same as get(). */
    public static EventBus getDefault() {
        return INSTANCE;
    }

    /** The channel of that name, holding plain objects; its last value goes to each new observer. */
    public <T> Channel<T> channel(String name) {
        return with(name);
    }

    public Channel<Object> stickyChannel(String name) {
        return with(name);
    }

    public Channel<Object> getLiveChannel(String name) {
        return with(name);
    }

    public Channel<Object> signal(String name) {
        return with(name);
    }

    public Channel<Object> getEvent(String name) {
        return with(name);
    }

    public <T> Channel<T> getLiveData(String name) {
        return with(name);
    }

    public <T> Channel<T> getEventLiveData(String name) {
        return with(name);
    }

    /** Same as with(name), holding plain objects. */
    public Channel<Object> getChannel(String name) {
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

    /** Same as with(name); the type only fixes T for the caller. */
    public <T> Channel<T> getChannel(String name, Class<T> type) {
        return with(name);
    }

    /** Same as with(name). */
    public <T> Channel<T> getEventChannel(String name) {
        return with(name);
    }

    /** Same as with(name). */
    public <T> Channel<T> observable(String name) {
        return with(name);
    }

    /** Same as with(name), holding plain objects. */
    public Channel<Object> event(String name) {
        return with(name);
    }

    public static final class Channel<T> extends MutableLiveData<T> {
        /**
         * Delivers the value on the main thread, from any thread.
         */
        public void post(T value) {
            postValue(value);
        }

        /** Posts an event that carries no value (observers get null). */
        public void post() {
            postValue(null);
        }

        /** Same as post(value). */
        public void send(T value) {
            postValue(value);
        }

        public void send() {
            postValue(null);
        }

        public void call() {
            postValue(null);
        }

        /** Same as post(). */
        public void emit() {
            postValue(null);
        }
    }

    /** An observer of a channel's values. */
    public interface ChangeListener<T> extends androidx.lifecycle.Observer<T> {
    }

    /** An observer of one channel's values. */
    public interface Observer<T> extends androidx.lifecycle.Observer<T> {
    }

    /** Same as with(name); the type only fixes T for the caller. */
    public <T> Channel<T> with(String name, Class<T> type) {
        return with(name);
    }
}
