/*
 * Holds one mutable set of share settings that callers read and write through a lazily created
 * shared instance: channel, cover path, title, description, URL, selected id and template, a
 * recommend list and a timeline. Companion.getInstance and the static getInstance both return the
 * value of lazyInstance, which is built on first access and reused afterwards.
 * NotSameTemplateFilter reads selectedTemplate from this shared instance. Constructing ShareConfig
 * directly, as InstanceFactory does, gives a separate object that is not linked to the shared one.
 */
package app.popup;


import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareConfig {
    public static final Companion Companion;
    public static final Lazy lazyInstance;
    public String channel;
    public String coverPath;
    public String description;
    public String selectedId;
    public String selectedTemplate;
    public String shareUrl;
    public List<String> recommendList;
    public NvsTimeline timeline;
    public String title;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ShareConfig getInstance() {
            AppMethodBeat.i(34156);
            // getValue creates the instance on the first call and returns that same instance on
            // every later call.
            ShareConfig shareConfig = (ShareConfig) ShareConfig.lazyInstance.getValue();
            AppMethodBeat.o(34156);
            return shareConfig;
        }
    }

    /** The shared instance, for callers that do not go through Companion. */
    public static ShareConfig getInstance() {
        return Companion.getInstance();
    }

    static {
        AppMethodBeat.i(34227);
        Companion = new Companion(null);
        // A new ShareConfig is the value. SYNCHRONIZED is the thread-safety mode given for the
        // shared instance.
        lazyInstance = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ShareConfig::new);
        AppMethodBeat.o(34227);
    }
}
