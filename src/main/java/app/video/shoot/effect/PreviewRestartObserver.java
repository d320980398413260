/*
 * Observer that ignores the value it receives. Each change resets the fragment's music label to
 * the default title, except while a popup is showing, when the change has no effect.
 */
package app.video.shoot.effect;

public final class PreviewRestartObserver implements androidx.lifecycle.Observer {
    public final BaseRecordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        BaseRecordFragment baseRecordFragment = this.fragment;
        int i = BaseRecordFragment.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseRecordFragment, "this$0");
        if (!baseRecordFragment.isPopupShowing()) {
            baseRecordFragment.showDefaultMusicTitle();
        }
    }

    public PreviewRestartObserver(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }
}
