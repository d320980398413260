package app.share;

import app.coroutine.CoroutineProvider;
import app.personality.ChangeDuetStatusCoroutine;
import app.personality.PersonalizedToggleListener;
import app.util.AppUtilsKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Runs when the personalized toggle changes and asks the server to change the duet status of the
 * menu's current item, passing the new state along.
 */
public final class DetailFetchCallback implements PersonalizedToggleListener {
    public final NewsShareMenu newsShareMenu;
    public final boolean flag;

    public DetailFetchCallback(NewsShareMenu newsShareMenu, boolean flag) {
        this.newsShareMenu = newsShareMenu;
        this.flag = flag;
    }

    @Override
    public final void onToggle(boolean z) {
        NewsShareMenu newsShareMenu = this.newsShareMenu;
        // The item's duet value when the toggle is changed, read again on each change.
        boolean flag = !newsShareMenu.newsItem.getTagInfo().getUnEnableDuet();
        AppMethodBeat.i(22165);
        AppMethodBeat.i(22126);
        String docId = newsShareMenu.newsItem.docId;
        // The result callback gets the same toggle value z and the flag read above.
        PersonalityToggleCallback resultCallback = new PersonalityToggleCallback(newsShareMenu, z, flag);
        AppMethodBeat.i(32360);
        // The coroutine runs on the main scope, and the callback is invoked from there.
        AppUtilsKt.launchSafely(CoroutineProvider.mainScope(), null, null,
                new ChangeDuetStatusCoroutine(docId, resultCallback, z, null), 3);
        AppMethodBeat.o(32360);
        AppMethodBeat.o(22126);
        AppMethodBeat.o(22165);
    }
}
