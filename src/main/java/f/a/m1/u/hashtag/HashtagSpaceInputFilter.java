package f.a.m1.u.hashtag;

import android.text.InputFilter;
import android.text.Spanned;

import app.util3.AppUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Works on the whole inserted text and the whole existing text. Returning null accepts the input
 * unchanged.
 */
public class HashtagSpaceInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        boolean z;
        boolean z2;
        AppMethodBeat.i(24147);
        if (charSequence.length() > 0) {
            String spanned2 = spanned.toString();
            int lastIndexOf = spanned2.lastIndexOf(35);
            // z: the last '#' is the final character; z2: the text after the last '#' is still a hashtag
            if (lastIndexOf != -1) {
                boolean z3 = lastIndexOf == spanned.length() - 1;
                String spanned3 = spanned.subSequence(lastIndexOf + 1, spanned.length()).toString();
                if (spanned3.contains(String.valueOf(' ')) || AppUtils.matchesPattern(spanned3)) {
                    z2 = false;
                } else {
                    z2 = true;
                }
                z = z3;
            } else {
                z = false;
                z2 = false;
            }
            // Input is left alone when there is no '#' or when the tag after it already has a
            // space or matches the pattern.
            if (!z2) {
                AppMethodBeat.o(24147);
                return null;
            }
            // Finds the longest prefix of the input that does not match the pattern.
            int length = charSequence.length();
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
            // Example: a 3-char input whose full form matches but whose first 2 chars do not
            // becomes those 2 chars, a space, then the last char.
            if (length != -1) {
                if (length == charSequence.length()) {
                    AppMethodBeat.o(24147);
                    return null;
                }
                String str = charSequence.subSequence(0, length) + String.valueOf(' ') + charSequence.subSequence(length, charSequence.length());
                AppMethodBeat.o(24147);
                return str;
            } else if (z) {
                AppMethodBeat.o(24147);
                return null;
            } else {
                String charSequence2 = ' ' + charSequence.toString();
                AppMethodBeat.o(24147);
                return charSequence2;
            }
        } else {
            AppMethodBeat.o(24147);
            return null;
        }
    }
}
