/*
 * Lambda that builds the Prefs store named push_topic_pref on the push provider's application
 * context. TopicPrefHolder passes INSTANCE to a Kotlin lazy, so the store is created on the first
 * getPrefs call and reused afterwards.
 */
package app.push.fcm.pushprocess;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.pushprocess.PushProcessProvider;

import app.util.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrefFactory extends Lambda implements Function0 {
    public static final PrefFactory INSTANCE;

    static {
        AppMethodBeat.i(48187);
        INSTANCE = new PrefFactory();
        AppMethodBeat.o(48187);
    }

    public PrefFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AppMethodBeat.i(48180);
        AppMethodBeat.i(48182);
        PushProcessProvider pushProcessProvider = PushProcessProvider.instance;
        // Read at invoke time, so the provider's appContext must be set before the first getPrefs
        // call.
        Context context = PushProcessProvider.appContext;
        Prefs prefs = new Prefs(context, "push_topic_pref", false);
        AppMethodBeat.o(48182);
        AppMethodBeat.o(48180);
        return prefs;
    }
}
