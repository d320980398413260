/*
 * Exposes one shared FollowingRecommend, created lazily on the first getInstance call, which holds
 * the current RecommendState, a Listener for load events and whether the feed's selected page is
 * the recommendation card. isError reads the attached state, so state must be set before it can
 * report anything but an error.
 */
package app.user.follow;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FollowingRecommend {

    public static final Companion companion;
    public static final Lazy instanceLazy;
    public RecommendState state;
    public Listener listener;
    public int count;

    static {
        AppMethodBeat.i(42655);
        companion = new Companion(null);
        // Kotlin lazy in its default synchronized mode runs the factory once, on the first
        // getValue, even across threads.
        instanceLazy = kotlin.LazyKt.lazy(FollowingRecommendFactory.INSTANCE);
        AppMethodBeat.o(42655);
    }

    public FollowingRecommend() {
    }

    public static final FollowingRecommend getInstance() {
        AppMethodBeat.i(42660);
        FollowingRecommend fr = companion.getInstance();
        AppMethodBeat.o(42660);
        return fr;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final FollowingRecommend getInstance() {
            AppMethodBeat.i(42601);
            FollowingRecommend fr = (FollowingRecommend) FollowingRecommend.instanceLazy.getValue();
            AppMethodBeat.o(42601);
            return fr;
        }
    }

    public final boolean isError() {
        AppMethodBeat.i(42621);
        RecommendState state2 = this.state;
        // Having no state yet counts as an error, the same as a state whose hasError is set.
        if (state2 == null || state2.hasError) {
            AppMethodBeat.o(42621);
            return true;
        }
        AppMethodBeat.o(42621);
        return false;
    }

    public interface Listener {
        void onDataLoaded();

        void onLoadResult(boolean result);
    }

    // --- the slide feed tells which page it settled on ---
    /** True while the feed's selected page is the recommended-creators card (item type -100). */
    public boolean cardSelected;

    public final void onItemSelected(com.alnevia.data.beans.ZalsaViaItem item) {
        // A null item clears the flag.
        cardSelected = item != null && item.isFollowingRecommend();
    }
}
