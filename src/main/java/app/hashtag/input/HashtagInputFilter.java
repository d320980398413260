package app.hashtag.input;

import android.text.InputFilter;
import android.text.Spanned;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;

/**
 * Inserts a space between an open hashtag and newly typed text. Returning null accepts the source
 * as typed; any other return replaces it.
 */
public class HashtagInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        AppMethodBeat.i(34376);
        if (source.length() > 0) {
            // Only the text between the last '#' before the insertion point and the insertion
            // point is judged.
            int lastHashtagIndex = dest.subSequence(0, dstart).toString().lastIndexOf('#');
            boolean atEdge = false;
            boolean needAdd = false;
            if (lastHashtagIndex != -1) {
                if (lastHashtagIndex == dstart - 1) {
                    atEdge = true;
                }
                // Only an open hashtag (no space, no match after the last '#') gets a separating space
                String subStr = dest.subSequence(lastHashtagIndex + 1, dstart).toString();
                if (!subStr.contains(String.valueOf(' ')) && !AppUtils.matchesPattern(subStr)) {
                    needAdd = true;
                }
            }
            if (needAdd) {
                int length = source.length();
                // Shrinks the prefix until it stops matching. For a 3-char source whose full and
                // 2-char prefixes match but whose 1-char prefix does not, the result is source[0]
                // + ' ' + source[1..3]. If the full source does not match, it is accepted
                // unchanged.
                while (true) {
                    if (length > 0) {
                        if (!AppUtils.matchesPattern(source.subSequence(0, length).toString())) {
                            if (length != source.length()) {
                                CharSequence realStr = source.subSequence(0, length) + String.valueOf(' ') + source.subSequence(length, source.length());
                                AppMethodBeat.o(34376);
                                return realStr;
                            }
                            AppMethodBeat.o(34376);
                            return null;
                        } else {
                            length--;
                        }
                    } else {
                        // Every prefix matched. A space goes in front, unless '#' is the
                        // character just before the insertion point.
                        if (atEdge) {
                            AppMethodBeat.o(34376);
                            return null;
                        }
                        CharSequence realStr2 = String.valueOf(' ') + source;
                        AppMethodBeat.o(34376);
                        return realStr2;
                    }
                }
            }
        }
        AppMethodBeat.o(34376);
        return null;
    }
}
