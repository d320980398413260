/*
 * Caps the length of edited text by trimming each insertion in the InputFilter callback. It
 * notifies an optional listener whenever an insertion is refused outright.
 */
package app.caption.edit;

import android.text.InputFilter;
import android.text.Spanned;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MaxLengthInputFilter implements InputFilter {
    public final MaxLengthListener listener;
    public final int maxLength;

    public MaxLengthInputFilter(int maxLength, MaxLengthListener listener) {
        this.maxLength = maxLength;
        this.listener = listener;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        AppMethodBeat.i(23309);
        int sourceLen = end - start;
        // Space left is the limit minus what remains after removing the replaced range. Example:
        // limit 10, dest length 8, replacing 2 characters gives 10 - 6 = 4, so a 6-character
        // insertion keeps its first 4.
        int remaining = this.maxLength - (dest.length() - (dend - dstart));
        if (remaining <= 0) {
            MaxLengthListener maxLengthListener = this.listener;
            if (maxLengthListener != null) {
                maxLengthListener.onMaxLengthReached();
            }
            AppMethodBeat.o(23309);
            return "";
        }
        // Returning null accepts the insertion unchanged, while "" rejects it. The listener fires
        // only on rejection, not on partial trimming.
        if (remaining >= sourceLen) {
            AppMethodBeat.o(23309);
            return null;
        }
        int keep = remaining + start;
        // never cut a surrogate pair in half
        if (Character.isHighSurrogate(source.charAt(keep - 1)) && (keep = keep - 1) == start) {
            MaxLengthListener maxLengthListener2 = this.listener;
            if (maxLengthListener2 != null) {
                maxLengthListener2.onMaxLengthReached();
            }
            AppMethodBeat.o(23309);
            return "";
        }
        CharSequence kept = source.subSequence(start, keep);
        AppMethodBeat.o(23309);
        return kept;
    }

    public interface MaxLengthListener {
        void onMaxLengthReached();
    }
}
