/*
 * Defers reading the item's atList until the function is invoked, then returns the field's current
 * value directly, null included, with no fallback. Any change to the item after construction is
 * therefore seen.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AtListGetter extends Lambda<List<? extends AtLabelBean>> implements Function0<List<? extends AtLabelBean>> {
    public final ZalsaViaItem item;

    public AtListGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final List<? extends AtLabelBean> invoke() {
        // The AppMethodBeat i and o calls with the same id bracket the read for method tracing,
        // and they must stay paired.
        AppMethodBeat.i(31853);
        List<? extends AtLabelBean> list = this.item.atList;
        AppMethodBeat.o(31853);
        return list;
    }
}
