/*
 * Lazy initialiser for ShareStyleHelper's default text: invoke returns CommonUtils.xorTransform of
 * a built-in constant. It runs once, during ShareStyleHelper's static setup, where the result
 * feeds the signature encryption.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareTextFactory extends Lambda implements Function0 {
    public static final ShareTextFactory INSTANCE;



    static {
        AppMethodBeat.i(29714);
        INSTANCE = new ShareTextFactory();
        AppMethodBeat.o(29714);
    }

    public ShareTextFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29699);
        AppMethodBeat.i(29704);
        String text = CommonUtils.xorTransform("");
        AppMethodBeat.o(29704);
        AppMethodBeat.o(29699);
        return text;
    }
}
