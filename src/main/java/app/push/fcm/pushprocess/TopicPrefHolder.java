package app.push.fcm.pushprocess;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

public final class TopicPrefHolder {
    public final Lazy prefLazy;

    public TopicPrefHolder() {
        AppMethodBeat.i(48199);
        this.prefLazy = LazyKt.lazy(PrefFactory.INSTANCE);
        AppMethodBeat.o(48199);
    }

    /**
     * Returns the Prefs held by prefLazy, which PrefFactory builds. The cast relies on that
     * factory's return type.
     */
    public final Prefs getPrefs() {
        AppMethodBeat.i(48184);
        Prefs prefs = (Prefs) this.prefLazy.getValue();
        AppMethodBeat.o(48184);
        return prefs;
    }

    /**
     * Records a subscribed topic the way PushProcessProvider checks it: a date topic as
     * topic_date, any other topic as a true flag under its own name.
     */
    public final void saveTopic(String topic, boolean isDate) {
        if (isDate) {
            getPrefs().putString("topic_date", topic);
        } else {
            getPrefs().putBoolean(topic, true);
        }
    }

    /**
     * Records an unsubscribed topic: a date topic as unset_topic_date, any other topic as a false
     * flag under its own name.
     */
    public final void unsubscribeTopic(String topic, boolean isDate) {
        if (isDate) {
            getPrefs().putString("unset_topic_date", topic);
        } else {
            getPrefs().putBoolean(topic, false);
        }
    }
}
