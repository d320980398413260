package app.player.strategy;

import app.abtest2.ABTestKey;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.o.f.e0.b;

/**
 * The field defaults to false, so getEnable returns false until enable is assigned.
 */
@ABTestKey(key = "decoder_init")
public final class DecoderInitConfig {

    @b(value = "enable")
    private boolean enable = false;

    public DecoderInitConfig() {
        AppMethodBeat.i(59791);
        AppMethodBeat.o(59791);
    }

    public final boolean getEnable() {
        return enable;
    }
}
