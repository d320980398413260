package app.follow.anim;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import l.u.a.r_2;
import l.u.a.s_2;
import l.u.a.t_2;
import l.u.a.z_2;

/**
 * Computes a snap offset on each axis the layout scrolls. It never picks a snap view or a fling
 * target itself.
 */
public class OffsetSnapHelper extends z_2 {
    public t_2 verticalHelper;
    public t_2 horizontalHelper;

    @Override
    public int[] c(RecyclerView.m_2 layoutManager, View view) {
        t_2 helper;
        AppMethodBeat.i(36607);
        int[] iArr = new int[2];
        if (layoutManager.r()) {
            AppMethodBeat.i(36623);
            helper = this.horizontalHelper;
            // The axis helper is cached and rebuilt only when the layout manager changes.
            if (helper == null || helper.a != layoutManager) {
                this.horizontalHelper = new r_2(layoutManager);
            }
            helper = this.horizontalHelper;
            AppMethodBeat.o(36623);
            AppMethodBeat.i(36611);
            // The offset is e(view) minus k(). For example, 120 and 16 give 104.
            int distance = helper.e(view) - helper.k();
            AppMethodBeat.o(36611);
            iArr[0] = distance;
        }
        if (layoutManager.s()) {
            AppMethodBeat.i(36617);
            helper = this.verticalHelper;
            if (helper == null || helper.a != layoutManager) {
                this.verticalHelper = new s_2(layoutManager);
            }
            helper = this.verticalHelper;
            AppMethodBeat.o(36617);
            AppMethodBeat.i(36611);
            int verticalDistance = helper.e(view) - helper.k();
            AppMethodBeat.o(36611);
            iArr[1] = verticalDistance;
        }
        AppMethodBeat.o(36607);
        return iArr;
    }

    @Override
    public View f(RecyclerView.m_2 layoutManager) {
        // Always null, whatever the layout manager.
        return null;
    }

    @Override
    public int g(RecyclerView.m_2 layoutManager, int velocityX, int velocityY) {
        // Always 0, whatever the velocity.
        return 0;
    }
}
