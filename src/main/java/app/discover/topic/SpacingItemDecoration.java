package app.discover.topic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;

import k1.w.c.k;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(30025);
        k.e(rect, "outRect");
        k.e(view, "view");
        k.e(recyclerView, "parent");
        k.e(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).c();
        // Every item, the last one included, gets a 7 dp gap on its right and no offset on any
        // other side.
        rect.set(0, 0, 0, 0);
        rect.right = DensityUtils.dpToPxWithDefaults(7.0f, null, 2);
        AppMethodBeat.o(30025);
    }
}
