package app.upload.share;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScaleTouchListener implements View.OnTouchListener {
    public final ShareItemAdapter.ShareItemHolder holder;

    public ScaleTouchListener(ShareItemAdapter.ShareItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.i(33080);
        // Action 0 is down, 1 is up and 3 is cancel. Other actions leave the current scale as it
        // is.
        switch (event.getAction()) {
            case 0:
                // Shrinks the icon to 86% while pressed. Up or cancel restores full size.
                this.holder.icon.setScaleX(0.86f);
                this.holder.icon.setScaleY(0.86f);
                break;
            case 1:
            case 3:
                this.holder.icon.setScaleX(1.0f);
                this.holder.icon.setScaleY(1.0f);
                break;
        }
        AppMethodBeat.o(33080);
        // Returning false leaves the event unconsumed, so the item's click listener still fires.
        return false;
    }
}
