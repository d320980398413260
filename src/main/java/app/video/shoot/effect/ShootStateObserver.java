/*
 * Observer that ignores the value it receives. When the fragment is not busy and is in record
 * mode, it loads the fragment's music into the shared AudioPlayer and then resets the preview;
 * otherwise the change is skipped.
 */
package app.video.shoot.effect;

import app.ui.music.AudioPlayer;

public final class ShootStateObserver implements androidx.lifecycle.Observer {
    public final BaseRecordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        BaseRecordFragment baseRecordFragment = this.fragment;
        int i = BaseRecordFragment.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseRecordFragment, "this$0");
        if (!baseRecordFragment.isBusy && baseRecordFragment.isRecordMode()) {
            // The player is given the music before the preview is reset.
            AudioPlayer.getInstance().setMusic(baseRecordFragment.musicInfo);
            baseRecordFragment.resetPreview();
        }
    }

    public ShootStateObserver(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }
}
