/*
 * A RecyclerView holder that only wraps its item view; it rejects a null view and adds no state or
 * binding of its own.
 */
package app.teltalio.render.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        AppMethodBeat.i(35185);
        AppMethodBeat.o(35185);
    }
}
