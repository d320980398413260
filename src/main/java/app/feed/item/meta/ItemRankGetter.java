/*
 * Returns, when invoked, the points status that PointsCoeHelper computes for the item, boxed as an
 * Integer. Despite the name, the value is exactly what getPointsStatus returns.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.alteno.PointsCoeHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemRankGetter extends Lambda<Integer> implements Function0<Integer> {
    public final ZalsaViaItem item;

    public ItemRankGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Integer invoke() {
        AppMethodBeat.i(31869);
        AppMethodBeat.i(31873);
        // The second argument is fixed to false for every call made through this getter.
        int i = PointsCoeHelper.INSTANCE.getPointsStatus(this.item, false);
        AppMethodBeat.o(31873);
        Integer num = i;
        AppMethodBeat.o(31869);
        return num;
    }
}
