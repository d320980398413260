/*
 * Lambda factory whose invoke returns the six FAQ text view ids, tv_q1 to tv_q6, in order;
 * AssistantAdapter reads this list through a field and sets the question at the same index into
 * each view.
 */
package app.alvenia;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaqIdListFactory extends Lambda implements Function0 {
    public static final FaqIdListFactory INSTANCE;

    static {
        AppMethodBeat.i(44656);
        INSTANCE = new FaqIdListFactory();
        AppMethodBeat.o(44656);
    }

    public FaqIdListFactory() {
        super(0);
    }

    @Override // k1.w.b.Function0
    public final Object invoke() {
        List s;
        AppMethodBeat.i(44647);
        AppMethodBeat.i(44650);
        // Order matters: index 0 must be tv_q1 because it receives the first entry of
        // FaqQuestionListFactory.
        s = k1.s.f_2.s(new Integer[]{Integer.valueOf(R.id.tv_q1), Integer.valueOf(R.id.tv_q2), Integer.valueOf(R.id.tv_q3), Integer.valueOf(R.id.tv_q4), Integer.valueOf(R.id.tv_q5), Integer.valueOf(R.id.tv_q6)});
        AppMethodBeat.o(44650);
        AppMethodBeat.o(44647);
        return s;
    }
}
