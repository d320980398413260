/*
 * Picks the shot type from where the three labels sit when a touch on the ShotTypeView ends. On
 * ACTION_UP it measures the on-screen centres of the snap, segments and follow labels, takes the
 * label nearest the screen's horizontal centre as type 1, 2 or 3, and applies it. It always
 * returns false, so the touch is never consumed.
 */
package app.video.upload;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.util.DisplayUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.ShotTypeView;

import kotlin.jvm.internal.Intrinsics;

public final class ShotTypeTouchListener implements View.OnTouchListener {

    public final ShotTypeView shotTypeView;

    public ShotTypeTouchListener(ShotTypeView shotTypeView) {
        this.shotTypeView = shotTypeView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ShotTypeView shotTypeView = this.shotTypeView;
        AppMethodBeat.i(47079);
        Intrinsics.checkNotNullParameter(shotTypeView, "this$0");
        // Other events pass through untouched.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int screenWidth = DisplayUtils.getScreenWidth(shotTypeView.getContext());
            // All three labels must be non-null by the width checks below; a null label fails
            // checkNotNull there.
            int[] leftLocation = {0, 0};
            int[] centerLocation = {0, 0};
            int[] rightLocation = {0, 0};
            TextView leftLabel = shotTypeView.snapText;
            if (leftLabel != null) {
                leftLabel.getLocationOnScreen(leftLocation);
            }
            TextView centerLabel = shotTypeView.segmentsText;
            if (centerLabel != null) {
                centerLabel.getLocationOnScreen(centerLocation);
            }
            TextView rightLabel = shotTypeView.followText;
            if (rightLabel != null) {
                rightLabel.getLocationOnScreen(rightLocation);
            }
            // distance of each label's centre from the screen centre
            TextView leftView = shotTypeView.snapText;
            Integer leftWidth = leftView == null ? null : Integer.valueOf(leftView.getWidth());
            Intrinsics.checkNotNull(leftWidth);
            // The offset is the label's centre minus the screen's centre. For example, x 100 and
            // width 80 on a 1080-wide screen give 140 - 540 = -400.
            int leftOffset = (leftLocation[0] + (leftWidth.intValue() / 2)) - (screenWidth / 2);
            TextView centerView = shotTypeView.segmentsText;
            Integer centerWidth = centerView == null ? null : Integer.valueOf(centerView.getWidth());
            Intrinsics.checkNotNull(centerWidth);
            int centerOffset = (centerLocation[0] + (centerWidth.intValue() / 2)) - (screenWidth / 2);
            TextView rightView = shotTypeView.followText;
            Integer rightWidth = rightView == null ? null : Integer.valueOf(rightView.getWidth());
            Intrinsics.checkNotNull(rightWidth);
            int selected = 3;
            int rightOffset = (rightLocation[0] + (rightWidth.intValue() / 2)) - (screenWidth / 2);
            // Ties favour the label further left. Left wins unless centre is strictly nearer, and
            // centre beats right when it is no farther. For example, distances 400, 20 and 380
            // pick 2.
            if (Math.abs(leftOffset) > Math.abs(centerOffset)) {
                if (Math.abs(centerOffset) <= Math.abs(rightOffset)) {
                    selected = 2;
                }
            } else {
                selected = 1;
            }
            shotTypeView.setShotType(selected);
            shotTypeView.applyShotType();
        }
        AppMethodBeat.o(47079);
        return false;
    }
}
