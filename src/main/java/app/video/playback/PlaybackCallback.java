/*
 * Sets out the reports a video page sends for the item it plays: binding, clicks, impression,
 * progress, load result, stutter, play end and watched share. Subclasses supply every report; the
 * only shared behaviour is that onRelease sends the watched share.
 */
package app.video.playback;

import com.alnevia.data.beans.ZalsaViaItem;

import app.ads.WrappedAdInfo;
import app.norteria.report.ThrowableInfo;
import app.video.playinfo.VideoPlayInfo;

public abstract class PlaybackCallback {
    /**
     * index is the item's place in the page. PlaybackTracker derives the entry way differently for
     * index 0 and for any other index.
     */
    public abstract void bindItem(int index, ZalsaViaItem zalsaViaItem);

    public abstract VideoPlayInfo getStats();

    public abstract void reportAdPosition(WrappedAdInfo wrappedAdInfo, String clickPosition);

    public abstract void reportClick(String clickPos);

    public abstract void reportImpression();

    public abstract void reportPlayEnd();

    public abstract void reportPlayResult(boolean success, ThrowableInfo throwableInfo);

    public abstract void reportProgress();

    public abstract void reportStutter(boolean success, Throwable th);

    public abstract void reportWatchPercent();

    /** Called when the page lets go of its player: the watched share of the video is reported. */
    public void onRelease() {
        reportWatchPercent();
    }
}
