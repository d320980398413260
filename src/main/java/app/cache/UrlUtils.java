/*
 * Extracts the lowercase file extension from a URL. The fragment is cut off first and then the
 * query, the text after the last slash is taken as the file name, and whatever follows that name's
 * last dot is returned. The method keeps no state, and the static INSTANCE is the only object
 * created here.
 */
package app.cache;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class UrlUtils {
    public static final UrlUtils INSTANCE;

    static {
        AppMethodBeat.i(58500);
        INSTANCE = new UrlUtils();
        AppMethodBeat.o(58500);
    }

    /**
     * 获取URL的文件类型
     */
    public final String getFileExtension(String originUrl) {
        AppMethodBeat.i(58484);
        Intrinsics.checkNotNullParameter(originUrl, "originUrl");
        // 获取URL字符串并转为小写
        String url = originUrl.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(url, "(this as java.lang.String).toLowerCase(locale)");

        if (!TextUtils.isEmpty(url)) {
            // 去除 # 后面的内容
            int pound = url.lastIndexOf('#');
            if (pound > 0) {
                url = url.substring(0, pound);
                Intrinsics.checkNotNullExpressionValue(url, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }

            // 去除 ? 后面的内容
            int question = url.lastIndexOf('?');
            if (question > 0) {
                url = url.substring(0, question);
                Intrinsics.checkNotNullExpressionValue(url, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }

            // 获取文件名称和文件类型
            int filenamePos = url.lastIndexOf('/');
            String filename = filenamePos >= 0 ? url.substring(filenamePos + 1) : url;
            Intrinsics.checkNotNullExpressionValue(filename, "(this as java.lang.String).substring(startIndex)");

            if (filename.length() > 0) {
                int dotPos = filename.lastIndexOf('.');
                if (dotPos >= 0) {
                    String substring = filename.substring(dotPos + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                    AppMethodBeat.o(58484);
                    return substring;
                }
            }
        }
        // An empty URL, a URL ending in '/', or a file name with no dot all reach this empty
        // result. A name ending in a dot, such as "a.", returns "" from the substring above.
        AppMethodBeat.o(58484);
        return "";
    }
}
