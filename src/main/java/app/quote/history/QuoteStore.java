package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QuoteStore {
    public static QuoteStore instance;
    public static final Companion Companion;
    public Prefs prefs;
    public List<String> clickedIds;

    static {
        AppMethodBeat.i(35438);
        Companion = new Companion(null);
        AppMethodBeat.o(35438);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Synchronized on the Companion, so threads racing on the first call share one QuoteStore.
         * prefs and clickedIds are not set here and start as null.
         */
        public static synchronized QuoteStore getInstance() {
            AppMethodBeat.i(35497);
            AppMethodBeat.i(35489);
            if (QuoteStore.instance == null) {
                QuoteStore.instance = new QuoteStore();
            }
            QuoteStore quoteStore = QuoteStore.instance;
            AppMethodBeat.o(35489);
            Intrinsics.checkNotNull(quoteStore);
            AppMethodBeat.o(35497);
            return quoteStore;
        }
    }
}
