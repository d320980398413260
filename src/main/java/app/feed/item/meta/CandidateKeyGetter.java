/*
 * Returns the item's candidate key when invoked, turning a null from getCandidateKey into an empty
 * string so callers always get a non-null String.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CandidateKeyGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public CandidateKeyGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        // The outer and inner trace ids nest, so the o calls below close them in the reverse order
        // of the i calls.
        AppMethodBeat.i(31963);
        AppMethodBeat.i(31968);
        String str = this.item.getCandidateKey();
        if (str == null) {
            str = "";
        }
        AppMethodBeat.o(31968);
        AppMethodBeat.o(31963);
        return str;
    }
}
