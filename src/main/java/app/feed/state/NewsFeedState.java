package app.feed.state;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.video.playback.PlaybackCallback;
import kotlin.jvm.internal.Intrinsics;

public final class NewsFeedState {
    public final String channelId;
    public final String pageFrom;
    public final int initialPosition;

    /**
     * position starts at initialPosition and may move later. selectedIndex starts at -1, below any
     * list index.
     */
    public NewsFeedState(String pageFrom, int initialPosition, String channelId) {
        Intrinsics.checkNotNullParameter(pageFrom, "pageFrom");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        AppMethodBeat.i(31735);
        this.pageFrom = pageFrom;
        this.initialPosition = initialPosition;
        this.channelId = channelId;
        this.position = initialPosition;
        this.selectedIndex = -1;
        AppMethodBeat.o(31735);
    }

    public final boolean isPopularChannel() {
        AppMethodBeat.i(31722);
        // Exact string match. An id that differs in case or spacing is not the popular channel.
        boolean popular = Intrinsics.areEqual(this.channelId, "ssss_popular");
        AppMethodBeat.o(31722);
        return popular;
    }

    /**
     * Pull-to-refresh and reloads are offered only on the home feed; a list opened from a profile
     * or another page shows what it was given.
     */
    public final boolean canRefresh() {
        return "home".equals(this.pageFrom);
    }

    /** Where the list was opened from, as the slide panel reports it. */
    public final String getPageSource() {
        return this.pageFrom;
    }

    /** Set while sliding to the side panel must not start (for example while a dialog is up). */
    public boolean isSlideDisabled;

    public boolean isRefreshing;
    public PlaybackCallback pageState;

    public boolean isPaused;

    public int position;

    public ZalsaViaItem currentItem;

    public int selectedIndex;

    /** Playback state of the selected page (3 once its item has been left and reported). */
    public int playState;
}
