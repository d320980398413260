package app.media.metadata;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 字符串 nut1000 > nut50 比较器
 */
public class NaturalOrderComparator implements Comparator {

    public int compareNatural(String a, String b) {
        AppMethodBeat.i(59032);
        StringCursor cursorA = new StringCursor(a);
        StringCursor cursorB = new StringCursor(b);
        int fractional = 0;
        while (true) {
            int nza = skipLeadingZeros(cursorA);
            int nzb = skipLeadingZeros(cursorB);
            if (nza != nzb && fractional == 0) {
                fractional = nza - nzb;
            }
            if (cursorA.currentChar() == '\0' && cursorB.currentChar() == '\0') {
                AppMethodBeat.o(59032);
                return fractional;
            }
            if (Character.isDigit(cursorA.currentChar()) && Character.isDigit(cursorB.currentChar())) {
                AppMethodBeat.i(59021);
                int result = 0;
                while (true) {
                    char chA = cursorA.currentChar();
                    char chB = cursorB.currentChar();
                    if (!Character.isDigit(chA) && !Character.isDigit(chB)) {
                        AppMethodBeat.o(59021);
                        break;
                    }
                    if (!Character.isDigit(chA)) {
                        AppMethodBeat.o(59021);
                        result = -1;
                        break;
                    }
                    if (!Character.isDigit(chB)) {
                        AppMethodBeat.o(59021);
                        result = 1;
                        break;
                    }
                    if (chA < chB) {
                        if (result == 0) {
                            result = -1;
                        }
                    } else if (chA > chB) {
                        if (result == 0) {
                            result = 1;
                        }
                    } else {
                        if (chA == '\0' && chB == '\0') {
                            AppMethodBeat.o(59021);
                            break;
                        }
                    }
                    cursorA.position++;
                    cursorB.position++;
                }
                if (result != 0) {
                    AppMethodBeat.o(59032);
                    return result;
                }
            }
            char ca = cursorA.currentChar();
            char cb = cursorB.currentChar();
            if (ca != cb) {
                int result = Collator.getInstance(Locale.getDefault()).compare(String.valueOf(a), String.valueOf(b));
                AppMethodBeat.o(59032);
                return result;
            }
            cursorA.position++;
            cursorB.position++;
        }
    }

    public static int skipLeadingZeros(StringCursor cursor) {
        AppMethodBeat.i(59035);
        int count = 0;
        char ch = cursor.currentChar();
        while (Character.isSpaceChar(ch) || ch == '0') {
            if (ch == '0') {
                count++;
            }
            cursor.position++;
            ch = cursor.currentChar();
        }
        AppMethodBeat.o(59035);
        return count;
    }

    @Override
    public int compare(Object a, Object b) {
        AppMethodBeat.i(59039);
        int iCompareNatural = compareNatural((String) a, (String) b);
        AppMethodBeat.o(59039);
        return iCompareNatural;
    }

    public class StringCursor {
        public String text;
        public int position;

        public StringCursor(String text) {
            this.text = text;
        }

        public char currentChar() {
            AppMethodBeat.i(59084);
            char chCharAt = position < text.length() ? text.charAt(position) : '\u0000';
            AppMethodBeat.o(59084);
            return chCharAt;
        }
    }
}
