/*
 * Holds the state of one topic discovery screen: the topic key, an autoRefresh flag that starts
 * true, a FlowLiveData for TopicDiscovery results, and a kotlin Lazy for the parser.
 * ParserInitializer supplies that Lazy. It builds a TopicDiscoverListParser from
 * TopicUrls.discoverUrl and the session's topicKey as it stands when the initializer runs, not
 * when the session is constructed.
 */
package app.discover;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.topic.TopicUrls;
import app.cache.live.FlowLiveData;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class TopicDiscoverySession {
    public static final Companion Companion;
    public static final String defaultSource;

    public final Lazy viewModel;
    public boolean autoRefresh;
    /**
     * Created empty in the constructor; the session itself never posts to it.
     */
    public final FlowLiveData<TopicDiscovery> discoveryData;
    public String topicKey;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Function0 with no arguments, passed to AppCompatDelegateImpl.h.j0 to produce the viewModel
     * Lazy.
     */
    public static final class ParserInitializer extends Lambda implements Function0 {
        public final TopicDiscoverySession session;

        public ParserInitializer(TopicDiscoverySession topicDiscoverySession) {
            super(0);
            this.session = topicDiscoverySession;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(30248);
            AppMethodBeat.i(30251);
            AppMethodBeat.i(30306);
            AppMethodBeat.i(30293);
            String discoverUrl = TopicUrls.discoverUrl;
            AppMethodBeat.o(30293);
            AppMethodBeat.o(30306);
            String key = this.session.topicKey;
            // A null topicKey becomes "", so the parser always receives a string. The first
            // argument is this initializer, not the session.
            TopicDiscoverListParser topicDiscoverListParser = new TopicDiscoverListParser(this, discoverUrl, key == null ? "" : key);
            AppMethodBeat.o(30251);
            AppMethodBeat.o(30248);
            return topicDiscoverListParser;
        }
    }

    static {
        AppMethodBeat.i(30301);
        Companion = new Companion(null);
        defaultSource = "5";
        AppMethodBeat.o(30301);
    }

    public TopicDiscoverySession(String str) {
        AppMethodBeat.i(30297);
        this.topicKey = str;
        this.autoRefresh = true;
        this.discoveryData = new FlowLiveData<>();
        // The initializer holds a reference back to this session so that it can read topicKey
        // later.
        this.viewModel = AppCompatDelegateImpl.h.j0(new ParserInitializer(this));
        AppMethodBeat.o(30297);
    }
}
