/*
 * Press-and-hold control for the demo video. Pressing shows the fragment's demo view; releasing or
 * cancelling hides it and logs a "demo_video" click, so the demo is visible only while the finger
 * is down.
 */
package app.video.shoot.effect;

import android.view.MotionEvent;
import android.view.View;

public final class DemoTouchListener implements View.OnTouchListener {
    public final BaseRecordFragment fragment;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BaseRecordFragment baseRecordFragment = this.fragment;
        int i = BaseRecordFragment.DEFAULT_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseRecordFragment, "this$0");
        // A null event gives a null action, which matches neither branch and is ignored.
        Integer valueOf = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL.
        if (valueOf != null && valueOf.intValue() == 0) {
            RecordLayoutHelper.INSTANCE.showView(baseRecordFragment.demoView);
        } else if ((valueOf != null && valueOf.intValue() == 1) || (valueOf != null && valueOf.intValue() == 3)) {
            baseRecordFragment.reportClick("demo_video");
            RecordLayoutHelper.INSTANCE.hideView(baseRecordFragment.demoView, false);
        }
        // Consuming every event, including the down, keeps the later up or cancel coming to this
        // view, so the demo is hidden again.
        return true;
    }

    public DemoTouchListener(BaseRecordFragment baseRecordFragment) {
        this.fragment = baseRecordFragment;
    }
}
