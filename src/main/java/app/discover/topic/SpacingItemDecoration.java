/*
 * Gives each item in a RecyclerView a 7 dp gap on its right side and no offset on the other three
 * sides.
 */
package app.discover.topic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(30025);
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Clearing all four sides first makes left, top and bottom zero whatever the rect held;
        // only right is then set, converted from dp to pixels.
        rect.set(0, 0, 0, 0);
        rect.right = DensityUtils.dpToPxDefault(7.0f);
        AppMethodBeat.o(30025);
    }
}
