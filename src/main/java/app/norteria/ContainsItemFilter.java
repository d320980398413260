/*
 * A one-argument predicate that reports, as a boxed Boolean, whether the fragment's flow data
 * source currently holds the given item.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.video.norteria.NorteRiaFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContainsItemFilter extends Lambda implements Function1 {
    public final NorteRiaFragment fragment;

    public ContainsItemFilter(NorteRiaFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(33589);
        BaseFlowItem baseFlowItem = (BaseFlowItem) obj;
        AppMethodBeat.i(33593);
        // Membership uses the items collection's contains, so matching follows BaseFlowItem
        // equality; the argument must be a BaseFlowItem or the earlier cast throws.
        boolean contains = fragment.flowDataSource.items.contains(baseFlowItem);
        AppMethodBeat.o(33593);
        boolean z;
        z = contains;
        Boolean valueOf = Boolean.valueOf(z);
        AppMethodBeat.o(33589);
        return valueOf;
    }
}
