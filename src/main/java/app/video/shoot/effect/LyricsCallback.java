/*
 * Takes loaded captions for the current music and drives the fragment's lyrics view. The list is
 * always passed to the view first; lyrics are then started when there are captions and reset when
 * the list is null or empty. Each step is skipped while the fragment has no lyrics view.
 */
package app.video.shoot.effect;

import app.ui.captions.CaptionManager;
import com.alnevia.video.upload.effects.lyrics.LyricsTextView;

import java.util.List;

public final class LyricsCallback implements CaptionManager.CaptionLoadCallback {
    public final BaseRecordFragment fragment;

    @Override // app.ui.captions.CaptionManager.CaptionLoadCallback
    public final void onCaptionsLoaded(List list) {
        BaseRecordFragment baseRecordFragment = this.fragment;
        int i = BaseRecordFragment.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseRecordFragment, "this$0");
        LyricsTextView lyricsTextView = baseRecordFragment.lyricsView;
        // The list is set before the empty check, so a null or empty list is passed through as
        // well.
        if (lyricsTextView != null) {
            lyricsTextView.setMusicCaptionInfoList(list);
        }
        if (!(list == null || list.isEmpty())) {
            LyricsTextView lyricsTextView2 = baseRecordFragment.lyricsView;
            if (lyricsTextView2 != null) {
                lyricsTextView2.startLyrics();
                // Returning here keeps a non-empty list from also reaching resetLyrics below.
                return;
            }
            return;
        }
        LyricsTextView lyricsTextView3 = baseRecordFragment.lyricsView;
        if (lyricsTextView3 != null) {
            lyricsTextView3.resetLyrics();
        }
    }

    public LyricsCallback(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }
}
