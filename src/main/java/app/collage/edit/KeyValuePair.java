/*
 * Mutable pair of strings whose fields can be reassigned after construction.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    public KeyValuePair(String str, int i) {
        AppMethodBeat.i(23598);
        this.key = str;
        // Concatenating with an empty string gives the decimal text, so ("width", 720) stores
        // "720" and -5 stores "-5".
        this.value = i + "";
        AppMethodBeat.o(23598);
    }
}
