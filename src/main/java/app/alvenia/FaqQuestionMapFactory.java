/*
 * Lambda factory whose invoke maps each of the six FAQ question texts to the string resource
 * holding its answer, q1_content through q6_content. The pairs array is handed to e and the result
 * returned as a Map, which AssistantAdapter keeps in questionContentMap$delegate.
 */
package app.alvenia;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaqQuestionMapFactory extends Lambda implements Function0 {
    public static final FaqQuestionMapFactory INSTANCE;

    static {
        AppMethodBeat.i(44705);
        INSTANCE = new FaqQuestionMapFactory();
        AppMethodBeat.o(44705);
    }

    public FaqQuestionMapFactory() {
        super(0);
    }

    @Override // k1.w.b.Function0
    public final Object invoke() {
        Map e;
        AppMethodBeat.i(44693);
        AppMethodBeat.i(44697);
        // Keys must match the texts from FaqQuestionListFactory character for character, number
        // prefix included, so that a text taken from that list finds its answer; the third
        // question text, for example, maps to q3_content.
        Pair[] pairs = new Pair[6];
        int i = R.string.q1_content;
        pairs[0] = new Pair<>("1.How to Get Views & Followers in Zili?", Integer.valueOf(i));
        int i2 = R.string.q2_content;
        pairs[1] = new Pair<>("2.What is Z points?", Integer.valueOf(i2));
        int i3 = R.string.q3_content;
        pairs[2] = new Pair<>("3.How to get Z points?", Integer.valueOf(i3));
        int i4 = R.string.q4_content;
        pairs[3] = new Pair<>("4.How to withdraw my Z points?", Integer.valueOf(i4));
        int i5 = R.string.q5_content;
        pairs[4] = new Pair<>("5.How to get verified as an original creator?", Integer.valueOf(i5));
        int i6 = R.string.q6_content;
        pairs[5] = new Pair<>("6.What are the benefits you get after becoming an original creator?", Integer.valueOf(i6));
        e = k1.s.d.e(pairs);
        AppMethodBeat.o(44697);
        AppMethodBeat.o(44693);
        return e;
    }
}
