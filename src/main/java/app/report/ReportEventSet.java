/*
 * Supplies the lazily built set of event names held by ReportConfig.eventSet. Each invoke returns
 * a new mutable HashSet of these nine fixed names, so it is the Lazy wrapper that keeps a single
 * set per process.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportEventSet extends Lambda implements Function0 {
    public static final ReportEventSet INSTANCE;

    static {
        AppMethodBeat.i(39162);
        INSTANCE = new ReportEventSet();
        AppMethodBeat.o(39162);
    }

    public ReportEventSet() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39155);
        AppMethodBeat.i(39157);
        HashSet hashSet = new HashSet();
        hashSet.add("imp_start_page");
        hashSet.add("imp_start_videorequest");
        hashSet.add("detect_gpapp_update");
        hashSet.add("click_gpapp_update");
        hashSet.add("api_request_result");
        hashSet.add("imp_select");
        hashSet.add("popular_api_request");
        hashSet.add("play_pause");
        hashSet.add("play_continue");
        AppMethodBeat.o(39157);
        AppMethodBeat.o(39155);
        return hashSet;
    }
}
