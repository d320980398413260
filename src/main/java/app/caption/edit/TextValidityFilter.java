/*
 * Input filter that accepts, shortens or rejects each insertion by testing prefixes of the source
 * text with CommonUtils.matchesPattern.
 */
package app.caption.edit;

import android.text.InputFilter;
import android.text.Spanned;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

public class TextValidityFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        AppMethodBeat.i(23285);
        if (source.length() > 0) {
            // Tests prefixes from longest to shortest and stops at the first one matchesPattern
            // rejects. If that is the whole text, it is accepted; otherwise that prefix is kept;
            // if every prefix passes, the insertion becomes "". Example: "abc" passes but "ab"
            // fails, so "ab" is returned.
            for (int i = source.length(); i > 0; i--) {
                String string = source.subSequence(0, i).toString();
                boolean matches = CommonUtils.matchesPattern(string);
                if (!matches) {
                    if (i == source.length()) {
                        AppMethodBeat.o(23285);
                        return null;
                    }
                    CharSequence truncated = source.subSequence(0, i);
                    AppMethodBeat.o(23285);
                    return truncated;
                }
            }
            AppMethodBeat.o(23285);
            return "";
        }
        AppMethodBeat.o(23285);
        return null;
    }
}
