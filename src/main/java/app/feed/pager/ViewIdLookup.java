/*
 * Finds a child view by id inside a holder's bound item view. It serves as the initializer for the
 * lazy view delegates of BindingViewHolder, receiving the holder and the property being read.
 */
package app.feed.pager;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewIdLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int $id;

    public ViewIdLookup(int id) {
        super(2);
        this.$id = id;
    }

    @Override
    public Object invoke(Object holderArg, Object propArg) {
        AppMethodBeat.i(31689);
        BindingViewHolder holder = (BindingViewHolder) holderArg;
        kotlin.reflect.KProperty<?> prop = (kotlin.reflect.KProperty<?>) propArg;
        AppMethodBeat.i(31693);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prop, "prop");
        View itemView = holder.view;
        if (itemView == null) {
            // Reached when the property is read before bindView(View) has stored a view. The
            // helper throws, so the throw null after it never runs.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        View findViewById = itemView.findViewById(this.$id);
        if (findViewById == null) {
            // The message names the id and the property: for example, id 12 on property 'title'
            // gives "View ID 12 for 'title' not found."
            IllegalStateException illegalStateException = new IllegalStateException(new StringBuilder("View ID ")
                    .append(this.$id).append(" for '").append(prop.getName()).append("' not found.").toString());
            AppMethodBeat.o(31693);
            throw illegalStateException;
        }
        AppMethodBeat.o(31693);
        AppMethodBeat.o(31689);
        return findViewById;
    }
}
