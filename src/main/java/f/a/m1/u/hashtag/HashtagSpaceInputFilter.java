/*
 * Decides, as text is typed, whether a space should separate new input from a hashtag at the end
 * of the field. The text after the last '#' counts as an open hashtag only when it has no space
 * and does not match AppUtils.matchesPattern; only then is the input changed, either split by a
 * space or given a leading space.
 */
package f.a.m1.u.hashtag;

import android.text.InputFilter;
import android.text.Spanned;

import app.util3.AppUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class HashtagSpaceInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        boolean lastIsHash;
        boolean inHashtag;
        AppMethodBeat.i(24147);
        if (charSequence.length() > 0) {
            String destText = spanned.toString();
            int lastIndexOf = destText.lastIndexOf(35);
            // lastIsHash: the last '#' is the final character; inHashtag: the text after the last '#' is still a hashtag
            if (lastIndexOf != -1) {
                boolean hashIsLast = lastIndexOf == spanned.length() - 1;
                String tagText = spanned.subSequence(lastIndexOf + 1, spanned.length()).toString();
                if (tagText.contains(String.valueOf(' ')) || AppUtils.matchesPattern(tagText)) {
                    inHashtag = false;
                } else {
                    inHashtag = true;
                }
                lastIsHash = hashIsLast;
            } else {
                lastIsHash = false;
                inHashtag = false;
            }
            if (!inHashtag) {
                AppMethodBeat.o(24147);
                return null;
            }
            int length = charSequence.length();
            // Shrinks length from the full input until a prefix fails matchesPattern; -1 means
            // every prefix, down to one character, matched.
            while (true) {
                if (length > 0) {
                    if (!AppUtils.matchesPattern(charSequence.subSequence(0, length).toString())) {
                        break;
                    }
                    length--;
                } else {
                    length = -1;
                    break;
                }
            }
            if (length != -1) {
                if (length == charSequence.length()) {
                    AppMethodBeat.o(24147);
                    return null;
                }
                // Example: a 3-character input whose first two characters fail the pattern but
                // whose whole does match becomes those two, a space, then the third.
                String splitInput = charSequence.subSequence(0, length) + String.valueOf(' ') + charSequence.subSequence(length, charSequence.length());
                AppMethodBeat.o(24147);
                return splitInput;
            } else if (lastIsHash) {
                AppMethodBeat.o(24147);
                return null;
            } else {
                String spacedInput = ' ' + charSequence.toString();
                AppMethodBeat.o(24147);
                return spacedInput;
            }
        } else {
            AppMethodBeat.o(24147);
            return null;
        }
    }
}
