/*
 * Lambda factory whose invoke returns the six FAQ question texts in display order, each prefixed
 * with its number; AssistantAdapter puts entry i into the i-th view id from FaqIdListFactory.
 */
package app.alvenia;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaqQuestionListFactory extends Lambda implements Function0 {
    public static final FaqQuestionListFactory INSTANCE;

    static {
        AppMethodBeat.i(44716);
        INSTANCE = new FaqQuestionListFactory();
        AppMethodBeat.o(44716);
    }

    public FaqQuestionListFactory() {
        super(0);
    }

    @Override // k1.w.b.Function0
    public final Object invoke() {
        ArrayList c;
        AppMethodBeat.i(44704);
        AppMethodBeat.i(44708);
        // These strings are identical to the keys in FaqQuestionMapFactory, so an edit must be
        // made in both places for a lookup by text to still match.
        c = k1.s.f_2.c(new String[]{"1.How to Get Views & Followers in Zili?", "2.What is Z points?", "3.How to get Z points?", "4.How to withdraw my Z points?", "5.How to get verified as an original creator?", "6.What are the benefits you get after becoming an original creator?"});
        AppMethodBeat.o(44708);
        AppMethodBeat.o(44704);
        return c;
    }
}
