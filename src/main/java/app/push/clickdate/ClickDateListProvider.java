/*
 * Lazy initializer for ClickDateManager's click-date list. It loads the comma-separated click_date
 * string from the push store once and returns it as a mutable list.
 */
package app.push.clickdate;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickDateListProvider extends Lambda implements Function0 {
    public static final ClickDateListProvider INSTANCE;

    static {
        AppMethodBeat.i(48123);
        INSTANCE = new ClickDateListProvider();
        AppMethodBeat.o(48123);
    }

    public ClickDateListProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(48114);
        AppMethodBeat.i(48117);
        // The list is wrapped as synchronized because ClickDateManager shares it and locks on it
        // while updating.
        List<String> synchronizedList = Collections.synchronizedList(new LinkedList<>());
        Intrinsics.checkNotNullExpressionValue(synchronizedList, "Collections.synchronizedList(LinkedList<String>())");
        ClickDateManager clickDateManager = ClickDateManager.INSTANCE;
        AppMethodBeat.i(48200);
        Prefs prefs = clickDateManager.getStorage();
        AppMethodBeat.o(48200);
        // A store that has never saved dates returns null here, which leaves the list empty.
        String string = prefs.getString("click_date", null);
        if (string != null) {
            // The dates are stored comma-separated
            synchronizedList.addAll(StringsKt.split(string, new char[]{','}, false, 0));
        }
        AppMethodBeat.o(48117);
        AppMethodBeat.o(48114);
        return synchronizedList;
    }
}
