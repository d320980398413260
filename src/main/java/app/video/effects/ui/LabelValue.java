/*
 * Pairs a string key with a string value. The int constructor converts the number by string
 * concatenation, so 3 becomes "3".
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class LabelValue {
    public String key;
    public String value;

    public LabelValue(String pKey, int pValue) {
        super();
        AppMethodBeat.i(33848);
        this.key = pKey;
        this.value = "" + pValue;
        AppMethodBeat.o(33848);
    }

    public LabelValue(String pKey, String pValue) {
        super();
        this.key = pKey;
        this.value = pValue;
    }
}
