package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c1.u.a.r;
import c1.u.a.s;
import c1.u.a.t;
import c1.u.a.z;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Gives each axis the offset of a view from the helper's start edge. e always returns null and f
 * always returns 0.
 */
public class SnapOffsetHelper extends z {
    public t verticalHelper;
    public t horizontalHelper;

    @Override
    public View e(RecyclerView.m layoutManager) {
        return null;
    }

    @Override
    public int f(RecyclerView.m layoutManager, int i, int i2) {
        return 0;
    }

    /**
     * Index 0 comes from the horizontal helper and index 1 from the vertical one. An axis whose
     * check is false stays 0.
     */
    @Override
    public int[] c(RecyclerView.m layoutManager, View view) {
        AppMethodBeat.i(26379);
        int[] distances = new int[2];
        if (layoutManager.s()) {
            distances[0] = distanceToStart(view, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.t()) {
            distances[1] = distanceToStart(view, getVerticalHelper(layoutManager));
        }
        AppMethodBeat.o(26379);
        return distances;
    }

    private static int distanceToStart(View view, t helper) {
        AppMethodBeat.i(26382);
        int distance = helper.e(view) - helper.k();
        AppMethodBeat.o(26382);
        return distance;
    }

    private t getVerticalHelper(RecyclerView.m layoutManager) {
        AppMethodBeat.i(26386);
        t helper = this.verticalHelper;
        // The cached helper is rebuilt when the layout manager changes, so offsets never come from
        // a stale manager.
        if (helper == null || helper.a != layoutManager) {
            this.verticalHelper = new s(layoutManager);
        }
        t result = this.verticalHelper;
        AppMethodBeat.o(26386);
        return result;
    }

    private t getHorizontalHelper(RecyclerView.m layoutManager) {
        AppMethodBeat.i(26391);
        t helper = this.horizontalHelper;
        // Same rebuild rule as the vertical helper.
        if (helper == null || helper.a != layoutManager) {
            this.horizontalHelper = new r(layoutManager);
        }
        t result = this.horizontalHelper;
        AppMethodBeat.o(26391);
        return result;
    }
}
