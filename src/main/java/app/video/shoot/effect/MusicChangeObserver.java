/*
 * Observer that shows each new music value on the record fragment unless a popup is showing. A
 * change that arrives while a popup is up is dropped here, not queued.
 */
package app.video.shoot.effect;

import com.alnevia.video.upload.effects.music.MusicInfo;

public final class MusicChangeObserver implements androidx.lifecycle.Observer {
    public final BaseRecordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        BaseRecordFragment baseRecordFragment = this.fragment;
        // Any value other than a MusicInfo fails this cast with ClassCastException; null passes
        // through to showMusicInfo.
        MusicInfo musicInfo = (MusicInfo) obj;
        int i = BaseRecordFragment.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseRecordFragment, "this$0");
        if (!baseRecordFragment.isPopupShowing()) {
            baseRecordFragment.showMusicInfo(musicInfo);
        }
    }

    public MusicChangeObserver(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }
}
