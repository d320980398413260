/*
 * Lazy initialiser for the stored share texts. It reads the "share_text" string from
 * ShareTextStore's preferences, with null as the default when the key is absent, and parses it as
 * JSON into a ShareText. ShareStyleHelper runs it once through its lazy holder, on the first
 * getShareTextInfo call.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.JsonUtils2;
import app.message.model.ShareText;
import app.util.Prefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ShareTextInfoLoader extends Lambda implements Function0 {

     public static final ShareTextInfoLoader INSTANCE;



    static {
        AppMethodBeat.i(29740);
        INSTANCE = new ShareTextInfoLoader();
        AppMethodBeat.o(29740);
    }

    public ShareTextInfoLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29728);
        AppMethodBeat.i(29734);
        AppMethodBeat.i(29758);
        // Fails with NullPointerException if the store object is missing, before its prefs are
        // read.
        Objects.requireNonNull(ShareTextStore.instance);
        AppMethodBeat.i(29749);
        Prefs prefs = (Prefs) ShareTextStore.prefs.getValue();
        AppMethodBeat.o(29749);
        ShareText shareText = JsonUtils2.fromJson(prefs.getString("share_text", null), ShareText.class);
        AppMethodBeat.o(29758);
        AppMethodBeat.o(29734);
        AppMethodBeat.o(29728);
        return shareText;
    }
}
