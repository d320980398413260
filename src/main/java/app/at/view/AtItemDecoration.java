package app.at.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;
import k1.w.c.Intrinsics;

public final class AtItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(29618);
        Intrinsics.e(rect, "outRect");
        Intrinsics.e(view, "view");
        Intrinsics.e(recyclerView, "parent");
        Intrinsics.e(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).c();
        rect.set(0, 0, 0, 0);
        rect.right = DensityUtils.dpToPxWithDefaults(16.0f, null, 2);
        AppMethodBeat.o(29618);
    }
}
